/*
 * Collects the password for a phone number handed in by the previous screen, submits the login and
 * acts on the result. A login response does one of three things: it stores the session token and
 * requests the user data, it asks the manager to send a one-time code for the account, or it shows
 * the server's error. The user data response saves the account and moves on to PIN entry. The
 * number is also passed on to password recovery. On rooted devices a warning is shown until the
 * user dismisses it once.
 */
package am.imwallet.android.activity.authorisation;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.SessionManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.LoginModel;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.ProfileSettings;
import am.imwallet.android.util.RootUtils;
import am.imwallet.android.util.SecuritySettings;
import am.imwallet.android.view.Button;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.gson.Gson;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPassActivity extends ApiClient<AuthorizationManager> {
    private EditText passField;
    /**
     * Read from the "phone_number" extra in setupView, sent with the password, and forwarded to
     * recovery under the "number" extra.
     */
    private String number;
    /**
     * Holds the last parsed login response and is replaced on each request-3 response.
     */
    private LoginModel loginModel;

    private void login() {
        // Validation comes first, so an empty password never opens the progress dialog or reaches
        // the manager. The dialog is dismissed in handleResponse when request 3 answers.
        if (validate()) {
            String password = passField.getText().toString();
            showProgressDialog();
            apiManager.login(number, password);
        }
    }

    private boolean validate() {
        if (passField.getText().toString().isEmpty()) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }
        return true;
    }

    public void checkForSecurity() {
        // The flag defaults to true, so the warning shows the first time. Dismissing it stores
        // false under the same key, so later calls skip the alert.
        boolean needToShowSecurityInfo = SecuritySettings.isNeedToShowSecurityInfo(this, "__IS_NEED_TO_SHOW_SECURITY_INFO__", true);
        if (RootUtils.isDeviceRooted() && needToShowSecurityInfo) {
            showInfoAlert(getString(R.string.jailbroken_alert_text_key), v -> SecuritySettings.setShowSecurityInfo(this, "__IS_NEED_TO_SHOW_SECURITY_INFO__", false));
        }
    }


    public void onLoginClick(View view) {
        login();
    }

    public void onRestorePassword(View view) {
        Intent intent = new Intent(this, PasswordRecoveryActivity.class);
        // PasswordRecoveryActivity reads this exact key to prefill its number field.
        intent.putExtra("number", number);
        startActivity(intent);
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) throws ParseException, JSONException {
        // 3: login response, 8: user data response
        if (requestCode == 3) {
            dismissProgressDialog();
            // The account and session are set up before opCode is checked, so this also happens
            // for responses that end in the error alert.
            Account account = Helper.getAccount(response, this);
            SessionManager.init(account, this);
            Gson gson = new Gson();
            loginModel = gson.fromJson(response.toString(), LoginModel.class);
            switch (loginModel.getOpCode()) {
                case 0:
                    AuthToken authToken = new AuthToken();
                    authToken.setSessionId(loginModel.getSessionId());
                    authToken.setToken(loginModel.getToken());
                    // The token is stored before the user data request, which is sent with the
                    // same AuthToken object.
                    TokenManager tokenManager = new TokenManager(this);
                    tokenManager.storeAuthToken(authToken);

                    ProfileSettings.setDataExist(this, "__IS_DATA_EXIST__", true);
                    if (account.getVerified() == 0) {
                        System.out.println("account verified = 0");
                    }
                    apiManager.getUserData(authToken);
                    break;
                // No token is stored on this path. Example: an email type whose value is null
                // takes the phone channel, exactly as a missing email type does.
                case 255:
                    // Send the one-time code over email when available, otherwise over phone
                    if (loginModel.getEmailVerificationType() == null) {
                        apiManager.sendFingerPrintOpt(loginModel.getAccountId(),
                                loginModel.getPhoneVerificationType().getChannelType());
                    } else if (loginModel.getEmailVerificationType().getValue() == null) {
                        apiManager.sendFingerPrintOpt(loginModel.getAccountId(),
                                loginModel.getPhoneVerificationType().getChannelType());
                    } else
                        apiManager.sendFingerPrintOpt(loginModel.getAccountId(),
                                loginModel.getEmailVerificationType().getChannelType());

                    break;
                // Any other opCode shows the server's description text.
                default:
                    showErrorAlert(loginModel.getOpDesc());
                    break;
            }
        }
        else if(requestCode == 8){
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, so pressing back from PIN entry does not return to login.
            startActivity(new Intent(this, PinCodeActivity.class));
            Helper.saveAccount(Helper.getAccount(response, this), this);
            finishAffinity();
        }
    }

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.login_pass);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(
                getResources().getColor(R.color.white));

        Button restore_password_button = findViewById(R.id.restore_password_button);
        restore_password_button.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        passField = findViewById(R.id.pass_field);
        passField.requestFocus();

        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());

        // Read under "phone_number" but forwarded under "number". If the extra is missing it is
        // null, and that null is what login and recovery receive.
        number = getIntent().getStringExtra("phone_number");
        checkForSecurity();
        return true;
    }
}
