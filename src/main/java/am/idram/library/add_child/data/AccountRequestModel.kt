/*
 * Holds a child's account details as a mutable Gson model; @SerializedName fixes each JSON key, so
 * renaming a property keeps the wire format.
 */
package am.idram.library.add_child.data

import com.google.gson.annotations.SerializedName

/**
 * Unset ints stay -1 and the birth fields stay empty strings, so they are still sent; name fields
 * start null.
 */
data class AccountRequestModel (@SerializedName("AccountId")var accountId: Int = -1,
                                @SerializedName("Gender") var gender: Int = -1,
                                @SerializedName("FirstName") var firstName: String? = null,
                                @SerializedName("LastName") var lastName: String? = null,
                                @SerializedName("MiddleName") var middleName: String? = null,
                                @SerializedName("FirstNameEN") var firstNameEn: String? = null,
                                @SerializedName("LastNameEN") var lastNameEN: String? = null,
                                @SerializedName("Birthday") var birthday: String = "",
                                @SerializedName("BirthCertificate") var birthCertificate: String = ""
)
