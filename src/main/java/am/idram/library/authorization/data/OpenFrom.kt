/*
 * Plain enum of six constants with no fields or behaviour.
 */
package am.idram.library.authorization.data

enum class OpenFrom {
    CAR_DRAW,
    ATTACH_CARD,
    ATTACH_CARD_PAYMENT_FLOW,
    BANK_CARD_SYNC,
    PAYMENT_SYNC_FLOW,
    MAIN_ACTIVITY_HOME
}
