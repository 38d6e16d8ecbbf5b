/*
 * Adapts a bank deposit transfer to the payment screen's item contract by combining the transfer
 * data in depositModel with the bank details in the service's BankDepositModel. From these it
 * builds the title, detail rows, info rows, customer name and the request that adds the item to a
 * group. The DEPOSIT_PHONE bank service type decides which rows are shown and which contract
 * identifier is used. A custom Parceler writes serviceDataModel, depositModel and language in a
 * fixed order, and create reads them back in that same order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.BankDepositModel
import am.idram.library.service_new.data.BankServiceType
import am.idram.library.service_new.data.TransferDepositModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.INECO_BANK_SERVICE_ID
import am.idram.library.util.VTB_BANK_ACCOUNT_SERVICE_ID
import am.idram.library.util.formatMoney

import android.os.Parcel

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class DepositAccountPaymentItem(
        override val serviceDataModel: ServiceDataModel?,
        val depositModel: TransferDepositModel?, val language: AppLanguage?,
) : BasePaymentItem(serviceDataModel) {
    /**
     * Null when serviceDataModel or its serviceInfo is null; a non-null serviceInfo of any other
     * type makes this cast throw while the item is being constructed.
     */
    val serviceInfo = serviceDataModel?.serviceInfo as BankDepositModel?

    override fun serviceTitle(): ServiceInfoDataModel = when (depositModel?.serviceId) {
        INECO_BANK_SERVICE_ID -> ServiceInfoDataModel(serviceDataModel?.nameKey
                ?: "", R.drawable.ic_ineco)
        VTB_BANK_ACCOUNT_SERVICE_ID -> ServiceInfoDataModel(serviceDataModel?.nameKey
                ?: "", R.drawable.ic_vtb)
        else -> ServiceInfoDataModel()
    }

    override fun getDebtDetails(): List<DebtDetailModel> {
            val infoContracts = arrayListOf<DebtDetailModel>()
            // Phone deposits list rate, replenishment end date and currency, then return early;
            // all other types take the contract-number branch below.
            if (serviceInfo?.getBankServiceType() == BankServiceType.DEPOSIT_PHONE) {
                // The rate row is added only when a rate exists, and the value passes through
                // toInt before it is formatted as money.
                depositModel?.rate?.let {
                    val rate = it.toInt()
                    infoContracts.add(DebtDetailModel(R.string.rate_key,
                            rate.toDouble().formatMoney()))
                }
                infoContracts.add(DebtDetailModel(R.string.deposit_replenishment_end_date_key,
                        depositModel?.replenishmentEndDate))
                // Falls back to the base item's chosen currency when the deposit has none.
                infoContracts.add(DebtDetailModel(R.string.currency_key, depositModel?.currency
                        ?: chosedCurrency))

                return infoContracts
            }
            // For non-phone deposits the contract number comes from accountNumber and the currency
            // from currencyCode, not from currency.
            infoContracts.apply {
                add(DebtDetailModel(R.string.contract_number_key, depositModel?.accountNumber))
                add(DebtDetailModel(R.string.currency_key, depositModel?.currencyCode))
            }
            return infoContracts
        }

    override fun getDebtDetailsTitle(): Pair<Any, String> = Pair(R.string.agreement_details_key, "")

    override fun addItemModel(): AddItemToGroupRequestModel {
        val paramsNew = hashMapOf<String, Any?>()
        // Copies the saved parameter values under their keys, skipping null or empty keys, so the
        // bank fields added below overwrite any saved entries of the same name.
        savedParams.keys.forEach { key ->
            if (!key.isNullOrEmpty()) {
                val value = savedParams[key]?.value
                paramsNew[key] = value
            }
        }

        // BankName falls back to an empty string, while BankId is passed through even when null.
        paramsNew["BankName"] = serviceInfo?.bankName ?: ""

        paramsNew["BankId"] = serviceInfo?.bankId

        // Only the VTB account service sends CustomerName, which is built by the language-based
        // name getter.
        if (serviceId == VTB_BANK_ACCOUNT_SERVICE_ID) paramsNew["CustomerName"] = getCustomerName()

        return AddItemToGroupRequestModel(serviceId, params = paramsNew)

    }

    // Full name of the depositor in the chosen language, or null when the first name is missing
    val name: String?
        get() {
            return when (language) {
                // The first name decides whether a name is built; the last name is appended after
                // a space.
                AppLanguage.ENGLISH -> depositModel?.firstNameEN?.let { "$it ${depositModel.lastNameEN}" }
                AppLanguage.ARMENIAN -> depositModel?.firstNameAM?.let { "$it ${depositModel.lastNameAM}" }
                AppLanguage.RUSSIAN -> depositModel?.firstNameRU?.let { "$it ${depositModel.lastNameRU}" }
                // With no language set, no name is built.
                null -> {
                    null
                }
            }
        }

    override fun getCustomerName(): String? = name

    /**
     * Favorite matching uses the contract number alone.
     */
    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? = hashMapOf<String, Any?>(

            "ContractNumber" to depositModel?.contractNumber
    )

    override fun serviceInfo(): List<ServiceInfoModel> {
        val serviceInfo = arrayListOf<ServiceInfoModel>()


        // The local list shadows the property, so this.serviceInfo is needed to reach the bank
        // info; phone deposits show contractNumber and the other types show creditId.
        val contractIdKey = if (this.serviceInfo?.getBankServiceType() == BankServiceType.DEPOSIT_PHONE
        ) depositModel?.contractNumber else depositModel?.creditId
        serviceInfo.apply {
            add(ServiceInfoModel(R.string.deposit_contract_number_key, contractIdKey))
            add(ServiceInfoModel(R.string.passport_number_id_card_number_key, depositModel?.passport))
            add(ServiceInfoModel(R.string.mobile_phone_number_key, depositModel?.phone))
        }
        return serviceInfo
    }

    companion object : Parceler<DepositAccountPaymentItem> {
        /**
         * Reads the fields in the order write stores them; a missing language string gives a null
         * language.
         */
        override fun create(parcel: Parcel) = DepositAccountPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(BankDepositModel::class.java.classLoader),
                parcel.readString()?.let { AppLanguage.valueOf(it) })

        /**
         * Language is written by its name, so the recreated item keeps it. Write
         * order must match the read order in create.
         */
        override fun DepositAccountPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(depositModel, flags)
            parcel.writeString(language?.name)
        }
    }
}
