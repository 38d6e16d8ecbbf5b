/*
 * Holds one process-wide credential in the companion: init and initWithToken replace it, get
 * returns it, and the token calls act on it. A token string is split on dots. Its middle part is
 * Base64-URL decoded as JSON, and its exp claim becomes the expiry Date of a NorrilinJwtToken,
 * which is stored only while it is unexpired. Each new credential passes its endpoints through
 * Endpoints and gets a fresh SecureAuthorizations. Parse failures for tokens and for the XML asset
 * are printed and become false or no change, rather than being thrown.
 */
package com.norrilin.acuantcommon.model

import android.content.Context
import android.util.Base64
import com.norrilin.acuantcommon.initializer.NorrilinInitializer
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class Credential {

    companion object {
        /**
         * Starts as a placeholder with empty name, password, subscription and ACAS endpoint and no
         * other endpoints, so get() returns a non-null value even before any init call.
         */
        private var credential : Credential = Credential("", "", "", "", null, null, null, null, null, null)

        @JvmStatic
        fun get() : Credential {
            return credential
        }

        @JvmStatic
        @Synchronized
        fun init(username : String, password : String, subscription: String?, acasEndpoint: String, assureIdEndpoint: String? = null, frmEndpoint: String? = null, passiveLivenessEndpoint: String? = null, ipLivenessEndpoint: String? = null, ozoneEndpoint: String? = null, healthInsuranceEndpoint: String? = null) {
            credential = Credential(username, password, subscription, acasEndpoint, assureIdEndpoint, frmEndpoint, passiveLivenessEndpoint, ipLivenessEndpoint, ozoneEndpoint, healthInsuranceEndpoint)
        }

        @JvmStatic
        fun initFromXml(path: String?, context: Context) {
            // A null path leaves the credential untouched. Open or parse errors are printed and
            // swallowed, so the caller gets no sign of failure.
            path?.let {
                try {
                    context.assets.open(path).use { inputStream ->
                        NorrilinInitializer.parseXml(inputStream)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        @Synchronized
        fun initWithToken(token: String, acasEndpoint: String, assureIdEndpoint: String? = null, frmEndpoint: String? = null, passiveLivenessEndpoint: String? = null, ipLivenessEndpoint: String? = null, ozoneEndpoint: String? = null, healthInsuranceEndpoint: String? = null) {
            // Token mode blanks the username, password and subscription. The result of setting the
            // token is discarded, so an expired or malformed token leaves the new credential with
            // no token.
            credential = Credential("", "", "", acasEndpoint, assureIdEndpoint, frmEndpoint, passiveLivenessEndpoint, ipLivenessEndpoint, ozoneEndpoint, healthInsuranceEndpoint)
            staticSetToken(token)
        }

        @JvmStatic
        fun removeToken(): Boolean {
            // Returns true only when a token was present and has now been cleared.
            if (credential.token != null) {
                credential.token = null
                return true
            }
            return false
        }

        @JvmStatic
        @JvmName("staticSetToken")
        fun staticSetToken(tokenString: String): Boolean {
            return credential.setToken(tokenString)
        }

        // Reads the "exp" claim (seconds) from the JWT payload and converts it to a Date.
        private fun getExpirationFromString(tokenString : String): Date? {
            // Fewer than three dot-separated parts gives null. Parts beyond the third are ignored.
            val ss : List<String> = tokenString.split(".")
            return if (ss.size < 3) {
                null
            } else {
                // Decoding errors are not caught here; they reach the catch in setToken, which
                // returns false.
                val b: ByteArray = Base64.decode(ss[1], Base64.URL_SAFE or Base64.NO_WRAP)
                try {
                    val jsonString = String(b, charset = Charsets.UTF_8)
                    val jsonObject = JSONObject(jsonString)
                    if (jsonObject.isNull("exp")) {
                        null
                    } else {
                        // exp is in seconds and Date takes milliseconds, so exp 1700000000 becomes
                        // 1700000000000.
                        val seconds: Long = jsonObject.getLong("exp") * 1000
                        Date(seconds)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }


    val username : String
    val password : String
    val endpoints : Endpoints
    var subscription : String?
    private var token : NorrilinJwtToken? = null

    val secureAuthorizations: SecureAuthorizations


    /**
     * Get the token that's been set.
     * @return the token if one has been set, null otherwise
     */
    fun getToken() : NorrilinJwtToken? {
        return token
    }

    /**
     * Set the Token based on a String. This does not fetch anything, it's just parsing that string
     * @return true if setting the token was successful, false if setting the token was unsuccessful.
     */
    fun setToken(tokenString: String) : Boolean {
        // Returns false when there is no exp claim, when the token has already expired, or when
        // parsing throws. In each of those cases the stored token is left as it was.
        return try {
            val expiration = getExpirationFromString(tokenString)
            if (expiration != null) {
                val newToken = NorrilinJwtToken(tokenString, expiration)
                if (newToken.isValid()) {
                    credential.token = newToken
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } catch (e : Exception) {
            e.printStackTrace()
            false
        }
    }

    private constructor(username: String, password: String, subscriptionId: String?, acasEndpoint: String, assureIdEndpoint: String? = null, frmEndpoint: String? = null, passiveLivenessEndpoint: String? = null, ipLivenessEndpoint: String? = null, ozoneEndpoint: String? = null, healthInsuranceEndpoint: String? = null) {
        this.username = username
        this.password = password
        this.subscription = subscriptionId
        // Endpoints takes IP liveness before passive liveness, the reverse of this constructor's
        // parameter order.
        this.endpoints = Endpoints(acasEndpoint, assureIdEndpoint, frmEndpoint, ipLivenessEndpoint, passiveLivenessEndpoint, ozoneEndpoint, healthInsuranceEndpoint)
        this.secureAuthorizations = SecureAuthorizations()
    }


}
