/*
 * Represents a cash-register service payment as a Parcelable item built from a
 * CashRegisterModelNew and the service's ServiceDataModel. Init seeds the inherited debt amount,
 * addItemModel turns saved field values into a group request, and the other overrides supply the
 * customer name, favorite key and info rows. The Parceler stores only the two constructor
 * arguments, so derived state is rebuilt by init.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.CashRegisterModelNew
import am.idram.library.util.formatToBigDecimal

import android.os.Parcel
import android.text.TextUtils

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class CashRegisterPaymentItem(
    val cashRegisterPaymentModel: CashRegisterModelNew?,
    override val serviceDataModel: ServiceDataModel?
) :
    BasePaymentItem(serviceDataModel = serviceDataModel) {
    init {
        // Runs on every construction, including unparceling, so deptAmount always follows the
        // model's debtAmount; the value passes through its string form before formatToBigDecimal
        // parses it.
        deptAmount = cashRegisterPaymentModel?.debtAmount.toString().formatToBigDecimal()
    }
    override fun addItemModel(): AddItemToGroupRequestModel {
        val requestParametersMap = HashMap<String, Any?>().apply {
            // Entries with a null or empty key are skipped; each value is cast to
            // PaymentFieldModel? and only its inner value is sent, so a null field becomes a null
            // map entry.
            savedParams.forEach {
                if (!TextUtils.isEmpty(it.key)) put(it.key, (it.value as PaymentFieldModel?)?.value)
            }
        }
        return AddItemToGroupRequestModel(serviceId, null, null, requestParametersMap, null)
    }
    override fun describeContents() = 0
    override fun getCustomerName() = cashRegisterPaymentModel?.customerName
    override fun isAddedToFavoriteModel() =
        hashMapOf<String, Any?>("CustomerId" to (cashRegisterPaymentModel?.customerId ?: ""))

    override fun serviceInfo() = arrayListOf<ServiceInfoModel>().apply {
        add(ServiceInfoModel(R.string.tin_key, cashRegisterPaymentModel?.customerId))
    }
    override fun serviceTitle() = ServiceInfoDataModel(serviceDataModel?.nameKey)
    companion object : Parceler<CashRegisterPaymentItem> {
        override fun CashRegisterPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(cashRegisterPaymentModel, flags)
        }
        override fun create(parcel: Parcel): CashRegisterPaymentItem {
            // Read in the same order as write(): service data first, then the cash register model
            return CashRegisterPaymentItem(
                serviceDataModel = parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                cashRegisterPaymentModel = parcel.readParcelable(CashRegisterModelNew::class.java.classLoader)
            )
        }
    }
}
