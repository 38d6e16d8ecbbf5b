/*
 * Lets the user submit the text from a single field to confirm a PIN reset, or ask for the reset
 * again. Both buttons send the stored auth token through PersonalDataManager, and the replies
 * arrive in handleResponse. A reply with id ID_RESET_PIN only closes the progress dialog and keeps
 * the user on this screen. Any other successful reply logs the user out and closes every activity
 * in the task.
 */
package am.imwallet.android.activity.authorisation;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.PersonalDataManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.Button;

import android.graphics.Paint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import org.json.JSONObject;

public class RecoveryCodeActivity extends ApiClient<PersonalDataManager> implements ApiManager.ApiListener {
    private EditText numberField;

    @Override
    protected PersonalDataManager createApiManager() {
        return new PersonalDataManager(this, this);
    }

    @Override
    protected void handleResponse(int requestId, JSONObject response) {
        dismissProgressDialog();
        // A resend reply leaves the user here to type the new code.
        if (requestId == PersonalDataManager.ID_RESET_PIN) {
            return;
        }
        // After a confirmed reset the session ends, so the app restarts from login.
        Helper.logout(this);
        finishAffinity();
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_recovery_code);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        numberField = (EditText) findViewById(R.id.code_filed);
        numberField.requestFocus();
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_recovery).setOnClickListener(v -> {
            showProgressDialog();

            String phoneNumber = numberField.getText().toString();
            // Empty input shows an alert instead of calling the server.
            if (Helper.isEmpty(phoneNumber)) {
                showInfoAlertByResId(R.string.fill_all_fields_key);
                return;
            }

            showProgressDialog();
            apiManager.confirmPinReset(Helper.getAuthToken(this), phoneNumber);
        });
        ((Button)findViewById(R.id.btn_resend_code)).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        findViewById(R.id.btn_resend_code).setOnClickListener(v -> {
            showProgressDialog();
            apiManager.resetPin(Helper.getAuthToken(this));
        });
        return true;
    }
}
