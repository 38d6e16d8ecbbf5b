/*
 * Wraps a mobile operator's payment model for the payment screen, on top of BasePaymentItem. The
 * overrides read that one model to choose the operator label and icon, a single debt row, the
 * debt-date caption, the customer-id info row, the favorite lookup map and the add-to-group
 * request. A custom Parceler writes and restores the two model objects in a fixed order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.MobileInternetPaymentModel
import am.idram.library.util.BEELINE_MOBILE_SERVICE_ID
import am.idram.library.util.MOBILE_GOODLINE_SERVICE_ID
import am.idram.library.util.UCOM_MOBILE_SERVICE_ID
import am.idram.library.util.VIVACELL_MTS_SERVICE_ID
import am.idram.library.util.formatPaymentDate

import android.os.Parcel
import android.text.TextUtils

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class MobilePaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    val mobileDataModel: MobileInternetPaymentModel?
) : BasePaymentItem(serviceDataModel) {

    /**
     * Three operator ids get their own label and icon. Any other id, or a null model, gets the
     * generic mobile label with an explicit null icon.
     */
    override fun serviceTitle(): ServiceInfoDataModel {
        return when (mobileDataModel?.serviceId) {
            BEELINE_MOBILE_SERVICE_ID -> ServiceInfoDataModel(R.string.beeline_key, R.drawable.ic_team_telecom)
            VIVACELL_MTS_SERVICE_ID -> ServiceInfoDataModel(R.string.vivacellmts_key, R.drawable.ic_viva)
            UCOM_MOBILE_SERVICE_ID -> ServiceInfoDataModel(R.string.orange_key, R.drawable.ic_ucom)
            else -> ServiceInfoDataModel(R.string.mobile_connection_key, null)
        }
    }


    /**
     * Always exactly one row, whatever the operator; its value is null when the model is null.
     */
    override fun getDebtDetails(): List<DebtDetailModel> {

        return mutableListOf<DebtDetailModel>().apply {
            add(
                DebtDetailModel(
                    R.string.debt_key,
                    mobileDataModel?.debtAmount,
                    R.string.amd_key
                )
            )
        }


    }

    override fun getDebtDetailsTitle(): Pair<Any, String> {
        // For the Goodline id the caption carries no date text. Every other id, including the null
        // from a null model, gets the formatted debt date.
        return if (mobileDataModel?.serviceId == MOBILE_GOODLINE_SERVICE_ID) {
            Pair(
                R.string.debt_detail_key,
                ""
            )
        } else {
            Pair(
                R.string.debt_detail_key,
                mobileDataModel?.debtDate.formatPaymentDate()
            )
        }
    }


    override fun serviceInfo(): List<ServiceInfoModel> {
        return mutableListOf<ServiceInfoModel>().apply {
            add(
                ServiceInfoModel(R.string.customer_id_key, mobileDataModel?.customerId)
            )
        }
    }

    /**
     * Map used to look the item up among favorites; the value is null when there is no model.
     */
    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        return hashMapOf(
            "CustomerId" to mobileDataModel?.customerId
        )
    }


    override fun addItemModel(): AddItemToGroupRequestModel {
        val params = HashMap<String, Any?>()
        // Every non-empty saved key receives the customer id as its value, whatever was saved
        // under it. For example, keys "a" and "" yield only "a" mapped to the customer id.
        savedParams.keys.forEach {
            if (!TextUtils.isEmpty(it)) {
                params[it] = mobileDataModel?.customerId
            }
        }

        // The service id comes from serviceId here, not from serviceDataModel directly.
        return AddItemToGroupRequestModel(serviceId, params = params)
    }


    /**
     * 0 signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes serviceDataModel first, then mobileDataModel, and create reads them back in that same
     * order. Changing only one side would make the reads return the wrong classes.
     */
    companion object : Parceler<MobilePaymentItem> {
        override fun MobilePaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(mobileDataModel, flags)
        }

        override fun create(parcel: Parcel): MobilePaymentItem {
            return MobilePaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(MobileInternetPaymentModel::class.java.classLoader)
            )
        }
    }
}
