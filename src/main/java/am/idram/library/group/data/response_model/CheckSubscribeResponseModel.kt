/*
 * Describes a subscription-check reply that Gson reads from JSON, and builds the same reply from a
 * MyCarModel.
 */
package am.idram.library.group.data.response_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import am.idram.library.service_new.data.cmptl.MyCarModel

import kotlinx.parcelize.Parcelize

/**
 * carSubscriptionInfo stays null when the JSON has no CarSubscribtionInfo key.
 */
@Parcelize
data class CheckSubscribeResponseModel(
    @SerializedName("IsSubscribed")
    val isSubscribed: Boolean,
    @SerializedName("CarSubscribtionInfo")
    val carSubscriptionInfo: CarSubscriptionInfo? = null
) : Parcelable

/**
 * Always sets isSubscribed to true and fills the info with the car's plate number, id number,
 * phone and email.
 */
fun MyCarModel.parseToSubscribeonModel() = CheckSubscribeResponseModel(
    isSubscribed = true,
    carSubscriptionInfo = CarSubscriptionInfo(
        plateNumber = plateNumber,
        idNumber = idNumber,
        phone = phone,
        email = email
    )
)
