/*
 * Routes incoming deep-link URIs whose scheme is "idramApp" or "idramapp", choosing an action by
 * the URI authority. "payment" starts ExternalPaymentActivity for a result. "service_payment" and
 * "qr_payment" percent-decode the whole URI, reparse it and read their parameters from the result.
 * "external_auth" returns the signed-in account's phone and session id to the caller and closes
 * the activity. Any other scheme or authority does nothing.
 */
package am.imwallet.android.activity.main

import am.idram.library.base.BaseActivity
import am.imwallet.android.activity.ExternalPaymentActivity
import am.imwallet.android.activity.payment.other.openOtherPaymentPage
import am.imwallet.android.qrpayment.QrPaymentDataHandler
import am.imwallet.android.util.Helper

import android.app.Activity
import android.content.Intent
import android.net.Uri

import java.net.URLDecoder

/**
 * Opens the service payment page from the decoded URI. The activity is finished instead if
 * decoding throws or serviceId is missing or not an integer: serviceId=12 gives 12, while
 * serviceId=abc gives null and finishes.
 */
private fun Activity.openOtherPayment(
    data: Uri
) {
    // Decoding the full string before parsing turns encoded separators such as %26 into real ones,
    // so parameters nested in encoded form become readable query parameters.
    val newUri = try {
        val decodedUrl = URLDecoder.decode(data.toString(), "UTF-8")
        Uri.parse(decodedUrl)
    } catch (e: Exception) {
        e.printStackTrace()
        finish()
        return
    }

    val serviceId = newUri.getQueryParameter("serviceId")?.toIntOrNull()
    if (serviceId == null) {
        finish()
        return
    }
    val partnerId = newUri.getQueryParameter("partnerId")
    val customerID = newUri.getQueryParameter("customerID")
    val callbackUrlScheme = newUri.getQueryParameter("callbackUrlScheme")

    // Missing optional parameters are passed as empty strings, so the page always receives
    // non-null values.
    this@openOtherPayment.openOtherPaymentPage(
        serviceId,
        partnerId ?: "",
        customerID ?: "",
        callbackUrlScheme ?: ""
    )
}

/**
 * Expects to be called with a URI the activity was opened with. Branches that finish the activity
 * do so only on the paths shown; the other paths leave it open.
 */
fun BaseActivity.processIntentData(data: Uri) {
    data.let { dataNNN ->
        val scheme = dataNNN.scheme;
        // Both capitalisations of the scheme are accepted. Any other scheme falls through with no
        // effect.
        if (scheme != null && ("idramApp" == scheme || "idramapp" == scheme)) {
            val dataStr = dataNNN.authority
            if ("payment" == dataStr) {
                val intent = Intent(this, ExternalPaymentActivity::class.java)
                intent.data = dataNNN
                // The result comes back to this activity's onActivityResult with request code
                // 1231.
                startActivityForResult(intent, 1231)
            } else if ("service_payment" == dataStr) {
                openOtherPayment(data)
            } else if ("external_auth" == dataStr) {
                // The cashback path needs a non-empty member code and also returns memberNumber.
                // Without an account or code, nothing is set and the activity stays open.
                if ("1" == dataNNN.getQueryParameter("isFromCashback")) {
                    val account = Helper.getAccount(this)
                    if (account != null && !Helper.isEmpty(account.getMemberCode())) {
                        val intent = Intent()
                        intent.putExtra("phone", account.getPhone())
                        intent.putExtra("memberNumber", account.getMemberCode())
                        intent.putExtra("sessionid", Helper.getAuthToken(this).sessionId)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                } else {
                    // The non-cashback path needs only an account and returns phone and sessionid.
                    val account = Helper.getAccount(this)
                    if (account != null) {
                        val intent = Intent()
                        intent.putExtra("phone", account.getPhone())
                        intent.putExtra("sessionid", Helper.getAuthToken(this).sessionId)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            } else if ("qr_payment" == dataStr) {
                // Uses the same decode-then-parse step as openOtherPayment, finishing the activity
                // if decoding throws.
                val newUri = try {
                    val decodedUrl = URLDecoder.decode(data.toString(), "UTF-8")
                    Uri.parse(decodedUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                    finish()
                    return
                }

                val qrData = newUri.getQueryParameter("qrData")
                val callbackUrlScheme = newUri.getQueryParameter("callbackUrlScheme")

                // A missing or empty qrData does nothing. The ?: "" below only satisfies the
                // non-null parameter type.
                if (!Helper.isEmpty(qrData)) {
                    QrPaymentDataHandler(this).handlePaymentStartResult(qrData ?: "", callbackUrlScheme)
                }
            }
        }
    }
}
