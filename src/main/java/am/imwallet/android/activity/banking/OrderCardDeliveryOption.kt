/*
 * Each card delivery option is tied to a fixed numeric string code.
 */
package am.imwallet.android.activity.banking

enum class OrderCardDeliveryOption(val value: String) {
    DELIVERY("278"),
    BRANCH_DELIVERY("277"),
    DIGITAL_CARD_DELIVERY("413");
}
