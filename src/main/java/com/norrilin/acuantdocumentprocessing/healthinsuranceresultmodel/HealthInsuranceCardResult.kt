/*
 * Models the parsed result of a health insurance card read. initWithJsonString turns a JSON string
 * into an instance with Gson and stamps it with the caller's instance ID, and after that the
 * fields are read-only from outside. Most values stay as the raw strings from the JSON, and nested
 * lists hold Address, Email, PlanCode, Telephone and WebAddress entries. The two card images
 * arrive as Base64 text and are decoded into bitmaps lazily, on the first read of frontImage or
 * backImage, and each getter caches its bitmap in a private field.
 */
package com.norrilin.acuantdocumentprocessing.healthinsuranceresultmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

/**
 * Gson calls this private no-argument constructor reflectively, so every property initializer
 * below runs. Any key missing from the JSON therefore keeps its default: null for the strings, an
 * empty list for the lists.
 */
class HealthInsuranceCardResult private constructor() {
    @SerializedName("ContractCode")
    var contractCode: String? = null
        private set

    @SerializedName("CopayEr")
    var copayEr: String? = null
        private set

    @SerializedName("CopayOv")
    var copayOv: String? = null
        private set

    @SerializedName("CopaySp")
    var copaySp: String? = null
        private set

    @SerializedName("CopayUc")
    var copayUc: String? = null
        private set

    @SerializedName("Coverage")
    var coverage: String? = null
        private set

    @SerializedName("DateOfBirth")
    var dateOfBirth: String? = null
        private set

    @SerializedName("Deductible")
    var deductible: String? = null
        private set

    @SerializedName("EffectiveDate")
    var effectiveDate: String? = null
        private set

    @SerializedName("Employer")
    var employer: String? = null
        private set

    @SerializedName("ExpirationDate")
    var expirationDate: String? = null
        private set

    @SerializedName("FirstName")
    var firstName: String? = null
        private set

    @SerializedName("GroupName")
    var groupName: String? = null
        private set

    @SerializedName("GroupNumber")
    var groupNumber: String? = null
        private set

    @SerializedName("IssuerNumber")
    var issuerNumber: String? = null
        private set

    @SerializedName("LastName")
    var lastName: String? = null
        private set

    @SerializedName("MemberId")
    var memberId: String? = null
        private set

    @SerializedName("MemberName")
    var memberName: String? = null
        private set

    @SerializedName("MiddleName")
    var middleName: String? = null
        private set

    @SerializedName("NamePrefix")
    var namePrefix: String? = null
        private set

    @SerializedName("NameSuffix")
    var nameSuffix: String? = null
        private set

    @SerializedName("Other")
    var other: String? = null
        private set

    @SerializedName("PayerId")
    var payerId: String? = null
        private set

    @SerializedName("PlanAdmin")
    var planAdmin: String? = null
        private set

    @SerializedName("PlanProvider")
    var planProvider: String? = null
        private set

    @SerializedName("PlanType")
    var planType: String? = null
        private set

    @SerializedName("RawText")
    var rawText: String? = null
        private set

    @SerializedName("RxBin")
    var rxBin: String? = null
        private set

    @SerializedName("RxGroup")
    var rxGroup: String? = null
        private set

    @SerializedName("RxId")
    var rxId: String? = null
        private set

    @SerializedName("RxPcn")
    var rxPcn: String? = null
        private set

    @SerializedName("TransactionTimestamp")
    var transactionTimestamp: String? = null
        private set
    private var frontImageBitmap: Bitmap? = null
    private var backImageBitmap: Bitmap? = null
    @SerializedName("FrontImage")
    private var frontImageString: String? = null
    // Decoded on first access; the Base64 string is dropped once decoded.
    val frontImage: Bitmap?
        get() {
            return if (frontImageBitmap != null) {
                frontImageBitmap
            } else if (frontImageString != null) {
                // The order matters. If Base64 decoding throws, the exception leaves the getter
                // before frontImageString is cleared, so a later read tries again. If the bytes
                // decode to a null bitmap, the string is already gone and every later read returns
                // null.
                frontImageBitmap = getBitmapFromString(frontImageString)
                frontImageString = null
                frontImageBitmap
            } else null
        }

    @SerializedName("BackImage")
    private var backImageString: String? = null
    /**
     * Works like frontImage, with backImageBitmap as the cache and backImageString as the source.
     */
    val backImage: Bitmap?
        get() {
            return if (backImageBitmap != null) {
                backImageBitmap
            } else if (backImageString != null) {
                backImageBitmap = getBitmapFromString(backImageString)
                backImageString = null
                backImageBitmap
            } else null
        }

    /**
     * Declared read-only, but Gson writes the field directly, so a ListAddress key in the JSON
     * replaces this empty list with the parsed one. The other four lists behave the same way.
     */
    @SerializedName("ListAddress")
    val listAddress: List<Address> = ArrayList()

    @SerializedName("ListEmail")
    val listEmail: List<Email> = ArrayList()

    @SerializedName("ListPlanCode")
    val listPlanCode: List<PlanCode> = ArrayList()

    @SerializedName("ListTelephone")
    val listTelephone: List<Telephone> = ArrayList()

    @SerializedName("ListWeb")
    val listWeb: List<WebAddress> = ArrayList()

    /**
     * initWithJsonString sets this after parsing, overwriting anything Gson may have written into
     * it from the JSON.
     */
    var instanceID: String = ""
        private set

    companion object {
        /**
         * Decodes the Base64 text without line wrapping into bytes, then decodes the whole array
         * as a bitmap. BitmapFactory returns null for bytes it cannot read as an image, and
         * malformed Base64 makes Base64.decode throw IllegalArgumentException.
         */
        fun getBitmapFromString(jsonString: String?): Bitmap? {
            val decodeString = Base64.decode(jsonString, Base64.NO_WRAP)
            return BitmapFactory.decodeByteArray(decodeString, 0, decodeString.size)
        }

        /**
         * Returns null for JsonSyntaxException or empty input; any other exception reaches the caller.
         */
        fun initWithJsonString(jsonString: String, instanceID: String): HealthInsuranceCardResult? {
            // A fresh default Gson is built on each call, and it maps JSON keys to fields through
            // the SerializedName annotations.
            val gson = GsonBuilder().create()
            try {
                val result = gson.fromJson(jsonString, HealthInsuranceCardResult::class.java) ?: return null
                // The ID is attached only after a parse that yields an object, so a null return
                // carries no ID.
                result.instanceID = instanceID
                return result
            } catch (ex: JsonSyntaxException) {
                return null
            }
        }
    }
}
