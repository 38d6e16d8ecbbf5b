/*
 * Groups a rocket line's limits, eligibility, UI settings and access list under the JSON keys Gson
 * reads, and @Parcelize makes the whole object Parcelable so it can be put in an Android Bundle.
 */
package am.idram.library.banking_new.data

import am.idram.library.banking_new.data.response_model.Accesses
import am.idram.library.payment_screen.data.Eligibility
import am.idram.library.payment_screen.data.RocketLineLimit

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Limits and UI settings have no default values, so every caller must pass them, even when they
 * are null.
 */
@Parcelize
data class RocketLineWIthUiSettingsData(
        @SerializedName("Limits")
        val rocketLineLimit: RocketLineLimit?,

        @SerializedName("Eligibility")
        val eligibility: Eligibility? = Eligibility(),

        @SerializedName("UiSettings")
        val rocketLineUiSettings: RocketLineUiSettings?,

        @SerializedName("Accesses")
        val accesses: List<Accesses>? = null
) : Parcelable
