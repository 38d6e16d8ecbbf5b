/*
 * Returns the very same input instance unchanged, whatever its type.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object IdentityMapper : (Any) -> Any {
    override fun invoke(input: Any): Any = input
}
