/*
 * Holds patrol police fine details read from a JSON response, with Gson mapping each capitalized
 * key to a property through @SerializedName. @Parcelize generates the Parcelable code, so the
 * object can be put into an Intent or Bundle. The two helper methods turn the debt text fields
 * into numbers for arithmetic.
 */
package am.imwallet.android.activity.payment.carpayments

import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PatrolPoliceResponseModel(
    @SerializedName("CustomerName")
    val customerName: String?,
    @SerializedName("ActNum")
    val actNumber: String?,
    @SerializedName("PinCode")
    val pinCode: String?,
    @SerializedName("Amount")
    val amount: String?,
    @SerializedName("VehicleNumber")
    val vehicleNumber: String?,
    @SerializedName("Commission")
    val commission: List<CommissionModel>?,
    @SerializedName("AmountRange")
    val amountRange: AmountRange?,
    @SerializedName("DebtAmount")
    val debtAmount: String,
    @SerializedName("DebtAmountRest")
    val debtAmountRest: String,
    @SerializedName("OpCode")
    val operationCode: String?,
    @SerializedName("OpDesc")
    val operationDescription: String?,
    @SerializedName("ServiceId")
    val serviceId: String
) : Parcelable {

    /**
     * Removes every comma and then parses what remains, so "1,250.50" becomes 1250.5. Text that
     * still fails to parse, or a null value, gives 0.0 instead of throwing.
     */
    fun getDebtAmount(): Double {
        return try {
            debtAmount.replace(",", "").toDouble()
        } catch (e: NumberFormatException) {
            0.0
        } catch (e: NullPointerException) {
            0.0
        }
    }

    /**
     * Parses the remaining debt the same way as getDebtAmount, so "3,000" gives 3000.0 and
     * unparsable or null text gives 0.0.
     */
    fun getDebtAmountRest(): Double {
        return try {
            debtAmountRest.replace(",", "").toDouble()
        } catch (e: NumberFormatException) {
            0.0
        } catch (e: NullPointerException) {
            0.0
        }
    }
}
