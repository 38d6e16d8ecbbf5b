/*
 * Holds one response with vehicle details, use types, banks, a start/end date pair, an amount,
 * installment limits, commission, amount range, step rating and an account id. Gson fills it by
 * the serialized JSON keys, and @Parcelize makes it passable between Android components.
 */
package am.idram.library.service_new.data.cmptl

import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.idram.library.payment_screen.data.responce_model.StepRatingModel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so a no-arg constructor exists: absent list keys stay empty, but
 * an explicit JSON null still sets null. Key case matters, as with "IciD" and lowercase "amount".
 */
@Parcelize
data class CmptlCarInfoModel(

    @SerializedName("VehicleInfo")
    var vehicleInfo: VehicleInfo? = null,

    @SerializedName("VehicleUseTypes")
    var vehicleUseTypeList: List<VehicleUseType>? = listOf(),

    @SerializedName("Banks")
    var banks: List<CmptlBank>? = listOf(),

    @SerializedName("StartDate")
    var startDate: String? = null,

    @SerializedName("EndDate")
    var endDate: String? = null,

    @SerializedName("IciD")
    var icId: Int? = null,

    @SerializedName("amount")
    var amount: String? = null,

    @SerializedName("InstallmentLimits")
    var rocketLineData: RocketLineData? = null,

    @SerializedName("Commission")
    var commission: List<CommissionModel>? = null,

    @SerializedName("AmountRange")
    var amountRange: AmountRange? = null,

    @SerializedName("StepRating")
    var stepRating: StepRatingModel? = null,

    @SerializedName("AccountId")
    var accountId: String? = null

) : Parcelable
