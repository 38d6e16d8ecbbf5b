/*
 * Plain strings for a payment summary, with each title for the description, details and amount
 * paired with its value.
 */
package am.idram.library.payment_screen.data

data class PaymentDescriptionModel(
    val providerName: String,
    val descriptionTitle: String,
    val descriptionValue: String,
    val detailsTitle: String,
    val detailsValue: String,
    val amountTitle: String,
    val amount: String,
)
