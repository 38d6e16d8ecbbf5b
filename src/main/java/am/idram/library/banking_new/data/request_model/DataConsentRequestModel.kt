/*
 * Wraps the consent checkboxes in a list that Gson writes under the key Checkboxes.
 */
package am.idram.library.banking_new.data.request_model

import com.google.gson.annotations.SerializedName

data class DataConsentRequestModel(
    @SerializedName("Checkboxes")
    val consentItems: List<ConsentItemModel>
)
