/*
 * Wraps a nullable list of Translation entries from the "translation" JSON key, parcelable for
 * passing between components.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MessageModel(@SerializedName("translation")
                        val translation: List<Translation>?) : Parcelable
