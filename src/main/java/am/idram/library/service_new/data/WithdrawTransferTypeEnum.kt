/*
 * Maps a bank's transfer type string to an enum constant that carries a numeric id.
 */
package am.idram.library.service_new.data

enum class WithdrawTransferTypeEnum(val transferType: String, val id: Int) {
    UNKNOWN("", 0),
    TRANSFER_TYPE_OFFLINE("offline", 1),
    TRANSFER_TYPE_FULL_ONLINE("fullOnline", 2),
    TRANSFER_TYPE_ONLINE("online", 3);

    companion object {
        /**
         * The match is exact and case-sensitive, so null or "Online" falls through to UNKNOWN.
         */
        fun getServiceType(transferType: String?): WithdrawTransferTypeEnum {
            var found: WithdrawTransferTypeEnum? = null
            for (entry in values()) {
                if (entry.transferType == transferType) {
                    found = entry
                    break
                }
            }
            return found ?: UNKNOWN
        }
    }
}
