/*
 * Adapts tax lookup results to the payment screen's item contract. The item holds the service data
 * plus two optional tax models: the before-2020 model supplies the customer name and address, and
 * the other must be present before a default period can be chosen. User input comes from the base
 * item's maps. savedParams feeds favorites, the default period and the add-to-group request, while
 * paymentParam feeds the info rows. updateData stores a debt both as display text and as a
 * BigDecimal. A custom Parceler writes and reads the three models in one fixed order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.service_new.data.TaxResponseModel
import am.idram.library.service_new.data.TaxesModel2020Prior
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue
import java.math.BigDecimal
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class TaxesPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    var taxResponseModel: TaxResponseModel?,
    var taxResponseModelBefore2020: TaxesModel2020Prior?
) : BasePaymentItem(serviceDataModel), Parcelable {

    /**
     * Only the before-2020 model is read, so this is null when that model is absent, even if
     * taxResponseModel is set.
     */
    override fun getCustomerName(): String? {
        return taxResponseModelBefore2020?.customerName
    }

    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        // PersonalCode is checked first, so when both keys are saved only PersonalCode goes into
        // the map. Its value may still be null. With neither key saved, the result is null.
        return when {
            savedParams.containsKey("PersonalCode") -> hashMapOf(
                "PersonalCode" to (savedParams["PersonalCode"]?.value)
            )
            savedParams.containsKey("PlateNumber") -> hashMapOf(
                "PlateNumber" to (savedParams["PlateNumber"]?.value)
            )
            else -> null
        }
    }

    /**
     * Double.toBigDecimal goes through the Double's string form, so 1500.0 becomes 1500.0 with
     * scale 1 rather than 1500.
     */
    fun updateData(debt: Double) {
        totalDept = TotalDeptModel(debt.formatMoney().getFormattedValue())
        deptAmount = debt.toBigDecimal()
    }

    fun getDefaultTax(): ChooserDataClass? {
        // The result is null whenever taxResponseModel is null, whatever repaymentList holds.
        return taxResponseModel?.let {
            // firstOrNull() gives null on an empty repayment list.
            var chooserDataClass = repaymentList?.firstOrNull()
            // The loop never stops at a match. With duplicate ids, the last match wins. If no id
            // matches, the first entry stays. For example, with [A id "1", B id "2"] and a saved
            // Period of "2", B is returned.
            if (savedParams["Period"]?.value != null) {
                repaymentList?.forEach{
                    if (it.id == savedParams["Period"]?.value) {
                        chooserDataClass = it
                    }
                }
            }
            // This return exits getDefaultTax itself, not only the let lambda.
            return chooserDataClass
        }
    }

    /**
     * Four rows are always added, in this order. An absent param gives a row with a null value
     * rather than dropping the row.
     */
    override fun serviceInfo(): List<ServiceInfoModel> {
        return mutableListOf<ServiceInfoModel>().apply {
            add(
                ServiceInfoModel(R.string.plate_number_key, paymentParam["PlateNumber"]?.toString())
            )
            add(
                ServiceInfoModel(R.string.tech_passport_number_key, paymentParam["TechId"]?.toString())
            )
            add(ServiceInfoModel(R.string.enter_data_key, paymentParam["PersonalCode"]?.toString()))
            add(ServiceInfoModel(R.string.address_key, taxResponseModelBefore2020?.customerAddress))
        }
    }

    override fun serviceTitle() = ServiceInfoDataModel(taxServiceName)

    override fun addItemModel(): AddItemToGroupRequestModel {
        val param = hashMapOf<String, Any?>()
        savedParams.keys.forEach {
            // TextUtils.isEmpty is true for null and empty keys, so those keys are skipped. Every
            // other saved value is copied, even when it is null.
            if (!TextUtils.isEmpty(it)) {
                param[it] = savedParams[it]?.value
            }
        }
        return AddItemToGroupRequestModel(
            serviceId,
            params = param
        )
    }

    companion object : Parceler<TaxesPaymentItem> {
        /**
         * The fields must be written in the same order that create reads them. Reordering either
         * side shifts every later field.
         */
        override fun TaxesPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(taxResponseModel, flags)
            parcel.writeParcelable(taxResponseModelBefore2020, flags)
        }

        override fun create(parcel: Parcel): TaxesPaymentItem {
            return TaxesPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(TaxResponseModel::class.java.classLoader),
                parcel.readParcelable(TaxesModel2020Prior::class.java.classLoader)
            )
        }
    }
}
