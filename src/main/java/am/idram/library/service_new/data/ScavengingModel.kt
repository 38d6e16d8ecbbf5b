package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Scavenging payment model
 */
@Parcelize
data class ScavengingModel(
    @SerializedName("Commission")
    val commission: List<CommissionModel>?,
    @SerializedName("AmountRange")
    val amountRange: AmountRange?,
    @SerializedName("Result")
    val result: List<ScavengingItem>?,
    @SerializedName("OpCode")
    val opCode: Int?,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("ServiceId")
    val serviceId: Int?,
    @SerializedName("InstallmentLimits")
    val installmentLimits: RocketLineData?
) : Parcelable
