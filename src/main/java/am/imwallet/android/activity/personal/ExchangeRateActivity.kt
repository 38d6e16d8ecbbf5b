/*
 * Shows buy and sell rates for six currencies and, on supported devices, offers to pin the
 * currency home-screen widget. setupView builds the layout, keeps or hides the pin button,
 * optionally shows the configured rate message, then opens a progress dialog and requests
 * currencies. handleResponse parses the Result object, fills each rate pair, hides the no-data
 * layout and asks the widget to update. onError instead shows the no-data layout.
 */
package am.imwallet.android.activity.personal

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.Currency
import am.imwallet.android.data.CurrencyRate
import am.imwallet.android.util.Helper
import am.imwallet.android.widget.CurrencyAppWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.gson.Gson

import org.json.JSONObject

import java.util.LinkedHashSet
import java.util.Locale

class ExchangeRateActivity : ApiClient<PaymentApiManager>() {

    /**
     * Compares the whole lowercased manufacturer-and-model string with the exclusion set, so only
     * exact names match: "Xiaomi" plus "Redmi 6" gives "xiaomi redmi 6" and is excluded, while
     * "xiaomi redmi 6a" is not.
     */
    private fun deviceNotSupportsAddWidgetFunction(modelName: String): Boolean {
        val excludeWordList = getExcludeDeviceListForAddWidgetBtnFunction()
        val modelNameAllLowerCase = modelName.lowercase(Locale.getDefault())

        return excludeWordList.contains(modelNameAllLowerCase)
    }

    /**
     * Switches the background drawable and text color together with isEnabled, so the button's
     * look and clickability stay in step.
     */
    private fun enableDisableActionButton(enable: Boolean, btnAction: Button) {
        if (enable) {
            btnAction.setBackgroundResource(R.drawable.cashback_button_bg)
            btnAction.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            btnAction.setBackgroundResource(R.drawable.cashback_button_disabled_bg)
            btnAction.setTextColor(ContextCompat.getColor(this, R.color.white_op_59))
        }
        btnAction.isEnabled = enable
    }

    /**
     * Entries must be lowercase with one space between manufacturer and model, because the lookup
     * compares full strings after lowercasing.
     */
    private fun getExcludeDeviceListForAddWidgetBtnFunction(): Set<String> {
        val resultSet = LinkedHashSet<String>()
        resultSet.add("xiaomi redmi 6")
        resultSet.add("xiaomi mi note 10 lite")

        return resultSet
    }

    /**
     * Codes are matched case-insensitively, so "GEl" matches "GEL", and the first matching entry
     * wins. A currency missing from the list, or lacking a buy or sell value, is shown as the
     * formatted "0". The GBP entry feeds the views with the gbr suffix.
     */
    private fun initCurrencies(it: List<Currency>) {
        val usd = it.find { item -> item.externalId.equals("USD", true) }
        val eur = it.find { item -> item.externalId.equals("EUR", true) }
        val gbr = it.find { item -> item.externalId.equals("GBP", true) }
        val rur = it.find { item -> item.externalId.equals("RUR", true) }
        val gel = it.find { item -> item.externalId.equals("GEl", true) }
        val xau = it.find { item -> item.externalId.equals("XAU", true) }

        var buyRate = usd?.buy ?: "0"
        var sellRate = usd?.sell ?: "0"

        initCurrentCurrency(
            buyRate,
            sellRate,
            findViewById(R.id.txt_buy_usd),
            findViewById(R.id.txt_sell_usd)
        )


        buyRate = eur?.buy ?: "0"
        sellRate = eur?.sell ?: "0"

        initCurrentCurrency(
            buyRate,
            sellRate,
            findViewById(R.id.txt_buy_eur),
            findViewById(R.id.txt_sell_eur)
        )


        buyRate = gbr?.buy ?: "0"
        sellRate = gbr?.sell ?: "0"

        initCurrentCurrency(
            buyRate,
            sellRate,
            findViewById(R.id.txt_buy_gbr),
            findViewById(R.id.txt_sell_gbr)
        )


        buyRate = rur?.buy ?: "0"
        sellRate = rur?.sell ?: "0"

        initCurrentCurrency(
            buyRate,
            sellRate,
            findViewById(R.id.txt_buy_rur),
            findViewById(R.id.txt_sell_rur)
        )


        buyRate = gel?.buy ?: "0"
        sellRate = gel?.sell ?: "0"

        initCurrentCurrency(
            buyRate,
            sellRate,
            findViewById(R.id.txt_buy_gel),
            findViewById(R.id.txt_sell_gel)
        )


        buyRate = xau?.buy ?: "0"
        sellRate = xau?.sell ?: "0"

        initCurrentCurrency(
            buyRate,
            sellRate,
            findViewById(R.id.txt_buy_xau),
            findViewById(R.id.txt_sell_xau)
        )
    }

    private fun initCurrentCurrency(
        buyRate: String,
        sellRate: String,
        txtBuy: TextView,
        txtSell: TextView
    ) {
        txtBuy.text = Helper.getFormattedValue(buyRate)
        txtSell.text = Helper.getFormattedValue(sellRate)
    }

    private fun setSpannableMessage() {
        val appConfig = Helper.getApplicationConfig(this)
        val amountValue = appConfig.amountForRateMessage
        val messageText = getString(R.string.exchange_rate_info_key)
        val newText = messageText.replace("exchange_rate_amount_value", amountValue)
        val spannableString = SpannableString(newText)
        // The span covers the first occurrence of the amount. For example, an amount of "400 000"
        // starting at index 12 gives the range 12 to 19.
        val position = newText.indexOf(amountValue)
        val from = position
        val to = position + amountValue.length

        // The span only paints the amount orange without an underline; clicking it does nothing.
        val clickableSpan: ClickableSpan =
            object : ClickableSpan() {
                override fun onClick(textView: View) {}

                override fun updateDrawState(ds: TextPaint) {
                    // color
                    ds.color = resources.getColor(R.color.orange_1)
                    // used for underline
                    ds.isUnderlineText = false
                }
            }

        // INCLUSIVE_EXCLUSIVE lets text inserted at the start join the span, while text inserted
        // at the end stays outside it.
        spannableString.setSpan(clickableSpan, from, to, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


        // set the text to TextView
        val txtMessage = findViewById<TextView>(R.id.txt_message)
        txtMessage.text = spannableString
    }

    private fun updateWidget() {
        // An explicit broadcast to the widget provider with the standard update action, sent only
        // after new rates have been applied.
        val intent = Intent(this, CurrencyAppWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        sendBroadcast(intent)
    }

    override fun onError(id: Int, errorType: Int, result: Exception?) {
        // A failed request closes the progress dialog and reveals the no-data layout. Rates
        // already on screen are left in place.
        dismissProgressDialog()
        findViewById<RelativeLayout>(R.id.no_data_lay).visibility = View.VISIBLE
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        // The dialog is dismissed for every response id, but only the currencies call updates the
        // screen.
        dismissProgressDialog()
        // request id of the currencies call
        if (id == 10004) {
            // A null response becomes the string "null", which Gson parses to null. The let block
            // is then skipped, and the no-data layout keeps its current state.
            val result = Gson().fromJson(
                response?.getJSONObject("Result").toString(),
                CurrencyRate::class.java
            )

            result?.let {
                initCurrencies(it.currencyRate)
                findViewById<RelativeLayout>(R.id.no_data_lay).visibility = View.GONE
                updateWidget()
            }
        }
    }

    override fun createApiManager(): PaymentApiManager {
        return PaymentApiManager(
            this,
            this
        )
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_exchange_rate)
        window.statusBarColor = resources.getColor(R.color.black_3)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<AppCompatTextView>(R.id.txt_toolbar_title).text =
            getString(R.string.idbank_exchange_rates_key)


        val model = Build.MANUFACTURER + " " + Build.MODEL
        // Pinning through requestPinAppWidget needs API 26 or later. On older or excluded devices
        // the button is hidden instead.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) &&
            !deviceNotSupportsAddWidgetFunction(model)
        ) {
            val btnAction = findViewById<am.imwallet.android.view.Button>(R.id.btn_action)

            btnAction.setOnClickListener {
                val appWidgetManager: AppWidgetManager? =
                    getSystemService(AppWidgetManager::class.java)
                val myProvider = ComponentName(this, CurrencyAppWidget::class.java)

                // requestPinAppWidget returns false when the launcher cannot pin widgets, and a
                // missing manager yields null. Both cases show an error alert.
                if (appWidgetManager?.requestPinAppWidget(myProvider, null, null) != true)
                    showErrorAlert(getString(R.string.error_adding_widget_automatically_msg_key))
            }
        } else {
            findViewById<am.imwallet.android.view.Button>(R.id.btn_action).visibility = View.GONE
        }

        val appConfig = Helper.getApplicationConfig(this)

        // The message appears only when the application config enables it, and its layout is
        // revealed after the text is built.
        if (appConfig.displayRateMessage) {
            setSpannableMessage()
            findViewById<LinearLayout>(R.id.lay_rate_message_info).visibility = View.VISIBLE
        }


        // The dialog opened here is closed in handleResponse or onError, whichever receives the
        // result of getCurrencies.
        showProgressDialog()
        apiManager.getCurrencies()

        return true
    }
}
