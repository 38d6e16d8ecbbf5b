/*
 * Parcelable, Gson-mapped group description that can be passed between Android components in a
 * Bundle or Intent; every field is nullable, so missing JSON keys leave nulls.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * groups is a var, so the list can be replaced after parsing.
 */
@Parcelize
data class GroupDataModel(
        @SerializedName("is_search_enabled")
        val isSearchEnabled: Boolean?,
        @SerializedName("title_key")
        val titleKey: String?,
        @SerializedName("backend_request_action")
        val backendRequestAction: String?,
        @SerializedName("groups")
        var groups: List<MainServiceDataModel>?
) : Parcelable
