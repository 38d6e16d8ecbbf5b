/*
 * Shows a list of legal documents and opens the chosen one in an in-app web screen. setupView
 * wires every row's click handler up front, and each handler builds its URL only when tapped. Most
 * URLs are Helper.APP_URL plus a language-specific path from one of the private getters; two use a
 * fixed host with a language segment. Most rows go to WebViewActivity under the "url" extra, while
 * the replenishment and QR-payment rows open PublicAgreementActivity under its EXTRA_URL key.
 * Language comes from UserSettings, and the getters map only "en", "hy" and "ru".
 */
package am.imwallet.android.activity.personal

import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.data.UserSettings
import am.imwallet.android.util.Helper
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * Class for terms and conditions activity
 *
 */
class TermsAndConditionActivity : BaseActivity() {

    /**
     * Returns true once the layout and handlers are set. linkLanguage is fixed here, but the path
     * getters reread the language inside each click lambda, so a later language change affects
     * them and not linkLanguage.
     */
    override fun setupView(): Boolean {
        setContentView(R.layout.activity_terms_and_condition)

        window.statusBarColor = resources.getColor(R.color.black_3)

        // back button press handling
        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        // toolbar title
        findViewById<TextView>(R.id.txt_toolbar_title).apply {
            typeface = Helper.getDefaultBoldTypeface()
            setText(R.string.terms_and_conditions_title_key)
        }

        // Only the cashback row reads this instance at tap time; the getters each create their own
        // UserSettings.
        val userSettings = UserSettings(this)

        // the web documents use "am" instead of "hy" for Armenian
        var linkLanguage = userSettings.language
        if (linkLanguage == "hy") {
            linkLanguage = "am"
        }

        findViewById<RelativeLayout>(R.id.lay_public_agreement).setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra(
                "url", Helper.APP_URL + getWalletPublicAgreementUri()
            ))
        }

        // Uses linkLanguage, so an Armenian user gets the "am" segment here.
        findViewById<RelativeLayout>(R.id.lay_e_money_limit_and_restrictions).setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra(
                "url", "https://web.wallet.example/${linkLanguage}/documents/transactionLimits.htm"
            ))
        }

        // Uses the raw language value, so Armenian stays "hy" in this URL, unlike the limits link
        // above.
        findViewById<RelativeLayout>(R.id.lay_cashback_agreement).setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra(
                "url", "https://cashback.wallet.example/TermsAndConditions/${userSettings.language}"
            ))
        }

        // The PDF address is passed as the url query parameter of an embedded document viewer
        // page, so the WebView loads that page rather than the raw PDF.
        findViewById<RelativeLayout>(R.id.lay_idbank_public_agreement).setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra(
                "url", "https://docs.google.com/viewer?embedded=true&url=${Helper.APP_URL}${getPublicAgreementUri()}"
            ))
        }

        findViewById<RelativeLayout>(R.id.lay_idbank_card_agreement).setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra(
                "url", "https://docs.google.com/viewer?embedded=true&url=${Helper.APP_URL}${getCardAgreementUri()}"
            ))
        }

        // Passes the plain APP_URL address of the HTML offer, without the viewer wrapper used for
        // the PDFs.
        findViewById<RelativeLayout>(R.id.lay_replenishing_public_agreement).setOnClickListener {
            startActivity(Intent(this, PublicAgreementActivity::class.java).apply {
                putExtra(PublicAgreementActivity.EXTRA_URL, "${Helper.APP_URL}${getPublicAgreementReplenishmentUri()}")
            })
        }

        findViewById<RelativeLayout>(R.id.lay_personal_data).setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra(
                "url", "https://docs.google.com/viewer?embedded=true&url=${Helper.APP_URL}${getPersonalDataUri()}"
            ))
        }

        // OPENED_UPM set to true tells PublicAgreementActivity this is the QR-payments agreement;
        // its URL goes through the same viewer as the PDF rows.
        findViewById<RelativeLayout>(R.id.lay_agreements_user_qr_payments).setOnClickListener {
            startActivity(Intent(this, PublicAgreementActivity::class.java).apply {
                putExtra(PublicAgreementActivity.EXTRA_URL,  "https://docs.google.com/viewer?embedded=true&url=${Helper.APP_URL}${getUpmPaymentAgreementUri()}")
                putExtra(PublicAgreementActivity.OPENED_UPM, true)
            })
        }

        return true
    }

    /**
     * Maps the current language to a template path; for example "ru" gives
     * "/Templates/publicAgreement_RU.htm", appended to Helper.APP_URL. Any other value throws
     * IllegalStateException inside the click handler that called it.
     */
    private fun getWalletPublicAgreementUri() = when(val language = UserSettings(this).language) {
        "en" -> "/Templates/publicAgreement_EN.htm"
        "hy" -> "/Templates/publicAgreement_AM.htm"
        "ru" -> "/Templates/publicAgreement_RU.htm"
        else -> throw IllegalStateException("Unexpected value: $language")
    }

    /**
     * Same language mapping as above, for the bank public agreement PDF, and it throws the same
     * way on other languages.
     */
    private fun getPublicAgreementUri() = when(val language = UserSettings(this).language) {
        "en" -> "/Templates/idbank_public_agreement_EN.pdf"
        "hy" -> "/Templates/idbank_public_agreement_AM.pdf"
        "ru" -> "/Templates/idbank_public_agreement_RU.pdf"
        else -> throw IllegalStateException("Unexpected value: $language")
    }

    /**
     * Same mapping for the card notification terms PDF.
     */
    private fun getCardAgreementUri() = when(val language = UserSettings(this).language) {
        "en" -> "/Templates/Card_notifications_terms_EN.pdf"
        "hy" -> "/Templates/Card_notifications_terms_AM.pdf"
        "ru" -> "/Templates/Card_notifications_terms_RU.pdf"
        else -> throw IllegalStateException("Unexpected value: $language")
    }

    /**
     * Same mapping for the personal-data consent PDF.
     */
    private fun getPersonalDataUri() = when(val language = UserSettings(this).language) {
        "en" -> "/Templates/Personal_data_processing_consent_EN.pdf"
        "hy" -> "/Templates/Personal_data_processing_consent_AM.pdf"
        "ru" -> "/Templates/Personal_data_processing_consent_RU.pdf"
        else -> throw IllegalStateException("Unexpected value: $language")
    }

    /**
     * Same mapping for the replenishment offer, which is an HTML page rather than a PDF.
     */
    private fun getPublicAgreementReplenishmentUri() = when(val language = UserSettings(this).language) {
        "en" -> "/Templates/idram_wallet_replenishment_idbank_offer_EN.html"
        "hy" -> "/Templates/idram_wallet_replenishment_idbank_offer_AM.html"
        "ru" -> "/Templates/idram_wallet_replenishment_idbank_offer_RU.html"
        else -> throw IllegalStateException("Unexpected value: $language")
    }

    /**
     * Same mapping for the QR payments agreement PDF.
     */
    private fun getUpmPaymentAgreementUri() = when(val language = UserSettings(this).language) {
        "en" -> "/Templates/upm_qr_payments_agreement_EN.pdf"
        "hy" -> "/Templates/upm_qr_payments_agreement_AM.pdf"
        "ru" -> "/Templates/upm_qr_payments_agreement_RU.pdf"
        else -> throw IllegalStateException("Unexpected value: $language")
    }
}
