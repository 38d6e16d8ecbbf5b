package am.imwallet.android.fastmoney

import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.fragments.SlideUpBaseFragment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import org.json.JSONObject

/**
 * Hosts a PaymentApiManager via ApiClient; also takes view clicks, text edits and item choices
 * from a SlideUpBaseFragment through onItemsChoose.
 */
class FastMoneyTransferActivity : ApiClient<PaymentApiManager>(), View.OnClickListener,
    TextWatcher, SlideUpBaseFragment.OnActionListener {
    /**
     * Must return the PaymentApiManager that matches ApiClient's type argument.
     */
    override fun createApiManager(): PaymentApiManager {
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

    override fun afterTextChanged(s: Editable?) {
        TODO("Not yet implemented")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        TODO("Not yet implemented")
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        TODO("Not yet implemented")
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        TODO("Not yet implemented")
    }
}
