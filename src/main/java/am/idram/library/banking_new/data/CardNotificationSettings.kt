/*
 * Holds one card's push and SMS notification settings, read from JSON through the Gson field names
 * and passed between Android components as a Parcelable. The enabled flags and the push and SMS
 * limits are var, so callers can change them on the same object; all other fields are read-only.
 */
package am.idram.library.banking_new.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Kotlin callers must pass id, isPushEnabled and isSmsEnabled, since every other field defaults to
 * null.
 */
@Parcelize
data class CardNotificationSettings(
    @SerializedName("AccountCategoryName")
    val accountCategoryName: String? = null,
    @SerializedName("Ctype")
    val ctype: String? = null,
    @SerializedName("Currency")
    val currency: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("ImageUrl")
    val imageUrl: String? = null,
    @SerializedName("IsPushEnabled")
    var isPushEnabled: Boolean,
    @SerializedName("IsSmsEnabled")
    var isSmsEnabled: Boolean,
    @SerializedName("Number")
    val number: String? = null,
    @SerializedName("PushLimit")
    var pushLimit: String? = null,
    @SerializedName("SmsLimit")
    var smsLimit: String? = null,
    @SerializedName("SmsMin")
    val smsMinAmount: String? = null,
    @SerializedName("PushMin")
    val pushMinAmount: String? = null,
    @SerializedName("SmsPrice")
    val smsPrice: String? = null,
    @SerializedName("PushPrice")
    val pushPrice: String? = null,
    @SerializedName("IsTechPushEnabled")
    val isTechPushEnabled: Boolean? = null,
    @SerializedName("IsTechSmsEnabled")
    val isTechSmsEnabled: Boolean? = null,

    ): Parcelable
