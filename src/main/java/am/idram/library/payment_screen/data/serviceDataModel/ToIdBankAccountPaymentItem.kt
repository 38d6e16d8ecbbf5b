/*
 * Models a payment item for a transfer to a bank account described by a
 * TransferIDBankAccountModel, and answers the BasePaymentItem hooks the payment screen calls. The
 * init block sets base-class flags and the source filters for the payment and its commission.
 * updateFullData replaces idBankAccountModel from a JSON response and copies its commission, step
 * rating and the selected source's currency into base state, so later calls see refreshed data.
 * savedParams feeds the favorites check, the group-item request and the "Purpose" note, while the
 * optional params map adds only a phone entry. The custom Parceler writes only serviceDataModel
 * and idBankAccountModel.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.base.CommonLibrary
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.getAMDCurrencyList
import am.idram.library.payment_screen.data.getAllCurrencyList
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.service_new.data.TransferIDBankAccountModel
import am.idram.library.util.ApplicationTye

import android.content.Context
import android.os.Parcel
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class ToIdBankAccountPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    var idBankAccountModel: TransferIDBankAccountModel?,
    private val params: Map<String, Any?>?
) : BasePaymentItem(serviceDataModel) {

    init {
        checkAfterAmountChange = true
        // The commission may be taken only from sources in getAMDCurrencyList, while the payment
        // accepts any currency from getAllCurrencyList; the six boolean flags are positional, so
        // their order must match PaymentSourceRequestModel's constructor.
        commissionSourceRequestModel = PaymentSourceRequestModel(
            getAMDCurrencyList(), false, true, true, true, false
        )
        paymentSourceRequestModel = PaymentSourceRequestModel(
            getAllCurrencyList(), true, true, true, true, true
        )
        needToUpdateDataAfterPaymentSource = true
        needMinMaxValidation = false
        needSaveNote = true
    }

    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        // The favorite lookup uses the saved CustomerId; when it is absent the map still holds the
        // key, with a null value.
        val customerId = savedParams["CustomerId"]?.value
        return hashMapOf("CustomerId" to customerId)
    }

    override fun hasCommissionLayout(): Boolean {
        return idBankAccountModel?.hasBankCommission ?: false
    }

    override fun addItemModel(): AddItemToGroupRequestModel {
        val addItemParams = hashMapOf<String, Any?>()
        // Copies the value of every savedParams entry whose key is non-empty, so an entry under an
        // empty key is dropped.
        savedParams.keys.forEach { paramsSch ->
            if (!TextUtils.isEmpty(paramsSch)) {
                addItemParams[paramsSch] = savedParams[paramsSch]?.value
            }
        }
        // Phone is added only when params is non-null and holds a non-null Phone, which never
        // happens after a parcel restore because create passes null.
        params?.let {
            it["Phone"]?.let {
                addItemParams["Phone"] = it.toString()
            }
        }
        // These entries are written after the saved ones, so they overwrite any saved ReceiverName
        // or TransferToBankAccount.
        addItemParams["ReceiverName"] = idBankAccountModel?.receiverName
        addItemParams["TransferToBankAccount"] = true
        return AddItemToGroupRequestModel(
            serviceId = serviceId,
            customerId = idBankAccountModel?.receiverAccountNumber,
            params = addItemParams,
            groupId = null
        )
    }

    /**
     * Rows come out in a fixed order: phone if present, account number always (even with a null
     * value), then currency only when non-null; for example, with no params and a currency of
     * "AMD" the list has two rows.
     */
    override fun serviceInfo(): List<ServiceInfoModel> {
        val serviceInfo = arrayListOf<ServiceInfoModel>()
        params?.let {
            it["Phone"]?.let {
                serviceInfo.add(
                    ServiceInfoModel(
                        key = R.string.phone_number_key,
                        value = it.toString()
                    )
                )
            }
        }
        serviceInfo.add(
            ServiceInfoModel(
                key = R.string.account_number_key,
                value = idBankAccountModel?.receiverAccountNumber
            )
        )
        idBankAccountModel?.receiverAccountCurrency?.let {
            serviceInfo.add(
                ServiceInfoModel(
                    key = R.string.currency_key,
                    value = it
                )
            )
        }
        return serviceInfo
    }

    override fun serviceTitle(): ServiceInfoDataModel {
        return ServiceInfoDataModel(
            serviceName = idBankAccountModel?.bankName,
            serviceLogo = R.drawable.ic_idbank
        )
    }

    override fun updateFullData(jsonObject: JsonObject?) {
        super.updateFullData(jsonObject)
        // Runs after super so this item's fields win; Gson returns null for a null JsonObject,
        // which leaves idBankAccountModel, commission and stepRating null.
        idBankAccountModel =
            Gson().fromJson(
                jsonObject,
                TransferIDBankAccountModel::class.java
            )
        commission = idBankAccountModel?.commission
        // Takes the currency of whichever payment source is selected at the time of this call.
        totalCurrency = selectedPaymentSource?.currency
        stepRating = idBankAccountModel?.stepRating
    }

    override fun saveNotes(notes: String) {
        // Writes the same "Purpose" key that getDefaultNotes reads back and that addItemModel
        // copies into the request.
        savedParams["Purpose"] =
            PaymentFieldModel(key = "Purpose", value = notes)
    }

    override fun getCustomerName(): String? {
        return idBankAccountModel?.receiverName
    }

    override fun getCommissionInfo(context: Context): String? {
        // The corporate application type shows no commission info; every other type uses the base
        // text.
        return if (CommonLibrary.getApplicationTye() == ApplicationTye.CORPORATE) {
            null
        } else {
            super.getCommissionInfo(context)
        }
    }

    override fun getDefaultNotes(): String? {
        // Returns "" rather than null when no Purpose was saved.
        return (savedParams["Purpose"]?.value ?: "").toString()
    }

    companion object : Parceler<ToIdBankAccountPaymentItem> {
        // params are not parceled and are null after restoring
        override fun create(parcel: Parcel): ToIdBankAccountPaymentItem {
            // Fields are read in the order write stores them; params is passed as null.
            return ToIdBankAccountPaymentItem(
                parcel.readParcelable<ServiceDataModel>(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable<TransferIDBankAccountModel>(TransferIDBankAccountModel::class.java.classLoader),
                null
            )
        }

        /**
         * The order here must match the read order in create, or the parcel is decoded into the
         * wrong fields.
         */
        override fun ToIdBankAccountPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(idBankAccountModel, flags)
        }
    }
}
