/*
 * Wraps a car insurance service entry as a payment item, reading everything from the
 * ServiceDataModel's serviceInfo cast to CmptlCarInfoModel. The init block copies commission,
 * limits and member code into the base item at construction, and collectPaymentParam must be
 * called before payment to fill paymentParam and the debt amounts. The other overrides build
 * display rows from the vehicle info on each call. The companion Parceler stores only
 * serviceDataModel and appLanguage, so the init block runs again whenever an item is restored from
 * a parcel.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.service_new.data.cmptl.CmptlCarInfoModel
import am.idram.library.service_new.data.cmptl.Translation
import am.idram.library.util.AppLanguage
import am.idram.library.util.formatToBigDecimal

import android.os.Parcel

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class CmtplPaymentItem(
    override val serviceDataModel: ServiceDataModel?, private val appLanguage: AppLanguage?
) : BasePaymentItem(serviceDataModel) {

    fun collectPaymentParam() {
        // The cast accepts null, but a non-null serviceInfo of another type throws
        // ClassCastException; the same holds for every cast below.
        val cmptlCarInfoModel = serviceDataModel?.serviceInfo as CmptlCarInfoModel?
        val vehicleInfo = cmptlCarInfoModel?.vehicleInfo
        // Copying into a new mutable map keeps any entries already present and overwrites only
        // these keys; a missing value is sent as -1 for IcId and as an empty string for the rest.
        paymentParam = paymentParam.toMutableMap().apply {
            this["IcId"] = cmptlCarInfoModel?.icId ?: -1
            this["Token"] = vehicleInfo?.token ?: ""
            this["PlateNumber"] = vehicleInfo?.plateNumber ?: ""
            this["Email"] = vehicleInfo?.email ?: ""
            this["IsTcAccepted"] = true
            this["BankId"] = vehicleInfo?.selectedBankId ?: ""
            this["BankAccountNumber"] = vehicleInfo?.selectedBankAccount ?: ""
            this["FirstName"] = vehicleInfo?.firstName ?: ""
            this["LastName"] = vehicleInfo?.lastName ?: ""
        }
        // Only the text before the first space of nameKey is used, so "15000 AMD" gives "15000"; a
        // nameKey with no space is used whole.
        deptAmount = (serviceDataModel?.nameKey?.substringBefore(' ') ?: "").formatToBigDecimal()
        totalDept = TotalDeptModel(serviceDataModel?.nameKey?.substringBefore(' ') ?: "")
    }

    /**
     * Runs on every construction, including in create, so these values are derived again instead
     * of being written to the parcel.
     */
    init {
        val cmptlCarInfoModel = serviceDataModel?.serviceInfo as CmptlCarInfoModel?
        rocketLineData = cmptlCarInfoModel?.rocketLineData
        commission = cmptlCarInfoModel?.commission
        amountRange = cmptlCarInfoModel?.amountRange
        stepRating = cmptlCarInfoModel?.stepRating
        memberCode = cmptlCarInfoModel?.accountId
    }

    /**
     * Both names give "First Last", only a first name gives "First", only a last name gives "
     * Last" with a leading space, and neither gives "".
     */
    override fun getCustomerName(): String {
        val vehicleInfo = (serviceDataModel?.serviceInfo as CmptlCarInfoModel?)?.vehicleInfo
        var customerName = ""
        if (vehicleInfo?.firstName != null) {
            customerName = "${vehicleInfo.firstName}"
        }
        if (vehicleInfo?.lastName != null) {
            return "$customerName ${vehicleInfo.lastName}"
        }
        return customerName
    }

    override fun getDebtDetails(): List<DebtDetailModel> {
        val cmptlCarInfoModel = serviceDataModel?.serviceInfo as CmptlCarInfoModel?
        val vehicleInfo = cmptlCarInfoModel?.vehicleInfo
        // The bank id is converted with toInt() and matched against the bank list; no match or no
        // id leaves selectedBank null.
        val selectedBank = vehicleInfo?.selectedBankId?.let { id ->
            cmptlCarInfoModel?.banks?.find { it.id == id.toInt() }
        }

        return mutableListOf<DebtDetailModel>().apply {
            add(
                DebtDetailModel(
                    key = R.string.plate_number_key,
                    value = vehicleInfo?.plateNumber
                )
            )
            // String templates print null parts as "null"; mark Toyota, model Camry and 150 give
            // "Toyota Camry, 150 h.p.".
            add(
                DebtDetailModel(
                    key = R.string.vehicle_key,
                    value = "${vehicleInfo?.vehicleMark} ${vehicleInfo?.vehicleModel}, ${vehicleInfo?.horsePower} h.p."
                )
            )
            add(
                DebtDetailModel(
                    key = R.string.bonus_malus_key,
                    value = vehicleInfo?.bonusMalus
                )
            )
            // The bank row appears only when an account number is set; its second line is the
            // localized bank name, which prints "null" when getName finds nothing.
            if (!vehicleInfo?.selectedBankAccount.isNullOrEmpty()) {
                add(
                    DebtDetailModel(
                        key = R.string.bank_key,
                        value = "${vehicleInfo?.selectedBankAccount}\n${
                            getName(selectedBank?.translations)
                        }"
                    )
                )
            }
            add(
                DebtDetailModel(
                    key = R.string.car_use_type_key,
                    value = vehicleInfo?.selectedType
                )
            )
            // Start and expiry dates are added only when the car info model exists, so they end
            // the list.
            cmptlCarInfoModel?.let {
                add(DebtDetailModel(key = R.string.start_date_key, value = it.startDate))
                add(DebtDetailModel(key = R.string.expire_date_key, value = it.endDate))
            }
        }
    }

    override fun getDebtDetailsTitle(): Pair<Any, String> {
        return R.string.car_details_key to ""
    }

    /**
     * An unset or unlisted appLanguage returns "", while a supported language with no matching
     * translation returns null.
     */
    fun getName(translations: List<Translation>?): String? {
        return when (appLanguage) {
            AppLanguage.ENGLISH -> translations?.find { it.lang == "EN" }?.value
            AppLanguage.ARMENIAN -> translations?.find { it.lang == "AM" }?.value
            AppLanguage.RUSSIAN -> translations?.find { it.lang == "RU" }?.value
            else -> ""
        }
    }

    override fun serviceInfo(): List<ServiceInfoModel> {
        val vehicleInfo = (serviceDataModel?.serviceInfo as CmptlCarInfoModel?)?.vehicleInfo

        return mutableListOf<ServiceInfoModel>().apply {
            add(ServiceInfoModel(key = R.string.document_key, value = vehicleInfo?.idNumber))
            add(ServiceInfoModel(key = R.string.email_key, value = vehicleInfo?.email))
        }
    }

    override fun serviceTitle(): ServiceInfoDataModel? {
        return ServiceInfoDataModel(serviceName = serviceDataModel?.label, serviceLogo = serviceDataModel?.imageName)
    }

    companion object : Parceler<CmtplPaymentItem> {

        override fun create(parcel: Parcel): CmtplPaymentItem {
            // appLanguage is stored by its enum name after serviceDataModel; null when it was absent.
            val serviceDataModel = parcel.readParcelable<ServiceDataModel>(ServiceDataModel::class.java.classLoader)
            // valueOf throws IllegalArgumentException when the stored name matches no AppLanguage
            // constant.
            val appLanguage = parcel.readString()?.let { AppLanguage.valueOf(it) }
            return CmtplPaymentItem(serviceDataModel, appLanguage)
        }

        /**
         * Must write in the same order that create reads: serviceDataModel first, then the
         * language name.
         */
        override fun CmtplPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeString(appLanguage?.name)
        }
    }
}
