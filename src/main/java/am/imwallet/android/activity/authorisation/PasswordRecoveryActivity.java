/*
 * Lets the user confirm or edit a phone number and asks the manager to reset its password. On any
 * response it opens the confirmation screen with that number and closes itself.
 */
package am.imwallet.android.activity.authorisation;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.json.JSONObject;

public class PasswordRecoveryActivity extends ApiClient<AuthorizationManager> implements ApiManager.ApiListener {
    private String number;
    private TextView numberField;

    public void onSend(View view) {
        // The field's current text replaces the number taken from the extra, so an edited number
        // is the one reset and forwarded.
        number = numberField.getText().toString();
        if (Helper.isEmpty(number)) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return;
        }
        showProgressDialog();
        apiManager.resetPassword(number);
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) {
        // requestCode and response are not inspected, so any response delivered here counts as
        // success. finish removes this screen from the back stack.
        dismissProgressDialog();
        startActivity(new Intent(this, PasswordRecoveryConfirmationActivity.class)
                .putExtra("number", number));
        finish();
    }

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.password_recovery);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(
                getResources().getColor(R.color.white));

        // Prefilled from the "number" extra set by LoginPassActivity. A null extra leaves the
        // field empty.
        number = getIntent().getStringExtra("number");
        numberField = findViewById(R.id.mobile_field);
        numberField.setText(number);
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        return true;
    }
}
