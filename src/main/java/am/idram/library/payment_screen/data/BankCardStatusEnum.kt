package am.idram.library.payment_screen.data

/**
 * Verification state of an attached bank card, by the card's cardVerificationType id. The ids are
 * the ones CardVerificationType uses. A null or unknown id counts as VERIFIED, so no status is
 * shown for it.
 */
enum class BankCardStatusEnum(val id: Int) {
    VERIFIED(0),
    INVALID(1),
    NOT_VERIFIED(2);

    companion object {
        @JvmStatic
        fun getFromId(id: Int?): BankCardStatusEnum = values()
            .firstOrNull { it.id == id } ?: VERIFIED
    }
}
