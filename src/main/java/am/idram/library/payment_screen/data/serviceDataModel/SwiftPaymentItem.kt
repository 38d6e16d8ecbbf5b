/*
 * Describes a SWIFT transfer payment item. It reads the user's saved fields by case-insensitive
 * key to show the summary rows and the receiver name. Before payment, collectAdditionalData maps
 * those fields onto the request keys from getSwiftParamKeys and writes them into paymentParam.
 * addItemModel sends the raw saved values instead. Only serviceDataModel is parceled; init
 * rebuilds the commission source when the item is recreated.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.SwiftCurrencyResponseModel
import am.idram.library.util.getSwiftParamKeys
import android.os.Parcel
import android.text.TextUtils
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
class SwiftPaymentItem(override val serviceDataModel: ServiceDataModel?) : BasePaymentItem(serviceDataModel) {

    var swiftCurrency: SwiftCurrencyResponseModel? = null

    init {
        // The form's second row: the commission is taken from an AMD source, filled with the default one.
        commissionSourceRequestModel = PaymentSourceRequestModel()
    }

    override fun serviceInfo(): List<ServiceInfoModel> {
        // Keys are lowercased with Locale.ROOT, so lookups ignore case. If two keys differ only by
        // case, mapKeys keeps one of them.
        val paymentMap = savedParams.mapKeys { it.key.lowercase(Locale.ROOT) }

        val paramsKeys = paymentMap["CurrencyCode".lowercase(Locale.ROOT)]
        val currency = paramsKeys?.value?.toString().orEmpty()
        // The match on the currency value is case-sensitive. "RUB" shows the account-number label,
        // while "EUR" or "rub" shows the IBAN label.
        val accountNumberTitle: Int = if (currency == "RUR" || currency == "RUB") R.string.account_number_key else R.string.beneficiary_account_IBAN_key

        val model = ArrayList<ServiceInfoModel>().apply {
            add(ServiceInfoModel(R.string.currency_key, paramsKeys?.value?.toString()))
            add(ServiceInfoModel(R.string.beneficiary_INN_key, paymentMap["ReceiverNameInn".lowercase(Locale.ROOT)]?.value?.toString()))
            add(ServiceInfoModel(R.string.beneficiary_KPP_key, paymentMap["ReceiverNameKpp".lowercase(Locale.ROOT)]?.value?.toString()))
            add(ServiceInfoModel(accountNumberTitle, paymentMap["ReceiverAccount".lowercase(Locale.ROOT)]?.value?.toString()))
            add(ServiceInfoModel(R.string.beneficiary_address_key, paymentMap["ReceiverAddressLegal".lowercase(Locale.ROOT)]?.value?.toString()))
        }

        // Rows for absent keys or null values are dropped, but rows with empty strings stay.
        return model.filter { it.value != null }
    }

    override fun getCustomerName(): String? {
        val paymentMap = savedParams.mapKeys { it.key.lowercase(Locale.ROOT) }
        return paymentMap["ReceiverNameLegal".lowercase(Locale.ROOT)]?.value?.toString()
    }

    override fun serviceTitle(): ServiceInfoDataModel {
        return ServiceInfoDataModel(title, R.drawable.ic_swift)
    }

    override fun collectAdditionalData() {
        val paramsKeys = getSwiftParamKeys()

        val paramKeysLower = paramsKeys.mapKeys { it.key.lowercase(Locale.ROOT) }
        val paymentParamLower = savedParams.mapKeys { it.key.lowercase(Locale.ROOT) }

        val mutableMapLower = paymentParamLower.toMutableMap()

        // The receiver name is built only when the saved ReceiverName is missing or empty.
        val receiverName = mutableMapLower["ReceiverName".lowercase(Locale.ROOT)]?.value?.toString().orEmpty()
        if (receiverName.isEmpty()) {
            // Build the receiver name from INN, KPP, legal name and legal address
            val inn = mutableMapLower["ReceiverNameInn".lowercase(Locale.ROOT)]?.value?.let {
                // Each part is added only when present. For example, INN 123, KPP 456, legal "LLC"
                // and address "Moscow" give "ИНН123.КПП456 LLC Moscow".
                if (it.toString().isNotEmpty()) it.let { "ИНН$it" } else ""
            }.orEmpty()

            val kpp = mutableMapLower["ReceiverNameKpp".lowercase(Locale.ROOT)]?.value?.let {
                if (it.toString().isNotEmpty()) it.let { ".КПП$it" } else ""
            }.orEmpty()

            val legal = mutableMapLower["ReceiverNameLegal".lowercase(Locale.ROOT)]?.value?.let { return@let " $it" }.orEmpty()
            val receiverAddressLegal = mutableMapLower["ReceiverAddressLegal".lowercase(Locale.ROOT)]?.value?.let { return@let " $it" }.orEmpty()

            val name = inn + kpp + legal + receiverAddressLegal

            // This key is mixed-case inside a lowercased map. It still matches below, because each
            // key is lowercased again before the lookup.
            mutableMapLower["ReceiverName"] = PaymentFieldModel("ReceiverName", name)
        }

        mutableMapLower.forEach { entry ->
            val nameKeyLower: String = entry.key.lowercase(Locale.getDefault())
            // Fields with no entry in the key table are not sent.
            val paramKey: String? = paramKeysLower[nameKeyLower]

            if (paramKey != null) {
                val value = entry.value.value
                if (value != null) {
                    // Only non-null values are copied, and each one is converted to a string under
                    // the request key.
                    paymentParam[paramKey] = value.toString()
                }
            }
        }

        // These four keys are removed from the outgoing params even when the table mapped them
        // there.
        paymentParam.remove("ReceiverNameInn")
        paymentParam.remove("ReceiverNameKpp")
        paymentParam.remove("ReceiverNameLegal")
        paymentParam.remove("ReceiverAddressLegal")

        // This is set last, so it replaces any mapped value with 0.
        paymentParam["sourceProductType"] = 0
    }

    /**
     * Sends the saved values under their original keys with no mapping. It skips empty keys but
     * keeps null values.
     */
    override fun addItemModel(): AddItemToGroupRequestModel {
        val params = HashMap<String, Any?>()
        savedParams.keys.forEach { key ->
            if (!TextUtils.isEmpty(key)) {
                params[key] = savedParams[key]?.value
            }
        }
        return AddItemToGroupRequestModel(serviceId, null, null, params, null)
    }

    companion object : Parceler<SwiftPaymentItem> {
        /**
         * Only serviceDataModel is restored. swiftCurrency comes back null, and init recreates the
         * commission source.
         */
        override fun create(parcel: Parcel): SwiftPaymentItem {
            return SwiftPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader))
        }

        override fun SwiftPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
        }
    }
}
