/*
 * Groups nullable display strings for a payment result, with only logoUrl mutable and defaulting
 * to null.
 */
package am.idram.library.generalQrPayment.data

data class QrSuccessDialogModel(
    val amount: String?,
    val originalAmount: String?,
    val rate: String?,
    val merchantName: String?,
    val discount: String?,
    var logoUrl: String? = null,
)
