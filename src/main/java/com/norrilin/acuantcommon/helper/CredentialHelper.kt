package com.norrilin.acuantcommon.helper

import android.util.Base64

import com.norrilin.acuantcommon.model.Credential

object CredentialHelper {
    /**
     * Returns the value passed as the Authorization header content, with the Basic prefix.
     * The subscription is put in front of the user name unless it is missing or the user name
     * already starts with a 36-character subscription followed by ';'.
     *
     * @return String with the content of Authorization header
     */
    @JvmStatic
    fun basic(userName: String, password: String, subscription: String? = null): String {

        //subscription is optional
        if (subscription == null || subscription == "" || userName.length > 37 && userName[36] == ';') {
            // NO_WRAP keeps the encoded value on one line, since a header value cannot hold line
            // breaks.
            return "Basic " + Base64.encodeToString("$userName:$password".toByteArray(), Base64.NO_WRAP)
        } else {
            // Encoded text is "subscription;user:password".
            return "Basic " + Base64.encodeToString("$subscription;$userName:$password".toByteArray(), Base64.NO_WRAP)
        }
    }

    /**
     * Returns the authorization header based on the token status provided in the credential
     *
     * @param credential
     * @return String with the proper content of Authorization header
     */
    @JvmStatic
    @JvmOverloads
    fun getNorrilinAuthHeader(credential: Credential, needsFullBasic: Boolean = true, healthCard: Boolean = false): String {
        val token = credential.getToken()
        // A token always wins and gives a Bearer header, except for health cards, which always use
        // Basic.
        if (null != token && !healthCard)
            return "Bearer $token"
        else {
            // With needsFullBasic false, the subscription is dropped even when present.
            if(needsFullBasic)
                return basic(credential.username, credential.password, credential.subscription)
            else
                return basic(credential.username, credential.password, null)
        }
    }

}
