/*
 * Wraps one loan's details, a display language and service data as a payment item built on
 * BasePaymentItem. The bank service type from the service info, together with the numeric
 * service-ID constants, decides which request parameters, info rows and debt rows each loan gets.
 * Both construction and updateFullData derive the total-debt display from debtAmount, and
 * updateFullData also swaps in fresh loan details parsed from JSON. getDebtDetails adds rows in a
 * fixed order and then drops every row whose value is null or empty. A custom Parceler writes and
 * reads the three constructor fields in one matching order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.more_screen.compose.composeUtil.getMessage
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.SaveLoanRequestModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.service_new.data.BankLoanRepaymentModel
import am.idram.library.service_new.data.BankServiceType.LOAN_BANK_OFFLINE
import am.idram.library.service_new.data.BankServiceType.LOAN_BANK_PASSPORT
import am.idram.library.service_new.data.BankServiceType.LOAN_BANK_PHONE
import am.idram.library.service_new.data.OnlineLoanDetailsModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.ZEPPA_SERVICE_ID
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedMoney

import android.os.Parcel
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class LoanRepaymentItem(var loanDetailModel: OnlineLoanDetailsModel?,
                        var language: AppLanguage?,
                        override val serviceDataModel: ServiceDataModel?) : BasePaymentItem(serviceDataModel) {
    /**
     * Serves as the Parcelize parceler and also holds the service-ID constants that the
     * row-selection methods compare against serviceId.
     */
    companion object : Parceler<LoanRepaymentItem> {
        const val ID_BANK_ONLINE_SERVICE_ID = 124
        const val VTB_SERVICE_ID = 166
        const val VTB_SERVICE_ID_V2 = 234
        const val ACBA_BANK_ONLINE_SERVICE_ID = 216

        /**
         * The order is loan details, then language, then service data, and create must read in
         * this same order. The language is stored only as its localeName string.
         */
        override fun LoanRepaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(loanDetailModel, flags)
            parcel.writeString(language?.localeName)
            parcel.writeParcelable(serviceDataModel, flags)
        }

        override fun create(parcel: Parcel): LoanRepaymentItem {
            // The string written from localeName is turned back into a language through
            // AppLanguage.getFromId, so those two must stay paired.
            return LoanRepaymentItem(loanDetailModel = parcel.readParcelable(OnlineLoanDetailsModel::class.java.classLoader),
                    language = AppLanguage.getFromId(parcel.readString()),
                    serviceDataModel = parcel.readParcelable(ServiceDataModel::class.java.classLoader))
        }
    }

    /**
     * This is a nullable cast, so a null serviceInfo gives null. A non-null serviceInfo of any
     * other type makes the cast throw while the item is being built.
     */
    val banksLoanRepaymentModel = serviceDataModel?.serviceInfo as BankLoanRepaymentModel?

    init {
        // When loanDetailModel is null, the safe call yields null and null != 0 is true, so memoId
        // is set to null. A memoId of exactly 0 leaves the inherited value as it is.
        if (loanDetailModel?.memoId != 0) {
            memoId = loanDetailModel?.memoId
        }

        // No total is shown for ZEPPA_SERVICE_ID or phone-type loans. Otherwise debtAmount is
        // parsed and formatted. If the formatted text comes out empty, for example because "abc"
        // parses to null, the raw debtAmount string is shown instead.
        totalDept = if (loanDetailModel?.serviceId == ZEPPA_SERVICE_ID || banksLoanRepaymentModel?.bankServiceType == LOAN_BANK_PHONE)
            null
        else
            TotalDeptModel(loanDetailModel?.debtAmount?.toDoubleOrNull().getFormattedMoney().let {
                if (it.isEmpty()) {
                    loanDetailModel?.debtAmount
                } else it
            })


        // Only offline-bank loans get a notes field, and in that case the note is also required.
        hasNotes = banksLoanRepaymentModel?.bankServiceType == LOAN_BANK_OFFLINE
        isNotesRequired = hasNotes
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Entries with an empty key are dropped, and each kept entry is unwrapped to its inner value
     * before going into the request map.
     */
    override fun addItemModel(): AddItemToGroupRequestModel = AddItemToGroupRequestModel(serviceId,
            null,
            null,
            savedParams.mapNotNull { if (it.key.isNotEmpty()) it.key to it.value.value else null }.toMap(HashMap<String, Any?>()),
            null)


    /**
     * The base parameters are collected first. This type's extra keys are then added on top and
     * overwrite any base entries that share a name.
     */
    override fun collectAdditionalData() {
        super.collectAdditionalData()
        // This comparison uses the serviceType string against bankType, while serviceInfo compares
        // the bankServiceType enum. The branch can only be reached when the model is non-null, so
        // bankId is read without a safe call.
        if (banksLoanRepaymentModel?.serviceType == LOAN_BANK_OFFLINE.bankType) {
            paymentParam["BankId"] = banksLoanRepaymentModel.bankId
            // Falls back from the loan's customer name to the AccountNumber payment parameter and
            // then to an empty string. getCustomerName uses the same chain.
            paymentParam["CustomerName"] = loanDetailModel?.customerName ?: paymentParam["AccountNumber"]?.toString()
            ?: ""
        } else if (banksLoanRepaymentModel?.serviceType == LOAN_BANK_PASSPORT.bankType) {
            paymentParam["Passport"] = loanDetailModel?.passport ?: ""
        }
    }

    override fun getCustomerName(): String {
        return loanDetailModel?.customerName ?: paymentParam["AccountNumber"]?.toString() ?: ""
    }

    override fun serviceTitle(): ServiceInfoDataModel {
        return ServiceInfoDataModel(serviceDataModel?.nameKey)
    }

    /**
     * Builds identifying rows for display in three branches: offline banks, phone banks, and all
     * others. A passport row is then appended for every type except offline.
     */
    override fun serviceInfo(): MutableList<ServiceInfoModel> {
        val result = mutableListOf<ServiceInfoModel>()
        if (banksLoanRepaymentModel?.bankServiceType == LOAN_BANK_OFFLINE) {
            // Offline loans take their identifiers from the collected payment parameters rather
            // than from loanDetailModel.
            paymentParam["AgreementId"]?.let {
                result.add(ServiceInfoModel(R.string.agreement_number_key, it.toString()))
            }

            paymentParam["BankAccount"]?.let {
                result.add(ServiceInfoModel(R.string.account_number_key, it.toString()))
            }
        } else if (banksLoanRepaymentModel?.bankServiceType == LOAN_BANK_PHONE) {
            loanDetailModel?.agreementCode?.let {
                result.add(ServiceInfoModel(R.string.contract_number_key, it))
            }
            loanDetailModel?.creditCode?.let {
                result.add(ServiceInfoModel(R.string.credit_code_key, it))
            }
            loanDetailModel?.phone?.let {
                result.add(ServiceInfoModel(R.string.mobile_phone_number_key, it))
            }

        } else {
            // Birth date and phone rows are added when either the loan's own serviceId is
            // VTB_SERVICE_ID or this item's serviceId is VTB_SERVICE_ID_V2.
            if (loanDetailModel?.serviceId == VTB_SERVICE_ID || serviceId == VTB_SERVICE_ID_V2) {
                loanDetailModel?.birthDate?.let {
                    result.add(ServiceInfoModel(R.string.date_of_birth_key, it))
                }
                loanDetailModel?.phone?.let {
                    result.add(ServiceInfoModel(R.string.phonenumber_key, it))
                }
            }
            loanDetailModel?.agreementCode?.let {
                result.add(ServiceInfoModel(R.string.agreement_number_key, it))
            }
            // An account-number row is only added for the ZEPPA_SERVICE_ID service.
            if (loanDetailModel?.serviceId == ZEPPA_SERVICE_ID) {
                loanDetailModel?.accountNumber?.let {
                    result.add(ServiceInfoModel(R.string.account_number_key, it))
                }
            }
        }

        if (banksLoanRepaymentModel?.bankServiceType != LOAN_BANK_OFFLINE) {
            loanDetailModel?.passport?.let {
                result.add(ServiceInfoModel(R.string.passport_number_id_card_number_key, it))
            }
        }
        return result
    }

    override fun getDebtDetailsTitle(): Pair<Any, String> {
        return Pair(R.string.debt_detail_key, "")
    }


    /**
     * Favorite lookups are keyed on AgreementId alone, and its value may be null.
     */
    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        return hashMapOf("AgreementId" to savedParams["AgreementId"])
    }

    /**
     * Uses the same empty-key filtering as addItemModel and tags the request with the type "loan".
     */
    override fun saveLoanModel(): SaveLoanRequestModel = SaveLoanRequestModel(serviceId,
            "loan",
            savedParams.mapNotNull { if (it.key.isNotEmpty()) it.key to it.value.value else null }.toMap(HashMap<String, Any?>()))

    /**
     * Rows are added in display order and filtered only once, at the end. Currency and rate are
     * always added here, but they disappear if the value is empty.
     */
    override fun getDebtDetails(): MutableList<DebtDetailModel> {
        val details = mutableListOf<DebtDetailModel>()

        details.add(DebtDetailModel(R.string.currency_key, loanDetailModel?.currency))
        details.add(DebtDetailModel(R.string.rate_key, loanDetailModel?.exchangeRate))
        // Dynamic rows keep the server's description as their label and use the loan currency.
        loanDetailModel?.loanDynamicData?.forEach { item ->
            details.add(DebtDetailModel(item.description,
                    item.value,
                    loanDetailModel?.currency))
        }
        // VTB services show the contract number as the account number and label the capital amount
        // as a balance. Other services show capital only when it is non-empty and the service is
        // not ZEPPA_SERVICE_ID.
        if (loanDetailModel?.serviceId == VTB_SERVICE_ID || loanDetailModel?.serviceId == VTB_SERVICE_ID_V2) {
            details.add(DebtDetailModel(R.string.account_number, loanDetailModel?.contractNumber))
            details.add(DebtDetailModel(R.string.capital_amount_balance_key,
                    loanDetailModel?.capitalAmount.getFormattedMoney(),
                    loanDetailModel?.currency ?: R.string.amd_key))
        } else {
            if (!TextUtils.isEmpty(loanDetailModel?.capitalAmount?.toString()) && loanDetailModel?.serviceId != ZEPPA_SERVICE_ID) {
                details.add(DebtDetailModel(R.string.capital_amount_key,
                        loanDetailModel?.capitalAmount.getFormattedMoney(),
                        loanDetailModel?.currency ?: R.string.amd_key))
            }
        }

        if (loanDetailModel?.serviceId != ZEPPA_SERVICE_ID) {
            // The penalty row is hidden only for VTB services whose penaltyAmount is exactly 0.0.
            // A null penaltyAmount differs from 0.0, so the row is still added.
            if ((loanDetailModel?.serviceId != VTB_SERVICE_ID && loanDetailModel?.serviceId != VTB_SERVICE_ID_V2) || loanDetailModel?.penaltyAmount != 0.0)
                details.add(DebtDetailModel(R.string.penalty_amount_key,
                        loanDetailModel?.penaltyAmount.getFormattedMoney(),
                        loanDetailModel?.currency ?: R.string.amd_key))
        }

        // Both overdue-amount rows are gated on overdueInterest being non-empty but show
        // overdueFee. ID bank and ZEPPA use the loan currency. Other non-VTB services need a
        // feeCurrency and are shown in it.
        if (!TextUtils.isEmpty(loanDetailModel?.overdueInterest) && (serviceId == ID_BANK_ONLINE_SERVICE_ID||serviceId == ZEPPA_SERVICE_ID)) {
            details.add(DebtDetailModel(R.string.overdue_amount_key,
                    loanDetailModel?.overdueFee,
                    loanDetailModel?.currency ?: R.string.amd_key))
        }
        else   if (!TextUtils.isEmpty(loanDetailModel?.overdueInterest) && !TextUtils.isEmpty(loanDetailModel?.feeCurrency)) {
            if (serviceId != VTB_SERVICE_ID && serviceId != VTB_SERVICE_ID_V2) {
                details.add(DebtDetailModel(R.string.overdue_amount_key,
                        loanDetailModel?.overdueFee,
                        loanDetailModel?.feeCurrency
                                ?: R.string.amd_key))
            }
        }
        // The elvis binds before !=, so an unparsable or missing nearPrincipal counts as 0.0.
        // Example: a VTB loan with nearPrincipal "0" or "abc" hides this row, while "15" shows it.
        // Non-VTB services show it whenever overdueInterest is present.
        if (!TextUtils.isEmpty(loanDetailModel?.overdueInterest) && (serviceId != VTB_SERVICE_ID && serviceId != VTB_SERVICE_ID_V2 || loanDetailModel?.nearPrincipal?.toDoubleOrNull()
                        ?: 0.0 != 0.0)) {
            details.add(DebtDetailModel(R.string.overdue_interest_key,
                    loanDetailModel?.overdueInterest?.toDoubleOrNull().formatMoney(),
                    loanDetailModel?.currency ?: R.string.amd_key))
        }
        if (!TextUtils.isEmpty(loanDetailModel?.overduePrincipal) && (serviceId != VTB_SERVICE_ID && serviceId != VTB_SERVICE_ID_V2
                        || loanDetailModel?.nearPrincipal?.toDoubleOrNull()
                        ?: 0.0 != 0.0)) {
            details.add(DebtDetailModel(R.string.overdue_principal_amount_key,
                    loanDetailModel?.overduePrincipal?.toDoubleOrNull().formatMoney(),
                    loanDetailModel?.currency ?: R.string.amd_key))
        }

        // General services show the next payment only if feeCurrency is empty or equals the
        // currency. ID bank and VTB services always show it. ZEPPA never does. VTB with
        // loanRepaymentType "1" relabels it as the actual payment.
        if (!TextUtils.isEmpty(loanDetailModel?.nextPaymentStr)) {
            if (serviceId != ZEPPA_SERVICE_ID && serviceId != ID_BANK_ONLINE_SERVICE_ID && serviceId != VTB_SERVICE_ID && serviceId != VTB_SERVICE_ID_V2) {
                if (TextUtils.isEmpty(loanDetailModel?.feeCurrency) || loanDetailModel?.feeCurrency == loanDetailModel?.currency)
                    details.add(DebtDetailModel(R.string.next_payment_key, loanDetailModel?.nextPaymentStr, loanDetailModel?.currency
                            ?: R.string.amd_key))
            } else if (serviceId != ZEPPA_SERVICE_ID)
                details.add(DebtDetailModel(if (
                        (serviceId == VTB_SERVICE_ID || serviceId == VTB_SERVICE_ID_V2) && loanRepaymentType == "1") {
                    R.string.actual_payment_amount_key
                } else {
                    R.string.next_payment_key
                }, loanDetailModel?.nextPaymentStr, loanDetailModel?.currency
                        ?: R.string.amd_key))
        }
        if (!TextUtils.isEmpty(loanDetailModel?.nextPaymentDate))
            details.add(DebtDetailModel(if (
                    (serviceId == VTB_SERVICE_ID || serviceId == VTB_SERVICE_ID_V2) && loanRepaymentType == "1") {
                R.string.actual_payment_date_key
            } else {
                R.string.next_payment_date_key
            }, loanDetailModel?.nextPaymentDate))

        // For VTB, a nearInterest that is zero or unparsable hides the row. Otherwise the raw
        // string is shown without money formatting.
        if (!TextUtils.isEmpty(loanDetailModel?.nearInterest) && (serviceId != VTB_SERVICE_ID && serviceId != VTB_SERVICE_ID_V2
                        || loanDetailModel?.nearInterest?.toDoubleOrNull()
                        ?: 0.0 != 0.0)) details.add(DebtDetailModel(R.string.next_interest_payment_key,
                loanDetailModel?.nearInterest,
                loanDetailModel?.currency ?: R.string.amd_key))
        // The VTB gate here checks nearPrincipal itself, while the overdue rows above use
        // nearPrincipal as the gate for other values.
        if (!TextUtils.isEmpty(loanDetailModel?.nearPrincipal) && (serviceId != VTB_SERVICE_ID && serviceId != VTB_SERVICE_ID_V2
                        || loanDetailModel?.nearPrincipal?.toDoubleOrNull()
                        ?: 0.0 != 0.0)) details.add(DebtDetailModel(R.string.next_principal_payment_key,
                loanDetailModel?.nearPrincipal,
                loanDetailModel?.currency ?: R.string.amd_key))

        // Phone-type loans get a row whose label is the debtDate value itself, paired with the
        // debt amount.
        if (banksLoanRepaymentModel?.bankServiceType == LOAN_BANK_PHONE)
            loanDetailModel?.debtDate?.let {
                details.add(DebtDetailModel(it,
                        loanDetailModel?.debtAmount,
                        loanDetailModel?.currency ?: R.string.amd_key))
            }
        // The fee row needs both nearFee and feeCurrency. It is excluded for ZEPPA, ID bank and
        // VTB_SERVICE_ID, but not for VTB_SERVICE_ID_V2.
        if (!TextUtils.isEmpty(loanDetailModel?.nearFee) && !TextUtils.isEmpty(loanDetailModel?.feeCurrency) && loanDetailModel?.serviceId != ZEPPA_SERVICE_ID && loanDetailModel?.serviceId != ID_BANK_ONLINE_SERVICE_ID && loanDetailModel?.serviceId != VTB_SERVICE_ID) {
            details.add(DebtDetailModel(R.string.next_service_fee_key,
                    loanDetailModel?.nearFee,
                    loanDetailModel?.feeCurrency
                            ?: R.string.amd_key))
        }

        // Example: a loan with no exchangeRate loses its rate row here, while rows that have a
        // value keep their original order.
        return details.filterNot { it.value.isNullOrEmpty() }.toMutableList()
    }

    /**
     * True only when the serviceType string matches the offline bank type.
     */
    override fun isAddedToGroup(): Boolean {
        return LOAN_BANK_OFFLINE.bankType == banksLoanRepaymentModel?.serviceType
    }

    override fun updateFullData(jsonObject: JsonObject?) {
        super.updateFullData(jsonObject)
        // Replaces the loan details entirely with the parsed JSON. A null jsonObject makes Gson
        // return null, which the safe calls below then carry through.
        loanDetailModel = Gson().fromJson(jsonObject, OnlineLoanDetailsModel::class.java)
        // Repeats the constructor's total-debt rule so the display follows the new debtAmount.
        // This method does not itself recompute memoId or hasNotes.
        totalDept = if (loanDetailModel?.serviceId == ZEPPA_SERVICE_ID || banksLoanRepaymentModel?.bankServiceType == LOAN_BANK_PHONE)
            null
        else
            TotalDeptModel(loanDetailModel?.debtAmount?.toDoubleOrNull().getFormattedMoney().let {
                if (it.isEmpty()) {
                    loanDetailModel?.debtAmount
                } else it
            })
        // The message is localized in the item's language, using Armenian when no language was
        // given.
        infoMessage = getMessage(loanDetailModel?.infoMessage, language ?: AppLanguage.ARMENIAN)
        // Stays null when debtAmount is missing or not a valid decimal, for example "1,000".
        deptAmount = loanDetailModel?.debtAmount?.toBigDecimalOrNull()
    }


}
