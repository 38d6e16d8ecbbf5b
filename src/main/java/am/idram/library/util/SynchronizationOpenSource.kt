/*
 * Declares sixteen plain constants with no fields or methods, so each value carries only its name
 * and ordinal.
 */
package am.idram.library.util

enum class SynchronizationOpenSource {

    SYNC_FLOW,
    BECOME_CLIENT,
    ORDER_CARD,
    ORDER_CREDIT_CARD,
    OPEN_ACCOUNT,
    OPEN_DEPOSIT,
    OPEN_LOAN,
    FAST_MONEY_TRANSFER,
    ROCKET_LINE,
    FORA_BANk,
    IDPAY_SERVICE,
    CREDIT_LINE,
    ATTACH_PAYMENT_SYNC_FLOW,
    PAYMENT_SYNC_FLOW,
    SYNC_FLOW_HOME,
    OPEN_LOAN_RESTRICTION
}
