/*
 * Maps each QR screen to the route string stored in graph.
 */
package am.idram.library.generalQrPayment.data

enum class GeneralQrNavigationEnum(val graph: String) {
    GENERAL_QR_VIEW("generalQrView"),
    QR_PARTNER_INFO_VIEW("qrPartnerInfoView"),
    GENERAL_QR_VERIFICATION_VIEW("generalQrVerificationView");
}
