package am.imwallet.android.activity.transfer

import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.fragments.SlideUpBaseFragment

import org.json.JSONObject

/**
 * Implements SlideUpBaseFragment.OnActionListener, so a slide-up fragment can report the chosen
 * position through onItemsChoose.
 */
class TransferToIDBankAccountActivity: ApiClient<PaymentApiManager>(),
    SlideUpBaseFragment.OnActionListener {
    override fun createApiManager(): PaymentApiManager {
        TODO("Not yet implemented")
    }

    override fun setupView(): Boolean {
        TODO("Not yet implemented")
    }

    override fun onItemsChoose(pos: Int) {
        TODO("Not yet implemented")
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        TODO("Not yet implemented")
    }

}
