/*
 * Shows the phone number and bank name that BanksActivity passes after an SMS code was requested,
 * and lets the user request the code again. Both handled replies only dismiss the progress dialog,
 * and no reply opens another screen.
 */
package am.imwallet.android.activity.payment.loanpayments;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.BanksManager;
import am.imwallet.android.util.Helper;

import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONObject;

public class LoanVerifyCodeActivity extends ApiClient<BanksManager> {

    /**
     * Extra keys read in setupView, which senders must use when they build the intent.
     */
    public static final String EXTRA_PHONE_NUMBER = "phone_number_extra";
    public static final String EXTRA_BANK_NAME = "bank_name_extra";

    @Override
    protected void handleResponse(int actionId, JSONObject response) {
        switch (actionId){
            case BanksManager.ID_GET_SMS_AGREEMENT_CODE:
                dismissProgressDialog();
                break;
            case BanksManager.ID_CONFIRM_SMS_AGREEMENT_CODE:
                dismissProgressDialog();
                break;
        }
    }

    @Override
    protected BanksManager createApiManager() {
        return new BanksManager(LoanVerifyCodeActivity.this, LoanVerifyCodeActivity.this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_loan_verify_code);
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        TextView txtToolbarTlt = findViewById(R.id.txt_toolbar_title);
        txtToolbarTlt.setText(getString(R.string.loan_repayment_key));
        String phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        String title = getIntent().getStringExtra(EXTRA_BANK_NAME);
        TextView txtPhone = findViewById(R.id.txt_phone_number);
        txtPhone.setText(phoneNumber);
        TextView txtServiceTitle = findViewById(R.id.service_title);
        txtServiceTitle.setText(title);
        Button btnResend = findViewById(R.id.btn_resend_code);
        btnResend.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Resend repeats the SMS request with the phone number from the intent. Its reply comes
        // back as ID_GET_SMS_AGREEMENT_CODE.
        btnResend.setOnClickListener(view -> {
            showProgressDialog();
            apiManager.getSmsCode(phoneNumber, Helper.getAuthToken(LoanVerifyCodeActivity.this));
        });
        return true;
    }
}
