/*
 * Holds a text key, a string-and-number placeholder pair and an action string.
 */
package am.idram.library.payment_screen.data

data class PaymentAdditionalInfoModel(
    val textKey: Int,
    val placeholder: Pair<String, Int>,
    val action: String
)
