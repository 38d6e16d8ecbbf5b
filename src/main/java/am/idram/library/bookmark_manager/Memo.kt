/*
 * A Parcelable data model for one saved payment entry, with each constructor property bound to a
 * JSON key through Gson's SerializedName. Amounts and the rate are kept as raw strings and turned
 * into Double only on request, by getters that strip commas and return 0.0 when the text is absent
 * or does not parse. Setters store new text without checking it, so bad input only shows up later
 * as 0.0.
 */
package am.idram.library.bookmark_manager

import am.idram.library.util.AppLanguage

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

/**
 * Values in the RawValue parameters map are written with Parcel.writeValue, so each one must be a
 * type Parcel can write.
 */
@Parcelize
data class Memo(
    @SerializedName("MemoId")
    var memoId: Int = 0,
    @SerializedName("ServiceId")
    var serviceId: Int? = null,
    @SerializedName("MemoName")
    var memoName: String? = null,
    @SerializedName("CustomerId")
    var customerId: String? = null,
    @SerializedName("CustomerName")
    var customerName: String? = null,
    @SerializedName("DebtDate")
    var debtDate: String? = null,
    @SerializedName("DebtAmount")
    internal var debtAmount: String? = null,
    @SerializedName("BranchId")
    var branchId: Long? = null,
    @SerializedName("TrafficDebtAmount")
    var trafficDebtAmount: String? = null,
    @SerializedName("SubDebtAmount")
    internal var subDebtAmount: String? = null,
    @SerializedName("Parameters")
    var parameters: HashMap<String, @RawValue Any> = hashMapOf(),
    @SerializedName("ServiceType")
    var serviceType: String? = null,
    @SerializedName("Currency")
    var currency: String? = null,
    @SerializedName("Rate")
    var rate: String? = null,
    @SerializedName("ServiceNameAM")
    var serviceNameAM: String? = null,
    @SerializedName("ServiceNameEN")
    var serviceNameEN: String? = null,
    @SerializedName("ServiceNameRU")
    var serviceNameRU: String? = null,
    @SerializedName("LogoMobile")
    val logoUrl: String? = null
) : Parcelable {
    //region fields
    var finalMemoName: String? = ""
    /**
     * These body properties sit outside the primary constructor, so Parcelize does not save them
     * and they return to these defaults after unparceling. Data-class equals, hashCode and copy
     * ignore them too.
     */
    var finalMemoId: String? = ""
    var quantity: String = ""

    var serviceAmount: Double? = null

    internal var paymentAmount: String = ""
    var isActive: Boolean? = true
    var isSelected: Boolean? = false
    //endregion

    //region helpers
    fun getFinalMemoName(language: AppLanguage): String? {
        // A null result means the name for that language was not supplied.
        return when (language) {
            AppLanguage.ARMENIAN -> serviceNameAM
            AppLanguage.ENGLISH -> serviceNameEN
            AppLanguage.RUSSIAN -> serviceNameRU
        }
    }

    // Amounts are parsed with the thousands separators removed; 0.0 when absent or malformed
    fun getDebtAmount(): Double {
        return try {
            debtAmount?.let {
                // For example, "1,250.50" becomes "1250.50" and then 1250.5, while "abc" throws
                // and yields 0.0.
                it.replace(",", "").toDouble()
            } ?: 0.0
        } catch (e: NumberFormatException) {
            0.0
        } catch (e: NullPointerException) {
            0.0
        }
    }

    fun getPaymentAmount(): Double {
        return try {
            // paymentAmount starts as "", which throws NumberFormatException, so this returns 0.0
            // until setPaymentAmount stores a number.
            paymentAmount.replace(",", "").toDouble()
        } catch (e: NumberFormatException) {
            0.0
        } catch (e: NullPointerException) {
            0.0
        }
    }

    fun getRate(): Double {
        return try {
            rate?.let {
                it.replace(",", "").toDouble()
            } ?: 0.0
        } catch (e: NumberFormatException) {
            0.0
        } catch (e: NullPointerException) {
            0.0
        }
    }

    fun getSubDebtAmount(): Double {
        return try {
            subDebtAmount?.let {
                it.replace(",", "").toDouble()
            } ?: 0.0
        } catch (e: NumberFormatException) {
            0.0
        } catch (e: NullPointerException) {
            0.0
        }
    }

    fun getTrafficDebtAmount(): Double {
        return try {
            trafficDebtAmount?.let {
                it.replace(",", "").toDouble()
            } ?: 0.0
        } catch (e: NumberFormatException) {
            0.0
        } catch (e: NullPointerException) {
            0.0
        }
    }

    /**
     * The text is stored as given and is parsed only when getPaymentAmount is called.
     */
    fun setPaymentAmount(amount: String) {
        this.paymentAmount = amount
    }

    fun setSubDebtAmount(amount: String) {
        this.subDebtAmount = amount
    }
    //endregion
}
