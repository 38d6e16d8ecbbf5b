/*
 * Carries string amounts split by source and purpose; amount defaults to "0.0", the others to
 * empty strings.
 */
package am.idram.library.payment_screen.data

data class BonusCardCalcualteAmount(
    val amount: String? = "0.0",
    val fromFuelCard: String? = "",
    val fromGiftCard: String? = "",
    val fromResource: String? = "",
    val forBill: String? = "",
    val forTip: String? = "",
    val totalAmount: String? = ""
)
