/*
 * Three fixed credit line cases; no constant carries any data.
 */
package am.imwallet.android.activity.banking

enum class CreditLineCase {
    SYNC_CASE,
    ORDER_CARD_CASE,
    WITH_CARD_CASE
}
