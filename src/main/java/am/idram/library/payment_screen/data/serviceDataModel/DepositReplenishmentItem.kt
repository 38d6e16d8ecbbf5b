/*
 * Models topping up an existing deposit, which has no ServiceDataModel, so the base item gets
 * null. The init block sets the base screen state up front: allowed source currency, titles,
 * button texts and disabled favorites. collectAdditionalData then adds the deposit-specific fields
 * to paymentParam. Only depositModel is parceled, because init derives everything else again when
 * the item is recreated.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel

import android.os.Parcel

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class DepositReplenishmentItem(val depositModel: BankDepositResponseModel?) : BasePaymentItem(null) {

    /**
     * The deposit's type fills the customer name slot.
     */
    override fun getCustomerName(): String? =    depositModel?.type

    override fun serviceTitle() = ServiceInfoDataModel(R.string.idBank_key,
            R.drawable.ic_idbank)

    override fun serviceInfo(): List<ServiceInfoModel> {
        val serviceInfo = arrayListOf<ServiceInfoModel>()
        serviceInfo.apply {
            add(ServiceInfoModel(R.string.contract_number_key, depositModel?.contractNumber))
            add(ServiceInfoModel(R.string.currency_key, depositModel?.currency))
        }
        return serviceInfo
    }

    init {
        // A missing deposit or currency defaults to AMD; the same value restricts the payment
        // sources and sets totalCurrency.
        val currency = depositModel?.currency ?: "AMD"
        paymentSourceRequestModel = PaymentSourceRequestModel(arrayListOf(currency), false, true, true, false, false)
        favoriteButtonEnabled = false
        title = R.string.deposit_topup_key
        isDepositReplenishment = true
        successMessage = R.string.topup_has_been_done_successfully_key
        buttonText = R.string.top_up_key
        payWithKey = null
        totalCurrency = currency
    }

    /**
     * The base data is collected first, so the deposit fields below are added to, or overwrite,
     * what it put into paymentParam.
     */
    override fun collectAdditionalData() {
        super.collectAdditionalData()
        paymentParam["contract"] = depositModel?.id ?: ""
        paymentParam["depositCurrency"] = depositModel?.currency ?: ""
        // Fixed codes are sent as strings.
        paymentParam["serviceType"] = 2.toString()
        paymentParam["commissionOnly"] = 0.toString()
        paymentParam["sourceProductType"] = 0.toString()
        // Empty when no payment source has been selected.
        paymentParam["sourceProductId"] = selectedPaymentSource?.accountNumber ?: ""
    }

    override fun getDebtDetails(): List<DebtDetailModel> {
            val debtDetailsArray = arrayListOf<DebtDetailModel>()
            // The only detail row is the deposit balance, with its amount and currency.
            debtDetailsArray.add(0,
                    DebtDetailModel(R.string.balance_key, depositModel?.amount,
                            depositModel?.currency))
            return debtDetailsArray
        }


    override fun getDebtDetailsTitle(): Pair<Any, String> = R.string.deposit_details_key to ""


    companion object : Parceler<DepositReplenishmentItem> {
        /**
         * Only depositModel is restored; init rebuilds the remaining state.
         */
        override fun create(parcel: Parcel) = DepositReplenishmentItem(parcel.readParcelable(BankDepositResponseModel::class.java.classLoader))

        override fun DepositReplenishmentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(depositModel, flags)
        }
    }

}
