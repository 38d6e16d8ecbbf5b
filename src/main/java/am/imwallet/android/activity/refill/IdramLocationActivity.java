/*
 * Shows one of two fixed map pages in a WebView, chosen by the intent action that the static
 * launchers set. The terminals action selects the terminals title and URL, and any other action,
 * including none, selects the branches ones. setupView sets the title and configures the WebView
 * before handleIntent loads the page.
 */
package am.imwallet.android.activity.refill;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class IdramLocationActivity extends BaseActivity {
    /**
     * These actions are compared separately in setupView and handleIntent, so the title and the
     * URL stay matched only while both checks agree.
     */
    public static final String ACTION_SHOW_TERMINALS = "terminals";
    public static final String ACTION_SHOW_BRANCHES = "branches";
    public static final String IDRAM_TERMINALS_URL = "https://www.google.com/maps/d/u/0/embed?mid=1OvRBfZLLNnfaCLZKJW3TvSh5cjQ&ll=40.10946864888174%2C44.83641166937719&z=8";
    public static final String IDRAM_BRANCHES_URL = "https://www.google.com/maps/d/u/0/viewer?mid=1PhkXhQOZPxzN-oXrNX6b1uEmeoHudeo&ll=40.167547318092254%2C44.5087075&z=14";

    private WebView webView;

    /**
     * Each launcher starts this activity from any Context with only the action set and no extras.
     */
    public static void showIdramBranches(Context context) {
        Intent intent = new Intent(context, IdramLocationActivity.class);
        intent.setAction(ACTION_SHOW_BRANCHES);
        context.startActivity(intent);
    }

    public static void showIdramTerminals(Context context) {
        Intent intent = new Intent(context, IdramLocationActivity.class);
        intent.setAction(ACTION_SHOW_TERMINALS);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.refill_services_list);
        getWindow().setStatusBarColor(getColor(R.color.black_3));
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        TextView txtToolbarTitle = findViewById(R.id.txt_toolbar_title);
        if (ACTION_SHOW_TERMINALS.equals(getIntent().getAction())) {
            txtToolbarTitle.setText(getString(R.string.idram_terminals_title_key));
        } else {
            txtToolbarTitle.setText(getString(R.string.idram_branches_title_key));
        }
        webView = findViewById(R.id.web_view);
        // The WebView client is set before loadUrl so that the first page load already shows and
        // hides the progress dialog.
        setupWebView();
        handleIntent();
        return true;
    }

    private void handleIntent() {
        String url;
        if (ACTION_SHOW_TERMINALS.equals(getIntent().getAction())) {
            url = IDRAM_TERMINALS_URL;
        } else {
            url = IDRAM_BRANCHES_URL;
        }
        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled because the embedded map pages render through scripts.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress dialog is shown on each page start and dismissed when that page
                // finishes.
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
            }
        });
    }
}
