/*
 * Collects a Fora Bank recipient's card or account number and name, asks the server to check them,
 * and on the answer opens ForabankTransferActivity with the check and the typed data. The search
 * type is switched through a chooser whose pick arrives in onItemsChoose and changes the number
 * field's hint. handleResponse rereads the fields rather than keeping what was sent, so edits made
 * while the check is pending go into the extras.
 */
package am.imwallet.android.forabank

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.BankCardApiManager
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.fragments.SlideUpBaseFragment
import am.imwallet.android.fragments.SlideUpChooserFragment
import am.imwallet.android.util.Helper
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import org.json.JSONObject

class ForabankSearchActivity : ApiClient<BankCardApiManager>(), View.OnClickListener,
    SlideUpBaseFragment.OnActionListener {

    companion object {
        const val EXTRA_FORABANK_ITEM = "forabank_item_extra"
        const val EXTRA_BY_CARD = "by_card_extra"
        const val EXTRA_NUMBER = "number_extra"
        const val EXTRA_FIRST_NAME = "first_name_extra"
        const val EXTRA_LAST_NAME = "last_name_extra"
        const val EXTRA_MIDDLE_NAME = "middle_name_extra"
    }

    /** The recipient is found by card number (the default) or by account number. */
    private var byCard = true

    override fun createApiManager(): BankCardApiManager {
        return BankCardApiManager(this, this)
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_forabank_search)
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.service_title).text = getString(R.string.transfer_to_fora_bank_key)
        showSearchType()
        findViewById<View>(R.id.spinner_container).setOnClickListener(this)
        findViewById<View>(R.id.btn_next).setOnClickListener(this)
        return true
    }

    private fun showSearchType() {
        // The same hint is set on the layout and on the field inside it.
        val hint = getString(if (byCard) R.string.card_number_key else R.string.account_number_key)
        findViewById<TextInputLayout>(R.id.card_account_number_lay).hint = hint
        findViewById<EditText>(R.id.txt_card_number).hint = hint
    }

    /**
     * Returns the trimmed text of the EditText with the given id.
     */
    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.spinner_container -> {
                Helper.closeKeyboard(this, findViewById(R.id.txt_card_number))
                // The order matters: position 0 is card and 1 is account, as onItemsChoose reads
                // it.
                val types = arrayListOf(getString(R.string.card_number_key), getString(R.string.account_number_key))
                val fragment = SlideUpChooserFragment.newInstance("", "", types, false)
                fragment.onActionListener = this
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
                    .add(R.id.frame_container, fragment)
                    .addToBackStack("search_type_chooser")
                    .commit()
            }
            R.id.btn_next -> {
                // Spaces are removed, so "4000 1234" is sent as "40001234".
                val number = text(R.id.txt_card_number).replace(" ", "")
                // The middle name is optional; the number, name and surname are required.
                if (number.isEmpty() || text(R.id.txt_name).isEmpty() || text(R.id.txt_surname).isEmpty()) {
                    showInfoAlertByResId(R.string.fill_all_fields_key)
                    return
                }
                // Without an amount the check only finds the recipient and answers the limits.
                showProgressDialog()
                // The number goes in the account slot or the card slot, with the other slot empty;
                // the first argument is the amount, left empty.
                apiManager.checkForaBank(
                    "", if (byCard) "" else number, if (byCard) number else "",
                    text(R.id.txt_name), text(R.id.txt_surname), text(R.id.txt_mid_name), Helper.getAuthToken(this)
                )
            }
        }
    }

    override fun onItemsChoose(pos: Int) {
        // Position 0 is card; any other position means account.
        byCard = pos == 0
        showSearchType()
        onBackPressed()
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        // The check's answer arrives under this id, although the manager here is
        // BankCardApiManager.
        if (id == PaymentApiManager.ID_FORA_BANK_CHECK) {
            dismissProgressDialog()
            // The whole response is parsed into a ForabankItem and passed on as a parcelable
            // extra.
            val item = Gson().fromJson(response.toString(), ForabankItem::class.java)
            startActivity(
                Intent(this, ForabankTransferActivity::class.java)
                    .putExtra(EXTRA_FORABANK_ITEM, item)
                    .putExtra(EXTRA_BY_CARD, byCard)
                    .putExtra(EXTRA_NUMBER, text(R.id.txt_card_number).replace(" ", ""))
                    .putExtra(EXTRA_FIRST_NAME, text(R.id.txt_name))
                    .putExtra(EXTRA_LAST_NAME, text(R.id.txt_surname))
                    .putExtra(EXTRA_MIDDLE_NAME, text(R.id.txt_mid_name))
            )
        }
    }
}
