package am.imwallet.android.forabank

import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.BankCardApiManager
import am.imwallet.android.fragments.SlideUpBaseFragment
import android.view.View
import org.json.JSONObject

/**
 * Hosts a BankCardApiManager via ApiClient; also receives clicks and slide-up choices through
 * onItemsChoose.
 */
class ForabankSearchActivity : ApiClient<BankCardApiManager>(), View.OnClickListener,
    SlideUpBaseFragment.OnActionListener {
    /**
     * Must return the BankCardApiManager matching ApiClient's type argument.
     */
    override fun createApiManager(): BankCardApiManager {
        TODO("Not yet implemented")
    }

    override fun setupView(): Boolean {
        TODO("Not yet implemented")
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    override fun onItemsChoose(pos: Int) {
        TODO("Not yet implemented")
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        TODO("Not yet implemented")
    }
}
