/*
 * Client details for a loan application, serialized by Gson under capitalized JSON keys.
 */
package am.idram.library.payment_screen.data.request_model

import com.google.gson.annotations.SerializedName

/**
 * Only marital status and mobile number can change after construction.
 */
data class ApplyLoanClientInfo(
    @SerializedName("MaritalStatusCode")
    var maritalStatusCode: String? = null,

    @SerializedName("EducationCode")
    val educationCode: String? = null,

    @SerializedName("FamilyMembers")
    val familyMembers: String? = null,

    @SerializedName("Email")
    val email: String? = null,

    @SerializedName("MobileNumber")
    var mobileNumber: String? = null
)
