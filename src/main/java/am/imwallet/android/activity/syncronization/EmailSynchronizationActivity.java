/*
 * Runs a two-step e-mail check within sync: the user enters an e-mail, the server sends a code,
 * and the user enters that code to confirm. Both steps live on one screen as two layouts. The
 * reply to the first request hides the e-mail layout and shows the code layout, and Back from the
 * code layout returns to the e-mail layout. A confirmed code opens
 * VerificationCodeSynchronizationActivity, while an error on request 1000016 returns to the sync
 * chooser.
 */
package am.imwallet.android.activity.syncronization;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.PersonalDataManager;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class EmailSynchronizationActivity extends ApiClient<PersonalDataManager> {
    /**
     * Intent extra keys; both must be present for either value to be read, otherwise socialCard
     * and bankCode stay empty strings.
     */
    public final static String SOCIAL_CARD = "socialCard";
    public final static String BANK_CODE = "bankCode";
    private TextView txtEmail;
    private TextView txtCode;

    private LinearLayout layEmailVerification;
    private LinearLayout layCodeVerification;
    private String socialCard = "";
    private String bankCode = "";
    private boolean isFromOrderCard;

    @Override
    public void onBackPressed() {
        if (layCodeVerification.getVisibility() == View.VISIBLE) {
            // Go back to the e-mail step instead of leaving the screen
            layEmailVerification.setVisibility(View.VISIBLE);
            layCodeVerification.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_synchronization);

        Intent intent = getIntent();

        if (intent != null) {
            if (intent.hasExtra(SOCIAL_CARD) && intent.hasExtra(BANK_CODE)) {
                socialCard = intent.getStringExtra(SOCIAL_CARD);
                bankCode = intent.getStringExtra(BANK_CODE);
            }

        }

        txtEmail = findViewById(R.id.txt_email);
        txtCode = findViewById(R.id.txt_verification_code);

        layEmailVerification = findViewById(R.id.lay_email_verification);
        layCodeVerification = findViewById(R.id.lay_code_verification);

        findViewById(R.id.btn_verify_email).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(txtEmail.getEditableText())) {
                showProgressDialog();
                apiManager.changeEmailCode(Helper.getAuthToken(this), txtEmail.getEditableText().toString());
            } else {
                showInfoAlertByResId(R.string.fill_all_fields_key);
            }
        });

        findViewById(R.id.btn_verify_code).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(txtCode.getEditableText())) {
                showProgressDialog();
                // Sends whatever e-mail text is in txtEmail at that moment, together with the
                // code.
                apiManager.confirmChangeEmailCode(Helper.getAuthToken(this), txtEmail.getEditableText().toString(), txtCode.getEditableText().toString());
            } else {
                showInfoAlertByResId(R.string.fill_all_fields_key);
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected PersonalDataManager createApiManager() {
        return new PersonalDataManager(this, this);
    }

    @Override
    public void onError(int requestCode, int code, Exception e) {
        // The base error handling runs first for every request. For 1000016 it also dismisses the
        // progress dialog and reopens the chooser with FLAG_ACTIVITY_CLEAR_TOP, which removes
        // activities above an existing chooser in the task.
        super.onError(requestCode, code, e);
        switch (requestCode) {
            case 1000016:
                dismissProgressDialog();
                Intent intent = new Intent(EmailSynchronizationActivity.this, SynchronizationChooserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
        }
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject arg) {
        switch (requestCode) {
            // The reply to request 1000015 moves the screen to the code step.
            case 1000015:
                layEmailVerification.setVisibility(View.GONE);
                layCodeVerification.setVisibility(View.VISIBLE);
                dismissProgressDialog();
                break;
            case PersonalDataManager.ID_CONFIRM_CHANGE_EMAIL_CODE:
                dismissProgressDialog();
                startActivity(new Intent(this, VerificationCodeSynchronizationActivity.class));
                break;
        }
    }

    @Override
    protected boolean setupView() {
        return false;
    }
}
