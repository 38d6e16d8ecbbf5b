package am.imwallet.android.activity;

import am.imwallet.android.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class WebViewActivity extends BaseActivity {

    /**
     * EXTRA_TYPE picks the load mode in setupView, while EXTRA_PAGE_TYPE is a separate key read
     * only in onPageFinished.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SHOW_NAVIGATION = "showNavigation";
    /**
     * In pdf mode the document address is appended to this viewer prefix as it is, without
     * encoding.
     */
    public static final String EXTRA_PDF_BASE_URL = "https://docs.google.com/viewer?embedded=true&url=";
    public static final String WEB_REDIRECTION_INFO = "webRedirection";

    public static final String EXTRA_PAGE_TYPE = "pageType";
    public static final String WEB_PAGE_MIME_TYPE = "webPage";

    private WebView webView;

    /**
     * In the HTML modes this string is markup rather than an address; subclasses can override it
     * to supply the content another way.
     */
    protected String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    /**
     * isPdf decides whether overridden navigations also install the popup and progress chrome
     * client; JavaScript and DOM storage are switched on in every mode.
     */
    private void setupWebView(boolean isPdf) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebViewClient webViewClient =
                new WebViewClient() {

                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // A viewer page that finishes with an empty title is loaded again, unless
                        // the pageType extra says webPage.
                        if (!WEB_PAGE_MIME_TYPE.equals(getIntent().getStringExtra(EXTRA_PAGE_TYPE))
                                && url != null && url.startsWith(EXTRA_PDF_BASE_URL)
                                && view.getTitle().equals("")) {
                            view.reload();
                        }
                    }

                    @Override
                    public @Nullable
                    WebResourceResponse shouldInterceptRequest(
                            WebView view, WebResourceRequest request) {

                        // WebView calls this off the UI thread for each resource. A payment
                        // callback ends the activity with the full URL as its result, and the
                        // request still falls through to the default handling below.
                        if (request.getUrl().toString().startsWith("walletapp://payment")) {
                            Intent intent = new Intent();
                            intent.putExtra(WEB_REDIRECTION_INFO, request.getUrl().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        // Views may only be touched on the UI thread, so the navigation buttons
                        // are refreshed through runOnUiThread.
                        runOnUiThread(
                                () -> {
                                    findViewById(R.id.navigate_back_btn)
                                            .setEnabled(webView.canGoBack());
                                    findViewById(R.id.navigate_forward_btn)
                                            .setEnabled(webView.canGoForward());
                                });
                        return super.shouldInterceptRequest(view, request);
                    }

                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (isPdf) {
                            initCustomClient();
                        }
                        if (!checkThreeDSecure(url)
                                || url.contains("https://docs.google.com/viewer?embedded=true&url=")) {
                            view.loadUrl(url);
                        }
                        return true;
                    }
                };
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Sets a chrome client that opens popup windows in a child WebView and ties a progress dialog
     * to page loading.
     */
    private void initCustomClient() {
        WebChromeClient webChrome =
                new WebChromeClient() {

                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public boolean onCreateWindow(
                            WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                        // The child is nested inside the calling WebView and handed back through
                        // the WebViewTransport in resultMsg; sending the message completes the
                        // popup, and the child's own client keeps its navigations inside it.
                        WebView newWebView = new WebView(WebViewActivity.this);
                        newWebView.getSettings().setJavaScriptEnabled(true);
                        newWebView.getSettings().setSupportZoom(true);
                        newWebView.getSettings().setBuiltInZoomControls(true);
                        newWebView.getSettings().setSupportMultipleWindows(true);

                        view.addView(newWebView);

                        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                        transport.setWebView(newWebView);
                        resultMsg.sendToTarget();

                        newWebView.setWebViewClient(
                                new WebViewClient() {
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        view.loadUrl(url);
                                        return true;
                                    }
                                });
                        return true;
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // Any value below 100 shows the dialog and exactly 100 dismisses it, so
                        // the dialog stays up for the whole load.
                        if (newProgress < 100) {
                            showProgressDialog();
                        }
                        if (newProgress == 100) {
                            dismissProgressDialog();
                        }
                    }
                };
        webView.setWebChromeClient(webChrome);
    }

    /**
     * Returns false for any URL that is not a 3-D Secure callback; otherwise it finishes the
     * activity and returns true. getBooleanQueryParameter gives false for a missing parameter,
     * "false" or "0". Only a successful callback sets RESULT_OK. For example,
     * success=true&IsBalanceAllowed=1&bindingId=abc gives IsBalanceAllowed true and bindingId
     * "abc", while a callback without IsBalanceAllowed returns an intent with no extras.
     */
    private boolean checkThreeDSecure(String url) {
        if (url.startsWith("walletapp://3ds_confirmation")) {
            Uri uri = Uri.parse(url);
            boolean success = uri.getBooleanQueryParameter("success", false);
            boolean isBalanceAllowed = uri.getBooleanQueryParameter("IsBalanceAllowed", false);
            if (success) {
                Intent intent = new Intent();
                if (isBalanceAllowed) {
                    intent.putExtra("IsBalanceAllowed", true);
                    String bindingId = uri.getQueryParameter("bindingId");
                    intent.putExtra("bindingId", bindingId);
                }

                setResult(RESULT_OK, intent);
            }
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.web_view);
        getWindow().setStatusBarColor(getColor(R.color.black_3));
        webView = findViewById(R.id.web_view);

        ImageView backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(view -> onBackPressed());

        // With navigation shown, the back button becomes a close icon and the back/forward bar
        // appears.
        int visibility = View.GONE;
        if (getIntent().getBooleanExtra(EXTRA_SHOW_NAVIGATION, false)) {
            backButton.setImageDrawable(
                    ContextCompat.getDrawable(webView.getContext(), R.drawable.ic_close));
            visibility = View.VISIBLE;
        }
        findViewById(R.id.navigation_layout).setVisibility(visibility);

        findViewById(R.id.navigate_back_btn)
                .setOnClickListener(
                        v -> {
                            if (webView.canGoBack()) {
                                webView.goBack();
                            }
                        });

        findViewById(R.id.navigate_forward_btn)
                .setOnClickListener(
                        v -> {
                            if (webView.canGoForward()) {
                                webView.goForward();
                            }
                        });

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (TextUtils.isEmpty(title)) {
            findViewById(R.id.toolbar_image).setVisibility(View.VISIBLE);
        } else {
            TextView titleTextView = findViewById(R.id.txt_toolbar_title);
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        }

        String url = getUrl();
        String pageType = getIntent().getStringExtra(EXTRA_TYPE);

        // "pdf" in any letter case goes through the viewer prefix, and exactly "text/html" loads
        // the extra as markup with a wide viewport. Any other non-empty type also loads it as
        // markup, with isPdf true, and no type at all loads it as an address.
        if (!TextUtils.isEmpty(pageType)) {
            if ("pdf".equalsIgnoreCase(pageType)) {
                String pdfUrl = EXTRA_PDF_BASE_URL + url;
                webView.loadUrl(pdfUrl);
                setupWebView(true);

            } else {
                if ("text/html".equals(pageType)) {
                    setupWebView(false);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);
                    webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);

                } else {
                    setupWebView(true);
                    webView.loadData(url, "text/html", null);
                }
            }
        } else {
            setupWebView(false);
            webView.loadUrl(url);
        }

        return true;
    }
}
