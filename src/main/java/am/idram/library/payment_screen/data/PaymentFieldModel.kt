/*
 * Carries a nullable key, an untyped value and an orderId defaulting to null.
 */
package am.idram.library.payment_screen.data

data class PaymentFieldModel(
    val key: String?,
    val value: Any?,
    val orderId: Int? = null
)
