/*
 * Holds one deposit or transfer target as parsed from JSON: holder names in EN, RU and AM
 * variants, account and contract data, currency, commission rules, amount range and operation
 * result fields. Gson fills each property from its SerializedName key, and every property is
 * nullable, so a key missing from the response stays null and readers must check each value.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so the whole model,
 * including the commission list and amount range, can be put into a Bundle or Intent; currencyCode
 * is the only var and can be reassigned after parsing.
 */
@Parcelize
data class TransferDepositModel(
    @SerializedName("FirstNameEN")
    val firstNameEN: String?,
    @SerializedName("FirstNameRU")
    val firstNameRU: String?,
    @SerializedName("FirstNameAM")
    val firstNameAM: String?,
    @SerializedName("LastNameEN")
    val lastNameEN: String?,
    @SerializedName("LastNameRU")
    val lastNameRU: String?,
    @SerializedName("LastNameAM")
    val lastNameAM: String?,
    @SerializedName("PatrNameEN")
    val patrNameEN: String?,
    @SerializedName("PatrNameRU")
    val patrNameRU: String?,
    @SerializedName("PatrNameAM")
    val patrNameAM: String?,
    @SerializedName("AccountNumber")
    val accountNumber: String?,
    @SerializedName("Currency")
    val currency: String?,
    @SerializedName("CurrencyCode")
    var currencyCode: String?,
    @SerializedName("HasBankCommission")
    val hasBankCommission: Boolean?,
    @SerializedName("Commission")
    val commission: List<CommissionModel>?,
    @SerializedName("AmountRange")
    val amountRange: AmountRange?,
    @SerializedName("Rate")
    val rate: Int?,
    @SerializedName("ContractNumber")
    val contractNumber: String?,
    @SerializedName("Passport")
    val passport: String?,
    @SerializedName("ReplenishmentEndDate")
    val replenishmentEndDate: String?,
    @SerializedName("Phone")
    val phone: String?,
    @SerializedName("CreditId")
    val creditId: String?,
    @SerializedName("OpCode")
    val opCode: Int?,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("ServiceId")
    val serviceId: Int?
) : Parcelable
