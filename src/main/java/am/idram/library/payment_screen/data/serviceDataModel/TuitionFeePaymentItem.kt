/*
 * Adapts an education-service payment to the shared payment-item flow by reading and rewriting the
 * inherited savedParams and paymentParam maps. The init block copies limits and display data from
 * the other-service model. serviceInfo() builds the confirmation rows and also rewrites the branch
 * and purpose entries in savedParams, which addItemModel() then reads. collectPaymentParam()
 * replaces paymentParam with only CustomerName, a joined Comments string and BankAccount. When
 * typeId is 43 or 44, the customer name is built from the lastName, firstName and fatherName
 * fields.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.EducationBranch
import am.idram.library.service_new.data.EducationPurpose
import am.idram.library.service_new.data.EducationService
import am.idram.library.service_new.data.OtherServiceModel
import am.idram.library.service_new.data.OtherServicePaymentModel

import android.os.Parcel
import android.text.TextUtils

import com.google.gson.Gson

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

import org.json.JSONObject

@Parcelize
class TuitionFeePaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    val otherServicePaymentModel: OtherServiceModel?
) : BasePaymentItem(serviceDataModel) {

    init {
        // The cast is nullable, so a null serviceInfo gives null, but a serviceInfo of any other
        // type throws ClassCastException here.
        val service = serviceDataModel?.serviceInfo as EducationService?
        title = service?.parentName
        // serviceId falls back to -1 when otherServicePaymentModel is null.
        serviceId = otherServicePaymentModel?.serviceId ?: -1
        commission = otherServicePaymentModel?.commission
        amountRange = otherServicePaymentModel?.amountRange
        stepRating = otherServicePaymentModel?.stepRatingModel
        rocketLineData = otherServicePaymentModel?.rocketLineData
        hasNotes = true
        needSaveNote = true
    }

    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? = hashMapOf("customerName" to savedParams["customerName"]?.value)
    override fun getCustomerName(): String? {
        // For typeId 43 or 44 the name joins three parts with spaces, and a missing part prints as
        // the text null. Otherwise a present lower-case customerName key wins even when its value
        // is null; there is no fallback to CustomerName in that case.
        val service = serviceDataModel?.serviceInfo as EducationService?
        return if (service?.typeId == 43 || service?.typeId == 44) {
            "${savedParams["lastName"]?.value} ${savedParams["firstName"]?.value} ${savedParams["fatherName"]?.value}"
        } else {
            if (savedParams.containsKey("customerName")) {
                savedParams["customerName"]?.value?.toString()
            } else {
                savedParams["CustomerName"]?.value?.toString()
            }
        }
    }

    override fun serviceInfo(): List<ServiceInfoModel> {
        val service = serviceDataModel?.serviceInfo as EducationService?
        var cloneMap = savedParams.toMutableMap()
        val importantSaved = savedParams.toMutableMap()
        cloneMap.remove("customerName")
        cloneMap.remove("CustomerName")
        cloneMap.remove("notes")
        cloneMap.remove("typeId")
        cloneMap.remove("parentId")
        cloneMap.remove("parentName")
        cloneMap.remove("BankAccount")
        cloneMap.remove("lastName")
        cloneMap.remove("firstName")
        cloneMap.remove("fatherName")
        cloneMap.remove("title")
        // A branch saved as JSON holding a Branch field is reduced to that field for display. The
        // raw JSON in value is kept to rebuild service.branches.
        if (cloneMap.containsKey("branch")) {
            val value = cloneMap["branch"]?.value
            try {
                // Non-JSON input, or input without Branch, is swallowed and the row keeps its raw
                // value. This also happens on a second call, once savedParams already holds the
                // bare value.
                val branchValue = JSONObject(cloneMap["branch"]?.value.toString()).get("Branch")
                // No orderId is passed, so this row uses the constructor's default, whereas
                // purpose keeps its own orderId or 1.
                cloneMap["branch"] = PaymentFieldModel(cloneMap["branch"]?.key, branchValue)
                cloneMap["branch"]?.let {
                    importantSaved["branch"] = it
                }
                // Only a service with no branches gets a one-element list parsed by Gson from the
                // original JSON, so addItemModel can match it later.
                if (service?.branches == null && service != null) {
                    val branchList = mutableListOf<EducationBranch>()
                    val branch = Gson().fromJson(value.toString(), EducationBranch::class.java)
                    branchList.add(branch)
                    service.branches = branchList
                }
            } catch (ex: Exception) {
            }
        }
        if (cloneMap.containsKey("purpose")) {
            val value = cloneMap["purpose"]?.value
            try {
                val branchValue = JSONObject(cloneMap["purpose"]?.value.toString()).get("Purpose")
                cloneMap["purpose"] = PaymentFieldModel(
                    cloneMap["purpose"]?.key, branchValue, cloneMap["purpose"]?.orderId ?: 1
                )
                cloneMap["purpose"]?.let {
                    importantSaved["purpose"] = it
                }
                // Same as for branch: a single purpose is parsed from the raw JSON only when the
                // service has none.
                if (service?.purposes == null && service != null) {
                    val purposeList = mutableListOf<EducationPurpose>()
                    var purpose = Gson().fromJson(value.toString(), EducationPurpose::class.java)
                    purposeList.add(purpose)
                    service.purposes = purposeList
                }
            } catch (ex: Exception) {
            }
        }
        // After this call savedParams holds the bare Branch and Purpose values instead of their
        // JSON, and later reads see that form.
        savedParams = importantSaved
        // Rows sort by orderId, with null orderIds first and ties kept in map order. The cast
        // throws if a value is not a PaymentFieldModel.
        return cloneMap.toList().sortedBy {
            (it.second as PaymentFieldModel).orderId
        }.map { (_, value) ->
            val paymentFieldModel = value as PaymentFieldModel
            ServiceInfoModel(
                paymentFieldModel.key, paymentFieldModel.value.toString()
            )
        }
    }

    override fun getDefaultNotes(): String? {
        // The elvis makes the result an empty string rather than null when notes is absent.
        return savedParams["notes"]?.value?.toString() ?: ""
    }

    override fun saveNotes(notes: String) {
        // Keeps any existing orderId so notes stay in place; a new notes entry gets a null
        // orderId.
        savedParams["notes"] = PaymentFieldModel("notes", notes, savedParams["notes"]?.orderId)
    }

    override fun serviceTitle(): ServiceInfoDataModel = ServiceInfoDataModel(serviceDataModel?.nameKey)
    override fun addItemModel(): AddItemToGroupRequestModel {
        val service = serviceDataModel?.serviceInfo as EducationService?
        val dataList = hashMapOf<String, Any?>()
        // Every saved value is copied except under empty keys; the fixed keys set below overwrite
        // saved entries with the same names.
        savedParams.keys.forEach {
            if (TextUtils.isEmpty(it).not()) dataList[it] = savedParams[it]?.value
        }
        dataList["title"] = this@TuitionFeePaymentItem.serviceDataModel?.nameKey ?: ""
        dataList["BankAccount"] = service?.bankAccount ?: ""
        dataList["AdditionalInfo"] = service?.additionalInfo ?: ""
        dataList["typeId"] = service?.typeId ?: -1
        dataList["parentId"] = service?.parentId ?: -1
        dataList["parentName"] = service?.parentName
        // The saved branch may be JSON or, after serviceInfo(), the bare Branch text; both give
        // the branch name. That name is matched in service.branches and stored as the match's
        // JSON, and with no match Gson writes the text null.
        savedParams.let { pair ->
            pair.keys.filter { it == "branch" }.map {
                val value = try {
                    JSONObject(savedParams["branch"]?.value.toString()).getString("Branch")
                } catch (ex: Exception) {
                    savedParams[it]?.value.toString()
                }
                val result = service?.branches?.firstOrNull { value == it.branch }
                dataList["branch"] = Gson().toJson(result).toString()
            }
        }
        // Purpose follows the same path as branch, matched against service.purposes.
        savedParams.let { pair ->
            pair.keys.filter { it == "purpose" }.map {
                val value = try {
                    JSONObject(savedParams["purpose"]?.value.toString()).getString("Purpose")
                } catch (ex: Exception) {
                    savedParams[it]?.value.toString()
                }
                val result = service?.purposes?.firstOrNull { value == it.purpose }
                dataList["purpose"] = Gson().toJson(result).toString()
            }
        }
        // For typeId 43 or 44 the three-part name overrides any saved customerName.
        if (service?.typeId == 43 || service?.typeId == 44) {
            dataList["customerName"] =
                "${savedParams["lastName"]?.value} ${savedParams["firstName"]?.value} ${savedParams["fatherName"]?.value}"
        }
        return AddItemToGroupRequestModel(serviceId, null, null, dataList, null)
    }


    override fun addNotes(notes: String) {
        // Blank notes are ignored. Otherwise they are appended after a comma, so an existing a
        // plus notes b gives a,b.
        if (notes.isBlank()) return
        if (paymentParam.containsKey("Comments")) paymentParam["Comments"] = "${paymentParam["Comments"]},${notes}"
        else paymentParam["Comments"] = notes
    }

    fun collectPaymentParam() {
        // paymentParam is rebuilt from scratch, and at the end collectedParams replaces it. Any
        // key not copied into collectedParams is dropped, so this must run after the form has
        // filled paymentParam.
        val service = serviceDataModel?.serviceInfo as EducationService?
        val collectedParams = mutableMapOf<String, Any>()
        // Name keys, including the three CustomerName_ parts, are removed so they do not also
        // appear in Comments.
        if (service?.typeId == 43 || service?.typeId == 44) {
            paymentParam.remove("customerName")
            paymentParam.remove("CustomerName")
            collectedParams["CustomerName"] =
                "${savedParams["lastName"]?.value} ${savedParams["firstName"]?.value} ${savedParams["fatherName"]?.value}"
            paymentParam.remove("CustomerName_lastName")
            paymentParam.remove("CustomerName_firstName")
            paymentParam.remove("CustomerName_fatherName")
        } else {
            // The upper-case CustomerName takes priority here, the reverse of getCustomerName().
            collectedParams["CustomerName"] = savedParams["CustomerName"]?.value?.toString()
                ?: savedParams["customerName"]?.value?.toString() ?: ""
            paymentParam.remove("customerName")
            paymentParam.remove("CustomerName")
        }

        if (paymentParam.contains("Comments_notes")) {
            paymentParam.remove("Comments_notes")
        }
        // Order the comment parts by the order id of the saved field holding the same value
        paymentParam.keys.sortedBy { key ->
            savedParams.values.toList().firstOrNull { it.value.toString() == paymentParam[key].toString() }?.orderId
        }.forEach {
            // A key whose value matches no saved value has a null orderId and sorts first. The
            // first non-empty value starts Comments, and later ones join with a comma and space,
            // so a then b gives a, b.
            val value = paymentParam[it]
            if (collectedParams.containsKey("Comments").not() || TextUtils.isEmpty(collectedParams["Comments"].toString())) {
                if (value != null && TextUtils.isEmpty(value.toString()).not()) {
                    collectedParams["Comments"] = value
                }
            } else if (value != null && TextUtils.isEmpty(value.toString()).not()) {
                collectedParams["Comments"] = "${collectedParams["Comments"]}, $value"
            }
        }

        var bankAccount: String? = null
        // The bank account is taken from the selected branch, then the selected purpose, then the
        // service itself, and finally an empty string.
        if (paymentParam.contains("Comments_branchSelection") && service != null) {
            val branch = service.branches?.firstOrNull {
                paymentParam["Comments_branchSelection"] == it.branch
            }
            bankAccount = branch?.bankAccount
        }
        if (TextUtils.isEmpty(bankAccount) && paymentParam.contains("Comments_purposeSelection")) {
            val service = this@TuitionFeePaymentItem.serviceDataModel?.serviceInfo as EducationService?
            val purpose = service?.purposes?.firstOrNull {
                paymentParam["Comments_purposeSelection"] == it.purpose
            }
            bankAccount = purpose?.bankAccount
        }
        if (TextUtils.isEmpty(bankAccount)) {
            bankAccount = service?.bankAccount
        }
        collectedParams["BankAccount"] = bankAccount ?: ""
        paymentParam = collectedParams
    }

    /**
     * Only the two constructor models are written to the parcel, and init recomputes the derived
     * fields on create. savedParams and paymentParam are not written.
     */
    companion object : Parceler<TuitionFeePaymentItem> {

        override fun TuitionFeePaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(otherServicePaymentModel, flags)
        }

        override fun create(parcel: Parcel) = TuitionFeePaymentItem(
            parcel.readParcelable(ServiceDataModel::class.java.classLoader),
            parcel.readParcelable(OtherServicePaymentModel::class.java.classLoader)
        )
    }
}
