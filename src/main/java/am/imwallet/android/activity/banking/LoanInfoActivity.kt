/*
 * Shows the user's loans as grouped list rows, filled by one or two API requests made in
 * setupView. Rocket lines are always requested. Client loans are requested too when the starting
 * intent enables the loan section. Each reply reaches handleResponse, which keeps only entries
 * whose state is "1" and appends them as a new group to bankingGroups. Tapping a row opens
 * LoanDetailsActivity for that loan. Back either returns normally or restarts the main screen,
 * depending on an intent flag read before the view exists.
 */
package am.imwallet.android.activity.banking

import am.idram.library.banking_new.data.BankLoanType
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.data.banking.AttachCardBankingModel
import am.imwallet.android.data.banking.BankingGroup
import am.imwallet.android.data.banking.BankingLoanModel
import am.imwallet.android.data.banking.BankingLoanResponseModel
import am.imwallet.android.data.banking.BaseBankingType
import am.imwallet.android.util.Helper
import am.imwallet.android.view.adapter.BankingNewAdapter
import am.imwallet.android.view.adapter.ItemClickListener
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.json.JSONObject

class LoanInfoActivity : ApiClient<BankClientApiManger>(), ItemClickListener {
    /**
     * Both constructor arguments are this activity; because it implements ItemClickListener, row
     * events can come back to the overrides below.
     */
    private val bankingAdapter = BankingNewAdapter(this, this)
    private lateinit var loanRecyclerView: RecyclerView
    /**
     * Shared by both response branches, and each reply appends one group. When both requests are
     * made, the group order follows the order in which the replies arrive, not the order they were
     * sent.
     */
    private val bankingGroups by lazy { ArrayList<BankingGroup>() }
    /**
     * Read once in beforeViewCreated and used only by onBackPressed; it is false when the extra is
     * absent.
     */
    private var mustGoDashboardAfterClose: Boolean = false

    override fun beforeViewCreated(savedInstanceState: Bundle?) {
        super.beforeViewCreated(savedInstanceState)
        mustGoDashboardAfterClose = intent.getBooleanExtra(EXTRA_CLOSE_TO_DASHBOARD, false)
    }

    override fun createApiManager(): BankClientApiManger {
        return BankClientApiManger(this, this)
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_loan_info)
        val btnBack: ImageView = findViewById(R.id.btn_back)
        btnBack.setOnClickListener {
            onBackPressed()
        }
        loanRecyclerView = findViewById(R.id.loan_info_recyclerview)
        loanRecyclerView.layoutManager = LinearLayoutManager(this)
        loanRecyclerView.adapter = bankingAdapter

        // The loan request is made only when the extra is present and true, and only then does the
        // title switch to the loan heading. The 216 passed last is the id that handleResponse
        // matches for this reply.
        if (intent.hasExtra(EXTRA_LOAN_SECTION_AVAILABLE) && intent.getBooleanExtra(
                EXTRA_LOAN_SECTION_AVAILABLE,
                false
            )
        ) {
            apiManager.getClientLoan(
                Helper.getAuthToken(this),
                BankLoanType.ALL_LOAN_TYPE.value,
                216
            )
            findViewById<AppCompatTextView>(R.id.txt_title).text = resources.getString(R.string.rocket_line_loan_title_key)
        }

        // One progress dialog covers both requests. handleResponse dismisses it on any reply, so
        // with two requests it closes as soon as the first reply returns.
        showProgressDialog()
        apiManager.getRocketLine(Helper.getAuthToken(this))
        return true
    }

    override fun displayBalanceClick(
        attachCardBankingModel: AttachCardBankingModel,
        itemPosition: Int,
        groupPosition: Int
    ) {
        super.displayBalanceClick(attachCardBankingModel, itemPosition, groupPosition)
    }

    override fun itemClick(
        isAddItem: Boolean,
        itemType: Int,
        bankingItem: BaseBankingType?,
        itemPosition: Int,
        groupPosition: Int
    ) {
        val intent = Intent(this, LoanDetailsActivity::class.java)
        // Every clicked item must be a BankingLoanModel, because the cast throws for any other
        // type, including null.
        intent.putExtra("currentAccountID", (bankingItem as BankingLoanModel).id)
        startActivity(intent)
    }

    override fun leanMoreClick(attachCardBankingModel: AttachCardBankingModel) {
        super.leanMoreClick(attachCardBankingModel)
    }

    /**
     * Delete and alias events from the adapter are ignored on this screen; both callbacks have
     * empty bodies.
     */
    override fun deleteItem(
        itemType: Int,
        bankingItem: BaseBankingType?,
        itemPosition: Int,
        groupPosition: Int
    ) {

    }

    override fun addAliasOrChange(
        itemType: Int,
        changeAlias: Boolean,
        bankingItem: BaseBankingType?,
        itemPosition: Int,
        groupPosition: Int
    ) {

    }

    companion object {
        const val EXTRA_CLOSE_TO_DASHBOARD = "close_to_dashboard_extra"
        const val EXTRA_LOAN_SECTION_AVAILABLE = "loaInfoSectionAvailable"
    }

    /**
     * With the flag set, back opens MainActivity, and finishAffinity closes this activity together
     * with those below it in the task that share its affinity. Back from the main screen then does
     * not return here.
     */
    override fun onBackPressed() {
        if (mustGoDashboardAfterClose) {
            val goToMainScreenIntent = Intent(this, MainActivity::class.java)
            startActivity(goToMainScreenIntent)
            finishAffinity()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Both branches parse the body into BankingLoanResponseModel and keep only entries whose state
     * is the string "1". With states "1", "0", "1", the new group holds the first and third loans.
     */
    override fun handleResponse(id: Int, response: JSONObject?) {
        dismissProgressDialog()
        when (id) {
            // rocket line response
            237 -> {
                val json = Gson().fromJson(
                    response.toString(),
                    BankingLoanResponseModel::class.java
                ) as BankingLoanResponseModel
                val resultSale = mutableListOf<BaseBankingType>()
                for (i in 0 until json.bankingLoanModelList.size) {
                    if ("1" == (json.bankingLoanModelList[i] as BankingLoanModel).state) {
                        resultSale.add(json.bankingLoanModelList[i])
                    }
                }
                // A rocket-line group is added only if at least one entry passed the filter. The
                // loan branch below adds its group even when it is empty.
                if (resultSale.size > 0) {
                    val listOne = ArrayList(resultSale)
                    val bankingGroup = BankingGroup(
                        getString(R.string.idbank_rocket_lines_key),
                        listOne,
                        3
                    )
                    bankingGroups.add(bankingGroup)
                    // The same bankingGroups instance is submitted again after the append, and
                    // notifyDataSetChanged then rebinds every row.
                    bankingAdapter.submitList(bankingGroups)
                    bankingAdapter.notifyDataSetChanged()
                }

            }

            // client loans response, requested in setupView
            216 -> {
                dismissProgressDialog()
                val json = Gson().fromJson(
                    response.toString(),
                    BankingLoanResponseModel::class.java
                ) as BankingLoanResponseModel
                val resultSale = mutableListOf<BaseBankingType>()
                for (i in 0 until json.bankingLoanModelList.size) {
                    if ("1" == (json.bankingLoanModelList[i] as BankingLoanModel).state) {
                        resultSale.add(json.bankingLoanModelList[i])
                    }
                }
                val listOne = ArrayList(resultSale)
                val bankingGroup = BankingGroup(
                    getString(R.string.idbank_loans_key),
                    listOne,
                    3
                )
                bankingGroups.add(bankingGroup)
                bankingAdapter.submitList(bankingGroups)
                bankingAdapter.notifyDataSetChanged()
            }
        }
    }
}
