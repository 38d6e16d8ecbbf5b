/*
 * Shows the account's phone number and asks the server to reset the PIN when the send button is
 * pressed. The success code opens the recovery-code screen and closes this one, the other handled
 * code logs the user out, and any other code only closes the progress dialog.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.authorisation.RecoveryCodeActivity;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.PersonalDataManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.json.JSONObject;

public class PinCodeRecovery extends ApiClient<PersonalDataManager> implements ApiManager.ApiListener {

    /**
     * The auth token is read on every click, but only a view with id send_button starts the
     * progress dialog and the resetPin request.
     */
    public void onClick(View v) {
        AuthToken token = TokenManager.getAuthToken(this);
        if (v.getId() == R.id.send_button) {
            showProgressDialog();
            apiManager.resetPin(token);
        }
    }

    @Override
    protected void handleResponse(int code, JSONObject response) {
        dismissProgressDialog();
        if (code == 1000001) {
            startActivity(new Intent(this, RecoveryCodeActivity.class));
            finish();
        } else if (code == 1000002) {
            Helper.logout(this);
        }
    }

    @Override
    protected PersonalDataManager createApiManager() {
        return new PersonalDataManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_pin_recovery);
        Window window = getWindow();
        // setStatusBarColor takes effect only when the window draws system bar backgrounds and the
        // translucent-status flag is cleared; the light-status-bar flag switches to dark icons,
        // which stay visible on the white bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(R.color.white));

        Account account = Helper.getAccount(this);
        TextView txtPhone = findViewById(R.id.mobile_number);
        // Shows an empty phone number when no account is stored.
        txtPhone.setText(account != null ? account.getPhone() : "");
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());

        return true;
    }
}
