/*
 * Carries delivery date data that Gson fills from Option, MinDaysCount and Items; every field is
 * nullable, so absent JSON keys stay null.
 */
package am.idram.library.banking_new.data.orerNewCard

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so an instance can be passed between Android components.
 */
@Parcelize
data class OrderCardDeliveryDateModel(
    @SerializedName("Option")
    val option: String?,
    @SerializedName("MinDaysCount")
    val minDaysCount: String?,
    @SerializedName("Items")
    val items: List<DeliveryDateItemModel>?
): Parcelable
