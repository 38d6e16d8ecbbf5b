/*
 * One row of data for the how-to-pay list: an optional title and optional SpannableText.
 */
package am.idram.library.generalQrPayment.howToPay

import am.idram.library.util.SpannableText

data class HowToPayItem(
    val title: String?,
    val spannable: SpannableText? = null
)
