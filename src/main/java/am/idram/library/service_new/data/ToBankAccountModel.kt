/*
 * Holds one account-transfer response read from JSON by Gson, which maps each property through its
 * @SerializedName key rather than the Kotlin name. It can also travel inside a Parcel or Bundle
 * because it implements Parcelable.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.idram.library.payment_screen.data.responce_model.StepRatingModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ToBankAccountModel(
    @SerializedName("FirstNameEN")
    val firstNameEN: String?,

    @SerializedName("FirstNameRU")
    val firstNameRU: String?,

    @SerializedName("FirstNameAM")
    val firstNameAM: String?,

    @SerializedName("LastNameEN")
    val lastNameEN: String?,

    @SerializedName("LastNameRU")
    val lastNameRU: String?,

    @SerializedName("LastNameAM")
    val lastNameAM: String?,

    @SerializedName("PatrNameEN")
    val patrNameEN: String?,

    @SerializedName("PatrNameRU")
    val patrNameRU: String?,

    @SerializedName("PatrNameAM")
    val patrNameAM: String?,

    @SerializedName("AccountNumber")
    val accountNumber: String?,

    @SerializedName("Currency")
    val currency: String?,

    @SerializedName("HasBankCommission")
    val hasBankCommission: Boolean?,

    @SerializedName("Commission")
    val commission: List<CommissionModel>?,

    @SerializedName("AmountRange")
    val amountRange: AmountRange?,

    @SerializedName("Rate")
    val rate: Double?,

    @SerializedName("OpCode")
    val opCode: Int?,

    @SerializedName("OpDesc")
    val opDesc: String?,

    @SerializedName("ServiceId")
    val serviceId: Int?,

    @SerializedName("StepRating")
    val stepRating: StepRatingModel?,

    @SerializedName("FreezeAmount")
    val freezeAmount: String?,

    @SerializedName("TIN")
    val tin: String?,
) : Parcelable
