package am.imwallet.android.fastmoney

import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.fragments.SlideUpBaseFragment
import am.imwallet.android.view.adapter.UtilityPaymentRecyclerAdapter
import android.view.View
import org.json.JSONObject

/**
 * Hosts a BankClientApiManger via ApiClient; receives list taps through onItemClick and slide-up
 * choices through onItemsChoose.
 */
class FastMoneyTransferCompaniesActivity : ApiClient<BankClientApiManger>(),
    UtilityPaymentRecyclerAdapter.ItemClickListener, View.OnClickListener,
    SlideUpBaseFragment.OnActionListener {
    /**
     * Must return the BankClientApiManger matching ApiClient's type argument.
     */
    override fun createApiManager(): BankClientApiManger {
        TODO("Not yet implemented")
    }

    override fun setupView(): Boolean {
        TODO("Not yet implemented")
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    override fun onItemClick(pos: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemsChoose(pos: Int) {
        TODO("Not yet implemented")
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        TODO("Not yet implemented")
    }
}
