/*
 * Reads a payment payload passed in the launching intent, lets the user pick a payment method, and
 * registers a cashback payment with the server. setupView splits the payload into the member id,
 * amount, order id and tip fields held on this activity. Tapping the transfer button first loads
 * the user's account to get the member code, then calls addCashbackPaymentInfoQr through the
 * TransferManager, whose answer arrives in handleResponse. For the Idram method a successful
 * answer opens CL16QRCodePaymentActivity with the payload, the parsed fields and the merchant
 * details; other methods close this screen.
 */
package am.imwallet.android.qrpayment;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.TransferManager;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class CashbackQRActivity extends ApiClient<TransferManager> implements View.OnClickListener {

    public static final String EXTRA_PAYMENT_DATA = "payment_data";

    /**
     * Method sent with the request; it stays "Idram" until a tile tap changes it in
     * changeSelectedItem.
     */
    private String payMethod = "Idram";

    private String serviceMemberId;
    /**
     * Filled from the account lookup in onClick before the request is sent, so handleResponse can
     * forward it.
     */
    private String memberNumber;
    /**
     * Kept whole because it is forwarded unchanged to CL16QRCodePaymentActivity, and its last
     * field is sent as the merchant key.
     */
    private String paymentData;

    /**
     * These stay empty strings when the payload is too short to hold them, and are sent that way.
     */
    private String amount = "";
    private String orderId = "";

    private boolean hasTip = false;
    private String tipReceiverId = "";

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_cashback_qr_payment);

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        TextView toolbarTitle = (TextView) findViewById(R.id.txt_toolbar_title);
        toolbarTitle.setTypeface(Helper.getDefaultBoldTypeface());
        toolbarTitle.setText(getString(R.string.get_cashback_paying_with_key));

        findViewById(R.id.lay_idram).setOnClickListener(this);
        findViewById(R.id.lay_cash).setOnClickListener(this);
        findViewById(R.id.transfer_button).setOnClickListener(this);

        paymentData = getIntent().getStringExtra(CashbackQRActivity.EXTRA_PAYMENT_DATA);

        // Without a payload nothing can be sent, so the screen closes at once.
        if (paymentData == null) {
            finish();
            return true;
        }

        // Semicolon-separated fields: [1] service member id, [4] amount, [5] order id, [6] has tip, [7] tip receiver id
        String[] qrContent = paymentData.split(";");

        // A payload with fewer than two fields closes the screen, as a missing one does.
        if (qrContent.length < 2) {
            finish();
            return true;
        }
        // Example: "a;M1;x;y;500;O7;1;R2;K" gives serviceMemberId "M1", amount "500", orderId
        // "O7", hasTip true, tipReceiverId "R2", and merchant key "K" at send time.
        serviceMemberId = qrContent[1];

        if (qrContent.length >= 5) {
            amount = qrContent[4];
        }
        if (qrContent.length >= 6) {
            orderId = qrContent[5];
        }
        if (qrContent.length >= 7) {
            // Only the exact text "1" turns the tip on; "0", "true" or an empty field leave it
            // off.
            hasTip = "1".equals(qrContent[6]);
            // The tip receiver is read only when the tip field is present.
            if (qrContent.length >= 8) {
                tipReceiverId = qrContent[7];
            }
        }

        return true;
    }

    /**
     * Both tile highlights are cleared first, so at most the chosen one ends up highlighted;
     * position 2 sets "Card" and highlights no tile.
     */
    private void changeSelectedItem(int position) {
        findViewById(R.id.lay_idram).setBackgroundResource(R.drawable.white_round_bg);
        findViewById(R.id.lay_cash).setBackgroundResource(R.drawable.white_round_bg);

        switch (position) {
            case 0:
                payMethod = "Idram";
                findViewById(R.id.lay_idram).setBackgroundResource(R.drawable.selected_gray_round_bg);
                break;
            case 1:
                payMethod = "Cash";
                findViewById(R.id.lay_cash).setBackgroundResource(R.drawable.selected_gray_round_bg);
                break;
            case 2:
                payMethod = "Card";
                break;
        }
    }

    @Override
    protected TransferManager createApiManager() {
        return new TransferManager(this, this);
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) {
        // Closes the progress dialog that was shown when the transfer button was tapped.
        dismissProgressDialog();
        // optBoolean gives false when "succeeded" is missing, so such answers also get the error
        // alert.
        if (response.optBoolean("succeeded")) {
            JSONObject result = response.optJSONObject("value");
            if (result != null) {
                String merchantName = result.optString("merchantName");
                String merchantId = result.optString("merchantId");
                String transactionId = result.optString("transactionId");

                // The comparison ignores case, and the method set by the last tile tap decides the
                // branch.
                if ("Idram".equalsIgnoreCase(payMethod)) {
                    // This activity stays open beneath the payment screen; only the non-Idram
                    // branch finishes it.
                    startActivity(new Intent(this, CL16QRCodePaymentActivity.class)
                            .putExtra("payment_data", paymentData)
                            .putExtra("member_number", memberNumber)
                            .putExtra("merchant_name", merchantName)
                            .putExtra("merchant_id", merchantId)
                            .putExtra("transaction_Id", transactionId)
                            .putExtra("amount", amount)
                            .putExtra("orderId", orderId)
                            .putExtra("has_tip", hasTip)
                            .putExtra("tip_receiver_id", tipReceiverId)
                            .putExtra("callback_url_extra", getIntent().getStringExtra("callback_url_extra")));
                } else {
                    finish();
                }
            } else {
                // A success without a "value" object ends the screen with RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        } else {
            showErrorAlert(getString(R.string.something_wrong_with_qr_code));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lay_idram) {
            changeSelectedItem(0);
        } else if (id == R.id.lay_cash) {
            changeSelectedItem(1);
        } else if (id == R.id.transfer_button) {
            // The cashback request runs only after the account lookup answers, so memberNumber is
            // set before handleResponse forwards it.
            AuthorizationManager authManager = new AuthorizationManager(this, new ApiManager.ApiListener() {
                @Override
                public void onResponse(int requestCode, JSONObject response) {
                    try {
                        // A parse failure leaves memberNumber empty, and the check below turns
                        // that into the error alert.
                        memberNumber = Helper.getAccount(response, CashbackQRActivity.this).getMemberCode();
                    } catch (JSONException | ParseException e) {
                        memberNumber = "";
                        dismissProgressDialog();
                    }
                    if (TextUtils.isEmpty(memberNumber)) {
                        dismissProgressDialog();
                        showErrorAlert(getString(R.string.something_wrong_with_qr_code));
                    } else {
                        // The text after the last ';' is sent as the merchant key, as
                        // CL16QRCodePaymentActivity sends it; handleResponse gets the answer.
                        apiManager.addCashbackPaymentInfoQr(paymentData.substring(paymentData.lastIndexOf(";") + 1),
                                memberNumber, payMethod, serviceMemberId, amount, orderId, null);
                    }
                }

                @Override
                public void onError(int requestCode, int errorCode, Exception e) {
                    dismissProgressDialog();
                    showErrorAlert(getString(R.string.something_wrong_with_qr_code));

                }
            });
            // Shown before the lookup; it is dismissed in handleResponse or earlier on any failure
            // path in the listener.
            showProgressDialog();
            authManager.getUserData(Helper.getAuthToken(this));
        }
    }
}
