/*
 * Payment source kinds, each paired with a fixed integer value.
 */
package am.imwallet.android.data

enum class PaymentSourceType(val value: Int){
    TYPE_WALLET(0),
    TYPE_IDBANK_CARD(1),
    TYPE_IDBANK_ACCOUNT(2),
    TYPE_ATTACH_CARD(3)
}
