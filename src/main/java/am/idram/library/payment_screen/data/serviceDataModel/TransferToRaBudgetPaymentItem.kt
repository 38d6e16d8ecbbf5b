/*
 * Holds the data for a transfer to the RA budget and turns it into screen rows and request maps.
 * It reads two maps inherited from BasePaymentItem: paymentParam, which holds raw values, and
 * savedParams, which holds PaymentFieldModel entries. getDebtDetails and serviceInfo build
 * labelled rows from these maps. isAddedToFavoriteModel and addItemModel flatten both maps, plus
 * the customer name from raBudgetModel, into one HashMap. collectAdditionalData sets serviceId,
 * which changes what putParams returns. The companion Parceler writes and reads only the two
 * constructor values, in the same order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.responce_model.RaBudgetTransferResponseModel
import am.idram.library.util.TRANSFER_TO_RA_BUDGET_SERVICE_ID

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class TransferToRaBudgetPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    val raBudgetModel: RaBudgetTransferResponseModel?
) : BasePaymentItem(serviceDataModel), Parcelable {

    init {
        // This runs on every construction, including when the Parceler rebuilds the item from a
        // parcel.
        payWithKey = null
    }

    /**
     * Builds a "code - name" label: TaxCod 1001 with TaxName "Income" gives "1001 - Income", and a
     * missing or empty TaxName gives just "1001".
     */
    private fun appendTaxCodeWithDCode(): String {
        return "${paymentParam["TaxCod"]}${if (paymentParam["TaxName"]
                ?.toString().isNullOrEmpty()
        ) "" else " - ${paymentParam["TaxName"]}"}"
    }

    override fun getCustomerName(): String? {
        return raBudgetModel?.customerName
    }

    override fun getDefaultNotes(): String? {
        // Reads the lowercase "purpose" entry that saveNotes writes; addNotes writes "Purpose" in
        // paymentParam instead, which is a different key.
        return savedParams["purpose"]?.value?.toString()
    }

    override fun getDebtDetailsTitle(): Pair<Any, String> {
        return R.string.debtor_information_key to ""
    }

    /**
     * A row is added only when its key is present. Rows keep a fixed order: name, address, social
     * card number, TIN. The address comes from savedParams and the other three from paymentParam.
     */
    override fun getDebtDetails(): MutableList<DebtDetailModel> {
        val debtDetails: List<DebtDetailModel> = mutableListOf<DebtDetailModel>().apply {
            // full name
            paymentParam["ThirdPerson"]?.let {
                add(DebtDetailModel(R.string.full_name_key, it.toString()))
            }

            // address
            savedParams["ThirdPersonAddress"]?.let {
                add(DebtDetailModel(R.string.address_key, it.value.toString()))
            }

            // social card number
            paymentParam["ThirdPersonNum"]?.let {
                add(DebtDetailModel(R.string.soc_card_number_key, it.toString()))
            }

            // taxpayer identification number
            paymentParam["ThirdTaxPayer"]?.let {
                add(DebtDetailModel(R.string.tin_key, it.toString()))
            }
        }
        return debtDetails.toMutableList()

    }

    override fun serviceTitle(): ServiceInfoDataModel? {
        return ServiceInfoDataModel(R.string.to_ra_budget_key, R.drawable.ic_ra_budget)
    }

    /**
     * Both rows are always added, so the account row can carry a null value when ReceiverAccount
     * is absent.
     */
    override fun serviceInfo(): MutableList<ServiceInfoModel> {
        val serviceInfo: List<ServiceInfoModel> = mutableListOf<ServiceInfoModel>().apply {
            // account number
            add(
                ServiceInfoModel(
                    R.string.treasury_account_number_key, paymentParam["ReceiverAccount"]?.toString()
                )
            )
            // tax code
            add(
                ServiceInfoModel(
                    R.string.tax_or_customs_code_key, appendTaxCodeWithDCode()
                )
            )
        }
        return serviceInfo.toMutableList()
    }

    fun putParams(memoParams: Map<String, Any>): Map<String, Any> {
        // Once collectAdditionalData has set the RA budget id, the memo map comes back as an
        // unchanged mutable copy.
        if (serviceId == TRANSFER_TO_RA_BUDGET_SERVICE_ID) return memoParams.toMutableMap()

        // LinkedHashMap keeps insertion order, so ReceiverAccount comes before TaxCod.
        val params = LinkedHashMap<String, Any>()
        memoParams["DestinationProductId"]?.toString()?.let { params["ReceiverAccount"] = it }
        memoParams["recipient_visual"]?.toString()?.let { raBudgetModel?.customerName = it }
        memoParams["CustomerName"]?.toString()?.let { raBudgetModel?.customerName = it }
        memoParams["TaxCod"]?.toString()?.let { params["TaxCod"] = it }
        (memoParams["CustomerName"]?.toString() ?: memoParams["recipient_visual"]?.toString())
            ?.let { raBudgetModel?.customerName = it }
        return params
    }

    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        return HashMap<String, Any?>().apply {
            // Keys that are empty strings are skipped. A value can be null when the
            // PaymentFieldModel holds none.
            savedParams.keys.forEach { param ->
                if (param.isNotEmpty()) {
                    put(param, savedParams[param]?.value)
                }
            }
            // These puts run after the savedParams loop, so they overwrite any saved entry with
            // the same key.
            paymentParam["IsForThirdPerson"]?.run { put("IsForThirdPerson", toString()) }
            paymentParam["TaxName"]?.run { put("TaxName", toString()) }
            paymentParam["TaxCod"]?.run { put("TaxCod", toString()) }

            // Added last, so the raBudgetModel name replaces any CustomerName taken from
            // savedParams.
            raBudgetModel?.customerName?.run { put("CustomerName", this) }
        }
    }

    override fun saveNotes(notes: String) {
        savedParams["purpose"] = PaymentFieldModel("purpose", notes)
    }

    override fun addNotes(notes: String) {
        paymentParam["Purpose"] = notes
    }

    override fun addItemModel(): AddItemToGroupRequestModel? {
        // Flattens the maps the same way as isAddedToFavoriteModel, and also adds
        // IsNaturalThirdPerson and the lowercase paymentParam "purpose". The purpose value is
        // stored as is, without toString.
        return AddItemToGroupRequestModel(serviceId, null, null, HashMap<String, Any?>().apply {
            savedParams.keys.forEach { param ->
                if (param.isNotEmpty()) {
                    put(param, savedParams[param]?.value)
                }
            }
            paymentParam["IsForThirdPerson"]?.run { put("IsForThirdPerson", toString()) }
            paymentParam["IsNaturalThirdPerson"]?.run {
                put(
                    "IsNaturalThirdPerson", toString()
                )
            }
            paymentParam["TaxName"]?.run { put("TaxName", this.toString()) }
            paymentParam["TaxCod"]?.run { put("TaxCod", this.toString()) }
            paymentParam["purpose"]?.run { put("purpose", this) }
            raBudgetModel?.customerName?.run { put("CustomerName", this) }

        }, null)
    }

    override fun collectAdditionalData() {
        // After this, putParams returns memo params unchanged instead of remapping them.
        serviceId = TRANSFER_TO_RA_BUDGET_SERVICE_ID
        // A null value and an empty string both lead to the "0" default.
        if (paymentParam["IsForThirdPerson"]?.toString().isNullOrEmpty()) // default when not set
            paymentParam["IsForThirdPerson"] = "0"
    }

    override fun describeContents() = 0

    @SuppressLint("ParcelCreator")
    companion object : Parceler<TransferToRaBudgetPaymentItem> {
        /**
         * The read order must match the write order in write below: serviceDataModel first, then
         * raBudgetModel.
         */
        override fun create(parcel: Parcel) =
            TransferToRaBudgetPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(RaBudgetTransferResponseModel::class.java.classLoader)
            )

        override fun TransferToRaBudgetPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(raBudgetModel, flags)
        }
    }
}
