/*
 * Carries a list of insurance companies with a start and end date, parsed from JSON and passed
 * between Android components as a Parcelable.
 */
package am.idram.library.payment_screen.data.responce_model

import am.idram.library.service_new.data.cmptl.CmptlCompany
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetAswaCompanyResponseModel(
    @SerializedName("InsuranceCompanies") val insuranceCompanies: List<CmptlCompany>,
    @SerializedName("StartDate") val startDate: String,
    @SerializedName("EndDate") val endDate: String
) : Parcelable
