/*
 * Payment item shared by several "other" services, each picked by service id. It chooses the
 * customer name, favourite key and service-info rows for that service. The constructor presets a
 * debt for the EKENG service. addItemModel turns the saved parameters into a request for adding
 * the item to a group. The service id comes from otherServiceModel first and falls back to
 * serviceDataModel. The `params` map feeds only serviceInfo and is not parcelled.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.service_new.data.OtherServiceModel
import am.idram.library.util.EKENG_SERVICE_ID
import am.idram.library.util.EMERGENCY_SERVICE_ID
import am.idram.library.util.IBOLIT_MOBI_SERVICE_ID
import am.idram.library.util.INGO_ARMENIA_SERVICE_ID
import am.idram.library.util.LIST_AM_SERVICE_ID
import am.idram.library.util.NAME_AM_SERVICE_ID
import am.idram.library.util.formatToDecimal
import android.os.Parcel
import android.text.TextUtils
import java.math.BigDecimal
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
internal class OtherServicePaymentItem(
    private val params: Map<String, Any>?,
    override val serviceDataModel: ServiceDataModel?,
    val otherServiceModel: OtherServiceModel?,
) : BasePaymentItem(serviceDataModel) {
    init {
        // Service 110 comes with a known debt that is preset as the amount to pay
        if (otherServiceModel?.serviceId == EKENG_SERVICE_ID) {
            // The debt is preset only when it parses to a value above zero. A zero, negative or
            // unparsable debt leaves totalDept and deptAmount as they were.
            otherServiceModel.debtAmount?.let {
                formatToDecimal(it)?.let {
                    if (it > 0.0) {
                        totalDept = TotalDeptModel(otherServiceModel.debtAmount)
                        // The BigDecimal is built from the string form of the parsed value, not
                        // from a binary double. So 1500.0 stays exactly 1500.0.
                        deptAmount = BigDecimal(it.toString())
                    }
                }
            }
        }
    }

    override fun addItemModel(): AddItemToGroupRequestModel {
        val paymentParams = mutableMapOf<String, Any?>().apply {
            // Keys that are null or empty are skipped. A key whose saved value is null is still
            // sent, with null as its value.
            savedParams.keys.forEach { key ->
                if (!TextUtils.isEmpty(key)) {
                    this[key] = savedParams[key]?.value
                }
            }
        }
        return AddItemToGroupRequestModel(serviceId, null, null, paymentParams, null)
    }

    override fun getCustomerName() =
        if ((otherServiceModel?.serviceId ?: serviceDataModel?.serviceId) == EMERGENCY_SERVICE_ID) {
            otherServiceModel?.customer
        } else {
            otherServiceModel?.customerName
        }

    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        // A saved "CustomerId" parameter wins over the model's customerId. The id is returned
        // under the key "customerName".
        val customerId = (savedParams["CustomerId"]?.value ?: otherServiceModel?.customerId)
        return hashMapOf("customerName" to customerId)
    }

    override fun serviceInfo(): List<ServiceInfoModel> {
        val serviceInfoModel = mutableListOf<ServiceInfoModel>()
        // Label and value of the main field depend on the service id
        val fieldName: Any =
            when (otherServiceModel?.serviceId ?: serviceDataModel?.serviceId ?: "") {
                IBOLIT_MOBI_SERVICE_ID -> R.string.first_last_names_key
                EKENG_SERVICE_ID -> R.string.soc_card_number_key
                LIST_AM_SERVICE_ID -> R.string.account_number_key
                NAME_AM_SERVICE_ID -> R.string.customer_id_key
                INGO_ARMENIA_SERVICE_ID -> R.string.plate_number_key
                else -> ""
            }
        // The value can be null, for example after unparcelling, when `params` is null. Unlisted
        // services get "".
        val fieldValue =
            when (otherServiceModel?.serviceId ?: serviceDataModel?.serviceId ?: "") {
                IBOLIT_MOBI_SERVICE_ID -> params?.get("CustomerName")?.toString()
                LIST_AM_SERVICE_ID, EKENG_SERVICE_ID, NAME_AM_SERVICE_ID -> otherServiceModel?.customerId
                INGO_ARMENIA_SERVICE_ID -> params?.get("CustomerId")?.toString()
                else -> ""
            }

        // This first row is always added, even when both label and value are empty. For the
        // emergency service, the list ends up with three rows: an empty row, then phone number,
        // then serial number.
        serviceInfoModel.add(ServiceInfoModel(fieldName, fieldValue))

        if ((otherServiceModel?.serviceId ?: serviceDataModel?.serviceId) == IBOLIT_MOBI_SERVICE_ID) {
            // The same "CustomerId" parameter that other services treat as a customer id is shown
            // here as a repair code. It comes after the first-last-names row.
            serviceInfoModel.add(
                ServiceInfoModel(
                    R.string.repair_code_key,
                    params?.get("CustomerId")?.toString()
                )
            )
        }

        if ((otherServiceModel?.serviceId ?: serviceDataModel?.serviceId) == EMERGENCY_SERVICE_ID) {
            serviceInfoModel.add(
                ServiceInfoModel(
                    R.string.phone_number_key,
                    params?.get("PhoneNumber")?.toString()
                )
            )
            serviceInfoModel.add(
                ServiceInfoModel(
                    R.string.call_sheet_serial_number_key,
                    params?.get("SerialNumber")?.toString()
                )
            )
        }

        return serviceInfoModel
    }

    /**
     * The title carries only the name key, with no image.
     */
    override fun serviceTitle() = ServiceInfoDataModel(serviceDataModel?.nameKey)

    companion object : Parceler<OtherServicePaymentItem> {

        override fun OtherServicePaymentItem.write(parcel: Parcel, flags: Int) {
            // The order here must match create: service data model first, then other-service
            // model.
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(otherServiceModel, flags)
        }

        override fun create(parcel: Parcel): OtherServicePaymentItem {
            val serviceModel =
                parcel.readParcelable(ServiceDataModel::class.java.classLoader) as ServiceDataModel?
            val singleOtherServiceModel =
                parcel.readParcelable(OtherServiceModel::class.java.classLoader) as OtherServiceModel?
            return OtherServicePaymentItem(null, serviceModel, singleOtherServiceModel)
        }
    }
}
