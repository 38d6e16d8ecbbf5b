/*
 * Represents an IdBank loan repayment for the payment screen. It holds a parsed loan response, a
 * display language and the service data, and turns them into labeled rows for the screen.
 * updateFullData fills the loan item from a JSON response and derives the message and amount
 * fields. The row-building methods read the current item, so they only show what has already been
 * parsed. Parceling is hand-written: the item, the language and the service data are written in
 * that order and read back in the same order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.more_screen.compose.composeUtil.getMessage
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.LoanRepaymentResponseModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.formatToBigDecimal

import android.os.Parcel

import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class IdBankLoanRepaymentItem(
    var item: LoanRepaymentResponseModel?,
    var language: AppLanguage?,
    override val serviceDataModel: ServiceDataModel?,
) :
    BasePaymentItem(
        serviceDataModel = serviceDataModel
    ) {

    override fun getCustomerName(): String {
        return serviceDataModel?.label.orEmpty()
    }

    /**
     * Builds seven rows in a fixed display order: principal, interest, monthly fee, overdue,
     * overdue interest, penalty and the total due. Only the total-due row is bold. The monthly fee
     * row takes its currency from commissionCur, while every other row uses the loan currency.
     */
    override fun getDebtDetails(): List<DebtDetailModel> {
        val debtDetails = arrayListOf<DebtDetailModel>().apply {
            add(
                DebtDetailModel(
                    key = R.string.principal_amount_key,
                    value = item?.nextPaymant,
                    currency = item?.currency,
                    isBold = false
                )
            )
            add(
                DebtDetailModel(
                    key = R.string.interest_amount_key,
                    value = item?.nextIntPaymant,
                    currency = item?.currency,
                    isBold = false
                )
            )
            add(
                DebtDetailModel(
                    key = R.string.account_montly_service_fee_key,
                    value = item?.monthlyCommission,
                    currency = item?.commissionCur,
                    isBold = false
                )
            )
            add(
                DebtDetailModel(
                    key = R.string.overdue_key,
                    value = item?.pastDuePrincipalAmount,
                    currency = item?.currency,
                    isBold = false
                )
            )
            add(
                DebtDetailModel(
                    key = R.string.overdue_interest_amount_key,
                    value = item?.pastDueInterestsAmount,
                    currency = item?.currency,
                    isBold = false
                )
            )
            add(
                DebtDetailModel(
                    key = R.string.penalty_fines_key,
                    value = item?.penaltyAmount,
                    currency = item?.currency,
                    isBold = false
                )
            )
            add(
                DebtDetailModel(key = R.string.due_amount_to_be_paid_key,
                    value = item?.vetcur,
                    currency = item?.currency,
                    isBold = true)
            )
        }
        // Drops rows whose value is null, so a loan with no penalty shows no penalty row. A null
        // item leaves an empty list. A row's currency may still be null even when it is kept.
        return debtDetails.filter { it.value != null }
    }

    override fun getDebtDetailsTitle(): Pair<Any, String> {
        // The second element of the pair is always an empty string.
        return Pair(R.string.debt_detail_key, "")
    }

    /**
     * The BMID and currency rows are each added only when that field is non-null, so the list
     * holds zero to two rows.
     */
    override fun serviceInfo(): List<ServiceInfoModel> {
        return arrayListOf<ServiceInfoModel>().apply {
            item?.bmid?.let {
                add(
                    ServiceInfoModel(
                        key = R.string.bmid_key,
                        value = it
                    )
                )
            }

            item?.currency?.let {
                add(ServiceInfoModel(key = R.string.currency_key, value = it))
            }
        }
    }

    override fun serviceTitle() : ServiceInfoDataModel {
        return ServiceInfoDataModel(serviceName = R.string.idBank_key, serviceLogo = R.drawable.ic_idbank)
    }

    override fun updateFullData(response : JsonObject?){
        // The base update runs first, and only then is the item replaced by the parsed response.
        super.updateFullData(response)
        item = Gson().fromJson(response, LoanRepaymentResponseModel::class.java)
        // When no language is set, the info message falls back to Armenian.
        infoMessage = getMessage(item?.infoMessage, language ?: AppLanguage.ARMENIAN)
        // deptAmount and deptAmountLoanCurrency are both derived from amountInLoanCurrency, while
        // the AMD amount comes from a separate field.
        deptAmount = item?.amountInLoanCurrency.formatToBigDecimal()
        deptAmountLoanCurrency = item?.amountInLoanCurrency.formatToBigDecimal()
        deptAmountInAMD = item?.amountInAMD.formatToBigDecimal()
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * This custom Parceler is used in place of generated parceling, so it must be kept in step
     * with the constructor parameters.
     */
    companion object : Parceler<IdBankLoanRepaymentItem> {
        override fun create(parcel: Parcel): IdBankLoanRepaymentItem {
            return IdBankLoanRepaymentItem(
                parcel.readParcelable(LoanRepaymentResponseModel::class.java.classLoader),
                AppLanguage.getFromId(parcel.readString()),
                parcel.readParcelable(ServiceDataModel::class.java.classLoader)
            )
        }

        /**
         * The write order must match the read order in create. Reordering either side would read
         * values into the wrong constructor arguments. A null language is written as a null
         * string.
         */
        override fun IdBankLoanRepaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(item, flags)
            parcel.writeString(language?.localeName)
            parcel.writeParcelable(serviceDataModel, flags)
        }
    }

}
