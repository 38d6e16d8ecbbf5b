package am.imwallet.android.partners.data

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A partner category. Categories from the server are BACKEND ones and carry a name, icon URLs and
 * colour strings; the local ROCKET_LINE and CASHBACK ones carry resource ids set after
 * construction.
 */
@Parcelize
data class Category(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @SerializedName("activeIconUrl")
    val activeIconUrl: String? = null,
    @SerializedName("inActiveIconUrl")
    val inActiveIconUrl: String? = null,
    @SerializedName("colorFrom")
    val colorFrom: String? = null,
    @SerializedName("colorTo")
    val colorTo: String? = null,
    val partnerCategoryType: Int = PartnerCategoryType.BACKEND.value,
    @StringRes var nameRes: Int? = null,
    var colorList: List<Int>? = null,
    @DrawableRes var iconRes: Int? = null
) : Parcelable
