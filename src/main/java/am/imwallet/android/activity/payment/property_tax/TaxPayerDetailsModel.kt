package am.imwallet.android.activity.payment.property_tax

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.ArrayList

/**
 * header fills the row's icon and title. footer feeds the nested payer list.
 */
@Parcelize
data class TaxPayerDetailsModel(
    val header: TaxPayerDetailHeaderModel,
    val footer: ArrayList<TaxPayer>
) : Parcelable
