/*
 * Service actions, each paired with the string identifier held in actionType.
 */
package am.idram.library.payment_screen.data

enum class ServiceActionType(val actionType: String) {
    CHECK_ITEM("checkItem"),
    OPEN_BANK_PAY("openBankPayView"),
    OPEN_CMTPL_CHECK("openCMTPLCheckView"),
    OPEN_CMTPL_PAY_VIEW("openCMTPLPayView"),
    OPEN_SWIFT_PAY_VIEW("openSwiftPayView"),
}
