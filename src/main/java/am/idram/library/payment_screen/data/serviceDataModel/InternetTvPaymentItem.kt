/*
 * Wraps a TV or internet provider's payment model for the payment screen, on top of
 * BasePaymentItem. The init block runs once per construction. It derives the inherited debt amount
 * from the model's debt string, using a rule that depends on the provider id, and it takes the
 * title either from the provider label or from the caller's pair. The other overrides read the
 * same model to build the provider label and icon, the debt rows, the customer-id info row, the
 * favorite lookup map and the add-to-group request. A custom Parceler writes and restores only the
 * two model objects.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.TvPaymentModel
import am.idram.library.util.ARMCOM_SERVICE_ID
import am.idram.library.util.ARPINET_SERVICE_ID
import am.idram.library.util.CTV_SERVICE_ID
import am.idram.library.util.FNET_SERVICE_ID
import am.idram.library.util.HI_LINE_SERVICE_ID
import am.idram.library.util.KIBERNET_SERVICE_ID
import am.idram.library.util.REGIONNET_SERVICE_ID
import am.idram.library.util.SHANT_SERVICE_ID
import am.idram.library.util.UCOM_FIXED_SERVICE_ID
import am.idram.library.util.VIRUSNET_SERVICE_ID
import am.idram.library.util.VIVACELL_MTS_SERVICE_ID
import am.idram.library.util.YOURNET_SERVICE_ID
import am.idram.library.util.formatPaymentDate
import am.idram.library.util.formatToDecimal

import android.os.Parcel
import android.text.TextUtils

import java.math.BigDecimal

import kotlin.math.absoluteValue

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class InternetTvPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    val internetPaymentModel: TvPaymentModel?,
    val pair: Pair<Boolean, String>
) : BasePaymentItem(serviceDataModel) {

    /**
     * Maps the provider id to a label string and icon. Three ids are matched by literal numbers
     * rather than named constants. Any other id, including the null that results from a null
     * model, falls back to the generic internet label with no icon argument.
     */
    override fun serviceTitle(): ServiceInfoDataModel {
        return when (internetPaymentModel?.serviceId) {
            5 -> ServiceInfoDataModel(R.string.beeline_key, R.drawable.ic_team_telecom)
            HI_LINE_SERVICE_ID -> ServiceInfoDataModel(R.string.hi_line_key, R.drawable.ic_team_telecom)
            VIVACELL_MTS_SERVICE_ID -> ServiceInfoDataModel(R.string.vivacellmts_key, R.drawable.ic_viva)
            7 -> ServiceInfoDataModel(R.string.orange_key, R.drawable.ic_ucom)
            CTV_SERVICE_ID -> ServiceInfoDataModel(R.string.ctv_key, R.drawable.ic_ctv)
            YOURNET_SERVICE_ID -> ServiceInfoDataModel(R.string.yournet_key, R.drawable.ic_yournet)
            UCOM_FIXED_SERVICE_ID -> ServiceInfoDataModel(R.string.ucom_tv_key, R.drawable.ic_ucom)
            VIRUSNET_SERVICE_ID -> ServiceInfoDataModel(R.string.virusnet_title_key, R.drawable.ic_vtelecom)
            ARMCOM_SERVICE_ID -> ServiceInfoDataModel(R.string.armcom_key, R.drawable.ic_armcom)
            KIBERNET_SERVICE_ID -> ServiceInfoDataModel(R.string.kibernet_net_key, R.drawable.ic_kibernet)
            FNET_SERVICE_ID -> ServiceInfoDataModel(R.string.fnet_title_key, R.drawable.ic_fnet)
            REGIONNET_SERVICE_ID -> ServiceInfoDataModel(R.string.regionnet_key, R.drawable.ic_region_net)
            ARPINET_SERVICE_ID -> ServiceInfoDataModel(R.string.arpinet_key, R.drawable.ic_arpinet)
            SHANT_SERVICE_ID -> ServiceInfoDataModel(R.string.shant_tv_key, R.drawable.ic_shant_digital_tv)
            85 -> ServiceInfoDataModel(R.string.ovio_key, R.drawable.ic_ovio)
            else -> ServiceInfoDataModel(R.string.internet_key)
        }
    }


    /**
     * Runs after the constructor properties are assigned, so internetPaymentModel and pair are
     * usable here, and serviceTitle() can be called because it reads only that model.
     */
    init {
        // absoluteValue drops the sign, so a parsed -1500 and a parsed 1500 both give 1500. A null
        // model or null debt string leaves debt null.
        val debt = internetPaymentModel?.debtAmount?.let { it.formatToDecimal().absoluteValue }
        // For every provider except the four listed, any non-zero debt is stored as a positive
        // amount. A zero or null debt leaves deptAmount at whatever the base class holds.
        if ((debt != null && debt > 0) && (internetPaymentModel?.serviceId != ARMCOM_SERVICE_ID
                    && internetPaymentModel?.serviceId != FNET_SERVICE_ID
                    && internetPaymentModel?.serviceId != KIBERNET_SERVICE_ID
                    && internetPaymentModel?.serviceId != REGIONNET_SERVICE_ID)
        ) {
            deptAmount = BigDecimal(debt.toString())
        } else if (internetPaymentModel?.debtAmount?.contains("-") == true && internetPaymentModel.serviceId == FNET_SERVICE_ID) {
            deptAmount = debt?.let { BigDecimal(it.toString()) }
        }

        // A true first element uses the provider label resolved from the id. False uses the
        // caller's text in the second element as the title.
        if (pair.first) {
            title = serviceTitle().serviceName
        } else {
            title = pair.second
        }

    }

    /**
     * formatPaymentDate is an extension called on a possibly null value, so a null model or null
     * date still reaches it.
     */
    override fun getDebtDetailsTitle(): Pair<Any, String> {
        return Pair(
            R.string.debt_detail_key,
            internetPaymentModel?.debtDate.formatPaymentDate()
        )
    }


    override fun getCustomerName(): String {
        return internetPaymentModel?.customerName ?: ""
    }

    /**
     * Builds the debt rows, and the row set depends on the provider. Inside the named branches the
     * model is smart-cast to non-null, because a matched id means the safe call succeeded. Only
     * the else branch can see a null model.
     */
    override fun getDebtDetails(): List<DebtDetailModel> {
        return when (internetPaymentModel?.serviceId) {
            // Five rows in fixed order: internet, television, telephone, debt, and a final
            // due-amount row built from the same debt string with the extra true argument.
            UCOM_FIXED_SERVICE_ID -> {
                mutableListOf<DebtDetailModel>().apply {
                    add(
                        DebtDetailModel(
                            R.string.internet_key,
                            internetPaymentModel.inet,
                            R.string.amd_key
                        )
                    )

                    add(
                        DebtDetailModel(
                            R.string.television_key,
                            internetPaymentModel.tv,
                            R.string.amd_key
                        )
                    )

                    add(
                        DebtDetailModel(
                            R.string.telephone_key,
                            internetPaymentModel.phone,
                            R.string.amd_key
                        )
                    )

                    add(
                        DebtDetailModel(
                            R.string.debt_key,
                            internetPaymentModel.debtAmount,
                            R.string.amd_key
                        )
                    )
                    add(
                        DebtDetailModel(
                            R.string.due_amount_to_be_paid_key,
                            internetPaymentModel.debtAmount,
                            R.string.amd_key, true
                        )
                    )
                }
            }
            ARMCOM_SERVICE_ID, FNET_SERVICE_ID -> {
                mutableListOf<DebtDetailModel>().apply {
                    // TextUtils.isEmpty is true for both null and "". In either case the
                    // monthly-fee row is skipped and the list holds only the balance row.
                    if (!TextUtils.isEmpty(internetPaymentModel.monthlyFee)) {
                        add(
                            DebtDetailModel(
                                R.string.monthly_fee,
                                internetPaymentModel.monthlyFee,
                                R.string.amd_key
                            )
                        )
                    }
                    add(
                        DebtDetailModel(
                            R.string.balance_key,
                            internetPaymentModel.debtAmount,
                            R.string.amd_key
                        )
                    )
                }
            }
            KIBERNET_SERVICE_ID -> {
                mutableListOf<DebtDetailModel>().apply {
                    add(
                        DebtDetailModel(
                            R.string.balance_key,
                            internetPaymentModel.debtAmount,
                            R.string.amd_key
                        )
                    )
                    // The due row is added only when the remaining amount is non-null, giving one
                    // or two rows in total.
                    if (internetPaymentModel.debtAmountRest != null) {
                        add(
                            DebtDetailModel(
                                R.string.due_amount_to_be_paid_key,
                                internetPaymentModel.debtAmountRest,
                                R.string.amd_key, true
                            )
                        )
                    }
                }
            }
            // Shows the debt string under the monthly-fee label as the only row.
            REGIONNET_SERVICE_ID -> {
                mutableListOf<DebtDetailModel>().apply {
                    add(
                        DebtDetailModel(
                            R.string.monthly_fee,
                            internetPaymentModel.debtAmount,
                            R.string.amd_key
                        )
                    )
                }
            }
            else -> {
                // Also reached for a null model or null id; in that case the single debt row
                // carries a null value.
                mutableListOf<DebtDetailModel>().apply {
                    add(
                        DebtDetailModel(
                            R.string.debt_key,
                            internetPaymentModel?.debtAmount,
                            R.string.amd_key
                        )
                    )
                }
            }
        }
    }

    /**
     * Always exactly one row: the customer id, which is null when the model is null.
     */
    override fun serviceInfo(): List<ServiceInfoModel> {
        return mutableListOf<ServiceInfoModel>().apply {
            add(
                ServiceInfoModel(
                    R.string.customer_id_key,
                    internetPaymentModel?.customerId
                )
            )
        }
    }

    /**
     * Map used to look the item up among favorites; the value is null when there is no model.
     */
    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        return hashMapOf(
            "CustomerId" to internetPaymentModel?.customerId
        )
    }


    /**
     * Copies saved parameters into the request and skips null or empty keys. A key whose saved
     * entry is null maps to null rather than being dropped.
     */
    override fun addItemModel(): AddItemToGroupRequestModel {
        val params = HashMap<String, Any?>()
        savedParams.keys.forEach {
            if (!TextUtils.isEmpty(it)) {
                params[it] = savedParams[it]?.value
            }
        }

        // The service id is read from serviceDataModel, so it is null when that model is null.
        return AddItemToGroupRequestModel(
            serviceDataModel?.serviceId, params = params
        )
    }


    /**
     * 0 signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // The pair is not parcelled; a recreated item always gets Pair(false, "").
    companion object : Parceler<InternetTvPaymentItem> {
        /**
         * Writes serviceDataModel first, then internetPaymentModel. create must read them back in
         * the same order or the classes read will not match.
         */
        override fun InternetTvPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeParcelable(serviceDataModel, flags)
                writeParcelable(internetPaymentModel, flags)
            }
        }

        /**
         * Rebuilding runs the init block again, so deptAmount is re-derived from the restored
         * model. The title comes from the fixed pair here rather than from the provider label.
         */
        override fun create(parcel: Parcel): InternetTvPaymentItem {
           return InternetTvPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(TvPaymentModel::class.java.classLoader),
                Pair(false, "")
            )
        }
    }
}
