package am.imwallet.android.activity.personal

import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import am.imwallet.android.databinding.ActivityPublicAgreementBinding
import android.view.View
import android.webkit.WebViewClient

/**
 * Shows one agreement document from EXTRA_URL inside the app. With OPENED_UPM it is the QR payments
 * agreement, otherwise the public agreement; only the title differs. The document is only read
 * here, so the accept and decline buttons stay hidden.
 */
class PublicAgreementActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL: String = "url"
        const val OPENED_UPM: String = "openedUpm"
    }

    private lateinit var binding: ActivityPublicAgreementBinding

    override fun setupView(): Boolean {
        binding = ActivityPublicAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = resources.getColor(R.color.black_3)

        binding.closeImg.setOnClickListener {
            onBackPressed()
        }

        binding.titleTv.setText(
            if (intent.getBooleanExtra(OPENED_UPM, false)) R.string.about_qr_payments_key
            else R.string.public_agreement_key
        )
        binding.buttonsContainer.visibility = View.GONE

        binding.webView.apply {
            settings.javaScriptEnabled = true
            // Links stay inside this screen instead of opening a browser.
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
        }
        return true
    }
}
