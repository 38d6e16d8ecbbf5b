/*
 * Lets the user attach a mobile number to a bank account, or replace the one already attached, by
 * choosing a dialing code, typing the number, accepting the agreement and authorising with a PIN.
 * setupView builds three parallel country lists, wires the views and then picks the assign or
 * change texts from the intent. The button checks the input, gets a PIN either directly or through
 * onActivityResult, and onPinConfirmed sends setAlias. handleResponse then either opens the code
 * verification screen, or, after a yes/no prompt, sends setAliasConfirm and returns to
 * MainActivity on success. phoneNumber, accountId and isChangeAlias are shared by these steps.
 */
package am.imwallet.android.activity.banking

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.data.Iso2Phone
import am.imwallet.android.data.UserSettings
import am.imwallet.android.fragments.SlideUpBaseFragment
import am.imwallet.android.fragments.SlideUpLoginChooserFragment
import am.imwallet.android.util.Helper
import am.imwallet.android.view.Button
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject

class AssignOrChangeAliasActivity : ApiClient<BankClientApiManger>() {

    /**
     * Dialing codes from Iso2Phone; the chooser returns a position that is used as an index into
     * this list, so it must stay in step with itemsList and countryList.
     */
    var codeList: ArrayList<String>? = null
    private var countryList: java.util.ArrayList<String>? = null

    /**
     * Entries of the form code + "__M__" + country key, built by position together with codeList
     * and countryList.
     */
    private var itemsList: java.util.ArrayList<String>? = null

    private lateinit var btnGetCode: am.imwallet.android.view.Button
    lateinit var txtMobileNumber: EditText
    lateinit var txtCode: EditText
    private lateinit var termsCheckBox: CheckBox
    private lateinit var txtAliasInfo: TextView
    private lateinit var layVerifiedPhone: LinearLayout
    private lateinit var txtVerifiedMobileNumber: TextView
    private lateinit var txtTitle: TextView
    private lateinit var slideUpChooserFragment: SlideUpLoginChooserFragment
    /**
     * Set by onPinConfirmed before setAlias is sent and read again by the response handler and the
     * confirm dialog, so no response may arrive before that assignment.
     */
    private lateinit var phoneNumber: String

    /**
     * Chooses between change mode (true) and assign mode (false); it is read from
     * EXTRA_IS_CHANGE_MOBILE_NUMBER and is false when that extra is absent.
     */
    private var isChangeAlias = false

    /**
     * Read from the intent and may be null; it is passed unchanged to both API calls and to the
     * verification screen.
     */
    private var accountId: String? = null

    companion object {
        /**
         * Extra keys read here; EXTRA_ACCOUNT_ID and EXTRA_IS_CHANGE_MOBILE_NUMBER are also
         * written onto the intent for VerifyAliasCodeActivity.
         */
        const val EXTRA_VERIFIED_PHONE = "extraVerifiedPhone"
        const val EXTRA_ACCOUNT_ID = "extraAccountId"
        const val EXTRA_IS_CHANGE_MOBILE_NUMBER = "extraIsChangeMobileNumber"
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_assign_or_change)
        val countries = Iso2Phone.getAll()
        codeList = java.util.ArrayList(countries.values)
        // The i-th value is paired with the i-th key from this iterator, so the pairing depends on
        // the map's values and keys iterating in the same order.
        val keysIterator = countries.keys.iterator()

        itemsList = ArrayList()
        countryList = ArrayList()
        for (i in 0 until codeList?.size!!) {
            val country = keysIterator.next()
            itemsList!!.add(codeList!![i] + "__M__" + country)
            countryList!!.add(country)
        }

        // initView has to run before initData, because initData writes to the views that initView
        // looks up; isChangeAlias must also be read before initData.
        initView()

        if (intent.hasExtra(EXTRA_IS_CHANGE_MOBILE_NUMBER)) {
            isChangeAlias = intent.getBooleanExtra(EXTRA_IS_CHANGE_MOBILE_NUMBER, false)
        }
        accountId = intent.getStringExtra(EXTRA_ACCOUNT_ID)
        initData()
        return true
    }

    override fun createApiManager(): BankClientApiManger {
        return BankClientApiManger(this, this)
    }

    /**
     * Applies the mode: change mode shows the current verified number from EXTRA_VERIFIED_PHONE
     * and asks for a new number, while assign mode hides that block.
     */
    private fun initData() {

        val layMobileNumber = findViewById<TextInputLayout>(R.id.lay_phone_number)
        if (isChangeAlias) {
            txtTitle.text = getString(R.string.change_alias_title_key)
            txtAliasInfo.text = getString(R.string.alias_mobile_number_change_info_key)
            layVerifiedPhone.visibility = View.VISIBLE
            txtVerifiedMobileNumber.text = intent.getStringExtra(EXTRA_VERIFIED_PHONE)
            txtVerifiedMobileNumber.visibility = View.VISIBLE
            findViewById<View>(R.id.txt_verified_mobile_info).visibility = View.VISIBLE
            layMobileNumber.hint = getString(R.string.enter_new_mobile_number_key)
        } else {
            txtTitle.text = getString(R.string.assign_alias_title_key)
            txtAliasInfo.text = getString(R.string.alias_mobile_number_attach_info_key)
            layVerifiedPhone.visibility = View.GONE
            layMobileNumber.hint = getString(R.string.enter_mobile_number_key)
        }
    }

    private fun initView() {

        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        txtTitle = findViewById(R.id.txt_title)
        txtAliasInfo = findViewById(R.id.txt_alias_info)
        txtVerifiedMobileNumber = findViewById(R.id.txt_verified_mobile_value)
        txtCode = findViewById(R.id.txt_code)
        // Opens the country chooser; on a pick it fills in the code, sets the matching length
        // limit and closes the chooser.
        txtCode.setOnClickListener {
            openChooserFragment(object : SlideUpBaseFragment.OnActionListener {
                override fun onItemsChoose(position: Int) {
                    txtMobileNumber.requestFocus()
                    val countryCode = codeList!![position]
                    txtCode.setText(countryCode)
                    // Length caps: "+374" allows at most 8 digits, "+7" at most 10, and any other
                    // code has no cap.
                    when (countryCode) {
                        "+374" -> txtMobileNumber.filters = arrayOf(InputFilter.LengthFilter(8))
                        "+7" -> txtMobileNumber.filters = arrayOf(InputFilter.LengthFilter(10))
                        else -> txtMobileNumber.filters = arrayOf()
                    }
                    closeFragment()
                }
            })
        }
        txtMobileNumber = findViewById(R.id.txt_mobile_number)
        // Default cap of 8 digits, in force until a country is picked.
        txtMobileNumber.filters = arrayOf(InputFilter.LengthFilter(8))
        termsCheckBox = findViewById(R.id.checkbox_term)
        layVerifiedPhone = findViewById(R.id.lay_verified_mobile_info)
        setPublicAgreementSpannable()

        btnGetCode = findViewById(R.id.btn_get_code)
        btnGetCode.setOnClickListener {

            // Check order: terms first, then an empty number, then a minimum length only for the
            // two known codes. Example: "+7" with 9 digits shows the invalid number alert, while
            // any other code accepts 1 digit.
            if (termsCheckBox.isChecked) {

                if (TextUtils.isEmpty(txtMobileNumber.text)) {
                    showInfoAlert(getString(R.string.please_enter_valid_number_message_key))
                    return@setOnClickListener
                } else if (txtCode.text.toString() == "+374") {
                    if (txtMobileNumber.text.length < 8) {
                        showInfoAlert(getString(R.string.please_enter_valid_number_message_key))
                        return@setOnClickListener
                    }
                } else if (txtCode.text.toString() == "+7") {
                    if (txtMobileNumber.text.length < 10) {
                        showInfoAlert(getString(R.string.please_enter_valid_number_message_key))
                        return@setOnClickListener
                    }
                }

                // Either path ends in onPinConfirmed: right away with the saved PIN, or later
                // through onActivityResult once the confirm PIN screen returns RESULT_OK.
                if (isPayWithPinEnabled()) {
                    startPaymentAuthentication()
                } else onPinConfirmed(getSavedPin())
            } else showInfoAlert(getString(R.string.select_checkbox_alert_key))
        }
    }

    /**
     * Removes the chooser added by openChooserFragment and pops its back stack entry;
     * slideUpChooserFragment is lateinit, so this must only run after the chooser has been opened.
     */
    private fun closeFragment() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
        fragmentTransaction.remove(slideUpChooserFragment)
        fragmentTransaction.commit()
        fragmentManager.popBackStack()
    }

    /**
     * Closes the keyboard, then adds a new chooser on top of frame_container with a back stack
     * entry, so Back also dismisses it.
     */
    private fun openChooserFragment(onActionListener: SlideUpBaseFragment.OnActionListener) {

        Helper.closeKeyboard(this, txtCode)

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
        slideUpChooserFragment = SlideUpLoginChooserFragment.newInstance(
            "",
            getString(R.string.select_country_key),
            itemsList,
            codeList,
            countryList
        )
        slideUpChooserFragment.onActionListener = onActionListener
        fragmentTransaction.add(R.id.frame_container, slideUpChooserFragment)
        fragmentTransaction.addToBackStack("suff")
        fragmentTransaction.commit()
    }

    private fun setPublicAgreementSpannable() {

        val termsText =
            resources.getString(R.string.alias_agreement_info_text_key)
        val alias_agreement_text_key = getString(R.string.alias_agreement_key)

        // Replaces the literal placeholder "alias_agreement_key" in the template with the
        // localised agreement title.
        val terms = termsText.replace("alias_agreement_key", alias_agreement_text_key)

        val termsIndex1 = terms.indexOf(resources.getString(R.string.alias_agreement_key))
        val termsIndex2 = termsIndex1 + resources.getString(R.string.alias_agreement_key).length

        val termsClickable = object : ClickableSpan() {
            // Opens WebViewActivity on a viewer address that embeds the language-specific
            // agreement PDF from Helper.APP_URL.
            override fun onClick(view: View) {
                val publicAgreementIntent =
                    Intent(
                        this@AssignOrChangeAliasActivity,
                        WebViewActivity::class.java
                    )
                publicAgreementIntent.putExtra(
                    "url", "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL +
                            publicAgreementUri
                )
                startActivity(publicAgreementIntent)
            }
        }


        val publicAgreementSpannable = SpannableString(terms)
        publicAgreementSpannable.setSpan(
            termsClickable, termsIndex1, termsIndex2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val publicAgreementText =
            findViewById<TextView>(R.id.txt_terms_and_condition)
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        publicAgreementText.movementMethod = LinkMovementMethod.getInstance()
        publicAgreementText.text = publicAgreementSpannable
    }

    /**
     * Picks the agreement path from the stored app language; any language other than ru, hy or en
     * throws IllegalStateException.
     */
    private val publicAgreementUri: String
        get() {
            return when (val language = UserSettings(this).language) {
                "ru" -> "/templates/terms_andconditions_alias_RU.pdf"
                "hy" -> "/templates/terms_andconditions_alias_AM.pdf"
                "en" -> "/templates/terms_andconditions_alias_EN.pdf"
                else -> throw IllegalStateException("Unexpected value: $language")
            }
        }

    /**
     * Does nothing for an empty PIN. Otherwise the "+" is stripped from the code and the digits
     * are joined, so "+374" with "91234567" becomes "37491234567".
     */
    override fun onPinConfirmed(pin: String?) {
        if (!Helper.isEmpty(pin)) {
            showProgressDialog()
            val countryPhoneCode = txtCode.text.toString().replace("+", "")
            phoneNumber = countryPhoneCode + txtMobileNumber.text
            apiManager.setAlias(
                Helper.getAuthToken(this),
                accountId,
                phoneNumber,
                pin
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ConfirmPinActivity.REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only ConfirmPinActivity results with RESULT_OK are handled; a cancelled PIN
                    // entry leaves the screen as it is.
                    onPinConfirmed(data!!.getStringExtra(ConfirmPinActivity.EXTRA_PIN_KEY))
                }
            }
        }
    }

    /**
     * Each branch dismisses the progress dialog; a failure shows the server's OpDesc text as an
     * error.
     */
    override fun handleResponse(requestCode: Int, responseObject: JSONObject) {
        when (requestCode) {
            // response to setAlias
            240 -> {
                // OpCode 0 moves on to code verification, 176 shows OpDesc as an error, and 177
                // asks the user with OpDesc before confirming.
                val opCode = responseObject.optInt("OpCode")
                if (opCode == 0) {
                    dismissProgressDialog()
                    val verifyAliasIntent =
                        Intent(this, VerifyAliasCodeActivity::class.java)
                    // Passes the joined number, the account and the mode on, so the verification
                    // screen can continue the same operation; this screen stays on the back stack.
                    verifyAliasIntent.putExtra(
                        "extraUserPhone",
                        phoneNumber
                    )
                    verifyAliasIntent.putExtra(EXTRA_ACCOUNT_ID, accountId)
                    verifyAliasIntent.putExtra(EXTRA_IS_CHANGE_MOBILE_NUMBER, isChangeAlias)
                    startActivity(verifyAliasIntent)
                } else if (opCode == 176) {
                    dismissProgressDialog()
                    showErrorAlert(responseObject.optString("OpDesc")) { }
                } else if (opCode == 177) {
                    dismissProgressDialog()
                    // Only the positive button sends setAliasConfirm, reusing the stored
                    // phoneNumber and accountId, with no PIN.
                    showYesNoDialog(
                        "", responseObject.optString("OpDesc"),
                        DialogInterface.OnClickListener { _, _ ->
                            run {
                                showProgressDialog()
                                apiManager.setAliasConfirm(
                                    Helper.getAuthToken(this),
                                    accountId,
                                    phoneNumber
                                )
                            }
                        })
                } else {
                    dismissProgressDialog()
                    showErrorAlert(responseObject.optString("OpDesc")) { }
                }
            }
            // response to setAliasConfirm
            241 -> {
                val opCode = responseObject.optInt("OpCode")
                if (opCode == 0) {
                    dismissProgressDialog()
                    showAlert(getString(R.string.info_key), getString(R.string.alias_mobile_successfully_added_alert_key)) { _, _ ->
                        val resetToMainIntent =
                            Intent(this, MainActivity::class.java)
                        // Reopens MainActivity on tab index 1 without a banking reset;
                        // finishAffinity then closes the activities below it in this task.
                        resetToMainIntent.putExtra("selectedTabIndex", 1)
                        resetToMainIntent.putExtra("needToResetBanking", false)
                        dismissProgressDialog()
                        startActivity(resetToMainIntent)
                        finishAffinity()
                    }
                } else {
                    dismissProgressDialog()
                    showErrorAlert(responseObject.optString("OpDesc")) { }
                }
            }
        }
    }
}
