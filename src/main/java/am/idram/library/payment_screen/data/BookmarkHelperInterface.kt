/*
 * Callback pair: onSuccess takes no data, onError receives a message string.
 */
package am.idram.library.payment_screen.data

interface BookmarkHelperInterface {
    fun onSuccess()

    fun onError(message: String)
}
