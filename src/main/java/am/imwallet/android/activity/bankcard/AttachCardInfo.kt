/*
 * Parcelable holder for a card's holder name, number, CVV and validity date, all as strings.
 */
package am.imwallet.android.activity.bankcard

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AttachCardInfo(
    val nameSurname: String,
    val cardNumber: String,
    val cardCvv: String,
    val cardValidDate: String
): Parcelable
