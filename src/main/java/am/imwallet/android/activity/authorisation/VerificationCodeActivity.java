/*
 * Takes the verification code the user types and sends it with the auth token kept by
 * TokenManager. A reply with command id 2 removes the temporary "_TMP_PASS_" preference and moves
 * on to PinCodeActivity. The resend button repeats either register or resetPassword, chosen by the
 * "where" extra, using the number and password passed in. Back always returns to LoginActivity and
 * clears this task's stack rather than going to the previous screen.
 */
package am.imwallet.android.activity.authorisation;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PreferenceUtil;
import am.imwallet.android.view.Button;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import org.json.JSONObject;

public class VerificationCodeActivity extends ApiClient<AuthorizationManager> implements ApiManager.ApiListener {

    private String where = "", number, pass;
    private EditText numberField;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(VerificationCodeActivity.this, LoginActivity.class));
        // finishAffinity also closes the activities below this one in the task, so the user cannot
        // navigate back into the half-finished registration screens from the login screen.
        finishAffinity();
    }

    public void onSend(View view) {
        // This local holds the text typed in the code field and shadows the number field, which
        // stays the phone number used for resending.
        String number = numberField.getText().toString();
        if (Helper.isEmpty(number)) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
        } else {
            showProgressDialog();
            TokenManager tokenManager = new TokenManager(this);
            // The token is the one VerifyNewPassActivity stores through TokenManager when its
            // register call succeeds.
            apiManager.verifyCode(tokenManager.getAuthToken(), number);
        }
    }

    @Override
    protected void handleResponse(int commandId, JSONObject json) {
        dismissProgressDialog();
        switch (commandId) {
            // Only command id 2 leads on; any other id, including replies to the resend requests,
            // just closes the progress dialog.
            case 2:
                // This removes the password that VerifyNewPassActivity wrote under the same key
                // after registering.
                PreferenceUtil.removeValue(this, "_TMP_PASS_");
                startActivity(new Intent(VerificationCodeActivity.this, PinCodeActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_verify_code);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        numberField = findViewById(R.id.code_filed);
        numberField.requestFocus();

        where = getIntent().getStringExtra("where");
        number = getIntent().getStringExtra("number");
        // The password is carried over from VerifyNewPassActivity only so that a registration can
        // be resent with the same credentials.
        pass = getIntent().getStringExtra("pass");

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        ((Button)findViewById(R.id.btn_resend_code)).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        findViewById(R.id.btn_resend_code).setOnClickListener(v -> {
           if("from_reg".equals(where)){
               showProgressDialog();
               apiManager.register(number, pass);
           }else if("from_reset_pass".equals(where)){
               showProgressDialog();
               apiManager.resetPassword(number);
           }
        });

        return true;
    }
}
