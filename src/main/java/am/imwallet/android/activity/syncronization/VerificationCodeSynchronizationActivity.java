/*
 * Lets the user type a verification code to confirm an account synchronization, then routes them
 * to a follow-up screen. onCreate reads the launch extras into fields, and the verify button sends
 * either a card-based or a phone-based confirmation through apiManager. handleResponse branches on
 * the request code. A success under 16 or 1999 asks for user data. Code 8 parses a UserAccount and
 * shows a congratulations dialog whose button opens a screen chosen by synchronizationOpenSource.
 * Code 2001 opens RocketLineActivity. handleResponse depends on language, userName and
 * synchronizationOpenSource, which onCreate fills.
 */
package am.imwallet.android.activity.syncronization;

import am.idram.library.authorization.data.response_model.UserAccount;
import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.bankcard.AttachCardActivity;
import am.imwallet.android.activity.banking.ApplyLoanInfoActivity;
import am.imwallet.android.activity.banking.BankDepositActivity;
import am.imwallet.android.activity.banking.CreditLineInfoActivity;
import am.imwallet.android.activity.banking.OpenBankAccountActivity;
import am.imwallet.android.activity.banking.RocketLineActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.personal.UserDetailsActivity;
import am.imwallet.android.activity.personal.VerificationOptionsActivity;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.fastmoney.FastMoneyTransferCompaniesActivity;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.Button;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationCodeSynchronizationActivity extends ApiClient<AuthorizationManager> {
    /**
     * Chooses the destination after success; onCreate falls back to SYNC_FLOW when the intent has
     * no such extra, so the later switch never sees null.
     */
    private SynchronizationOpenSource synchronizationOpenSource;
    /**
     * User language from UserSettings; "hy" (the ISO code for Armenian) picks getFirstName, and
     * any other value picks getFirstNameEN.
     */
    private String language;
    private EditText txtVerifyCode;
    /**
     * Intent extra keys; callers must use these constants, because the stored strings (for example
     * "isFromCardSymc") differ from the constant names.
     */
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String IS_FROM_CARD_SYC = "isFromCardSymc";
    public static final String USER_SSN = "userSsn";
    public static final String CARD_NUMBER = "cardNumber";
    public static final String EXTRA_AFTER_SYNC = "extraAfterSync";
    /**
     * When true the verify button sends confirmSyncByCard with cardNumber; otherwise it sends
     * checkConfirmMobileNumber with the shown phone number and socialCard.
     */
    private boolean isFromCardSync;
    /**
     * Name shown in the congratulations title; it may be set early in onCreate and is overwritten
     * when a code 8 success arrives.
     */
    private String userName;
    private String socialCard;
    private String cardNumber;

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected boolean setupView() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code_syncronization);
        getWindow().setStatusBarColor(this.getColor(R.color.black_3));
        ImageView backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener((View) -> onBackPressed());
        TextView phoneNumber = findViewById(R.id.txt_phone_number);
        txtVerifyCode = (EditText) findViewById(R.id.txt_verify_code);
        Intent intent = getIntent();
        if (intent != null) {
            // The open source is read from the extra key owned by SynchronizationChooserActivity,
            // not from one of this class's keys.
            synchronizationOpenSource = (SynchronizationOpenSource) getIntent().getSerializableExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE);

            if (synchronizationOpenSource == SynchronizationOpenSource.ORDER_CARD) {
                TextView title = findViewById(R.id.txt_title);
                title.setText(getString(R.string.order_card_title_key));
            }
        }
        if (synchronizationOpenSource == null) {
            synchronizationOpenSource = SynchronizationOpenSource.SYNC_FLOW;
        }
        // Each extra is read only if present, so absent ones leave the fields at false or null and
        // later requests get null for socialCard or cardNumber.
        if (intent != null && intent.hasExtra(IS_FROM_CARD_SYC)) {
            isFromCardSync = intent.getBooleanExtra(IS_FROM_CARD_SYC, false);
        }
        if (intent != null && intent.hasExtra(PHONE_NUMBER)) {
            // The number written into this TextView is the same text sent with
            // checkConfirmMobileNumber, so the displayed and submitted numbers always match.
            phoneNumber.setText(getIntent().getStringExtra(PHONE_NUMBER));
        }
        if (intent != null && intent.hasExtra(USER_SSN)) {
            socialCard = intent.getStringExtra(USER_SSN);

        }
        if (intent != null && intent.hasExtra(CARD_NUMBER)) {
            cardNumber = intent.getStringExtra(CARD_NUMBER);
        }
        findViewById(R.id.btn_verify).setOnClickListener(v -> {
            // TextUtils.isEmpty treats null or zero length as empty, so a code of only spaces
            // still passes and is sent.
            if (TextUtils.isEmpty(txtVerifyCode.getText())) {
                showInfoAlertByResId(R.string.fill_all_fields_key);
            } else {
                // The progress dialog stays up until a later response branch dismisses it.
                showProgressDialog();
                if (isFromCardSync) {
                    apiManager.confirmSyncByCard(Helper.getAuthToken(this), txtVerifyCode.getText().toString(), cardNumber);
                } else {
                    apiManager.checkConfirmMobileNumber(Helper.getAuthToken(this), txtVerifyCode.getText().toString(), phoneNumber.getText().toString(), socialCard);
                }
            }
        });
        Account account = Helper.getAccount(this);
        UserSettings userSettings = new UserSettings(this);
        language = userSettings.getLanguage();
        // A name is prefilled only for OPEN_ACCOUNT and OPEN_LOAN, so the title can greet the user
        // even without a code 8 success. Other sources rely on a code 8 success for the name.
        if (synchronizationOpenSource == SynchronizationOpenSource.OPEN_ACCOUNT || synchronizationOpenSource == SynchronizationOpenSource.OPEN_LOAN) {
            if (account != null) {
                if ("hy".equals(language)) {
                    userName = account.getFirstName();
                } else {
                    userName = account.getFirstNameEN();
                }
            }
        }

        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());

        Button btnResendCode = findViewById(R.id.btn_resend_code);
        btnResendCode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void handleResponse(int reqCode, JSONObject response) throws JSONException {
        switch (reqCode) {
            // Codes 16 and 1999 share one branch: OpCode 0 starts a getUserData request, and any
            // other value shows OpDesc. A response without OpCode does nothing, and the progress
            // dialog is not dismissed here.
            case 16:
            case 1999:
                if (response.has("OpCode")) {
                    if (response.getInt("OpCode") == 0) {
                        apiManager.getUserData(Helper.getAuthToken(this));
                    } else {
                        showErrorAlert(response.getString("OpDesc"));
                    }
                }
                break;
            case 8:
                if (response.has("OpCode")) {
                    if (response.getInt("OpCode") == 0) {
                        // Gson maps the whole response onto UserAccount, and the result is stored
                        // as the shared instance through the companion's setInstance before the
                        // name is taken from it.
                        UserAccount userAccount = new Gson().fromJson(response.toString(), UserAccount.class);
                        UserAccount.Companion.setInstance(userAccount);
                        if ("hy".equals(language)) {
                            userName = userAccount.getFirstName();
                        } else {
                            userName = userAccount.getFirstNameEN();
                        }
                    }
                    // Null userName becomes an empty string. With a title string "T" and userName
                    // "Ann" this gives "T Ann!"; with null it gives "T !".
                    String congratulationsTitle = getString(R.string.congratulations_key).concat(" ").concat(userName != null ? userName : "").concat("!");
                    dismissProgressDialog();
                    // The dialog is shown whenever the response has OpCode, even when it is not 0.
                    // In that case userName keeps whatever onCreate set.
                    DialogUtils.showSuccessDialog(this, congratulationsTitle, getString(R.string.you_have_synchronized_idram_idbank_accounts_key),
                            getString(R.string.synchronized_idram_idbank_accounts_warnings_key), R.drawable.congratulation_synchronization, view -> {

                                // Sources with no case below, SYNC_FLOW included, fall to default.
                                // For example, a launch with no open-source extra defaults to
                                // SYNC_FLOW and ends on MainActivity with selectedTabIndex 1,
                                // clearing this task's stack.
                                switch (synchronizationOpenSource) {
                                    case ORDER_CARD: {
                                        Intent card = new Intent(this, MainActivity.class);
                                        // CLEAR_TOP with SINGLE_TOP reuses an existing
                                        // MainActivity instance and removes the activities above
                                        // it; finish also closes this screen in case it was not
                                        // among them.
                                        card.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                        startActivity(card);
                                        finish();
                                        break;
                                    }
                                    case BECOME_CLIENT: {
                                        Intent intent = new Intent(VerificationCodeSynchronizationActivity.this, UserDetailsActivity.class);
                                        intent.putExtra("after_sync_extra", true);
                                        // This activity is not finished here, so it stays on the
                                        // back stack unless CLEAR_TOP finds an existing
                                        // UserDetailsActivity below it.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        break;
                                    }
                                    case ATTACH_PAYMENT_SYNC_FLOW: {
                                        Intent intent = new Intent(getApplicationContext(), AttachCardActivity.class);
                                        intent.putExtra("isFromSyncFlow", true);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        break;
                                    }
                                    case PAYMENT_SYNC_FLOW: {
                                        Intent intent = new Intent(getApplicationContext(), VerificationOptionsActivity.class);
                                        intent.putExtra(VerificationOptionsActivity.getEXTRA_FROM_SYNC_FLOW(), true);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        break;
                                    }
                                    case SYNC_FLOW_HOME: {
                                        // finishAffinity closes this activity and those below it
                                        // with the same affinity, so back from MainActivity does
                                        // not return into the sync flow.
                                        Intent intent = new Intent(this, MainActivity.class);
                                        intent.putExtra("selectedTabIndex", 0);
                                        startActivity(intent);
                                        finishAffinity();
                                        break;
                                    }
                                    case ROCKET_LINE: {
                                        Intent intent = new Intent(this, RocketLineActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        break;
                                    }
                                    // Only this path and FAST_MONEY_TRANSFER open their screens
                                    // without any intent flags.
                                    case OPEN_DEPOSIT:
                                        startActivity(new Intent(this, BankDepositActivity.class));
                                        break;
                                    case CREDIT_LINE: {
                                        Intent intent = new Intent(this, CreditLineInfoActivity.class);
                                        intent.putExtra(EXTRA_AFTER_SYNC, true);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                    // The break sits outside the braces yet still belongs to
                                    // CREDIT_LINE, so control does not fall into OPEN_ACCOUNT.
                                    break;
                                    case OPEN_ACCOUNT: {
                                        Intent intent = new Intent(this, OpenBankAccountActivity.class);
                                        intent.putExtra(EXTRA_AFTER_SYNC, true);
                                        startActivity(intent);
                                        finishAffinity();
                                    }
                                    break;

                                    // OPEN_LOAN adds no extra, unlike OPEN_ACCOUNT, and relies on
                                    // finishAffinity alone to drop the earlier screens.
                                    case OPEN_LOAN:
                                        startActivity(new Intent(this, ApplyLoanInfoActivity.class));
                                        finishAffinity();
                                        break;

                                    // ORDER_CREDIT_CARD opens the same CreditLineInfoActivity as
                                    // CREDIT_LINE, but without EXTRA_AFTER_SYNC and with
                                    // SINGLE_TOP plus finish.
                                    case ORDER_CREDIT_CARD:
                                        Intent intent = new Intent(this, CreditLineInfoActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        finish();
                                        break;

                                    case FAST_MONEY_TRANSFER:
                                        startActivity(new Intent(VerificationCodeSynchronizationActivity.this, FastMoneyTransferCompaniesActivity.class));
                                        finishAffinity();
                                        break;
                                    // Both sources start nothing and finish nothing, so the user
                                    // remains on this screen.
                                    case IDPAY_SERVICE:
                                    case FORA_BANk:
                                        break;
                                    // Unlike ORDER_CARD, this path leaves this activity running
                                    // instead of calling finish.
                                    case OPEN_LOAN_RESTRICTION:
                                        Intent in_Intent = new Intent(this, MainActivity.class);
                                        in_Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(in_Intent);
                                        break;
                                    default: {
                                        Intent intent3 = new Intent(this, MainActivity.class);
                                        intent3.putExtra("selectedTabIndex", 1);
                                        dismissProgressDialog();
                                        startActivity(intent3);
                                        finishAffinity();
                                    }
                                }
                            });
                }

                break;
            // Code 2001 opens RocketLineActivity without reading the response, so any response
            // under this code navigates.
            case 2001:
                dismissProgressDialog();
                Intent intentCard = new Intent(this, RocketLineActivity.class);
                intentCard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentCard);
                break;
        }
    }
}
