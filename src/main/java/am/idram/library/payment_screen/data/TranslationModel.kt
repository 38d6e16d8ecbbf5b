/*
 * Same lang and value pair as Translation, but Parcelize generates its parcel code and lang is
 * mutable.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class TranslationModel(
		@SerializedName("lang")
		var lang: String? = null,
		@SerializedName("value")
		val value: String? = null
) : Parcelable
