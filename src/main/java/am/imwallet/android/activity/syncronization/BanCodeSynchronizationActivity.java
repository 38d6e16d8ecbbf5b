/*
 * Takes a bank code and checks it with the user's social card number on the server. Depending on
 * the reply, it moves on to a verification-code screen or to an email change. The social card
 * comes from the USER_SSN extra, or failing that from the stored account. The open-source extra
 * retitles the screen for ORDER_CARD and is passed on to the next step. The check starts from the
 * confirm button and runs again after a successful email change, each time with the same social
 * card and the bank-code text as it is then.
 */
package am.imwallet.android.activity.syncronization;

import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.personal.EmailChange;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class BanCodeSynchronizationActivity extends ApiClient<AuthorizationManager> {

    /**
     * Extra key both read here and sent on to the verification screen.
     */
    public static final String USER_SSN = "userSsn";
    private TextView bankCode;
    private String socialCard;
    private SynchronizationOpenSource synchronizationOpenSource;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the email-change screen started for OpCode 20, so an OK result repeats
        // the same check.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            showProgressDialog();
            apiManager.checkClientEmail(Helper.getAuthToken(this),
                    socialCard,
                    bankCode.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bank_code_synchronization);
        getWindow().setStatusBarColor(getColor(R.color.black_3));

        bankCode = (TextView) findViewById(R.id.txt_bank_code);

        // An explicit extra wins over the stored account; if both are absent, socialCard stays
        // null and is sent as null.
        if (getIntent().hasExtra(USER_SSN)) {
            socialCard = getIntent().getStringExtra(USER_SSN);
        }  else {
            Account account = Helper.getAccount(this);
            if (account != null)
                socialCard = account.getSocialCard();
        }

        if (getIntent() != null) {
            // Null when the extra is absent, and passed on to the next screen as it is.
            synchronizationOpenSource = (SynchronizationOpenSource) getIntent().getSerializableExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE);
            if (synchronizationOpenSource == SynchronizationOpenSource.ORDER_CARD) {
                TextView txtTitle = findViewById(R.id.txt_title);
                txtTitle.setText(getString(R.string.order_card_title_key));
            }
        }

        findViewById(R.id.btn_confirm_bank_code).setOnClickListener(v -> {
            // An empty field shows a fill-all-fields alert instead of sending a request.
            if (!TextUtils.isEmpty(bankCode.getEditableText())) {
                showProgressDialog();
                apiManager.checkClientEmail(Helper.getAuthToken(this),
                        socialCard,
                        bankCode.getText().toString());
            } else {
                showInfoAlertByResId(R.string.fill_all_fields_key);
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected boolean setupView() {
        // Returns false because the layout and listeners are set up in onCreate instead.
        return false;
    }

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) throws JSONException {
        switch (requestCode) {

            case AuthorizationManager.ID_CHECK_CLIENT_EMAIL:
                if (response.has("OpCode")) {
                    // A reply without OpCode is ignored, so the progress dialog stays open.
                    int opCode = response.getInt("OpCode");
                    if (opCode == 0) {
                        Intent intent = new Intent(this, VerificationCodeSynchronizationActivity.class);
                        // The "Phone" field is required on success, and a missing one throws
                        // JSONException.
                        intent.putExtra("phoneNumber", response.getString("Phone"));
                        intent.putExtra(USER_SSN, socialCard);
                        intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, synchronizationOpenSource);
                        startActivity(intent);
                        dismissProgressDialog();
                    } else if (opCode == 20) {
                        Intent intentEmail = new Intent(this, EmailChange.class);
                        intentEmail.putExtra("isFromSync", true);
                        startActivityForResult(intentEmail, 1);
                        dismissProgressDialog();
                    } else if (response.has("OpDesc")){
                        showErrorAlert(response.getString("OpDesc"));
                    }
                }
                break;
        }
    }
}
