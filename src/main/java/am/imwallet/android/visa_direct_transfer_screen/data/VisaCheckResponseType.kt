/*
 * Lists check outcomes, each keyed by a numeric error code.
 */
package am.imwallet.android.visa_direct_transfer_screen.data

enum class VisaCheckResponseType(val errorCode: Int) {
    NON_SYNCED_USER(292),
    NO_VISA_CARD(293),
    ARMENIAN_BANK_CARD(294),
    SUCCESS(0),
    OTHER_ERROR(-1);

    companion object {
        /**
         * Null or unmatched codes, such as 500, yield OTHER_ERROR, while 0 yields SUCCESS.
         */
        fun getActionType(actionType: Int?) =
            (values().find { actionType != null && it.errorCode == actionType }
                ?: OTHER_ERROR)
    }
}
