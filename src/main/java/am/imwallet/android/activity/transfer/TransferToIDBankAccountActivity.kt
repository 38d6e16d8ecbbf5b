/*
 * Finds the recipient of an IDBank account transfer, either by account number or by phone code
 * plus mobile number, then hands the result to BankAccount for the payment itself. showSearchType
 * switches the visible fields and sets the byPhone flag, which both the Next click and serviceId
 * read. The Next click stores the trimmed input in searched and calls
 * checkTransferToIDBankAccount. handleResponse then builds the BankAccount intent from searched,
 * serviceId and the receiver fields of the reply.
 */
package am.imwallet.android.activity.transfer

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.withdraw.BankAccount
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.WithdrawBank
import am.imwallet.android.fragments.SlideUpBaseFragment
import am.imwallet.android.fragments.SlideUpChooserFragment
import am.imwallet.android.util.Helper
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import org.json.JSONObject

class TransferToIDBankAccountActivity: ApiClient<PaymentApiManager>(),
    SlideUpBaseFragment.OnActionListener {
    /** The account is found by its number (service 178) or by the phone linked to it (service 185). */
    private var byPhone = false
    /**
     * The query last sent to the check, kept so handleResponse can pass it on as the account; in
     * phone mode it holds the joined phone string.
     */
    private var searched = ""

    override fun createApiManager(): PaymentApiManager {
        return PaymentApiManager(this, this)
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_transfer_to_idbank_account)
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txt_toolbar_title).text = getString(R.string.to_idbank_accounts_key)
        findViewById<View>(R.id.btn_bank_account).setOnClickListener { showSearchType(false) }
        findViewById<View>(R.id.btn_with_phone).setOnClickListener { showSearchType(true) }
        // The chooser lists the account number first and the phone second, matching the positions
        // onItemsChoose maps. It is added to the back stack so that back closes it.
        findViewById<View>(R.id.search_type_lay).setOnClickListener {
            val types = arrayListOf(getString(R.string.account_number_key), getString(R.string.phone_number_key))
            val fragment = SlideUpChooserFragment.newInstance("", "", types, false)
            fragment.onActionListener = this
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
                .add(R.id.frame_container, fragment)
                .addToBackStack("search_type_chooser")
                .commit()
        }
        findViewById<View>(R.id.btn_next).setOnClickListener {
            // In phone mode the code and mobile fields are joined with no separator, so code "10"
            // and mobile "2345" become "102345".
            searched = if (byPhone) {
                findViewById<EditText>(R.id.code_field).text.toString().trim() +
                        findViewById<EditText>(R.id.mobile_field).text.toString().trim()
            } else {
                findViewById<EditText>(R.id.txt_account_number).text.toString().trim()
            }
            // Input made only of spaces trims to empty and stops here, before any request or
            // progress dialog.
            if (searched.isEmpty()) {
                showInfoAlertByResId(R.string.fill_all_fields_key)
                return@setOnClickListener
            }
            showProgressDialog()
            apiManager.checkTransferToIDBankAccount(Helper.getAuthToken(this), serviceId(), searched)
        }
        // The screen opens in account-number mode.
        showSearchType(false)
        return true
    }

    /**
     * Read both when the check is sent and when the BankAccount bank is built, each time from the
     * current byPhone.
     */
    private fun serviceId() = if (byPhone) PaymentApiManager.IDBANK_ACCOUNT_TRANSFER_WITH_MOBILE_SERVICE_ID
    else PaymentApiManager.IDBANK_ACCOUNT_TRANSFER_WITH_ACCOUNT_SERVICE_ID

    /**
     * Fields for the other mode are set to GONE rather than cleared, so text typed there stays but
     * is not read while hidden.
     */
    private fun showSearchType(byPhone: Boolean) {
        this.byPhone = byPhone
        findViewById<View>(R.id.txt_account_number).visibility = if (byPhone) View.GONE else View.VISIBLE
        for (id in intArrayOf(R.id.with_phone_lay, R.id.code_lay, R.id.mobile_field, R.id.img_contacts)) {
            findViewById<View>(id).visibility = if (byPhone) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.btn_bank_account).isActivated = !byPhone
        findViewById<View>(R.id.btn_with_phone).isActivated = byPhone
    }

    /**
     * Position 1 is the phone entry of the chooser; onBackPressed then pops the chooser fragment
     * off the back stack.
     */
    override fun onItemsChoose(pos: Int) {
        showSearchType(pos == 1)
        onBackPressed()
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        if (id == PaymentApiManager.ID_CHECK_IDBANK_ACCOUNT_TRANSFER) {
            dismissProgressDialog()
            // The account found is paid on the bank account transfer screen, as the partner bank.
            val intent = Intent(this, BankAccount::class.java)
                .putExtra(BankAccount.EXTRA_BANK, WithdrawBank(getString(R.string.to_idbank_accounts_key), BankAccount.ID_BANK_ACCOUNT, "fullOnline", serviceId()))
                .putExtra(BankAccount.EXTRA_ACCOUNT, searched)
                .putExtra(BankAccount.EXTRA_RECIPMENT_DATA, response.optString("ReceiverName", ""))
            // Currency is passed only when the reply has a non-empty one; otherwise the extra is
            // left out.
            response.optString("ReceiverAccountCurrency", "").takeIf { it.isNotEmpty() }?.let {
                intent.putExtra(BankAccount.EXTRA_CURRENCY, it)
            }
            // In phone mode searched holds a phone number, so the real account number from the
            // reply is sent separately when present.
            if (byPhone) {
                response.optString("ReceiverAccountNumber", "").takeIf { it.isNotEmpty() }?.let {
                    intent.putExtra(BankAccount.EXTRA_RECEIVER_ACCOUNT_NUMBER, it)
                }
            }
            startActivity(intent)
        }
    }

}
