package am.imwallet.android.forabank

import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.BankCardApiManager
import android.text.Editable
import android.text.TextWatcher
import org.json.JSONObject

/**
 * Hosts a BankCardApiManager via ApiClient and watches its own text input through TextWatcher.
 */
class ForabankTransferActivity : ApiClient<BankCardApiManager>(), TextWatcher {
    /**
     * Must return the BankCardApiManager matching ApiClient's type argument.
     */
    override fun createApiManager(): BankCardApiManager {
        TODO("Not yet implemented")
    }

    override fun setupView(): Boolean {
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
