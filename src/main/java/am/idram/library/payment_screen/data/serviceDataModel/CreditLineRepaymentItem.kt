/*
 * Builds a payment item for repaying a credit line. The constructor's init block fills the shared
 * BasePaymentItem state (service id, currency choices, title, loan currency and payment source
 * filter) from serviceDataModel, whose serviceInfo must be a BankingLoanResponseModel. After the
 * user picks a source and an amount, getCreditLineRepaymentRequestModel reads that state back to
 * build the request. The other overrides give the screen its info rows, title, customer name and
 * debt rows, and the companion Parceler writes and reads the two constructor arguments in the same
 * order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.CreditLineInfoResponseModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.getAllCurrencyList
import am.idram.library.payment_screen.data.request_model.CreditLineRepaymentRequestModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel

import android.os.Parcel

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class CreditLineRepaymentItem(
    var item: CreditLineInfoResponseModel?,
    override val serviceDataModel: ServiceDataModel?,
) :
    BasePaymentItem(serviceDataModel) {
    init {
        // A missing serviceDataModel leaves serviceId at -1.
        serviceId = serviceDataModel?.serviceId ?: -1
        favoriteButtonEnabled = false
        // The nullable cast lets a null serviceInfo through as null, but any non-null serviceInfo
        // of another type throws ClassCastException here and in the other methods that repeat this
        // cast.
        val serviceModel = serviceDataModel?.serviceInfo as BankingLoanResponseModel?
        val currencyList: MutableList<String> = ArrayList()
        currencyList.add("AMD")
        // AMD is always offered first, and the loan currency is added only when it differs: a USD
        // loan gives AMD and USD, an AMD loan gives only AMD. With no service model the currency
        // is null, which is not "AMD", so an empty string is added as the second entry.
        if (serviceModel?.currency != "AMD") {
            currencyList.add(serviceModel?.currency ?: "")
        }
        currencyChooser = currencyList
        title = serviceDataModel?.nameKey
        showCalucatedRate = true
        loanCurrency = serviceModel?.currency
        successMessage = R.string.transfer_has_been_done_successfully_key
        // The chosen currency starts as the loan currency, or empty if that is unknown.
        chosedCurrency = serviceModel?.currency ?: ""
        paymentSourceRequestModel = PaymentSourceRequestModel(getAllCurrencyList(), false, true,
            true, false, false)

    }
    fun getCreditLineRepaymentRequestModel(): CreditLineRepaymentRequestModel {
        // The amount goes to the transfer amount only when the source currency differs from the loan currency
        val transferAmount = if ((loanCurrency == selectedPaymentSource?.currency ||
                    loanCurrency == chosedCurrency
                    )
        ) ""
        else paymentParam["Amount"]?.toString() ?: ""
        // Exactly one of transferAmount and the seventh argument carries paymentParam's Amount and
        // the other is empty. For example, a USD loan paid from an AMD source with AMD chosen puts
        // Amount in transferAmount, while a USD source leaves transferAmount empty and puts Amount
        // in the seventh argument. If Amount is absent, both are empty.
        return CreditLineRepaymentRequestModel(null,
            null,
            selectedPaymentSource?.accountNumber,
            item?.accountNumber,
            transferAmount,
            withdrawCurrency = selectedPaymentSource?.currency,
            if (transferAmount.isNotBlank()) "" else paymentParam["Amount"]?.toString() ?: "",
            depositCurrency = loanCurrency)
    }

    override fun serviceInfo(): List<ServiceInfoModel> {
        val serviceModel = serviceDataModel?.serviceInfo as BankingLoanResponseModel?
        val list: MutableList<ServiceInfoModel> = ArrayList()
        // Rows are added only for values that are present, so the list may be empty.
        serviceModel?.bmid?.let {
            list.add(ServiceInfoModel(R.string.bmid_key, it))
        }
        serviceModel?.currency?.let {
            list.add(ServiceInfoModel(R.string.currency_key, it))
        }
        return list
    }

    override fun serviceTitle(): ServiceInfoDataModel {
        return ServiceInfoDataModel(R.string.idBank_key, R.drawable.ic_idbank)

    }

    override fun getCustomerName(): String {
        return serviceDataModel?.label ?: ""
    }

    override fun getDebtDetailsTitle(): Pair<Any, String> {
        return Pair(R.string.debt_detail_key, "")
    }

    override fun getDebtDetails(): List<DebtDetailModel> {
        val currency = (serviceDataModel?.serviceInfo as BankingLoanResponseModel?)?.currency
        val list: MutableList<DebtDetailModel> = ArrayList()
        // Ten rows are built in a fixed order, all in the loan currency except the payment term.
        // Null fields of item are passed through unchanged.
        list.add(DebtDetailModel(R.string.accounts_receivable_key, item?.debitor, currency))
        list.add(DebtDetailModel(
            R.string.minimum_balance_replenishment_key, item?.reducedBalanceAmount, currency))
        list.add(DebtDetailModel(
            R.string.current_payable_interest_amount_key, item?.interestsCurrentAmount, currency))
        list.add(DebtDetailModel(R.string.mandatory_circulation_of_the_principal_amount_key,
            item?.mainAmountRequiredCir,
            currency))
        list.add(DebtDetailModel(
            R.string.overdue_interest_amount_key, item?.pastDueInterestsAmount, currency))
        list.add(DebtDetailModel(R.string.overdue_principal_amount_key, item?.pastDueAmount, currency))
        list.add(DebtDetailModel(R.string.fines_penalties_key, item?.penaltyAmount, currency))
        list.add(DebtDetailModel(
            R.string.penalty_of_unused_portion_of_loan_key, item?.penaltyUnusedAmount, currency))
        list.add(DebtDetailModel(R.string.payment_term_key, item?.payPeriod))
        // The final due amount is the only row marked bold.
        list.add(DebtDetailModel(
            R.string.due_amount_to_be_paid_key, item?.vetcur, currency, isBold = true))
        return list
    }

    companion object : Parceler<CreditLineRepaymentItem> {
        override fun create(parcel: Parcel): CreditLineRepaymentItem {
            // Fields must be read in the same order that write stores them: item first, then
            // serviceDataModel.
            return CreditLineRepaymentItem(
                parcel.readParcelable(CreditLineInfoResponseModel::class.java.classLoader),
                parcel.readParcelable(ServiceDataModel::class.java.classLoader))
        }

        override fun CreditLineRepaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(item, flags)
            parcel.writeParcelable(serviceDataModel, flags)
        }
    }
}
