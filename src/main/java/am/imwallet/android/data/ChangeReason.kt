/*
 * Lists reason codes as a Parcelable enum that Android bundles can carry.
 */
package am.imwallet.android.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class ChangeReason(private val reason: String) : Parcelable {
    BANK_BLACK_LIST("BANK_BLACK_LIST"),
    OVERDUE_LOAN("OVERDUE_LOAN"),
    BANK_NO_TRANSACTION("BANK_NO_TRANSACTION"),
    BANK_SCORE("BANK_SCORE"),
    BANK_NEW_CUSTOMER("BANK_NEW_CUSTOMER"),
    BANK_BLACK_LIST_RISK("BANK_BLACK_LIST_RISK"),
    SYSTEM_REVIEW("SYSTEM_REVIEW"),
    SYSTEM_BLACKLIST("SYSTEM_BLACKLIST"),
    IDRAM_SCORE("IDRAM_SCORE"),
    IDRAM_NO_TRANSACTION("IDRAM_NO_TRANSACTION"),
    NEW_USER("NEW_USER"),
    NON("NON")
}
