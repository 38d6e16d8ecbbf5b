/*
 * Opens the URL from the url extra in a JavaScript-enabled WebView. The UI locale and the request
 * headers are set from the stored app language, the app version and the session id.
 */
package am.imwallet.android.activity;

import am.imwallet.android.R;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.util.Helper;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Locale;

public class AuthorizedWebViewActivity extends Activity {

    public static final String EXTRA_URL = "url";
    private WebView webView;

    /**
     * Reads the language through a new UserSettings on each call; the result feeds both the Locale
     * and the Lang header.
     */
    private String getApplicationLanguage() {
        UserSettings userSettingsHelper = new UserSettings(this);
        return userSettingsHelper.getLanguage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is inflated with the stored language's locale.
        updateUserLocal();

        String url = getIntent().getStringExtra(EXTRA_URL);
        setContentView(R.layout.web_view);

        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView. These loads go without the custom
                // headers, which only the first request below carries.
                webView.loadUrl(url);
                return true;
            }
        });

        HashMap<String, String> headersHashMap = new HashMap<String, String>();
        headersHashMap.put("User-Agent", "Idram Android " + Helper.getVersionName(this));
        headersHashMap.put("Lang", getApplicationLanguage());
        headersHashMap.put("_SessionId_", Helper.getAuthToken(this).getSessionId());
        webView.loadUrl(url, headersHashMap);
    }

    public void updateUserLocal() {
        Configuration config = getResources().getConfiguration();
        Locale locale;
        locale = new Locale(getApplicationLanguage());
        config.locale = locale;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        getResources().updateConfiguration(config, dm);
    }


}
