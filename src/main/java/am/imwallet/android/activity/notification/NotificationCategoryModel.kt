/*
 * Holds one notification category as read from JSON by Gson. Its translations list carries the
 * localised text, and imageUrl may be null.
 */
package am.imwallet.android.activity.notification

import am.idram.library.payment_screen.data.Translation

import com.google.gson.annotations.SerializedName

data class NotificationCategoryModel(
    @SerializedName("CategoryId")
    val categoryId: Int,

    @SerializedName("ImageUrl")
    val imageUrl: String?,

    @SerializedName("Translation")
    val translation: List<Translation>,
)
