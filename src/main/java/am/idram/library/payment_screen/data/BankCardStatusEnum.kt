package am.idram.library.payment_screen.data

import am.idram.library.R

/**
 * Verification state of an attached bank card, by the card's cardVerificationType id. The ids are
 * the ones CardVerificationType uses. A null or unknown id counts as VERIFIED, so no status is
 * shown for it. iconColor, statusName and statusColor are the resource ids the card row shows for
 * the status (none for VERIFIED).
 */
enum class BankCardStatusEnum(
    val id: Int,
    val iconColor: Int?,
    val statusName: Int?,
    val statusColor: Int?
) {
    VERIFIED(0, null, null, null),
    INVALID(1, R.color.error, R.string.invalid_card_key, R.color.error),
    NOT_VERIFIED(2, R.color.orange_1, R.string.not_verified_card_key, R.color.orange_1);

    companion object {
        @JvmStatic
        fun getFromId(id: Int?): BankCardStatusEnum = values()
            .firstOrNull { it.id == id } ?: VERIFIED
    }
}
