/*
 * Redeems a promo code for a prize event. setupView reads the title, image URL and event id from
 * the launching intent, shows them, and limits the code field to 9 characters. Every edit re-runs
 * enableButton, so the button is active only when exactly 9 characters are entered. A press either
 * starts payment authentication, which returns through onActivityResult, or passes the saved PIN
 * straight to onPinConfirmed. Both paths reach getPrize, and handleResponse closes the progress
 * dialog; on code 9193 it shows the amount won, then restarts at MainActivity.
 */
package am.imwallet.android.activity.personal

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.util.Helper
import am.imwallet.android.view.Button
import am.imwallet.android.view.EditText
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import org.json.JSONObject

class GetPrizeActivity : ApiClient<PaymentApiManager>() {

    /**
     * Intent extra keys that a caller sets when starting this screen. setupView reads all three,
     * and a missing extra leaves the matching field null.
     */
    companion object {
        @JvmStatic
        val EXTRA_IMAGE_URL = "imageUrlExtra"

        @JvmStatic
        val EXTRA_TITLE = "titleExtra"

        @JvmStatic
        val EXTRA_EVENT_ID = "eventExtra"
    }

    /**
     * Filled once in setupView from the launching intent. The title goes to the toolbar, the image
     * URL to Glide, and eventId into every prize request.
     */
    private var title: String? = null
    private var imageUrl: String? = null
    private var eventId: String? = null

    /**
     * Keeps the button state in step with the field. It is enabled with the normal background only
     * for non-empty text of exactly 9 characters, and otherwise disabled with the inactive
     * background. With the 9-character filter, 8 characters leave it disabled and 9 enable it.
     */
    private fun enableButton() {
        val btnGetPrize = findViewById<Button>(R.id.btn_get_prize)
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.txt_promo_code).text) && findViewById<EditText>(
                R.id.txt_promo_code
            ).text?.length == 9
        ) {
            btnGetPrize.background = btnGetPrize.resources.getDrawable(R.drawable.cashback_button_bg_normal)
            btnGetPrize.isEnabled = true
        } else {
            btnGetPrize.background = btnGetPrize.resources.getDrawable(R.drawable.button_background_inactive)
            btnGetPrize.isEnabled = false
        }
    }

    /**
     * The progress dialog opens before the request, and handleResponse is the only place it is
     * dismissed. The code is read from the field at call time, and the fixed value 193 is passed
     * as the last argument.
     */
    private fun getPrize(pin: String?) {
        showProgressDialog()
        apiManager.getPrizeByPromoCode(
            Helper.getAuthToken(this),
            findViewById<EditText>(R.id.txt_promo_code).text.toString(),
            eventId,
            pin,
            193
        )
    }

    /**
     * A null or empty PIN is dropped silently, so no request is sent and no progress dialog
     * appears.
     */
    override fun onPinConfirmed(pin: String?) {
        if (!Helper.isEmpty(pin)) {
            getPrize(pin)
        }
    }

    /**
     * Only the PIN confirmation request is handled here. A result other than RESULT_OK ends
     * without a request, and on success the PIN comes from the result extras under EXTRA_PIN_KEY.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ConfirmPinActivity.REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val pin = data!!.getStringExtra(ConfirmPinActivity.EXTRA_PIN_KEY)
                    onPinConfirmed(pin)
                }
            }

        }
    }


    /**
     * The progress dialog is dismissed for every response code, but only 9193 is acted on. For
     * 9193 the "Amount" string is read from the "Result" object and formatted into the success
     * message.
     */
    override fun handleResponse(responseCode: Int, response: JSONObject?) {
        dismissProgressDialog()
        when (responseCode) {
            9193 -> {
                val amount = response?.getJSONObject("Result")?.getString("Amount")
                val activity = this@GetPrizeActivity
                showAlert(getString(R.string.info_key),
                    getString(R.string.promo_success_key, amount),
                    DialogInterface.OnClickListener { dialog, which ->
                        val intent = Intent(activity, MainActivity::class.java)
                        activity.dismissProgressDialog()
                        activity.startActivity(intent)
                        // finishAffinity after starting MainActivity closes this screen and the
                        // activities below it with the same affinity, so Back does not return
                        // here.
                        activity.finishAffinity()
                    })
            }
        }
    }

    override fun createApiManager(): PaymentApiManager {
        return PaymentApiManager(this, this)
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_get_prize)
        title = intent.getStringExtra(EXTRA_TITLE)
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL)
        eventId = intent.getStringExtra(EXTRA_EVENT_ID)
        val activity = this
        findViewById<View>(R.id.btn_back).setOnClickListener { activity.onBackPressed() }
        findViewById<TextView>(R.id.txt_toolbar_title).text = title

        Glide.with(this)
            .load(imageUrl)
            .into(findViewById<ImageView>(R.id.img_gift))
        // An empty field only shows an info alert, and the length check is left to enableButton.
        // When PIN payment is enabled, the PIN arrives later through onActivityResult; otherwise
        // the stored PIN is used at once.
        findViewById<Button>(R.id.btn_get_prize).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.txt_promo_code).text)) {
                activity.showInfoAlert(activity.getString(R.string.please_fill_all_fields_correctly_key))
            } else {
                if (activity.isPayWithPinEnabled()) {
                    activity.startPaymentAuthentication()
                } else {
                    activity.onPinConfirmed(activity.getSavedPin())
                }
            }
        }
        // The length filter caps input at 9, so the exact-length check in enableButton amounts to
        // "field is full".
        findViewById<EditText>(R.id.txt_promo_code).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(9))
        // Only afterTextChanged does work. It runs after each edit, including pastes and
        // deletions, so the button state follows every change.
        findViewById<EditText>(R.id.txt_promo_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                enableButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        return true
    }
}
