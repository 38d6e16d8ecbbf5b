package am.idram.library.payment_screen.data

/**
 * Map server codes through type; it matches the ordinal here only because entries follow numeric
 * order.
 */
enum class ServiceFieldAutoFillType(val type: Int) {
    NONE(0),                    // Service field auto fill not set
    USERNAME_SURNAME(1),        // Auto fill with user's name and surname
    MOBILE_NUMBER(2),           // Auto fill with user's phone number
    SOCIAL_ID(3),               // Auto fill with user's social card number
    ID_PAY_SAVED_NUMBER(4),     // Auto fill with user's saved number
    CMTPL_TYPE(5)               // CMTPL service
}
