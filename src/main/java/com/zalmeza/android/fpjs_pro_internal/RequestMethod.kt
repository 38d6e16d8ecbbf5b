/*
 * The two request methods HttpRequestClient handles: Get sends no body, Post writes one.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class RequestMethod {
    object Get : RequestMethod()
    object Post : RequestMethod()
}
