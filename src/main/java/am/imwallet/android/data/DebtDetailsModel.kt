package am.imwallet.android.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One labelled row of the current debt shown on the payment page, e.g. parcels or balance.
 */
@Parcelize
data class DebtDetailsModel(
    val key: String,
    val value: String?
) : Parcelable
