package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

/**
 * list of consents for opening an account
 */
data class OpenAccount(
        @SerializedName("Consents")
        val consents: List<PersonalDataConsent>?
)
