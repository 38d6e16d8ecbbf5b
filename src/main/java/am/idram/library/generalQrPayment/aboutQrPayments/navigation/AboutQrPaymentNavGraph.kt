/*
 * Maps each screen of the about-QR-payments flow to its navigation route string.
 */
package am.idram.library.generalQrPayment.aboutQrPayments.navigation

enum class AboutQrPaymentNavGraph(val route: String) {
    MAIN_PAGE("mainPage"),
    TUTORIALS("tutorials"),
    FAQ("faq"),
    PAY_WITH_ROCKET("rocketLine")
}
