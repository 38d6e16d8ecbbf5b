/*
 * Gives each named destination a fixed route string, exposed through route; the constants carry no
 * other data or behavior.
 */
package am.idram.library.loan_topup.data

enum class NavigationEnum(val route: String) {
    SEE_TOP_UPS("seeTopUps"),
    CHOOSE_SERVICE("chooseService"),
    GET_LOAN("getLoan"),
    WEB_VIEW("webView"),
    ENTER_DATA("enterData"),
    APPROVE_VIEW("aprove_view"),
    ADD_NEW_EMAIL("addNewEmail"),
    CHECK_EMAIL_VIEW("checkEmailView"),
    VERIFY_EMAIL("verifyEmail"),
    CHOOSER_VIEW("chooserView"),
    REFILL_CARD_VIEW("refillCardView"),
}
