/*
 * Holds one dialog's message, optional title, button labels and click callbacks.
 */
package am.idram.library.util

data class DialogDataClass(
    var message: String,
    var positiveBtnText: String = "",
    var negativeBtnText: String = "",
    var onPositiveButtonClick: (() -> Unit)? = null,
    var onNegativeButtonClick: (() -> Unit)? = null,
    var title: String? = null
)
