/*
 * Lets repositories run suspend network calls without throwing and turn request objects into
 * request bodies. safeApiCall returns a (result, message) pair that getResponse later unpacks.
 * encrypt serializes data to JSON with Gson and can encrypt it with a key and IV taken from the
 * auth token.
 */
package am.idram.library.network

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.util.CryptLib
import am.idram.library.util.makeLog

import com.google.gson.Gson

interface BaseRepo {

    /**
     * Catches only Exception. On success the message is empty. On failure the result is null and
     * the message is the exception text, or the string "null" when the exception has none.
     */
    suspend fun <RESULT> safeApiCall(call: suspend () -> RESULT): Pair<RESULT?, String> {
        return try {
            val result = call.invoke()
            Pair(result, "")
        } catch (e: Exception) {
            makeLog("IdramCallInformation", "Exception" + e.message)
            Pair(null, e.message.toString())
        }
    }

    fun <T> encrypt(data: T, authToken: AuthToken?, shouldEncrypt: Boolean = true): String {
        val json = Gson().toJson(data).toString()
        if (!shouldEncrypt) {
            makeLog(
                "IdramCallInformation", json
            )
            return json
        }
        makeLog("IdramCallInformation", "Request $json")

        // A null authToken skips encryption and sends the plain JSON.
        if (authToken != null) {
            try {
                // The token carries the key and the IV, separated by "-"
                return authToken.token?.run {
                    // A null token falls through to the elvis and also returns plain JSON.
                    split("-")
                }?.run {
                    // A token with no "-" makes get(1) throw, which is rethrown below as an
                    // IllegalStateException.
                    val key = get(0)
                    val iv = get(1)
                    val cryptLib = CryptLib()
                    // Trimming drops any whitespace or control characters around the cipher text.
                    cryptLib.encrypt(json, key, iv).trim { it <= ' ' }
                } ?: json
            } catch (e: Exception) {
                e.printStackTrace()
                throw IllegalStateException("Request encryption failed", e)
            }
        }

        return json
    }
}
