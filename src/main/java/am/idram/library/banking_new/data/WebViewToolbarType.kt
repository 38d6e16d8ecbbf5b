/*
 * Toolbar layout choice for WebViewDataClass, which defaults to LEFT_CLOSE.
 */
package am.idram.library.banking_new.data

enum class WebViewToolbarType {
    LEFT_CLOSE,
    RIGHT_CLOSE
}
