/*
 * Shows a document in a WebView screen with a title bar and a close button. newInstance packs the
 * url, title and type into the fragment arguments, and onCreateView reads them back. It wraps pdf
 * links in the Google Docs viewer, then either loads the url or renders the string itself as HTML.
 * The WebViewClient then reloads blank viewer pages or pads finished ones.
 */
package am.idram.library.authorization.fragments

import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentPublicAgreementBinding
import am.idram.library.util.PDF_BASE_URL
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf

class PublicAgreementFragment : BaseFragment() {

    private lateinit var binding: FragmentPublicAgreementBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPublicAgreementBinding.inflate(layoutInflater)
        // A missing url argument becomes the literal string "null" through Kotlin's nullable
        // toString, so the WebView still gets a value to load.
        var url = arguments?.getString(EXTRA_URL).toString()

        // Any url containing "pdf" anywhere is wrapped in the Google Docs viewer. Markup passed
        // as TEXT_HTML is left as it is.
        if (url.contains("pdf") && arguments?.getString(EXTRA_MIME_TYPE) != TEXT_HTML) {
            url = "https://docs.google.com/viewer?embedded=true&url=$url"
        }

        val title = arguments?.getString(EXTRA_TITLE)
        // Uses the same key as EXTRA_MIME_TYPE, so this reads the type that newInstance stored.
        val mimeType = arguments?.getString("mime_typeExtra")

        // A null or empty title, including the newInstance default "", keeps whatever text the
        // layout gives titleTv.
        if (!TextUtils.isEmpty(title)) {
            binding.titleTv.text = title
        }

        binding.closeImg.setOnClickListener { openFragmentListener.closeFragment() }

        with(binding.webView) {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // A Docs viewer page that finishes with an empty title is reloaded. Any other
                    // page gets 200px of bottom padding injected through JavaScript, which needs
                    // javaScriptEnabled above.
                    if (view != null && view.title == "" && url?.startsWith(PDF_BASE_URL) == true) {
                        view.reload()
                    } else {
                        binding.webView.loadUrl("javascript:(function(){ document.body.style.paddingBottom = '200px'})();")
                    }

                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

            }
            // For TEXT_HTML the url argument holds the page markup, not an address, so it is
            // rendered as data with no base URL.
            if (mimeType == TEXT_HTML) {
                binding.webView.settings.loadWithOverviewMode = true

                binding.webView.settings.useWideViewPort = true
                binding.webView.loadDataWithBaseURL(
                    null,
                    url,
                    "text/html", "utf-8",
                    null
                )
            } else {
                // Any type other than TEXT_HTML, including the default OTHER, loads the possibly
                // wrapped url as an address.
                loadUrl(url)
            }
        }

        return binding.root
    }

    companion object {

        @JvmStatic
        val PUBLIC_AGREEMENT_FRAGMENT_TAG = "fragmentPublicAgreement"
        @JvmStatic
        val EXTRA_URL = "url_extra"
        @JvmStatic
        val EXTRA_TITLE = "title_extra"
        private const val EXTRA_MIME_TYPE = "mime_typeExtra"
        const val TEXT_HTML = "textHTML"
        const val OTHER = "other"

        /**
         * Only url is required; the defaults give the layout's title and normal url loading.
         */
        @JvmStatic
        fun newInstance(
            url: String,
            title: String = "",
            type: String = OTHER
        ): PublicAgreementFragment {
            val fragment = PublicAgreementFragment()
            fragment.arguments =
                bundleOf(
                    EXTRA_URL to url,
                    EXTRA_TITLE to title,
                    EXTRA_MIME_TYPE to type
                    )
            return fragment
        }
    }
}
