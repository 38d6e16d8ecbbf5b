/*
 * Response model for one loan service entry. It holds the service id and name, logo addresses, a
 * type, titles in three languages, a commission flag, the minimum and maximum amount as text, and
 * nested detail items. It is Parcelable, so it can be put into a Bundle or Intent.
 */
package am.idram.library.group.data.response_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. A reader that
 * builds objects through it keeps these defaults for absent keys, but an explicit JSON null still
 * yields null.
 */
@Parcelize
data class MyLoanModel(@SerializedName("SERVICE_ID")
                        var id: String? = "",
                       @SerializedName("SERVICE_NAME")
                        val serviceName: String? = "",
                       @SerializedName("LOGO")
                        val logo: String? = "",
                       @SerializedName("TYPE")
                        val type: String? = "",
                       @SerializedName("TITLE_AM")
                        val titleAm: String? = "",
                       @SerializedName("TITLE_EN")
                        val titleEn: String? = "",
                       @SerializedName("TITLE_RU")
                        val titleRu: String? = "",
                       @SerializedName("HAS_COMM")
                        val hasComm: Boolean = false,
                       @SerializedName("MIN_AMOUNT")
                        val minAmount: String? = "",
                       @SerializedName("MAX_AMOUNT")
                        val maxAmount: String? = "",
                       @SerializedName("LOGO_MOBILE")
                        val logoMobile: String? = "",
                       @SerializedName("ITEMS")
                       val items: MutableList<MyLoanDetailModel>? = mutableListOf(),
) : Parcelable
