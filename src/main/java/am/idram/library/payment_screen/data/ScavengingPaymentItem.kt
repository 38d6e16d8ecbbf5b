/*
 * Payment item holding service data plus an optional ScavengingModel response. It shows
 * PersonalCode as its only info row and builds an add-to-group request from saved parameters. It
 * picks a default period from repaymentList and the saved Period, and updates both debt fields
 * from one amount. A custom Parceler stores the two models.
 */
package am.idram.library.payment_screen.data

import am.idram.library.R
import am.idram.library.service_new.data.ScavengingModel
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue
import android.os.Parcel
import android.text.TextUtils
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
class ScavengingPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    var scavengingResponseModel: ScavengingModel?
) :
    BasePaymentItem(serviceDataModel) {

    init {
        // This runs for every instance, including ones rebuilt by the Parceler, because create
        // goes through this constructor.
        showCommisionPercentCalculated = true
    }

    override fun getCustomerName(): String? = null

    override fun serviceTitle(): ServiceInfoDataModel =
        ServiceInfoDataModel(R.string.garbage_collection_key)

    override fun serviceInfo(): MutableList<ServiceInfoModel> {
        val serviceInfoList = mutableListOf<ServiceInfoModel>()
        serviceInfoList.add(
            ServiceInfoModel(
                R.string.customers_credential_key,
                paymentParam["PersonalCode"]?.toString()
            )
        )
        return serviceInfoList
    }

    override fun addItemModel(): AddItemToGroupRequestModel {
        val param = HashMap<String, Any?>()
        for ((parameterKey, savedParamModel) in savedParams) {
            // Null or empty keys are skipped; a null saved model still maps its key to null.
            if (!TextUtils.isEmpty(parameterKey)) {
                param[parameterKey] = savedParamModel?.value
            }
        }
        return AddItemToGroupRequestModel(serviceId, null, null, param, null)
    }

    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? = null

    fun getDefaultTax(): ChooserDataClass? {
        var selectedCategory: ChooserDataClass? = null
        // Without a scavenging response this returns null. With one, the last entry whose id
        // equals the saved Period wins; for example, ids 1 and 2 with Period 2 select entry 2.
        if (scavengingResponseModel != null) {
            // Defaults to the first repayment entry. An empty or null list gives null.
            selectedCategory = repaymentList?.firstOrNull()
            if (savedParams["Period"]?.value != null) {
                repaymentList?.forEach {
                    if (it.id == savedParams["Period"]?.value) {
                        selectedCategory = it
                    }
                }
            }
        }
        return selectedCategory
    }

    fun updateData(amount: Double) {
        totalDept = TotalDeptModel(getFormattedValue(amount.formatMoney()))
        // This goes through Double.toString, so 1500.0 becomes BigDecimal 1500.0 with a scale of
        // one.
        deptAmount = amount.toString().toBigDecimal()
    }

    companion object : Parceler<ScavengingPaymentItem> {
        override fun create(parcel: Parcel): ScavengingPaymentItem =
            ScavengingPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(ScavengingModel::class.java.classLoader)
            )

        /**
         * This must write in the same order that create reads: service data first, then the
         * scavenging model.
         */
        override fun ScavengingPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(scavengingResponseModel, flags)
        }
    }
}
