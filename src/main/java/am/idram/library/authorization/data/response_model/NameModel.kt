/*
 * Wraps a nullable list of translations read from the Translation key, Parcelable like the
 * location and login models.
 */
package am.idram.library.authorization.data.response_model

import am.idram.library.payment_screen.data.TranslationModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NameModel(@SerializedName("Translation") val translationModel: List<TranslationModel>?) : Parcelable
