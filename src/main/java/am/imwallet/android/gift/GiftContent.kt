/*
 * Holds a gift offer that Gson fills from JSON keys such as OpCode and CarDrawTexts, and picks the
 * car draw text that matches the language stored in the user's settings.
 */
package am.imwallet.android.gift

import am.imwallet.android.data.UserSettings

import android.content.Context

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GiftContent : Serializable {
    @SerializedName("OpCode")
    var opCode: Int? = null

    @SerializedName("OpDesc")
    var opDesc: String? = null

    @SerializedName("Id")
    var id: Int? = null

    @SerializedName("ImageUrlMobile")
    var imageUrlMobile: String? = null

    @SerializedName("ImageUrlWeb")
    var imageUrlWeb: String? = null

    @SerializedName("CouponStartDateFormat")
    var couponStartDateFormat: String? = null

    @SerializedName("CouponEndDateFormat")
    var couponEndDateFormat: String? = null

    @SerializedName("LotteryEndDateFormat")
    var lotteryEndDateFormat: String? = null

    @SerializedName("CarDrawTexts")
    var carDrawTexts: List<CarDrawText>? = null

    /**
     * Returns null when carDrawTexts is null, when the stored language is not en, ru or hy, or
     * when no text carries the matching code. The code comparison ignores case, so "EN" also
     * matches "en", and the first match in the list wins.
     */
    fun getCurrentCarDraw(context: Context): CarDrawText? {
        return carDrawTexts?.let { texts ->
            val currentLanguageCode = UserSettings(context).getLanguage()

            // The app's Armenian locale "hy" maps to the "am" language code of the texts
            when (currentLanguageCode) {
                "en" -> (texts.find { "en".equals(it.languageCode, true) })
                "ru" -> (texts.find { "ru".equals(it.languageCode, true) })
                "hy" -> (texts.find { "am".equals(it.languageCode, true) })
                else -> null
            }
        }
    }
}
