package com.norrilin.acuantfacematchsdk.model

import com.norrilin.acuantcommon.model.Error
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

class FacialMatchResult {
    /**
     * This contains the unique key of the transaction
     */
    @SerializedName("TransactionId")
    var transactionId: String? = null
        private set
    /**
     * This contains true if the two input images match else it will be false
     */
    @SerializedName("IsMatch")
    var isMatch: Boolean = false
        private set
    /**
     * This is the score value of the match between the two images
     */
    @SerializedName("Score")
    var score: Int = 0
        private set
    /**
     * Set only when the match request failed, with the status and text of the failure
     */
    @JvmField
    var error: Error? = null

    companion object {
        /**
         * Returns null instead of throwing when the text is not valid JSON. Fields missing from
         * the JSON keep their defaults: null, false and 0.
         */
        fun initWithJsonString(jsonString: String): FacialMatchResult? {
            val gson = GsonBuilder().create()
            return try {
                gson.fromJson(jsonString, FacialMatchResult::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

        }
    }
}
