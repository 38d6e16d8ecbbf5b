/*
 * Wraps an initialization callback and forwards failure and success unchanged. After success, it
 * switches the activity to keyless mode when no subscription credential is set.
 */
package am.imwallet.android.iddetectionnew

import com.norrilin.acuantcommon.initializer.INorrilinPackageCallback
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantcommon.model.Credential

class NorrilinInitCallback(
    private val callback: INorrilinPackageCallback,
    private val activity: IdDetectionMainActivity
) : INorrilinPackageCallback {

    override fun onInitializeFailed(error: List<NorrilinError>) {
        callback.onInitializeFailed(error)
    }

    override fun onInitializeSuccess() {
        callback.onInitializeSuccess()

        // Haven't gotten a subscription, so use keyless.
        if (Credential.get().subscription == null || Credential.get().subscription?.isEmpty() == true) {
            // A null or an empty subscription turns keyless mode on; a present one leaves the flag
            // as it was.
            activity.isKeyless = true
        }
    }
}
