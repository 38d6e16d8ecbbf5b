/*
 * Implements the MPM decode service by keeping the latest decode parameters in a public field and
 * reporting success with a default-constructed result.
 */
package am.idram.library.generalQrPayment

import com.iap.android.mppclient.basic.callback.Callback
import com.iap.android.mppclient.basic.model.DecodeServiceParams
import com.iap.android.mppclient.basic.model.DecodeServiceResult
import com.iap.android.mppclient.mpm.service.MPMService

class IdramMPMService : MPMService {
    var decodeServiceParams: DecodeServiceParams? = null

    override fun decode(param: DecodeServiceParams?, callback: Callback<DecodeServiceResult>?) {
        val result = DecodeServiceResult()
        decodeServiceParams = param
        // With a null callback the parameters are still stored, but no one is notified.
        callback?.onSuccess(result)
    }
}
