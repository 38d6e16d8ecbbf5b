/*
 * Sets up the payment screen for an IDPay transfer priced in RUR. The init block copies the
 * service id, amount range, exchange rate and commission rules from the TransferIDPayModel onto
 * inherited BasePaymentItem state, and sets display flags. updateFullData later derives the total
 * currency and total-row choices from the selected payment source, then replaces the model and
 * rate with freshly parsed JSON. The Parceler carries only the two constructor models, so the init
 * block runs again when an item is unparceled.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.idram.library.service_new.data.TransferIDPayModel
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class ToIDPayPaymentItem(
    var idPaymentModel: TransferIDPayModel?,
    override val serviceDataModel: ServiceDataModel?) : BasePaymentItem(serviceDataModel), Parcelable {

    init {
        // updateFullData compares the selected source's currency against this value.
        chosedCurrency = "RUR"
        // Replaces the inherited paymentParam with a mutable copy of its entries.
        paymentParam = paymentParam.toMutableMap()
        // Falls back to -1 when the model or its serviceId is null.
        serviceId = idPaymentModel?.serviceId ?: -1
        // With commissionPercent set and no commissions list, this builds one entry from that
        // percent within amountRange. An unparsable percent or a missing bound becomes 0.0. With
        // a commissions list too, that entry is added to a copy of the list.
        // Without commissionPercent, the model's commissions list is used as it is.
        commission = (idPaymentModel?.commissionPercent?.let {
            if (idPaymentModel?.commissions != null) {
                val commissions = idPaymentModel?.commissions?.toMutableList()
                // For example, commissionPercent "1.5" with a range of 1000 to 50000 gives
                // CommissionModel(1.5, 0, 1000.0, 50000.0, 1000.0, 1000.0, "AMD"); note that
                // minAmount fills both the fifth and sixth arguments.
                commissions?.add(CommissionModel(it.toDoubleOrNull() ?: 0.0, 0, idPaymentModel?.amountRange?.minAmount ?: 0.0, idPaymentModel?.amountRange?.maxAmount
                    ?: 0.0, idPaymentModel?.amountRange?.minAmount ?: 0.0, idPaymentModel?.amountRange?.minAmount
                    ?: 0.0, "AMD"))
                commissions
            } else arrayListOf(CommissionModel(it.toDoubleOrNull() ?: 0.0, 0, idPaymentModel?.amountRange?.minAmount
                ?: 0.0, idPaymentModel?.amountRange?.maxAmount ?: 0.0, idPaymentModel?.amountRange?.minAmount
                ?: 0.0, idPaymentModel?.amountRange?.minAmount ?: 0.0, "AMD"))
        } ?: idPaymentModel?.commissions)
        amountRange = idPaymentModel?.amountRange
        // Payment sources are requested in RUR and commission sources in AMD; the two flag lists
        // differ only in their last two values.
        paymentSourceRequestModel = PaymentSourceRequestModel(listOf("RUR"), true, true, true, true, true)
        commissionSourceRequestModel = PaymentSourceRequestModel(listOf("AMD"), true, true, true, false, false)
        checkAfterAmountChange = false
        isCalculateTotal = true
        payWithKey = R.string.transfer_with_key
        buttonText = R.string.transfer_now_key
        // Becomes null when exchangeRate is missing or is not a number; updateFullData repeats
        // this step after reparsing.
        rate = idPaymentModel?.exchangeRate?.toDoubleOrNull()
        showCalucatedRate = true
        checkAfterPaymentSourceChange = false
        // The {{base_with_api_url}} and {{lang}} placeholders are left unresolved in this class.
        webPageUrl="{{base_with_api_url}}/Templates/idpay_commission_notice_{{lang}}.pdf"
        showDetailsActionOpenWebPage = true
        needToUpdateDataAfterPaymentSource=true
        showCommisionPercentCalculated=true
        needAmountInCheck=false
        successMessage = R.string.transfer_has_been_done_successfully_key
        alwaysCalculateTotalInButton = true
    }

    override fun getCommissionInfo(context: Context) =
        context.getString(R.string.idpay_comission_info_key, idPaymentModel?.commissionPercent)

    override fun getCustomerName() = idPaymentModel?.name

    /**
     * Returns false for an attached card. Otherwise it returns true unless the source currency is
     * AMD, and with no source selected null != "AMD" also yields true.
     */
    override fun hasCommissionLayout(): Boolean {
        return if (selectedPaymentSource != null && selectedPaymentSource?.accountType == PaymentSourceEnum.ATTACHED_CARD.id) {
            false
        } else {
            selectedPaymentSource?.currency != "AMD"
        }
    }

    override fun addItemModel() = AddItemToGroupRequestModel(
        serviceId,
        null,
        null,
        HashMap<String, Any?>().apply {
            // Keys that are null or empty are skipped, and each stored value is unwrapped. The
            // Name entry put afterwards overrides any saved Name.
            savedParams.keys.forEach {
                if (!TextUtils.isEmpty(it)) {
                    put(it, savedParams[it]?.value)
                }
            }
            put("Name", idPaymentModel?.name)
        }, null)

    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? =
        hashMapOf(Pair("Phone", idPaymentModel?.phone))

    override fun serviceInfo(): List<ServiceInfoModel> =
        arrayListOf(ServiceInfoModel(R.string.mobile_number_key, idPaymentModel?.phone))

    override fun serviceTitle() =
        ServiceInfoDataModel()

    override fun updateFullData(jsonObject: JsonObject?) {
        super.updateFullData(jsonObject)
        // For example, an attached card gives total currency AMD, a shown total row and
        // calculateWithoutAnything false. A RUR account gives RUR, a hidden total row and true. An
        // AMD account gives AMD, a shown total row and false.
        totalCurrency = if (selectedPaymentSource?.accountType == PaymentSourceEnum.ATTACHED_CARD.id) {
            "AMD"
        } else selectedPaymentSource?.currency
        showTotalRow = if (selectedPaymentSource?.accountType == PaymentSourceEnum.ATTACHED_CARD.id) {
            true
        } else {
            selectedPaymentSource?.currency != chosedCurrency
        }
        calculateWithoutAnything = selectedPaymentSource?.accountType != PaymentSourceEnum.ATTACHED_CARD.id
            && selectedPaymentSource?.currency == chosedCurrency
        // Only the model and rate are refreshed here; commission, amountRange and serviceId keep
        // the values set in init.
        idPaymentModel = Gson().fromJson(jsonObject, TransferIDPayModel::class.java)
        rate = idPaymentModel?.exchangeRate?.toDoubleOrNull()
    }

    companion object : Parceler<ToIDPayPaymentItem> {

        /**
         * Writes idPaymentModel first, matching the read order in create. Because the field is a
         * var, the parcel holds whatever model updateFullData last parsed.
         */
        override fun ToIDPayPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(idPaymentModel, flags)
            parcel.writeParcelable(serviceDataModel, flags)
        }

        override fun create(parcel: Parcel) = ToIDPayPaymentItem(
            parcel.readParcelable(TransferIDPayModel::class.java.classLoader),
            parcel.readParcelable(ServiceDataModel::class.java.classLoader))
    }
}
