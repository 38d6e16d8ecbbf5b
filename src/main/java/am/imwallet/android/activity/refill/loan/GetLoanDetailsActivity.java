/*
 * Shows a loan partner's info page for the chosen amount in a WebView, and when the user continues
 * it requests the loan with a PIN and then opens the agreement screen. The partner and amount
 * arrive as parcelable extras that setupView reads. On its first run, setupView applies the saved
 * language and re-enters itself through onConfigurationChanged. Both ways of getting a PIN end in
 * onPinConfirmed: a PIN confirmed in ConfirmPinActivity comes back through onActivityResult, or
 * the saved PIN is used directly. The loan reply stores the agreement URL and starts a profile
 * request, and the reply after that supplies the email sent on with that URL.
 */
package am.imwallet.android.activity.refill.loan;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.refill.IdramLocationActivity;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.RefillManager;
import am.imwallet.android.data.Amount;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.LoanPartners;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLoanDetailsActivity extends ApiClient<RefillManager> {

    /**
     * Read from the intent each time setupView runs, so they are set before the continue button or
     * any reply can use them.
     */
    private LoanPartners loanPartners;
    private Amount amount;
    /**
     * Set only by the 10007 reply and read when the next reply arrives, so it stays null if that
     * order is broken.
     */
    private String url;
    /**
     * Stays true only until the first setupView, which loads no page; every later setupView loads
     * the page.
     */
    private boolean isFirst = true;

    private void getDataFromServer(String PIN) {
        AuthToken authToken = TokenManager.getAuthToken(this);

        // Both values are held as strings and parsed here, so a non-numeric partner id or amount
        // throws NumberFormatException before any request is sent.
        apiManager.chooseLoanAmounts(authToken, PIN,
                Integer.parseInt(loanPartners.getPartnerId()), Integer.parseInt(amount.getAmount()));
    }

    private void intentToNextPage(String Url, String Email) {
        Intent intent = new Intent(this, GetLoanAgreementActivity.class);
        intent.putExtra("name", loanPartners.getPartnerNameEn());
        // Email is null when the closing reply had no "Email" field.
        intent.putExtra("url", Url);
        intent.putExtra("email", Email);

        startActivity(intent);
    }

    private void loadUserProfile() {
        AuthorizationManager authorizationManager = new AuthorizationManager(this, this);
        // handleResponse treats any reply whose request code is not 10007 as the step that opens
        // the agreement screen.
        authorizationManager.getUserData(Helper.getAuthToken(this));
    }

    private void showBecomePremiumDialog() {
        DialogUtils.showCustomDialog(this,
                DialogUtils.DialogType.DIALOG_INFO,
                getString(R.string.loan_verification_alert_key),
                getString(R.string.hide_key),
                getString(R.string.branches_key),
                v -> {

                },
                v -> IdramLocationActivity.showIdramBranches(this));
    }

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN, for example when nothing is saved, does nothing and shows no progress
        // dialog.
        if (!Helper.isEmpty(pin)) {
            showProgressDialog();
            getDataFromServer(pin);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the PIN request is handled; a cancel leaves the screen as it is.
        if (requestCode == ConfirmPinActivity.getREQUEST_CODE()
                && resultCode == RESULT_OK) {
            String pin = data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY());
            onPinConfirmed(pin);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new configuration is pushed onto the base context's resources so that the layout
        // inflated again by setupView picks up the new locale.
        getBaseContext().getResources().updateConfiguration(newConfig,
                getBaseContext().getResources().getDisplayMetrics());
        setupView();
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        try {
            // Replies with no OpCode, or with OpCode 0, go to handleResponse; any other OpCode
            // first dismisses the progress dialog and then logs out (33), offers branches (57) or
            // shows OpDesc.
            if (response.has("OpCode")) {
                int opCode = response.getInt("OpCode");
                if (opCode == 0) {
                    handleResponse(requestCode, response);
                } else {
                    try {
                        dismissProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (opCode == 33)
                    {
                        ((IdramApp) getApplication()).clearStack();
                        Helper.logout(this);
                    }
                    else if (opCode == 57) {
                        showBecomePremiumDialog();
                    }
                    else if (response.has("OpDesc"))
                        showErrorAlert(response.getString("OpDesc"));
                }
            } else {
                handleResponse(requestCode, response);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A reply whose whole text is "Invalid Service" is reported with error code 4, and
            // every other failure with 5.
            if ("Invalid Service".equalsIgnoreCase(response.toString())) {
                onError(requestCode, 4, e);
            } else {
                onError(requestCode, 5, e);
            }
        }
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) throws JSONException {
        if (requestCode == 10007) {
            // A "Url" that is missing or not a string throws here, and onResponse turns that into
            // an error.
            url = (String) response.get("Url");

            loadUserProfile();
        } else {
            String Email = null;

            try {
                dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (response.has("Email"))
                Email = response.getString("Email");

            intentToNextPage(url, Email);
        }

    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_get_loan_deails);

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        TextView title = (TextView) findViewById(R.id.txt_toolbar_title);
        title.setTypeface(Helper.getDefaultBoldTypeface());
        title.setText(R.string.by_loan_title_key);

        // Both extras are required: a missing "loanPartner" fails at getInfoUrl below.
        loanPartners = getIntent().getParcelableExtra("loanPartner");
        amount = getIntent().getParcelableExtra("loanAmount");

        String infoUrl = loanPartners.getInfoUrl();

        // For an amount of "50000", this appends "?amount=50000" to the partner's info URL.
        infoUrl = infoUrl + "?amount=" + amount.getAmount();

        WebView loanView = (WebView) findViewById(R.id.webView);
        loanView.getSettings().setJavaScriptEnabled(true);
        // The progress dialog shown before loadUrl is closed here once the page finishes.
        loanView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
            }
        });

        if (!isFirst) {
            showProgressDialog();
            loanView.loadUrl(infoUrl);
        }

        findViewById(R.id.continue_button).setOnClickListener(v -> {
            // When pay-with-PIN is off, the saved PIN is used and no prompt appears.
            if (isPayWithPinEnabled()){
                startPaymentAuthentication();
            } else {
                onPinConfirmed(getSavedPin());
            }
        });

        // On first setup apply the user's language; onConfigurationChanged rebuilds the view and loads the page
        if (isFirst) {
            isFirst = false;

            DisplayMetrics dm = getResources().getDisplayMetrics();
            Configuration conf = getResources().getConfiguration();
            // The locale comes from the language stored in UserSettings, not from the device.
            conf.locale = new Locale(new UserSettings(GetLoanDetailsActivity.this).getLanguage());
            Resources res = getResources();

            res.updateConfiguration(conf, dm);

            onConfigurationChanged(conf);
        }

        return true;
    }

    @Override
    protected RefillManager createApiManager() {
        return new RefillManager(this, this);
    }
}
