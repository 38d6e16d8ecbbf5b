/*
 * A two-step screen for changing the account's phone number. The first submit sends the typed
 * number to changeNumber. The matching response clears the same field, reuses it for the
 * verification code and keeps the number in `number`. The second submit sends the field's contents
 * to verifyPhone, and its response sets the account login to the stored number, then logs out
 * after the alert. Both submits go through PIN confirmation first: either the
 * payment-authentication flow, which comes back through onActivityResult, or the saved PIN. The
 * `currentRequest` flag decides which call onPinConfirmed makes.
 */
package am.imwallet.android.activity.personal;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.PersonalDataManager;
import am.imwallet.android.api.SessionManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.Button;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

public class MobileChange extends ApiClient<PersonalDataManager> implements ApiManager.ApiListener {

    private EditText numberField;

    /**
     * Holds the new phone number, captured when step one succeeds and used as the login once
     * verification succeeds.
     */
    private String number;
    // 0 until the confirmation code has been requested, then 1
    private int currentRequest = 0;
    private TextInputLayout mobileParentLay;

    @Override
    protected PersonalDataManager createApiManager() {
        return new PersonalDataManager(this, this);
    }

    @Override
    protected boolean setupView() {

        setContentView(R.layout.mobile_change);

        getWindow().setStatusBarColor(getColor(R.color.black_3));

        findViewById(R.id.btn_back).setOnClickListener(v -> {
            onBackPressed();
        });

        ((TextView) findViewById(R.id.txt_toolbar_title)).setText(getString(R.string.change_mobile_number_key));

        numberField = (EditText) findViewById(R.id.mobile_field);
        mobileParentLay = findViewById(R.id.mobile_lay);

        Account account = SessionManager.getSession().getAccount();
        ((TextView) findViewById(R.id.number_for_verification)).setText(account.getPhone());
        ((Button)findViewById(R.id.btn_resend_code)).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        return true;
    }

    /**
     * Blocks an empty field with an alert. Otherwise it gets a PIN by one of two routes, and both
     * end in onPinConfirmed.
     */
    public void onClick(View v) {
        if (Helper.isEmpty(numberField.getText().toString()))
            showInfoAlertByResId(R.string.fill_all_fields_key);
        else {
            if (isPayWithPinEnabled()) {
                startPaymentAuthentication();
            } else {
                onPinConfirmed(getSavedPin());
            }
        }
    }

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty or missing PIN does nothing: no progress dialog is shown and no request is
        // sent.
        if (!Helper.isEmpty(pin)) {
            AuthToken token = TokenManager.getAuthToken(this);
            // This local shadows the field: it holds the new phone number in step one and the
            // verification code in step two.
            String number = numberField.getText().toString();
            showProgressDialog();
            if (currentRequest == 0) {
                apiManager.changeNumber(token, number, pin);
            } else {
                apiManager.verifyPhone(token, number);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the PIN screen goes on. A cancelled result leaves the
        // screen waiting, with no request sent.
        if (requestCode == ConfirmPinActivity.getREQUEST_CODE() && resultCode == RESULT_OK)
            onPinConfirmed(data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY()));
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) {
        // This branch turns the screen into step two; the other branch finishes the flow. Any
        // other request code leaves the screen unchanged.
        if (requestCode == 1000007) {
            dismissProgressDialog();
            // Read before the field is cleared on the next line; in the other order `number` would
            // be empty.
            number = numberField.getText().toString();
            numberField.setText("");
            mobileParentLay.setHint(getString(R.string.verification_code_alert_info_key));
            String message = getString(R.string.number_change_info_key);
            ((TextView) findViewById(R.id.mobile_change_message)).setText(message);
            TextView bottomTxtinfo = findViewById(R.id.bottom_txt_info);
            // Appends the number and " ?" to whatever text the view already holds.
            bottomTxtinfo.setText(bottomTxtinfo.getText().toString() + number + " ?");
            findViewById(R.id.do_not_get_lay).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.confirm_button)).setText(R.string.confirm_key);
            showAlert(getString(R.string.info_key), message, null);
            // From here on, submits go to verifyPhone instead of changeNumber.
            currentRequest = 1;
        } else if (requestCode == 1000008) {
            dismissProgressDialog();
            SessionManager.getSession().getAccount().setLogin(number);

            // The logout and finish run only when the user presses the alert button.
            showAlertByResId(R.string.info_key, R.string.mobile_change_alert_key, (dialog, which) -> {
                Helper.logout(MobileChange.this);
                finish();
            });
        }
    }
}
