/*
 * Fetches a service's payment details from the server and opens the payment screen with them. The
 * check call's JSON response is parsed into a payment model and handed to openPaymentPage. That
 * function merges the model with optional commission data into one data model and adds rocket-line
 * extras to an intent. It then starts OtherPaymentActivity and finishes the calling activity; a
 * failed check shows a short toast instead.
 */
package am.imwallet.android.activity.payment.other

import am.idram.library.payment_screen.adapter.OtherServiceBranch
import am.idram.library.service_new.data.OtherServicePaymentModel
import am.idram.library.util.GLOBBING_SERVICE_ID
import am.idram.library.util.LIST_AM_SERVICE_ID
import am.idram.library.util.NAME_AM_SERVICE_ID
import am.imwallet.android.R
import am.imwallet.android.api.ApiManager
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.DebtDetailsModel
import am.imwallet.android.util.Helper

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import com.google.gson.Gson

import org.json.JSONObject

fun Activity.openOtherPaymentPage(serviceId: Int, serviceAccountId: String, customerID: String,
                                  callbackUrlScheme: String) {
    // The listener runs only when otherPaymentServiceCheck answers, so the current activity stays
    // open until then.
    PaymentApiManager(this, object : ApiManager.ApiListener {
        override fun onResponse(id: Int, response: JSONObject) {
            val paymentModel = Gson().fromJson(response.toString(), OtherServicePaymentModel::class.java)
            // Commission data is passed as null here, so amount limits and commissions come from
            // the server's payment model alone.
            this@openOtherPaymentPage.openPaymentPage(paymentModel, null, customerID, callbackUrlScheme)
        }

        override fun onError(id: Int, errorType: Int, exception: Exception?) {
            // The toast text falls back from the exception's localized message to its string form,
            // and to the no-internet text when there is no exception.
            Toast.makeText(this@openOtherPaymentPage,
                    exception?.let { it.localizedMessage ?: it.toString() } ?: getString(R.string.no_internet_error_key),
                    Toast.LENGTH_SHORT).show()
        }

    }).otherPaymentServiceCheck(serviceId, customerID, serviceAccountId, Helper.getAuthToken(this))
}

fun Activity.openPaymentPage(paymentModel: OtherServicePaymentModel?,
                             commissionResponseModel: CommissionResponseModel?,
                             customerIdFromUser: String? = "",
                             callbackUrlScheme: String? = null
) {
    // Commission data supplies the service ID only when the payment model is null or has none.
    val serviceId = paymentModel?.serviceId ?: commissionResponseModel?.serviceId
    val customerFIO = paymentModel?.customerName ?: ""
    // A customer ID returned by the server takes precedence over the one the user typed.
    val customerId =  paymentModel?.customerId ?: customerIdFromUser
    val amount =  paymentModel?.debtAmount

    val debtDetailsList: ArrayList<DebtDetailsModel> = arrayListOf()
    debtDetailsList.add(DebtDetailsModel(getString(R.string.parcels_key), paymentModel?.parcels))
    debtDetailsList.add(DebtDetailsModel(getString(R.string.balance_key), paymentModel?.balance?.let { "$it ${getString(R.string.amd_key)}" }))

    val rocketLineData = paymentModel?.rocketLineData
    val rocketLineAvailable = !rocketLineData?.rocketLineDates.isNullOrEmpty()
    // Commission limits win over the model's range, and 0.00 is used when neither has one; a null
    // commission minimum with a model minimum of 500.0 gives 500.0.
    val minAmount = commissionResponseModel?.result?.minAmount ?: paymentModel?.amountRange?.minAmount ?: 0.00
    val maxAmount = commissionResponseModel?.result?.maxAmount ?: paymentModel?.amountRange?.maxAmount ?: 0.00

    val intent = Intent(this, OtherPaymentActivity::class.java)
    intent.putExtra("extraPaymentDataModel", OtherServicePaymentDataModel().apply {
        serviceID = serviceId ?: -1
        this.customerID = customerId ?: ""
        this.customerName = customerFIO
        this.additionalData = ""
        commissionList = commissionResponseModel?.result?.commission ?: paymentModel?.commission?.filterNotNull()
        // The debt amount is parsed from text, so "1500" gives 1500.0 while a missing or
        // non-numeric value gives 0.00.
        this.amount = amount?.toDoubleOrNull() ?: 0.00
        this.debtDetailsList = debtDetailsList
        this.rocketLineIsAvailable = rocketLineAvailable
        this.rocketLineData = rocketLineData
        this.minAmount = minAmount
        this.maxAmount = maxAmount
        this.selectedBranchModel = paymentModel?.serviceAccountId?.let {
            OtherServiceBranch().apply {
                this.serviceAccountId = it.toInt().toString()
                this.company = paymentModel.taxopark
            }
        }
        this.callbackUrlScheme = callbackUrlScheme
        // Only these three services get the pay label as action title; the others keep the model's
        // default.
        if (serviceId == NAME_AM_SERVICE_ID || serviceId == GLOBBING_SERVICE_ID || serviceId == LIST_AM_SERVICE_ID) actionTitle = this@openPaymentPage.getString(R.string.pay_key)
    })
    intent.putExtra("rocket_line_data_extra", rocketLineData)
    intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable)
    startActivity(intent)
    // Finishing the caller means back navigation from the payment screen does not return to it.
    finish()
}
