/*
 * Maps a UserAccount to one status constant, checking bank-client status first and then group id
 * and card verification.
 */
package am.idram.library.authorization.data

import am.idram.library.authorization.data.response_model.UserAccount

enum class UserStatusByGroupType(val statusValueString: String) {
    /**
     * Several constants share one key string, so the key alone does not identify the constant.
     */
    UNIDENTIFIED("get_verified_key"),
    PREMIUM("get_verified_key"),
    PREMIUM_PLUS_NOT_SYNCED_NO_CARD("get_verified_key"),
    PREMIUM_PLUS_NOT_SYNCED_WITH_CARD("get_verified_at_idbank_key"),
    SYNCHRONIZED("synchronized_key"),
    UNIDENTIFIED_IDBUSINESS("get_verified_at_idbank_key");

    companion object {
        /**
         * For example, isBankClient true gives SYNCHRONIZED whatever the groupId. Otherwise
         * groupId 68 with isVerifiedByCard true gives PREMIUM_PLUS_NOT_SYNCED_WITH_CARD, and any
         * unlisted groupId gives UNIDENTIFIED. UNIDENTIFIED_IDBUSINESS is never returned.
         */
        fun getStatusEnum(userAccount: UserAccount): UserStatusByGroupType =
            if (userAccount.isBankClient == true) SYNCHRONIZED
            else
                when (userAccount.groupId) {
                    66 -> UNIDENTIFIED
                    67 -> PREMIUM
                    68 -> {
                        if(userAccount.isVerifiedByCard) PREMIUM_PLUS_NOT_SYNCED_WITH_CARD
                        else PREMIUM_PLUS_NOT_SYNCED_NO_CARD
                    }
                    else -> UNIDENTIFIED
                }
    }
}
