package com.norrilin.acuantpassiveliveness.model

import com.norrilin.acuantpassiveliveness.NorrilinPassiveLiveness
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

/**
 * OUTPUT MODEL
 *
 * Result from a passive liveness service call. Use [Companion.initWithJsonString] to create this object
 *
 * @property transactionId Reference to the transaction associated with this result
 * @property errorCode Error code parsed from [unparsedErrorCode]
 * @property errorDesc A short error description
 * @property unparsedErrorCode Raw error code as returned by the server
 * @property livenessResult Result of the processed face image
 */
class PassiveLivenessResult private constructor() {
    @SerializedName("TransactionId")
    var transactionId: String? = null
        private set

    @SerializedName("Error")
    var errorDesc: String? = null
        private set

    @SerializedName("ErrorCode")
    var unparsedErrorCode: String? = null
        private set

    @SerializedName("LivenessResult")
    var livenessResult: LivenessResult? = null
        private set

    val errorCode: NorrilinPassiveLiveness.PassiveLivenessErrorCode?
        get() = NorrilinPassiveLiveness.PassiveLivenessErrorCode.getByName(unparsedErrorCode)

    /**
     * Parse [jsonString] containing processed passive liveness data into a [PassiveLivenessResult] object
     *
     * @param jsonString Processed passive liveness data
     */
    companion object {
        fun initWithJsonString(jsonString: String): PassiveLivenessResult? {
            val gson = GsonBuilder().create()
            return try {
                gson.fromJson(jsonString, PassiveLivenessResult::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }
}
