/*
 * Represents a payment toward a CES debt as a Parcelable item wrapping a CesServiceModel and the
 * service's ServiceDataModel. collectAdditionalData adjusts the payment parameters the base class
 * builds, while getDebtDetails, getMoreDetailsList, serviceInfo and serviceTitle turn the model's
 * nullable fields into display rows and groups. Only the two constructor arguments pass through
 * the Parceler, written and read in the same order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.CesServiceModel
import am.idram.library.util.formattedDateType
import am.idram.library.util.getFormattedMoney

import android.os.Parcel

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class CesPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    val cesServiceModel: CesServiceModel?,
) :
    BasePaymentItem(serviceDataModel = serviceDataModel) {

    override fun collectAdditionalData() {
        // super runs first so the base parameters exist. DebtId is then added, as an empty string
        // when the model or its id is null, and any SocialId entry is removed afterwards so the
        // base call cannot put it back.
        super.collectAdditionalData()
        this.paymentParam.put("DebtId", cesServiceModel?.debtId ?: "")
        this.paymentParam.remove("SocialId")
    }

    override fun describeContents() = 0

    override fun getCustomerName(): String? = this.cesServiceModel?.customerName

    override fun getDebtDetails(): List<DebtDetailModel> {
        // Rows appear in this fixed order, and each is skipped when its source field is null, so a
        // null model yields an empty list.
        val list = arrayListOf<DebtDetailModel>()

        cesServiceModel?.totalDebtAmount?.let {
            list.add(
                DebtDetailModel(
                    R.string.total_debt_of_all_proceedings_key,
                    it, R.string.amd_key
                )
            )
        }

        cesServiceModel?.plaintiffName?.let {
            list.add(DebtDetailModel(R.string.claimant_key, it))
        }

        cesServiceModel?.debtId?.let {
            list.add(DebtDetailModel(R.string.claim_n_key, it))
        }

        cesServiceModel?.debtDate?.let {
            // Parses the server timestamp pattern and reformats it to day.month.two-digit-year for
            // display.
            val dateTransform = formattedDateType(it,
                "yyyy-MM-dd'T'HH:mm:ss",
                "dd.MM.yy"
            )
            list.add(DebtDetailModel(R.string.claim_date_key, dateTransform))
        }

        cesServiceModel?.confiscationAmount?.let {
            list.add(
                DebtDetailModel(
                    R.string.confiscation_amount_key, it, R.string.amd_key
                )
            )
        }
        // Unlike the total debt and confiscation amounts, which are shown as received, these three
        // amounts go through getFormattedMoney.
        cesServiceModel?.serviceCost?.let {
            list.add(
                DebtDetailModel(
                    R.string.service_cost_key, it.getFormattedMoney(), R.string.amd_key
                )
            )
        }
        cesServiceModel?.debtAmount?.let {
            list.add(
                DebtDetailModel(
                    R.string.total_obligation_amount_key, it.getFormattedMoney(), R.string.amd_key
                )
            )
        }
        // The amount due is the only row in this list marked bold.
        cesServiceModel?.toBePaid?.let {
            list.add(
                DebtDetailModel(
                    R.string.due_amount_to_be_paid_key,
                    it.getFormattedMoney(),
                    R.string.amd_key, isBold = true
                )
            )
        }

        return list
    }

    override fun getDebtDetailsTitle() = Pair(R.string.debt_detail_key, "")

    override fun getMoreDetailsList(): MutableList<Pair<List<DebtDetailModel>, Pair<Any, String>?>> {
        val list = arrayListOf<Pair<List<DebtDetailModel>, Pair<Any, String>?>>()
        // Each claimant becomes its own group of two rows, claimant then debt, with a null header;
        // a null claimantList returns an empty list.
        cesServiceModel?.claimantList?.forEach {
            val mutableList = mutableListOf<DebtDetailModel>()
            mutableList.add(
                DebtDetailModel(
                    R.string.claimant_key,
                    it.claimant,
                    isBold = true
                ).apply {
                    // isBold is true, but these flags then keep the key regular and the value
                    // bold.
                    isValueBold = true
                    isKeyBold = false
                }
            )
            mutableList.add(
                DebtDetailModel(
                    R.string.debt_key,
                    it.debt,
                    R.string.amd_key,
                    isBold = true
                ).apply {
                    isKeyBold = false
                    isValueBold = true
                }
            )
            list.add(Pair(mutableList, null))
        }

        return list
    }

    override fun serviceInfo() = arrayListOf<ServiceInfoModel>().apply {
        // Each info row is added only when its value is present.
        cesServiceModel?.socialId?.let {
            add(ServiceInfoModel(R.string.debtor_id_key, it))
        }
        cesServiceModel?.phoneNumber?.let {
            add(ServiceInfoModel(R.string.payer_phone_number_key, it))
        }
    }

    override fun serviceTitle() = ServiceInfoDataModel(
        serviceName = title,
        serviceLogo = serviceDataModel?.imageName
    )

    companion object : Parceler<CesPaymentItem> {
        override fun CesPaymentItem.write(parcel: Parcel, flags: Int) {
            // create reads in this same order, so both must change together.
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(cesServiceModel, flags)
        }

        override fun create(parcel: Parcel): CesPaymentItem {
            return CesPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(CesServiceModel::class.java.classLoader)
            )
        }
    }
}
