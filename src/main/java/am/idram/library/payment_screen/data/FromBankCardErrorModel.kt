/*
 * Pairs an integer operation code with its description for bank-card errors.
 */
package am.idram.library.payment_screen.data

data class FromBankCardErrorModel(
    val opCode: Int,
    val opDesc: String
)
