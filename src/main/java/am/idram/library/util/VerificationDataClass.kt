/*
 * Holds optional texts and click callbacks; closeView and both button texts must be passed, while
 * the rest have defaults.
 */
package am.idram.library.util

data class VerificationDataClass(

    val closeView: () -> Unit,

    val title: String? = null,

    val description: String? = null,

    val positiveBtnText: String?,

    val negativeBtnText: String?,

    val onPositiveBtnClick: () -> Unit = {},

    val onNegativeBtnClick: () -> Unit = {},

    )
