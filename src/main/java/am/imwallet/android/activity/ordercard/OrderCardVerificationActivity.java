/*
 * Decides whether the user may continue ordering a card by checking the user's social card number
 * and then a bank code with the server. On start it sends checkBankData at once if the stored
 * account has a social card number, and otherwise shows the SSN entry panel. The OpCode in the
 * bank data response chooses the next panel: bank code entry, become premium, become bank client,
 * or an info alert that returns to the main screen. Confirming the bank code sends
 * checkClientEmail. A good answer opens the verification code screen, and a missing email routes
 * through EmailChange and then repeats the same check. The userSsn field carries the number
 * between the click handler, the response handler and the retry.
 */
package am.imwallet.android.activity.ordercard;

import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.ClientPassportInfoActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.personal.BecomePremiumOrPlusActivity;
import am.imwallet.android.activity.personal.EmailChange;
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCardVerificationActivity extends ApiClient<AuthorizationManager> {
    /**
     * Request code for the EmailChange screen, matched in onActivityResult to repeat the email
     * check.
     */
    public static final int EMAIL_REQUEST_CODE = 1;
    private TextView txtSsn;
    private TextView bankCode;
    private LinearLayout laySsn;
    private LinearLayout layBankCode;
    private LinearLayout layBecomePremiumClient;
    private LinearLayout layBecomeBankClient;
    /**
     * Set when the bank code is confirmed, then reused by the EmailChange retry and passed to the
     * code screen.
     */
    private String userSsn;
    private String phoneNumber;

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected boolean setupView() {
        // Returns false and sets no layout, because onCreate calls setContentView itself.
        return false;
    }

    /**
     * Binds the panels and buttons, so it must run after setContentView and before any openLayout
     * call, since those methods dereference the panel fields.
     */
    public void initView() {
        laySsn = findViewById(R.id.lay_ssn);
        layBankCode = findViewById(R.id.lay_bank_code);
        layBecomePremiumClient = findViewById(R.id.lay_become_premium_client);
        layBecomeBankClient = findViewById(R.id.lay_become_bank_client);
        txtSsn = findViewById(R.id.txt_ssn);
        bankCode = findViewById(R.id.txt_bank_code);

        findViewById(R.id.btn_confirm_ssn).setOnClickListener(v -> {
            // An empty field gives the fill-all-fields message, and any length other than 10 gives
            // the invalid SSN alert. For example, 9 digits are rejected, while exactly 10
            // characters send checkBankData with the typed text.
            if (!TextUtils.isEmpty(txtSsn.getEditableText())) {
                if (txtSsn.getEditableText().length() == 10) {
                    showProgressDialog();
                    apiManager.checkBankData(Helper.getAuthToken(OrderCardVerificationActivity.this), txtSsn.getEditableText().toString());
                } else {
                    showErrorAlert(getString(R.string.please_enter_valid_ssn_message_key));
                }
            } else {
                showErrorMessage(R.string.fill_all_fields_key);
            }
        });

        findViewById(R.id.btn_confirm_bank_code).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(bankCode.getEditableText())) {
                Account account = Helper.getAccount(OrderCardVerificationActivity.this);
                // A typed SSN takes precedence over the account's social card. If both are
                // missing, userSsn keeps its previous value, which is null before the first
                // assignment.
                if (!TextUtils.isEmpty(txtSsn.getEditableText())) {
                    userSsn = txtSsn.getEditableText().toString();
                } else if (account != null) {
                    userSsn = account.getSocialCard();
                }
                showProgressDialog();
                apiManager.checkClientEmail(Helper.getAuthToken(this), userSsn, bankCode.getText().toString());
            } else {
                showErrorMessage(R.string.fill_all_fields_key);
            }
        });

        findViewById(R.id.btn_confirm_bank_client).setOnClickListener(v -> {
            // Both this button and the premium button start another screen with ORDER_CARD stored
            // under the sync open-source extra key.
            Intent intent = new Intent(this, ClientPassportInfoActivity.class);
            intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.ORDER_CARD);
            startActivity(intent);
        });

        findViewById(R.id.btn_confirm_premium).setOnClickListener(v -> {
            Intent intent = new Intent(this, BecomePremiumOrPlusActivity.class);
            intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.ORDER_CARD);
            startActivity(intent);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result repeats the email check, using the same userSsn and the bank code
        // still in the field. A cancelled EmailChange leaves the bank code panel as it was.
        if (requestCode == EMAIL_REQUEST_CODE && resultCode == RESULT_OK) {
            showProgressDialog();
            apiManager.checkClientEmail(Helper.getAuthToken(this), userSsn, bankCode.getText().toString());
        }
    }

    /**
     * The opCode identifies which request answered, and the OpCode inside the JSON body carries
     * that request's outcome. A missing key read with getString or getInt throws JSONException out
     * of this method.
     */
    @Override
    protected void handleResponse(int opCode, JSONObject response) throws JSONException {
        switch (opCode) {
            case 8:
                // The Email key must be present and non-empty to go straight to the code screen
                // with the returned Phone; otherwise the user is sent to EmailChange for a result.
                if (response.has("Email") && !TextUtils.isEmpty(response.getString("Email"))) {
                    phoneNumber = response.getString("Phone");
                    Intent intent = new Intent(this, OrderCardVerificationCodeActivity.class);
                    intent.putExtra(OrderCardVerificationCodeActivity.PHONE_NUMBER, phoneNumber);
                    intent.putExtra(OrderCardVerificationCodeActivity.USER_SSN, userSsn);
                    startActivity(intent);
                    dismissProgressDialog();
                } else {
                    startActivityForResult(new Intent(this, EmailChange.class), EMAIL_REQUEST_CODE);
                    dismissProgressDialog();
                }
                break;
            case AuthorizationManager.ID_CHECK_BANK_DATA:
                // A response without OpCode, or with a code not listed below, changes no panel and
                // only reaches the dismiss after this switch.
                if (response.has("OpCode")) {
                    int checkBankDataOpCode = response.getInt("OpCode");
                    switch (checkBankDataOpCode) {
                        case 0:
                            openLayoutBankCode();
                            dismissProgressDialog();
                            break;
                        case 84:
                            openLayoutBecomePremiumClient();
                            dismissProgressDialog();
                            // Returning here skips the trailing dismiss, which was already called
                            // just above.
                            return;
                        case 83:
                            openLayoutBecomeBankClient();
                            dismissProgressDialog();
                            return;
                        case 79:
                        case 85:
                        case 89:
                        case 99:
                            // Without OpDesc no alert appears, and the user stays on the current
                            // panel.
                            if (response.has("OpDesc")) {
                                showAlert(getString(R.string.info_key)
                                        , response.getString("OpDesc")
                                        , (dialog, which) -> {
                                            Intent intent = new Intent(this, MainActivity.class);
                                            intent.putExtra("selectedTabIndex", 1);
                                            startActivity(intent);
                                            // finishAffinity closes this screen and the ones below
                                            // it in the task, so back does not return into the
                                            // order flow.
                                            finishAffinity();
                                        });
                            }
                            break;
                    }
                }
                // Covers the cases where the inner switch shows nothing, such as an unknown OpCode
                // or a missing OpCode key.
                dismissProgressDialog();
                break;
            case AuthorizationManager.ID_CHECK_CLIENT_EMAIL:
                if (response.has("OpCode")) {
                    int opCode2 = response.getInt("OpCode");
                    // OpCode 0 continues to the code screen with the returned Phone, 79 shows the
                    // info alert that leads to the main screen, and 20 asks the user to set an
                    // email first.
                    switch (opCode2) {
                        case 0:
                            Intent intent = new Intent(this, OrderCardVerificationCodeActivity.class);
                            intent.putExtra(OrderCardVerificationCodeActivity.PHONE_NUMBER, response.getString("Phone"));
                            intent.putExtra(OrderCardVerificationCodeActivity.USER_SSN, userSsn);
                            startActivity(intent);
                            dismissProgressDialog();
                            break;
                        case 79:
                            dismissProgressDialog();
                            if (response.has("OpDesc")) {
                                showAlert(getString(R.string.info_key)
                                        , response.getString("OpDesc")
                                        , (dialog, which) -> {
                                            Intent intent1 = new Intent(this, MainActivity.class);
                                            intent1.putExtra("selectedTabIndex", 1);
                                            startActivity(intent1);
                                            finishAffinity();
                                        });
                            }
                            break;
                        case 20:
                            startActivityForResult(new Intent(this, EmailChange.class), EMAIL_REQUEST_CODE);
                            dismissProgressDialog();
                            break;
                    }
                }
                dismissProgressDialog();
                break;
        }
    }

    @Override
    public void onError(int opCode, int requestCode, Exception e) {
        // Adds nothing to the base error handling.
        super.onError(opCode, requestCode, e);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(am.imwallet.android.R.layout.activity_order_card_verification);
        getWindow().setStatusBarColor(getColor(R.color.black_3));
        ((ImageView) findViewById(R.id.btn_back)).setOnClickListener(v -> {
            final Account account = Helper.getAccount(this);
            // If the SSN was entered by hand and another panel is now showing, back returns to SSN
            // entry instead of leaving the screen. With no account at all, back always leaves.
            if (account != null && TextUtils.isEmpty(account.getSocialCard()) && laySsn.getVisibility() == View.GONE) {
                openLayoutSsn();
            } else {
                onBackPressed();
            }
        });

        // Must run before openLayoutSsn below, because that method uses the panel fields bound in
        // initView.
        initView();

        final Account account = Helper.getAccount(this);
        // Without a known SSN the user has to enter it manually
        if (account == null || TextUtils.isEmpty(account.getSocialCard())) {
            openLayoutSsn();
        } else {
            // The panels are not changed here; the bank data response decides which one opens.
            showProgressDialog();
            apiManager.checkBankData(Helper.getAuthToken(this), account.getSocialCard());
        }
    }

    /**
     * Each of the three openLayout methods below shows one panel and hides only the SSN panel,
     * leaving the other panels as they were.
     */
    public void openLayoutBankCode() {
        layBankCode.setVisibility(View.VISIBLE);
        laySsn.setVisibility(View.GONE);
    }

    public void openLayoutBecomeBankClient() {
        layBecomeBankClient.setVisibility(View.VISIBLE);
        laySsn.setVisibility(View.GONE);
    }

    public void openLayoutBecomePremiumClient() {
        layBecomePremiumClient.setVisibility(View.VISIBLE);
        laySsn.setVisibility(View.GONE);
    }

    /**
     * The only method that resets all panels, so that only SSN entry is visible.
     */
    public void openLayoutSsn() {
        layBecomePremiumClient.setVisibility(View.GONE);
        layBankCode.setVisibility(View.GONE);
        layBecomeBankClient.setVisibility(View.GONE);
        laySsn.setVisibility(View.VISIBLE);
    }
}
