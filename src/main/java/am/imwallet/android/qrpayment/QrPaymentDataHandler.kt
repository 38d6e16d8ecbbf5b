/*
 * Routes a scanned QR payload to the screen that handles it. The payload is first read as JSON,
 * and jsonData is left null when that fails. A payload starting with "#jr" opens AddChildActivity.
 * A JSON payload whose action is "lottery" sends a ticket through CouponsApiManager. Any other
 * payload is normalised and passed in an Intent, together with the optional callback scheme, to
 * one of three payment or transfer activities.
 */
package am.imwallet.android.qrpayment

import am.idram.library.base.BaseActivity
import am.imwallet.android.R
import am.imwallet.android.activity.QRCodePaymentActivity
import am.imwallet.android.activity.transfer.Transfer
import am.imwallet.android.add_child.activity.AddChildActivity
import am.imwallet.android.api.ApiManager
import am.imwallet.android.api.CouponsApiManager
import am.imwallet.android.util.Helper
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import org.json.JSONException
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * Intent extra keys for the callback scheme and the normalised payload handed to the started
 * activity.
 */
const val EXTRA_QR_CALLBACK_URL = "callback_url_extra"
const val EXTRA_PAYMENT_DATA = "payment_data"

class QrPaymentDataHandler(val activity: BaseActivity) {
    fun handlePaymentStartResult(paymentData: String, callbackUrlScheme: String? = null) {
        var jsonData: JSONObject? = null
        // Plain-text payloads fail here. That is only logged, and the null jsonData steers control
        // to the else branch.
        try {
            jsonData = JSONObject(paymentData)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // This check comes before the JSON branch, so a "#jr" payload always goes to
        // AddChildActivity unchanged.
        if (paymentData.startsWith("#jr")) {
            activity.startActivity(Intent(activity, AddChildActivity::class.java).apply {
                putExtra(AddChildActivity.QR_DATA, paymentData)
            })
            return
        }

        if (jsonData != null && "lottery" == jsonData.optString("action")) {
            val account = Helper.getAccount(activity)
            if (account != null) {
                // A ticket is sent only when status is 1 and terminalId is non-empty. Otherwise
                // the scan opens no screen.
                if (account.status == 1) {
                    val terminalId = jsonData.optString("terminalId", "")
                    if (!TextUtils.isEmpty(terminalId)) {
                        CouponsApiManager(activity, object : ApiManager.ApiListener {
                            override fun onResponse(id: Int, response: JSONObject) {}

                            override fun onError(id: Int, errorType: Int, exception: Exception) {}
                        }).apply {
                            sendTicket(Helper.getAuthToken(activity),
                                    account.accountId,
                                    terminalId)
                        }
                    }
                }
            }
        } else {
            val intent = Intent()
            // Removes byte order mark characters, which would otherwise make the prefix checks
            // below fail.
            var data = paymentData.replace("\uFEFF", "")
            if (data.startsWith("cahsback_qr")) {
                // Skips 12 characters, the prefix plus one separator, and minOf keeps a short
                // string from throwing. For example, "cahsback_qr;A;B;C" gives ss [A, B, C] and
                // data "*;B;-1;A;C". A fourth to sixth field is appended in order, and anything
                // past the sixth is dropped.
                val dataS = data.substring(minOf(12, data.length))
                val ss = dataS.split(";").toTypedArray()
                if (ss.size < 3) {
                    Toast.makeText(activity, activity.getString(R.string.something_wrong_with_qr_code), Toast.LENGTH_LONG).show()
                    return
                }
                data = "*;" + ss[1] + ";-1;" + ss[0] + ";" + ss[2] +
                        (if (ss.size >= 4) ";" + ss[3] else "") +
                        (if (ss.size >= 5) ";" + ss[4] else "") +
                        (if (ss.size >= 6) ";" + ss[5] else "")
            } else if (data.contains("cahsback_qr")) {
                // When the prefix appears later in the string, only the second field is kept:
                // "X;Y;cahsback_qr" becomes "*;Y;-1".
                val ss = data.split(";").toTypedArray()
                if (ss.size < 2) {
                    Toast.makeText(activity, activity.getString(R.string.something_wrong_with_qr_code), Toast.LENGTH_LONG).show()
                    return
                }
                data = "*;" + ss[1] + ";-1"
            }
            if (data.startsWith("*;")) {
                intent.setClass(activity, CL16QRCodePaymentActivity::class.java)
            } else if (data.startsWith("#;")) {
                intent.setClass(activity, Transfer::class.java)
                val pattern = Pattern.compile(";")
                // The limit of 100 caps the field count. For example, "#;123;500;note" gives
                // account 123, amount 500 and notes "note", and absent trailing fields leave their
                // extras unset.
                val list = data.split(pattern, 100)
                if (list.size < 2) {
                    Toast.makeText(activity, activity.getString(R.string.something_wrong_with_qr_code), Toast.LENGTH_LONG).show()
                    return
                }
                intent.putExtra("account_id_extra", list[1])
                if (list.size >= 3) {
                    intent.putExtra("amount_extra", list[2])
                }
                if (list.size >= 4) {
                    intent.putExtra("notes_extra", list[3])
                }
            } else {
                intent.setClass(activity, QRCodePaymentActivity::class.java)
            }
            // The normalised data is sent, not the raw payload. The callback scheme is added only
            // when Helper.isEmpty rejects it as empty.
            intent.putExtra(EXTRA_PAYMENT_DATA, data)
            if (!Helper.isEmpty(callbackUrlScheme)) {
                intent.putExtra(EXTRA_QR_CALLBACK_URL, callbackUrlScheme)
            }
            activity.startActivity(intent)
        }
    }
}
