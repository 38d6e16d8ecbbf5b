/*
 * Sealed result type with covariant success V and error E; SuccessResult and ErrorResult are its
 * cases.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class Outcome<out V, out E> {
    companion object
}
