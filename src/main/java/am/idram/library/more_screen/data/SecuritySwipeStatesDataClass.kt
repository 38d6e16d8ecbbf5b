/*
 * Holds three mutable security switches, and equality compares all three.
 */
package am.idram.library.more_screen.data

data class SecuritySwipeStatesDataClass(
    var openWithPinEnabled: Boolean,
    var confirmPaymentPinEnabled: Boolean,
    var fingerprintAdded: Boolean,
)
