/*
 * Shows a transaction receipt from a URL and lets the user share it as an image. The same URL is
 * loaded with app headers into two WebViews: the visible one, and a second, script-enabled one
 * that is drawn into the image. The send action checks storage permission on older Android
 * versions, writes the rendered receipt as a PNG in the app's external files folder and opens a
 * share chooser for it.
 */
package am.imwallet.android.activity;

import am.imwallet.android.R;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.util.Foreground;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ViewChequeActivity extends BaseActivity {

    public static final String EXTRA_TRANSACTION_ID = "transaction_id";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_URL = "url";

    private WebView webView;
    private final int STORAGE_PERMISSION_RC = 11;

    private String getApplicationLanguage() {
        UserSettings userSettings = new UserSettings(this);
        return userSettings.getLanguage();
    }


    @Override
    protected boolean setupView() {

        String url = getIntent().getStringExtra(EXTRA_URL);

        setContentView(R.layout.view_cheque);
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            onBackPressed();
        });

        TextView txtTitle = findViewById(R.id.txt_toolbar_title);
        txtTitle.setText(getString(R.string.transaction_receipt_key));

        webView = findViewById(R.id.web_view);
        // Link taps are loaded inside the same view; these follow-up loads go out without the
        // extra headers.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });

        // The headers carry the app version, the chosen language and the session id; both views
        // get the same set.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("User-Agent", "Idram Android " + Helper.getVersionName(this));
        extraHeaders.put("Lang", getApplicationLanguage());
        extraHeaders.put("_SessionId_", Helper.getAuthToken(this).getSessionId());

        webView.loadUrl(url, extraHeaders);

        WebView drWebview = findViewById(R.id.dr_view);
        drWebview.getSettings().setJavaScriptEnabled(true);
        drWebview.loadUrl(url, extraHeaders);

        return true;
    }

    @Override
    public void updateUserLocal() {
        Configuration configuration = getResources().getConfiguration();
        configuration.locale = new Locale(getApplicationLanguage());

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        getResources().updateConfiguration(configuration, metrics);
    }

    /**
     * Measures the visible view with unspecified size to get its full content size and uses that
     * as the bitmap size; nothing is drawn when either dimension is zero. The script-enabled view
     * is drawn into the bitmap, which is saved as Idram/check.png in the first external files
     * directory, replacing any earlier file, and then shared. A write error ends the method
     * without sharing.
     */
    private void writeImageFile() {
        webView.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
        webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        int width = webView.getMeasuredWidth();
        int height = webView.getMeasuredHeight();
        if (width > 0 && height > 0) {
            Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas bigcanvas = new Canvas(bm);
            Paint paint = new Paint();
            int iHeight = bm.getHeight();
            bigcanvas.drawBitmap(bm, 0, iHeight, paint);
            WebView webview = (WebView) findViewById(R.id.dr_view);
            webview.draw(bigcanvas);
            String savePath = ContextCompat.getExternalFilesDirs(this, null)[0].toString();
            File dir = new File(savePath + "/Idram");
            if (!dir.exists()) {
                boolean b = dir.mkdirs();
                System.out.println(b);
            }

            File file = new File(dir, "check.png");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                String f = e.getMessage();
                return;
            }

            openScreenshot(file);
        }
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The file is exposed through a FileProvider whose authority is the package name plus a
        // fixed suffix, which must match a provider registered for the app. The chosen receiver is
        // granted read permission.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", imageFile);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(Intent.createChooser(intent, "Share Image"), 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 99 is the share chooser started by openScreenshot.
        if (requestCode == 99)
            Foreground.setDoNotShowPinPage(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == STORAGE_PERMISSION_RC) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                writeImageFile();
            }
        }
    }

    /**
     * Up to Android 10 (Q), storage read permission is checked first and requested if missing, and
     * writing is then left to onRequestPermissionsResult; newer versions write at once.
     */
    public void onSendButtonClick(View view) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                writeImageFile();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_RC);
                Foreground.setDoNotShowPinPage(true);
            }
        } else
            writeImageFile();
    }
}
