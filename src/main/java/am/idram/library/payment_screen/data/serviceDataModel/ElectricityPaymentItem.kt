/*
 * Wraps an electricity bill lookup as a payment item. The init block turns the remaining debt into
 * the amount to pay. The overrides read the same ElectricityPaymentModel to supply the customer
 * rows, the debt breakdowns, the favorite and group requests, and the payment parameters. The
 * customer id is the only key sent in requests. A custom Parceler writes and reads both models in
 * a fixed order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.service_new.data.ElectricityPaymentModel
import am.idram.library.util.formatPaymentDate
import am.idram.library.util.formatToDecimal
import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
class ElectricityPaymentItem(
	override val serviceDataModel: ServiceDataModel?,
	val electricityPaymentModel: ElectricityPaymentModel?,
) :
	BasePaymentItem(serviceDataModel) {

	init {
		// Only a positive remaining debt is shown as the amount to pay
		electricityPaymentModel?.debtAmountRest?.formatToDecimal()?.let {
			// A null formatted value skips this block. A zero or negative value also leaves
			// totalDept and deptAmount as the base class set them, so a rest of 0 means there is
			// nothing to pay.
			if (it > 0) {
				// The total keeps the raw debtAmountRest value, while deptAmount is rebuilt from
				// the formatted number's text.
				totalDept = TotalDeptModel(electricityPaymentModel.debtAmountRest)
				deptAmount = BigDecimal(it.toString())
			}
		}
	}

	/**
	 * Sends only CustomerId. A missing model gives a null value under that key, not an absent key.
	 */
	override fun addItemModel(): AddItemToGroupRequestModel {
		return AddItemToGroupRequestModel(
			serviceId = serviceId,
			params = hashMapOf("CustomerId" to electricityPaymentModel?.customerId)
		)
	}

	/**
	 * Each row is added only when its value is non-empty, so the list is empty when neither
	 * customer id nor phone is known.
	 */
	override fun serviceInfo(): List<ServiceInfoModel> = mutableListOf<ServiceInfoModel>().also {
		if (!electricityPaymentModel?.customerId.isNullOrEmpty()) {
			it.add(ServiceInfoModel(R.string.customer_id_key, electricityPaymentModel?.customerId))
		}
		if (!electricityPaymentModel?.phone.isNullOrEmpty()) {
			it.add(ServiceInfoModel(R.string.telephone_key, electricityPaymentModel?.phone))
		}
	}

	override fun isAddedToFavoriteModel(): HashMap<String, Any?>? = hashMapOf(
		"CustomerId" to electricityPaymentModel?.customerId,
	)

	override fun serviceTitle() =
		ServiceInfoDataModel(R.string.electric_network_of_armenia_key, R.drawable.ic_hec_electricity)

	/**
	 * Runs after the base collection. If the base gave no CustomerId, it adds one (empty string
	 * when unknown) and removes Phone. If CustomerId was already present, Phone is kept.
	 */
	override fun collectAdditionalData() {
		super.collectAdditionalData()
		if (!paymentParam.keys.contains("CustomerId")) {
			paymentParam["CustomerId"] = electricityPaymentModel?.customerId ?: ""
			paymentParam.remove("Phone")
		}
	}

	/**
	 * Three fixed rows: debt, amount already paid and amount still due. Only the last passes the
	 * extra true flag. Null values are passed through unchanged.
	 */
	override fun getDebtDetails(): List<DebtDetailModel> = ArrayList<DebtDetailModel>().apply {
		add(
			DebtDetailModel(
				R.string.debt_key,
				electricityPaymentModel?.debtAmount,
				R.string.amd_key
			)
		)
		add(
			DebtDetailModel(
				R.string.paid_with_idram_key,
				electricityPaymentModel?.currentPaymentPaid,
				R.string.amd_key
			)
		)
		add(
			DebtDetailModel(
				R.string.due_amount_to_be_paid_key,
				electricityPaymentModel?.debtAmountRest,
				R.string.amd_key,
				true
			)
		)
	}

	override fun getCustomerName(): String = electricityPaymentModel?.customerName ?: ""

	/**
	 * Two sections, each pairing rows with a header made of debt_detail_key and a formatted date.
	 * The current period (day and night kWh, subsidy, amount to pay) is dated by debtDate. The
	 * last payment (its debt and paid amount) is dated by lastPaymentDate.
	 */
	override fun getMoreDetailsList(): List<Pair<List<DebtDetailModel>, Pair<Any, String>?>> =
		ArrayList<Pair<List<DebtDetailModel>, Pair<Any, String>?>>().apply {
			add(
				Pair(
					ArrayList<DebtDetailModel>().apply {
						add(
							DebtDetailModel(
								R.string.day_expenditure_key,
								electricityPaymentModel?.currentPaymentTraffic,
								R.string.kvt_h
							)
						)
						add(
							DebtDetailModel(
								R.string.night_expenditure_key,
								electricityPaymentModel?.currentPaymentNightTraffic,
								R.string.kvt_h
							)
						)
						add(
							DebtDetailModel(
								R.string.subsidy_money_key,
								electricityPaymentModel?.subsidyMoney,
								R.string.amd_key
							)
						)
						add(
							DebtDetailModel(
								R.string.to_be_paid_key,
								electricityPaymentModel?.debtAmount,
								R.string.amd_key
							)
						)
					},
					Pair(R.string.debt_detail_key, electricityPaymentModel?.debtDate.formatPaymentDate())
				)
			)
			add(
				Pair(
					ArrayList<DebtDetailModel>().apply {
						add(
							DebtDetailModel(
								R.string.debt_key,
								electricityPaymentModel?.lastPaymentDebt,
								R.string.amd_key
							)
						)
						add(
							DebtDetailModel(
								R.string.has_been_paid_key,
								electricityPaymentModel?.lastPaymentPaid,
								R.string.amd_key
							)
						)
					},
					Pair(
						R.string.debt_detail_key,
						electricityPaymentModel?.lastPaymentDate.formatPaymentDate()
					)
				)
			)
		}

	/**
	 * Matches the first section's header in getMoreDetailsList.
	 */
	override fun getDebtDetailsTitle(): Pair<Any, String> =
		Pair(R.string.debt_detail_key, electricityPaymentModel?.debtDate.formatPaymentDate())

	/**
	 * create must read the models in the order write writes them, or each field receives the
	 * other's data.
	 */
	companion object : Parceler<ElectricityPaymentItem> {
		override fun create(parcel: Parcel): ElectricityPaymentItem =
			ElectricityPaymentItem(
				parcel.readParcelable(ServiceDataModel::class.java.classLoader),
				parcel.readParcelable(ElectricityPaymentModel::class.java.classLoader)
			)

		override fun ElectricityPaymentItem.write(parcel: Parcel, flags: Int) {
			parcel.writeParcelable(serviceDataModel, flags)
			parcel.writeParcelable(electricityPaymentModel, flags)
		}
	}
}
