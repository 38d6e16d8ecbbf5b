package com.zalmeza.android.fpjs_pro_internal

// Error callback that ignores the error it is given.
internal class ErrorHandler : (com.zalmeza.android.fpjs_pro.Error) -> Unit {

    /**
     * Returns without throwing, so reporting an error through it never fails.
     */
    override fun invoke(error: com.zalmeza.android.fpjs_pro.Error) {
    }

}
