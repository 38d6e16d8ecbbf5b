/*
 * Groups a list of tax icon models, an integer title and a tax type into one Parcelable value.
 */
package am.imwallet.android.activity.payment.property_tax

import am.idram.library.payment_screen.data.TaxTypeEnum
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TaxPaymentLayoutModel(
    val iconModel : List<TaxIconModel>,
    val serviceTitle : Int,
    val taxTypeEnum: TaxTypeEnum
) :Parcelable
