/*
 * Models a payment item for transferring money to a bank account, plugging into the shared payment
 * screen through the BasePaymentItem hooks it overrides. The init block seeds screen flags, source
 * currencies and limits from toBankAccountModel. updateFullData later replaces that model from a
 * JSON response, recomputes the commission and total flags, and picks infoMessage through
 * showInfoMessage. The receiver's name is built from the model in the chosen language, and notes
 * and the receiver name move between savedParams and paymentParam before a request or a group
 * entry is built.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.base.CommonLibrary
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.getAllCurrencyList
import am.idram.library.payment_screen.data.getAMDCurrencyList
import am.idram.library.payment_screen.data.getIdramAllCurrencyList
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.service_new.data.BankServiceType
import am.idram.library.service_new.data.ToBankAccountModel
import am.idram.library.service_new.data.WithdrawBankDataModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.ApplicationTye
import am.idram.library.util.TO_ID_BANK_ACCOUNT
import am.idram.library.util.TO_ID_BANK_ACCOUNT_BY_PHONE
import am.idram.library.util.formatToDecimal
import am.idram.library.util.imageBaseUrl
import am.idram.library.util.toPlainString

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Parceling keeps only serviceDataModel, toBankAccountModel and language, so an item rebuilt by
 * create has selectedBank and subTitle null and serviceTitle then returns its fallback title.
 */
@Parcelize
class ToBankAccountItem(
    override val serviceDataModel: ServiceDataModel?,
    var toBankAccountModel: ToBankAccountModel?,
    val language: AppLanguage?,
    val selectedBank: WithdrawBankDataModel?,
    val subTitle: String?
) : BasePaymentItem(serviceDataModel), Parcelable {

    /**
     * The language-built name wins; the saved ReceiverName is used only when name is null, for
     * example when language is null or the first name for that language is missing.
     */
    override fun getCustomerName(): String? {
        if (name != null) {
            return name
        }
        return savedParams["ReceiverName"]?.value?.toString()
    }

    fun showInfoMessage() {
        // Once true, this flag is never set back to false: a corporate app, or an ID bank card or
        // account source, each make it true.
        var isCardPaymentSource =
            CommonLibrary.applicationTye == ApplicationTye.CORPORATE
        if (selectedPaymentSource?.accountType == PaymentSourceEnum.ID_BANK_CARD.id) {
            isCardPaymentSource = true
        } else if (selectedPaymentSource?.accountType == PaymentSourceEnum.ID_BANK_ACCOUNT.id) {
            isCardPaymentSource = true
        }
        // Fully online banks get no info message
        if (selectedBank?.transferType != BankServiceType.FULL_ONLINE.bankType) {
            if (selectedBank?.transferType == BankServiceType.ONLINE.bankType) {
                // A prefix starting with "160" matches none of the exact keys in the table below,
                // so a card source here falls through to the else branch and gets the delay
                // message; only a non-card source gets the early bank alert.
                if (selectedBank?.prefix?.startsWith("160") == true) {
                    if (!isCardPaymentSource) {
                        infoMessage = R.string.vtbbank_payment_alert_key
                        return
                    }
                } else {
                    // For a card source this returns the delay message early unless the model's
                    // serviceId is TO_ID_BANK_ACCOUNT_BY_PHONE, so only that by-phone service
                    // reaches the prefix table with a card source.
                    if (isCardPaymentSource && selectedBank?.transferType == BankServiceType.ONLINE.bankType) {

                        if (toBankAccountModel == null) {
                            infoMessage = R.string.transfer_to_account_delay_info_key
                            return

                        } else if (toBankAccountModel?.serviceId != TO_ID_BANK_ACCOUNT_BY_PHONE) {
                            infoMessage = R.string.transfer_to_account_delay_info_key
                            return
                        }

                    }
                }
                // Trace: an ONLINE bank with prefix "205" in a non-corporate app, paying from a
                // source that is neither an ID bank card nor an account, skips both early returns
                // and gets the bank-specific alert; with a card source and a by-phone model it
                // gets the delay message instead.
                infoMessage = when (selectedBank?.prefix) {
                    "163" ->
                        if (isCardPaymentSource) {
                            R.string.transfer_to_account_delay_info_key
                        } else {
                            R.string.transfer_to_account_instantly_info_key
                        }
                    "193" -> R.string.conversebank_payment_alert_key
                    "205" -> if (isCardPaymentSource) {
                        R.string.transfer_to_account_delay_info_key
                    } else {
                        R.string.inecobank_payment_alert_key
                    }
                    "220" -> R.string.acbabank_payment_alert_key
                    else -> R.string.transfer_to_account_delay_info_key
                }
            } else {
                // Same table as the ONLINE one, except that prefix "220" also shows the delay
                // message for a card source.
                infoMessage = when (selectedBank?.prefix) {
                    "163" ->
                        if (isCardPaymentSource) {
                            R.string.transfer_to_account_delay_info_key
                        } else {
                            R.string.transfer_to_account_instantly_info_key
                        }
                    "193" -> R.string.conversebank_payment_alert_key
                    "205" -> if (isCardPaymentSource) {
                        R.string.transfer_to_account_delay_info_key
                    } else {
                        R.string.inecobank_payment_alert_key
                    }
                    "220" -> if (isCardPaymentSource) {
                        R.string.transfer_to_account_delay_info_key
                    } else {
                        R.string.acbabank_payment_alert_key
                    }
                    else -> R.string.transfer_to_account_delay_info_key
                }
            }
        }
    }


    override fun collectAdditionalData() {
        //need to set customer name for request param.
        if (!paymentParam.containsKey("ReceiverName")) {
            // Added only when no earlier step set it, and an empty string stands in for a null
            // name.
            paymentParam["ReceiverName"] = name ?: ""
        }
        // The Amount fallback is defaultAmountForCheck, which init sets to 1000.
        if (TextUtils.isEmpty(paymentParam["Amount"].toString())) {
            paymentParam["Amount"] = defaultAmountForCheck

        }
        // Unlike ReceiverName, the currency is overwritten on every call, falling back to "AMD"
        // when no source is selected.
        paymentParam["CurrencyCode"] =
            selectedPaymentSource?.currency ?: "AMD"
    }

    /**
     * addNotes writes the request parameter, while saveNotes writes savedParams, which is what
     * getDefaultNotes reads back.
     */
    override fun addNotes(notes: String) {
        paymentParam["Purpose"] = notes
    }


    override fun getDefaultNotes(): String? {
        // Returns an empty string rather than null when no Purpose was saved.
        return savedParams["Purpose"]?.value?.toString() ?: ""
    }

    override fun saveNotes(notes: String) {
        savedParams["Purpose"] = PaymentFieldModel("Purpose", notes)

    }

    /**
     * The map always holds the ReceiverAccount key, with a null value when the account model is
     * missing.
     */
    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        val params = HashMap<String, Any?>()
        params["ReceiverAccount"] =
            toBankAccountModel?.accountNumber
        return params
    }

    override fun addItemModel(): AddItemToGroupRequestModel {
        val param: HashMap<String, Any?> = HashMap()
        // Both branches copy every saved field whose key is not empty, taking its value out of the
        // PaymentFieldModel wrapper.
        if (selectedBank?.serviceId != null && selectedBank.serviceId == TO_ID_BANK_ACCOUNT_BY_PHONE) {
            savedParams.keys.forEach { key ->
                if (!TextUtils.isEmpty(key)) {
                    param[key] = savedParams[key]?.value
                }
            }
        } else {
            savedParams.keys.forEach { key ->
                if (!TextUtils.isEmpty(key)) {
                    param[key] = savedParams[key]?.value
                }
            }
        }
        // A saved ReceiverName wins over the computed name, which may be null here.
        if (!param.containsKey("ReceiverName")) {
            param["ReceiverName"] = name
        }
        param["TransferToBankAccount"] = true
        // The account number goes in as the second argument, with an empty string when the model
        // is missing.
        return AddItemToGroupRequestModel(serviceId, toBankAccountModel?.accountNumber ?: "", null, param, null)
    }

    /**
     * Joins first and last name for the current language. With firstNameEN "Ann" and no
     * lastNameEN, English gives "Ann " with a trailing space; with no first name the result is
     * null.
     */
    val name: String?
        get() {
            return when (language) {
                AppLanguage.ENGLISH -> {
                    toBankAccountModel?.firstNameEN?.plus(" ")?.plus(toBankAccountModel?.lastNameEN ?: "")
                }
                AppLanguage.ARMENIAN -> {
                    toBankAccountModel?.firstNameAM?.plus(" ")?.plus(toBankAccountModel?.lastNameAM ?: "")
                }
                AppLanguage.RUSSIAN -> {
                    toBankAccountModel?.firstNameRU?.plus(" ")?.plus(toBankAccountModel?.lastNameRU ?: "")
                }
                null -> {
                    null
                }
            }
        }

    override fun hasCommissionLayout(): Boolean {
        // Besides answering, this sets commissionSourceRequestModel as a side effect: limited to
        // AMD currencies when the bank charges commission, cleared otherwise.
        return if (toBankAccountModel?.hasBankCommission == true) {
            commissionSourceRequestModel = PaymentSourceRequestModel(
                getAMDCurrencyList(),
                false,
                true,
                true,
                false,
                false
            )
            true
        } else {
            commissionSourceRequestModel = null
            false
        }
    }

    override fun serviceTitle(): ServiceInfoDataModel {
        return selectedBank?.let {
            // The logo URL is imageBaseUrl with the bank's logo appended as a plain string.
            ServiceInfoDataModel(selectedBank.name ?: "", imageBaseUrl + selectedBank.logo)
        } ?: ServiceInfoDataModel("IDBank", R.drawable.ic_idbank_icon)
    }

    override fun serviceInfo(): MutableList<ServiceInfoModel> {
        val result: MutableList<ServiceInfoModel> = ArrayList<ServiceInfoModel>()
        // The account-number row is always added, even with a null value, while the TIN, currency
        // and rate rows appear only when the model has them.
        result.add(ServiceInfoModel(R.string.account_number_key, toBankAccountModel?.accountNumber))
        toBankAccountModel?.tin?.let {
            result.add(
                ServiceInfoModel(
                    R.string.tin_key,
                    it
                )
            )
        }
        toBankAccountModel?.currency?.let {
            result.add(
                ServiceInfoModel(
                    R.string.currency_key,
                    it
                )
            )
        }
        toBankAccountModel?.rate?.let {
            result.add(
                ServiceInfoModel(
                    R.string.rate_key,
                    it.toDouble().toPlainString()
                )
            )
        }

        return result
    }

    override fun updateFullData(jsonObject: JsonObject?) {
        super.updateFullData(jsonObject)
        // The whole model is replaced, not merged; a null jsonObject leaves it null, so the flags
        // below read a missing commission. serviceId and amountRange set in init are not refreshed
        // here.
        toBankAccountModel = Gson().fromJson(jsonObject, ToBankAccountModel::class.java)
        commission = toBankAccountModel?.commission
        // Total row and total calculation are both turned off only when the bank charges its own
        // commission.
        showTotalRow = toBankAccountModel?.hasBankCommission != true
        isCalculateTotal = toBankAccountModel?.hasBankCommission != true
        stepRating = toBankAccountModel?.stepRating
        // Runs last because it reads toBankAccountModel, which the line above has just replaced.
        showInfoMessage()
    }

    init {
        isNotesRequired = true
        hasNotes = true
        // -1 marks that no account model was passed in.
        serviceId = toBankAccountModel?.serviceId ?: -1
        commission = toBankAccountModel?.commission
        amountRange = toBankAccountModel?.amountRange
        title = subTitle
        payWithKey = R.string.transfer_with_key
        buttonText = R.string.transfer_now_key

        // Corporate apps are offered every currency; other apps get the list from
        // getIdramAllCurrencyList.
        paymentSourceRequestModel = PaymentSourceRequestModel(
            if (CommonLibrary.applicationTye == ApplicationTye.CORPORATE) getAllCurrencyList() else getIdramAllCurrencyList(),
            true,
            true,
            true,
            true,
            true
        )
        // A payment-source change triggers a data update, while an amount change triggers a check.
        checkAfterPaymentSourceChange = false

        checkAfterAmountChange = true
        needToUpdateDataAfterPaymentSource = true
        successMessage = R.string.transfer_has_been_done_successfully_key
        showTotalRow = toBankAccountModel?.hasBankCommission != true
        isCalculateTotal = toBankAccountModel?.hasBankCommission != true
        stepRating = toBankAccountModel?.stepRating
        defaultAmountForCheck = 1000
        needSaveNote = true
        // The warning row is set only when the freeze amount, parsed by formatToDecimal, is above
        // zero.
        toBankAccountModel?.freezeAmount?.let {
            if (formatToDecimal(it) > 0) {
                warningInfoRowValue = R.string.loan_ces_info_message_key
            }
        }
        // Min/max validation is turned off only for the TO_ID_BANK_ACCOUNT service, checked on
        // serviceDataModel rather than on the account model.
        if(serviceDataModel?.serviceId==TO_ID_BANK_ACCOUNT) {
            needMinMaxValidation = false
        }

    }

    companion object : Parceler<ToBankAccountItem> {
        override fun create(parcel: Parcel): ToBankAccountItem {
            // Reads the language back by its enum name, so a name that no longer matches an
            // AppLanguage constant makes valueOf throw; selectedBank and subTitle are rebuilt as
            // null.
            return ToBankAccountItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(ToBankAccountModel::class.java.classLoader),
                parcel.readString()?.let { AppLanguage.valueOf(it) },
                null,
                null
            )
        }

        /**
         * The write order must match the read order in create: serviceDataModel first, then
         * toBankAccountModel, then the language by its name.
         */
        override fun ToBankAccountItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(toBankAccountModel, flags)
            parcel.writeString(language?.name)
        }
    }
}
