/*
 * Turns a gas utility bill record into the payment item that the payment screen works with. On
 * construction it works out the shown total, the payable main debt and the service amount from the
 * main and sub debt remainders. The overrides turn the same record into rows and parameters: debt
 * detail rows, two dated history sections, favorite and add-to-group request parameters, and
 * customer info rows. A custom Parceler writes the service model and then the bill record, and
 * reads them back in that same order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import android.os.Parcel
import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.service_new.data.GasUtilityPaymentModel
import am.idram.library.util.formatMoney
import am.idram.library.util.formatPaymentDate
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getFormattedValue
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
internal class GasPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    val gasUtilityPaymentModel: GasUtilityPaymentModel?
) : BasePaymentItem(serviceDataModel) {
    /**
     * Sets the inherited totalDept, deptAmount and amountServiceGas from the parsed remainders.
     * The total starts as a formatted zero and stays that way unless a remainder is positive. For
     * example, main 1500 and sub 200 give a total formatted from 1700 and a deptAmount of 1500.
     * Main 0 and sub 200 give the raw sub string as the total and a null deptAmount. In both cases
     * amountServiceGas becomes the raw sub string.
     */
    init {
        val total = gasUtilityPaymentModel?.debtAmountRest?.formatToDecimal()
        val subDebt = gasUtilityPaymentModel?.subDebtAmountRest?.formatToDecimal()
        totalDept = TotalDeptModel(0.0.formatMoney().getFormattedValue())
        // The when has no else branch, so a zero or negative main remainder leaves the defaults
        // here for the sub block below to handle.
        if (gasUtilityPaymentModel?.debtAmountRest != null) {
            when {
                (total != null && total > 0.0) && (subDebt != null && subDebt > 0.0) -> {
                    // The sum is formatted again, but the main-only branch reuses the raw
                    // debtAmountRest string.
                    totalDept = TotalDeptModel((total + subDebt).formatMoney().getFormattedValue())
                    // Goes through the Double's string form, so 1500 becomes the BigDecimal
                    // 1500.0, not a binary-fraction expansion.
                    deptAmount = total.toString().toBigDecimal()
                }
                total != null && total > 0.0 -> {
                    totalDept = TotalDeptModel(gasUtilityPaymentModel?.debtAmountRest)
                    deptAmount = total.toString().toBigDecimal()
                }
            }
        }
        if (gasUtilityPaymentModel?.subDebtAmountRest != null) {
            if (subDebt != null && subDebt > 0.0) {
                // The main remainder must be non-null and not positive before the sub amount
                // replaces the total. If the main remainder is null, the total keeps its formatted
                // zero.
                if (total != null && total <= 0.0) {
                    totalDept = TotalDeptModel(gasUtilityPaymentModel?.subDebtAmountRest)
                    deptAmount = null
                }
                // Set for any positive sub remainder, whatever the main remainder is.
                amountServiceGas = gasUtilityPaymentModel?.subDebtAmountRest
            }
        }
    }

    /**
     * Builds the request from the bill's customer and branch ids. The customer id travels only
     * inside the parameter map, and the separate customerId argument is left null.
     */
    override fun addItemModel(): AddItemToGroupRequestModel {
        val parameters = HashMap<String, Any?>()
        parameters["CustomerId"] = gasUtilityPaymentModel?.customerId
        parameters["BranchId"] = gasUtilityPaymentModel?.branchId
        return AddItemToGroupRequestModel(serviceId, params = parameters, customerId = null)

    }

    override fun getCustomerName(): String = gasUtilityPaymentModel?.customerName.orEmpty()

    /**
     * Returns six rows in a fixed order: the consumption block, then the service block. Each block
     * lists debt, paid with Idram, and a bold remaining amount. Rows are added even when their
     * values are null, and all amounts are in drams.
     */
    override fun getDebtDetails(): List<DebtDetailModel> {
        return mutableListOf<DebtDetailModel>().apply {
            add(
                DebtDetailModel(
                    R.string.consumption_debt_key,
                    gasUtilityPaymentModel?.debtAmount,
                    R.string.amd_key
                )
            )
            add(
                DebtDetailModel(
                    R.string.paid_with_idram_key,
                    gasUtilityPaymentModel?.paidByIdram,
                    R.string.amd_key
                )
            )
            add(
                DebtDetailModel(
                    R.string.due_amount_to_be_paid_key,
                    gasUtilityPaymentModel?.debtAmountRest,
                    R.string.amd_key,
                    isBold = true
                )
            )

            add(
                DebtDetailModel(
                    R.string.service_debt_key,
                    gasUtilityPaymentModel?.subDebtAmount,
                    R.string.amd_key
                )
            )
            add(
                DebtDetailModel(
                    R.string.paid_with_idram_key,
                    gasUtilityPaymentModel?.subPaidByIdram,
                    R.string.amd_key
                )
            )
            add(
                DebtDetailModel(
                    R.string.due_amount_to_be_paid_key,
                    gasUtilityPaymentModel?.subDebtAmountRest,
                    R.string.amd_key,
                    isBold = true
                )
            )
        }
    }

    /**
     * Pairs the section title resource with the bill's debt date, formatted for display.
     */
    override fun getDebtDetailsTitle(): Pair<Any, String> {
        return Pair(R.string.debt_detail_key, gasUtilityPaymentModel?.debtDate.formatPaymentDate())
    }

    /**
     * Returns two sections, each a list of rows paired with a title and a formatted date. The
     * current period uses debtDate and the previous period uses prevDate. Both sections reuse the
     * same title resource.
     */
    override fun getMoreDetailsList(): List<Pair<List<DebtDetailModel>, Pair<Any, String>>> {
        return mutableListOf<Pair<List<DebtDetailModel>, Pair<Any, String>>>().apply {
            // Meter values (consumption and reading) are shown in cubic meters, money values in
            // drams. Only the last row is bold.
            val currentDetails = mutableListOf<DebtDetailModel>().apply {
                add(
                    DebtDetailModel(
                        R.string.consumption_debt_key,
                        gasUtilityPaymentModel?.costUnit,
                        R.string.m3
                    ),
                )
                add(
                    DebtDetailModel(
                        R.string.meter_reading_key,
                        gasUtilityPaymentModel?.counterUnit,
                        R.string.m3
                    )
                )
                add(
                    DebtDetailModel(
                        R.string.expenditure_debt_key,
                        gasUtilityPaymentModel?.debtAmount, R.string.amd_key
                    )
                )
                add(
                    DebtDetailModel(
                        R.string.service_debt_key,
                        gasUtilityPaymentModel?.subDebtAmount, R.string.amd_key, isBold = true
                    )
                )
            }
            add(
                Pair(
                    currentDetails,
                    Pair(
                        R.string.debt_detail_key,
                        gasUtilityPaymentModel?.debtDate.formatPaymentDate()
                    )
                )
            )

            // The previous period mirrors the current layout: expenditure and its paid amount,
            // then service debt and its paid amount, with the last row bold.
            val previousDetails = mutableListOf<DebtDetailModel>().apply {
                add(
                    DebtDetailModel(
                        R.string.expenditure_debt_key,
                        gasUtilityPaymentModel?.prevDebtAmount,
                        R.string.amd_key
                    )
                )
                add(
                    DebtDetailModel(
                        R.string.has_been_paid_key,
                        gasUtilityPaymentModel?.prevPaidAmount,
                        R.string.amd_key
                    )
                )
                add(
                    DebtDetailModel(
                        R.string.service_debt_key,
                        gasUtilityPaymentModel?.subPrevDebtAmount, R.string.amd_key
                    )
                )
                add(
                    DebtDetailModel(
                        R.string.has_been_paid_key,
                        gasUtilityPaymentModel?.subPrevPaidAmount, R.string.amd_key, isBold = true
                    )
                )
            }
            add(
                Pair(
                    previousDetails,
                    Pair(
                        R.string.debt_detail_key,
                        gasUtilityPaymentModel?.prevDate.formatPaymentDate()
                    )
                )
            )
        }
    }

    /**
     * Only CustomerId identifies the favorite, while addItemModel also sends BranchId.
     */
    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        return hashMapOf(
            Pair("CustomerId", gasUtilityPaymentModel?.customerId)
        )
    }

    /**
     * Each row appears only when its value is non-null and non-empty, so the list can be empty.
     */
    override fun serviceInfo(): List<ServiceInfoModel> {
        return mutableListOf<ServiceInfoModel>().apply {
            if (gasUtilityPaymentModel?.customerId?.isNotEmpty() == true) {
                add(
                    ServiceInfoModel(
                        R.string.customer_id_key,
                        gasUtilityPaymentModel?.customerId
                    )
                )
            }
            if (gasUtilityPaymentModel?.phone?.isNotEmpty() == true) {
                add(
                    ServiceInfoModel(
                        R.string.telephone_key, gasUtilityPaymentModel?.phone
                    )
                )
            }
        }
    }

    /**
     * Returns the same title resource and icon for every gas bill.
     */
    override fun serviceTitle(): ServiceInfoDataModel {
        return ServiceInfoDataModel(R.string.gas_of_armenia_key, R.drawable.ic_gazpromarmenia)
    }

    // Parcels both models as nested parcelables
    companion object : Parceler<GasPaymentItem> {
        /**
         * Reads the two parcelables in the order that write puts them in. Swapping either side
         * would hand each constructor parameter the other's data.
         */
        override fun create(parcel: Parcel): GasPaymentItem {
            return GasPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(GasUtilityPaymentModel::class.java.classLoader)
            )
        }

        override fun GasPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(gasUtilityPaymentModel, flags)
        }
    }
}
