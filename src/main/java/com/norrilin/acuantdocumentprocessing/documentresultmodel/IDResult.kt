package com.norrilin.acuantdocumentprocessing.documentresultmodel

import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.AuthenticationResult
import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.AuthenticationSensitivity
import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.DocumentProcessMode
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

//The parsed ID data
class IDResult private constructor(){

    // The biographic data from the document
    @SerializedName("Biographic")
    val biographic: DocumentBiographic? = null

    // The classification data from the document
    @SerializedName("Classification")
    val classification: Classification? = null

    //The device details
    @SerializedName("Device")
    val device: Device? = null

    //The engine version used to process the document
    @SerializedName("EngineVersion")
    val engineVersion: String? = null

    // The library version used to process the document
    @SerializedName("LibraryVersion")
    val libraryVersion: String? = null

    //The subscription information used to process the document
    @SerializedName("Subscription")
    val subscription: Subscription? = null

    //The sensitivity of the authentication
    @SerializedName("AuthenticationSensitivity")
    val unparsedAuthenticationSensitivity: Int = 0

    //The sensitivity of the authentication
    val authenticationSensitivity: AuthenticationSensitivity?
        get() {
            // Like the other enum getters here, this maps on each read from the Int field, which
            // stays 0 if the JSON omits the key.
            return AuthenticationSensitivity.getByValue(unparsedAuthenticationSensitivity)
        }

    //The processing mode of the document
    @SerializedName("ProcessMode")
    val unparsedProcessMode: Int = 0

    //The processing mode of the document
    val processMode: DocumentProcessMode?
        get() {
            return DocumentProcessMode.getByValue(unparsedProcessMode)
        }

    //The result of the authentication
    @SerializedName("Result")
    val unparsedResult: Int = 0

    //The result of the authentication
    val result: AuthenticationResult?
        get() {
            return AuthenticationResult.getByValue(unparsedResult)
        }

    //The result of the tampering
    @SerializedName("TamperResult")
    val unparsedTamperResult: Int = 0

    //The result of the tampering
    val tamperResult: AuthenticationResult?
        get() {
            // Shares the AuthenticationResult enum with result but reads the separate
            // "TamperResult" key.
            return AuthenticationResult.getByValue(unparsedTamperResult)
        }

    //The sensitivity of tamper detection
    @SerializedName("TamperSensitivity")
    val unparsedTamperSensitivity: Int = 0

    //The sensitivity of tamper detection
    val tamperSensitivity: AuthenticationSensitivity?
        get() {
            return AuthenticationSensitivity.getByValue(unparsedTamperSensitivity)
        }

    //The alerts found while processing the document (read-only)
    @SerializedName("Alerts")
    val alerts: List<DocumentAlert> = ArrayList()

    //The data fields of the document (read-only)
    @SerializedName("DataFields")
    val dataFields: List<DocumentDataField> = ArrayList()

    //The Fields for the document (read-only)
    @SerializedName("Fields")
    val fields: List<DocumentField> = ArrayList()

    // The images from the document
    @SerializedName("Images")
    val images: List<DocumentImage> = ArrayList()

    //The unique identifier of the instance to supply to customer support if a problem occurs
    @SerializedName("InstanceId")
    val instanceID: String = ""

    //The most likely regions in the document where data was found
    @SerializedName("Regions")
    val regions: List<DocumentRegion> = ArrayList()

    companion object {
        // Returns null only when Gson throws JsonSyntaxException. Any other exception from Gson
        // reaches the caller. An empty string also yields null, because Gson returns null for
        // empty input.
        fun initWithJsonString(jsonString: String): IDResult? {
            // A new Gson with default settings is created per call. Keys match the @SerializedName
            // names exactly, including case.
            val gson = GsonBuilder().create()

            try {
                // Gson calls the private no-arg constructor by reflection, so field initializers
                // run first and keys missing from the JSON keep those defaults.
                return gson.fromJson(jsonString, IDResult::class.java)
            }catch (_: JsonSyntaxException){
                return null
            }
        }
    }
}
