/*
 * Shows the public agreement document in a WebView. getData downloads the HTML for the current
 * language on a background thread, then on the UI thread processData writes it to a per-language
 * file in the cache directory and loadLocalFile opens that file. A progress dialog is shown before
 * the download and closed on either outcome. With no connection or a failed request, an error
 * alert appears whose button finishes the screen.
 */
package am.imwallet.android.activity;

import am.imwallet.android.R;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.util.Helper;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class Contract extends BaseActivity {

    private WebView webView;

    private static final String FONT_FACE_STYLE = "   @font-face {" +
            "  \tfont-family: 'Arial';" +
            "  \tsrc: url('file:///android_asset/fonts/arnamu.ttf');" +
            "  }   " +
            "  ";

    /**
     * Gives the upper-case code used in the document path and cache file name; any language other
     * than ru or en, null included, gives AM.
     */
    private String getLanguagePart() {
        final UserSettings settings = new UserSettings(Contract.this);
        final String languageCode = settings.getLanguage();
        String langKey = "AM";
        if ("ru".equals(languageCode)) {
            langKey = "RU";
        } else if ("en".equals(languageCode)) {
            langKey = "EN";
        }
        return langKey;
    }

    private void loadLocalFile(File cacheFile) {
        String url = "file://" + cacheFile.getAbsolutePath();
        webView.loadUrl(url);
    }

    /**
     * The bytes are decoded and re-encoded with the platform default charset before being written;
     * the file name depends only on the language, so each language reuses one cache file.
     */
    private void processData(byte[] data) {
        final String content = new String(data);
        File cacheFile = new File(getCacheDir(), "news_detail_view" + getLanguagePart() + ".html");
        Helper.writeToFile(new ByteArrayInputStream(("" + content).getBytes()), cacheFile);
        loadLocalFile(cacheFile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.web_view);
        findViewById(R.id.btn_back).setOnClickListener((v) -> onBackPressed());

        webView = findViewById(R.id.web_view);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);

        showProgressDialog();
        getData();

        return false;
    }

    public void getData() {
        if (!Helper.isConnected(Contract.this)) {
            showErrorAlert(getString(R.string.no_internet_error_key), (v) -> finish());
            return;
        }
        // The request runs off the UI thread, and results come back through runOnUiThread because
        // processData and the dialogs touch views.
        new Thread(() -> {
            final SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            final HttpParams httpParams = new BasicHttpParams();
            final SingleClientConnManager singleClientConnManager = new SingleClientConnManager(httpParams, schemeRegistry);
            final HttpClient client = new DefaultHttpClient(singleClientConnManager, httpParams);
            String lang = getLanguagePart();
            final HttpGet get = new HttpGet("https://money.wallet.example/" + lang + "/documents/publicAgreement.htm");
            get.setHeader("User-Agent", "Wallet-Android-" + Build.VERSION.RELEASE);
            try {
                byte[] result = EntityUtils.toByteArray(client.execute(get).getEntity());
                runOnUiThread(() -> {
                    processData(result);
                    dismissProgressDialog();
                });
            } catch (Exception e) {
                // On failure the progress dialog is closed and an error message is shown; closing
                // it leaves the screen.
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    showErrorAlert(getString(R.string.no_internet_error_key), (v) -> finish());
                });

            } finally {
                // Releases the single connection after both success and failure.
                singleClientConnManager.shutdown();
            }
        }).start();
    }
}
