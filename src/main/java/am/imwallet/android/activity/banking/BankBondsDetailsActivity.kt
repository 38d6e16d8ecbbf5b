/*
 * Shows the details of one bond holding that the launching intent passes as a parcel. setupView
 * inflates the layout, looks up the views, reads the BankingBondsModel under EXTRA_BONDS_INFO and
 * copies its fields into the text views. The main layout is made visible only when that parcel is
 * present.
 */
package am.imwallet.android.activity.banking

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.data.banking.BankingBondsModel
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.json.JSONObject

class BankBondsDetailsActivity : ApiClient<BankClientApiManger>() {

    companion object {
        /**
         * Intent key under which the caller puts the BankingBondsModel parcel.
         */
        @JvmStatic
        val EXTRA_BONDS_INFO = "loaInfoExtra"
    }

    private var currentBonds: BankingBondsModel? = null

    // UI
    private lateinit var txtIsinCode: TextView
    private lateinit var txtNumberOfBounds: TextView
    private lateinit var txtNoimalPriceBounds: TextView
    private lateinit var txtTotalPriceBounds: TextView
    private lateinit var txtInterestRate: TextView
    private lateinit var txtNextPaymentDate: TextView
    private lateinit var txtBondsPaymentAccount: TextView
    private lateinit var txtMaturityDate: TextView
    private lateinit var layMain: LinearLayout


    /**
     * Does nothing when no bond was passed, so lay_main keeps the visibility the layout gives it.
     */
    private fun initData() {
        currentBonds?.let {
            txtIsinCode.text = it.security
            txtNumberOfBounds.text = it.quantity
            // Amounts show the value followed by the currency, e.g. cost 1000 with currency AMD
            // gives "1000 AMD".
            txtNoimalPriceBounds.text = "${it.cost} ${it.currency}"
            txtTotalPriceBounds.text = "${it.balance} ${it.currency}"
            txtInterestRate.text = "${currentBonds?.rate} ${getString(R.string.percent_simbol)}"
            txtNextPaymentDate.text = it.nextPayDate
            txtBondsPaymentAccount.text = it.percentPayAccount
            txtMaturityDate.text = it.maturity
            layMain.visibility = View.VISIBLE
        }
    }


    private fun initView() {
        txtIsinCode = findViewById(R.id.txt_isin_code_value)
        txtNumberOfBounds = findViewById(R.id.txt_number_bounds_value)
        txtNoimalPriceBounds = findViewById(R.id.txt_noimal_price_value)
        txtTotalPriceBounds = findViewById(R.id.txt_total_price_value)
        txtInterestRate = findViewById(R.id.txt_interest_rate_value)
        txtNextPaymentDate = findViewById(R.id.txt_next_payment_date_value)
        txtBondsPaymentAccount = findViewById(R.id.txt_bonds_payment_account_value)
        txtMaturityDate = findViewById(R.id.txt_maturity_date_value)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        layMain = findViewById(R.id.lay_main)
    }

    /*******************   Callback  **************/
    override fun handleResponse(id: Int, response: JSONObject?) {}

    override fun createApiManager(): BankClientApiManger {
        return BankClientApiManger(this, this)
    }

    /**
     * Order matters here. initView must follow setContentView so findViewById can find the views.
     * initData must come last because it writes to the lateinit fields, which would throw if
     * unset.
     */
    override fun setupView(): Boolean {
        setContentView(R.layout.activity_bonds_details)
        initView()
        currentBonds = intent.getParcelableExtra(EXTRA_BONDS_INFO)
        initData()
        return true
    }
}
