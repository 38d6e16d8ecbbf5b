/*
 * Bundles a web view URL, its type, its toolbar layout (LEFT_CLOSE by default) and an optional
 * title resource.
 */
package am.idram.library.banking_new.data

data class WebViewDataClass(
    val url: String,
    val urlType: WebViewUrlType,
    var toolbarType: WebViewToolbarType = WebViewToolbarType.LEFT_CLOSE,
    var titleRes: Int? = null
    )
