/*
 * Requests a visitor identifier from a client built by the given factory and stores the returned
 * visitor and request ids in preferences. initCompleteListener is invoked on each path: when no
 * fingerPrintID is configured, after a successful lookup, and after a failure, which is also
 * logged as FINGERPRINT_ERROR.
 */
package am.idram.library.util

import am.idram.library.base.CommonLibrary

import android.text.TextUtils

import com.zalmeza.android.fpjs_pro.Configuration
import com.zalmeza.android.fpjs_pro.ZalmeZaFactory

fun PreferencesManager.initFingerprint(
    factory: ZalmeZaFactory,
    accountId: String,
    deviceID: String,
    initCompleteListener: () -> Unit = { }
) {

    // Without a configured fingerPrintID, no client is created and nothing is stored.
    if (TextUtils.isEmpty(CommonLibrary.fingerPrintID)) {
        initCompleteListener.invoke()
        return
    }

    val fpjsClient = factory.createInstance(
        Configuration(
            CommonLibrary.fingerPrintID,
            Configuration.Region.EU
        )
    )
    fpjsClient.getVisitorId(
        accountId,
        {
            val visitorId = it.visitorId
            val requestId = it.requestId
            // Stored under these fixed keys, which any reader must use to get them back.
            this.insert("visitor_id_info", visitorId)
            this.insert("request_id_info", requestId)
            initCompleteListener.invoke()
        }, {
            // Failures are logged with account, device and error description rather than
            // propagated.
            Firebase.logEvent(
                FINGERPRINT_ERROR,
                ACCOUNT_ID to accountId,
                DEVICE_ID_KEY to deviceID,
                ERROR_KEY to it.description
            )
            initCompleteListener.invoke()
        }
    )
}
