/*
 * A plain enum of thirteen constants with no fields or methods; declaration order fixes each
 * ordinal.
 */
package am.imwallet.android.activity.syncronization;

public enum SynchronizationOpenSource {
    SYNC_FLOW, BECOME_CLIENT, ORDER_CARD, OPEN_ACCOUNT, OPEN_DEPOSIT, OPEN_LOAN,
    FAST_MONEY_TRANSFER, ROCKET_LINE, FORA_BANk, IDPAY_SERVICE, CREDIT_LINE, ATTACH_PAYMENT_SYNC_FLOW, PAYMENT_SYNC_FLOW
}
