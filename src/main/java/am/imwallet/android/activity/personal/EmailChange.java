/*
 * Lets the user set or change the account email: it loads user data on start, sends a code to the
 * entered address, then confirms that code. setupView reads the sync extras and requests user
 * data. onClick validates input and calls changeEmailCode or confirmChangeEmailCode, and
 * handleResponse switches between the entry and verify layouts. After a confirmation response it
 * reloads user data, and isFromConfirmEmail makes that reload replace the shared UserAccount and
 * close the screen. It then either opens BecomePremiumOrPlusActivity when a sync source was
 * passed, or returns the email as the result.
 */
package am.imwallet.android.activity.personal;

import am.idram.library.authorization.data.response_model.UserAccount;
import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.PersonalDataManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.Button;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailChange extends ApiClient<PersonalDataManager> implements ApiManager.ApiListener, View.OnClickListener {

    public static final String EXTRA_EMAIL = "enail";
    public static final String EXTRA_IS_FROM_SYNC = "isFromSync";
    /**
     * Key for the sync open source extra, read only when EXTRA_IS_FROM_SYNC is also present.
     */
    public static String EXTRA_SYNC_OPEN_SOURCE = "syncOpenSource";
    private EditText emailField, txtCode;
    /**
     * Non-null only when passed in the sync flow; it decides where the screen goes after the email
     * is confirmed.
     */
    private SynchronizationOpenSource synchronizationOpenSource = null;
    private TextView txtEmailType, txtVerifiedEmail;
    private TextView txtTitle;
    private View createEmailLay, verifyLay;
    /**
     * Set when the loaded user data has no email, so the existing-email row is shown again once a
     * code is sent.
     */
    private boolean isCreateState = false;
    private boolean isFromSyncFlow = false;
    /**
     * Once set, later case 8 responses take the confirmation path; it is never cleared in this
     * class.
     */
    private boolean isFromConfirmEmail = false;

    /**
     * Requests user data through a new AuthorizationManager built on this activity, not through
     * the PersonalDataManager in apiManager.
     */
    private void getUserData() {
        AuthorizationManager authorizationManager = new AuthorizationManager(this, this);
        AuthToken authToken = Helper.getAuthToken(this);
        authorizationManager.getUserData(authToken);
    }

    /**
     * Handles the send, resend and verify buttons; each path that calls the server shows the
     * progress dialog first, and handleResponse dismisses it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                String email = emailField.getText().toString();
                if (Helper.isEmpty(email)) {
                    showInfoAlertByResId(R.string.fill_all_fields_key);
                } else {
                    // The email must be non-empty and match Android's EMAIL_ADDRESS pattern before
                    // a code is requested.
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        showInfoAlertByResId(R.string.invalid_email_alert_key);
                    } else {
                        AuthToken authToken = Helper.getAuthToken(this);
                        showProgressDialog();
                        apiManager.changeEmailCode(authToken, email);
                    }
                }
                break;
            case R.id.btn_resend_code:
                AuthToken authToken = Helper.getAuthToken(this);
                showProgressDialog();
                // Resend uses the current field text without the empty and pattern checks done for
                // the confirm button.
                apiManager.changeEmailCode(authToken, emailField.getText().toString());
                break;
            case R.id.btn_verify:
                String code = txtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showInfoAlertByResId(R.string.fill_all_fields_key);
                } else {
                    // Only a code of exactly 4 characters is sent; e.g. "123" gets the
                    // invalid-code message.
                    if (code.length() != 4) {
                        showInfoMessage("Invalid code");
                    } else {
                        // This authToken is the variable declared in the resend case, since all
                        // cases share one switch scope; it is assigned before use.
                        authToken = Helper.getAuthToken(this);
                        showProgressDialog();
                        apiManager.confirmChangeEmailCode(authToken, emailField.getText().toString(), code);
                    }
                }
                break;
        }
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject jsonObject) throws JSONException {
        dismissProgressDialog();
        switch (requestCode) {
            // Switches from the entry layout to the verify layout and shows the entered email as
            // the one being verified.
            case 1000015:
                createEmailLay.setVisibility(View.GONE);
                verifyLay.setVisibility(View.VISIBLE);
                txtEmailType.setText(getString(R.string.verifying_email_key));
                txtVerifiedEmail.setText(emailField.getText().toString());
                if (isCreateState) {
                    findViewById(R.id.existing_email_lay).setVisibility(View.VISIBLE);
                }
                showAlert(getString(R.string.info_key), getString(R.string.the_recovery_code_was_sent_to_the_mentioned_number_key), null);
                break;
            case 1000016:
                // Reloads user data with the flag set, so the case 8 response that follows takes
                // the confirmation path.
                isFromConfirmEmail = true;
                getUserData();
                break;
            case 8:
                if (isFromConfirmEmail) {
                    // Replaces the shared UserAccount instance with the freshly loaded data before
                    // the alert is shown.
                    UserAccount userAccount = new Gson().fromJson(jsonObject.toString(), UserAccount.class);
                    UserAccount.Companion.setInstance(userAccount);
                    showAlert(getString(R.string.info_key), getString(R.string.email_confirmed_alert_key), (dialog, which) -> {
                        if (synchronizationOpenSource != null) {
                            Intent intent = new Intent(this, BecomePremiumOrPlusActivity.class);
                            intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, synchronizationOpenSource);
                            startActivity(intent);
                            finish();
                        } else {
                            // Without a sync source, the confirmed email goes back to the caller
                            // under EXTRA_EMAIL with RESULT_OK.
                            Intent intent = new Intent();
                            intent.putExtra(EXTRA_EMAIL, emailField.getText().toString());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                } else {
                    // Initial load: a non-empty Email fills the verified-email text, while an
                    // empty or absent one hides the existing-email row, sets the title and marks
                    // create state.
                    if (jsonObject.has("Email")) {
                        String mail = jsonObject.getString("Email");
                        if (!TextUtils.isEmpty(mail)) {
                            txtVerifiedEmail.setText(mail);
                        } else {
                            findViewById(R.id.existing_email_lay).setVisibility(View.GONE);
                            if (isFromSyncFlow) {
                                txtTitle.setText(getString(R.string.sync_title_key));
                            } else {
                                txtTitle.setText(getString(R.string.set_email_title_key));
                            }
                            isCreateState = true;
                        }
                    } else {
                        findViewById(R.id.existing_email_lay).setVisibility(View.GONE);
                        txtTitle.setText(getString(R.string.change_email_title_key));
                        isCreateState = true;
                    }
                }
                break;
        }
    }

    @Override
    protected PersonalDataManager createApiManager() {
        return new PersonalDataManager(this, this);
    }

    /**
     * Sync extras are read only when EXTRA_IS_FROM_SYNC is present, and the title and info text
     * follow isFromSyncFlow.
     */
    @Override
    protected boolean setupView() {
        setContentView(R.layout.email_change);
        getWindow().setStatusBarColor(getColor(R.color.black_3));
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        if (getIntent() != null && getIntent().hasExtra(EXTRA_IS_FROM_SYNC)) {
            isFromSyncFlow = getIntent().getBooleanExtra(EXTRA_IS_FROM_SYNC, false);
            synchronizationOpenSource = (SynchronizationOpenSource) getIntent().getSerializableExtra(EXTRA_SYNC_OPEN_SOURCE);
        }

        txtTitle = findViewById(R.id.txt_toolbar_title);
        if (isFromSyncFlow) {
            ((TextView) findViewById(R.id.txt_info)).setText(getString(R.string.sync_set_email_info_key));
            txtTitle.setText(getString(R.string.sync_title_key));
        } else {
            txtTitle.setText(getString(R.string.change_email_title_key));
        }
        emailField = findViewById(R.id.email_field);
        txtCode = findViewById(R.id.txt_code);
        txtVerifiedEmail = findViewById(R.id.txt_verified_email);
        txtEmailType = findViewById(R.id.txt_email_type);

        createEmailLay = findViewById(R.id.create_email_lay);
        verifyLay = findViewById(R.id.verify_lay);

        Button btnResend = findViewById(R.id.btn_resend_code);
        btnResend.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        // handleResponse dismisses this progress dialog when the user data arrives.
        showProgressDialog();
        getUserData();

        return true;
    }
}
