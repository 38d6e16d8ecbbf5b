/*
 * Second step of the card order: it receives the phone number and SSN as extras from
 * OrderCardVerificationActivity and shows the phone number. Pressing verify sends
 * checkConfirmMobileNumber with the entered code, the phone number and the SSN. A response with
 * opCode 16 opens OrderCardDeliveryInfo.
 */
package am.imwallet.android.activity.ordercard;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class OrderCardVerificationCodeActivity extends ApiClient<AuthorizationManager> {
    /**
     * Extra keys that OrderCardVerificationActivity uses when starting this screen.
     */
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String USER_SSN = "userSsn";
    private TextView txtPhoneNumber;
    private EditText txtVerifyCode;
    private LinearLayout layMain;
    private String phoneNumber;
    private String userSsn;

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected boolean setupView() {
        // Returns false, because the layout is set directly in onCreate.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_card_verify_code);
        getWindow().setStatusBarColor(getColor(R.color.black_3));
        ((ImageView) findViewById(R.id.btn_back)).setOnClickListener(v -> {
            onBackPressed();
        });

        txtPhoneNumber = findViewById(R.id.txt_phone_number);
        layMain = findViewById(R.id.lay_main);
        txtVerifyCode = findViewById(R.id.txt_verify_code);

        Intent intent = getIntent();
        // A missing extra leaves phoneNumber or userSsn null, and the verify request is then sent
        // with that null.
        if (intent != null && intent.hasExtra(PHONE_NUMBER)) {
            phoneNumber = getIntent().getStringExtra(PHONE_NUMBER);
            txtPhoneNumber.setText(phoneNumber);
        }
        if (intent != null && intent.hasExtra(USER_SSN)) {
            userSsn = intent.getStringExtra(USER_SSN);
        }
        findViewById(R.id.btn_verify).setOnClickListener(v -> {
            // Only emptiness is checked; the code's length and format are left to the server.
            if (TextUtils.isEmpty(txtVerifyCode.getText())) {
                showErrorMessage(R.string.fill_all_fields_key);
            } else {
                showProgressDialog();
                apiManager.checkConfirmMobileNumber(Helper.getAuthToken(this), txtVerifyCode.getText().toString(), phoneNumber, userSsn);
            }
        });
        layMain.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleResponse(int opCode, JSONObject response) {
        // Other opCodes are ignored here, and this method does not dismiss the progress dialog for
        // them.
        if (opCode == 16) {
            startActivity(new Intent(this, OrderCardDeliveryInfo.class));
            dismissProgressDialog();
        }
    }
}
