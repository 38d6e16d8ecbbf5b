/*
 * Pairs each SWIFT transfer type with a string resource and a numeric id.
 */
package am.idram.library.payment_screen.data

import am.idram.library.R

internal enum class SwiftTransferTypeEnum(val nameResId: Int, val id: Int) {
    NON_COMMERCIAL(R.string.non_commercial_key, 1),
    COMMERCIAL(R.string.commercial_key, 2),
    TO_OWN_ACCOUNT(R.string.to_own_account_key, 3);

    companion object {
        /**
         * A null, non-numeric or unmatched id such as "7" falls back to NON_COMMERCIAL, while "2"
         * gives COMMERCIAL.
         */
        fun getFromId(id: String?): SwiftTransferTypeEnum {
            return SwiftTransferTypeEnum.entries.firstOrNull {
                id != null && it.id == id.toIntOrNull()
            } ?: NON_COMMERCIAL
        }
    }
}
