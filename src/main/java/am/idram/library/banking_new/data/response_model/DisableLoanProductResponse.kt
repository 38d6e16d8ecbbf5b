package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

/**
 * Result of turning a loan product off; message is a text or a string resource key.
 */
data class DisableLoanProductResponse(
    @SerializedName("Message") val message: String? = null
)
