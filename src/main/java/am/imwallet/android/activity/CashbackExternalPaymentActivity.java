/*
 * Takes a payment request from the launching intent's data URI, shows its fixed amount plus tip,
 * and sends a transfer once a PIN is known. setupView parses the URI query parameters, and if a
 * required one is missing or unparsable the activity ends with RESULT_INVALID_DATA. The transfer
 * button either starts payment authentication or uses the saved PIN, and both paths reach
 * onPinConfirmed, which sends amount plus tip through TransferManager. handleResponse either opens
 * a WebViewActivity for an "Html" page under request code 12, or shows a success alert that
 * finishes with RESULT_OK. When that page returns OK, onActivityResult repeats the transfer with
 * the stored PIN.
 */
package am.imwallet.android.activity;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.imwallet.android.R;
import am.imwallet.android.api.TransferManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.PaymentSourceHelper;
import am.imwallet.android.view.InputField;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

import org.json.JSONObject;

public class CashbackExternalPaymentActivity extends ApiClient<TransferManager> implements View.OnClickListener, TextWatcher {

    private EditText txtAmount;
    private TextView txtBalance;
    private TextView txtTotalMoney;
    private TextView txtPaymentType;
    private ImageView imgPaymentType;
    /**
     * Starts as account balance in setupView, then is replaced by onPaymentMethodSelected or after
     * the web page returns.
     */
    private PaymentMethod selectedPaymentMethod;
    /**
     * Kept from the last confirmation so the transfer can be repeated with the same PIN when
     * request 12 comes back OK.
     */
    private String pin;

    /**
     * RESULT_FIRST_USER is the first result code Android leaves to apps, so this cannot clash with
     * RESULT_OK or RESULT_CANCELED.
     */
    private final static int RESULT_INVALID_DATA = RESULT_FIRST_USER;
    private String receiverName;
    private String receiverId;
    private BigDecimal amount;
    private BigDecimal tipValue;
    private String title;
    /**
     * True only when the "note" parameter reads "true", ignoring case; a missing parameter gives
     * false.
     */
    private boolean note;
    private InputField commentsField;

    /**
     * The exception is caught by the catch in setupView, which turns it into RESULT_INVALID_DATA.
     */
    private void checkNotEmpty(final String field) {
        if (Helper.isEmpty(field)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Must run after parseIntentParams, because it writes amount into the field; the field is
     * disabled so the amount cannot be edited here.
     */
    private void initPaymentInfo() {
        txtAmount = findViewById(R.id.txt_amount);
        txtAmount.setEnabled(false);
        TextView txtCommission = findViewById(R.id.txt_commission);
        txtTotalMoney = findViewById(R.id.txt_total_money);
        txtCommission.setText("0%");
        // Registering the watcher before setText makes afterTextChanged fill the total right away.
        txtAmount.addTextChangedListener(this);
        txtAmount.setText(String.valueOf(amount));
    }

    /**
     * The fields receiverName, receiverId, amount and title are required; a non-numeric tip_value
     * falls back to zero instead of failing. Example: amount=1500&tip_value=abc gives amount 1500
     * and tip 0.
     */
    private void parseIntentParams() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            throw new IllegalArgumentException("Data cannot be null");
        }

        receiverName = uri.getQueryParameter("receiverName");
        receiverId = uri.getQueryParameter("receiverId");
        String amountField = uri.getQueryParameter("amount");
        title = uri.getQueryParameter("title");
        String tip = uri.getQueryParameter("tip_value");
        note = Boolean.parseBoolean(uri.getQueryParameter("note"));
        checkNotEmpty(receiverName);
        checkNotEmpty(receiverId);
        checkNotEmpty(amountField);
        checkNotEmpty(title);
        // A non-numeric amount throws NumberFormatException, which setupView also treats as
        // invalid data.
        amount = new BigDecimal(amountField);
        if (Helper.isEmpty(tip)) {
            tipValue = BigDecimal.ZERO;
        } else {
            try {
                tipValue = new BigDecimal(tip);
            } catch (NumberFormatException e) {
                tipValue = BigDecimal.ZERO;
            }
        }
    }

    /**
     * An empty PIN does nothing. The comment is read even when the notes field is hidden.
     */
    @Override
    protected void onPinConfirmed(String pin) {
        if (Helper.isEmpty(pin)) {
            return;
        }
        String description = commentsField.getFieldValue();
        this.pin = pin;
        showProgressDialog();
        // Example: amount 1500 and tip 200 send 1700.0, passed as a double.
        BigDecimal amountWithTip = amount;
        if (tipValue != null) {
            amountWithTip = amountWithTip.add(tipValue);
        }
        AuthToken authToken = TokenManager.getAuthToken(this);
        apiManager.transfer(authToken, receiverId, this.pin, amountWithTip.doubleValue(), description, title, selectedPaymentMethod, null);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Parsing happens before the leading-zero check, so "05" is first read as 5.
        double amount = !TextUtils.isEmpty(txtAmount.getText().toString()) ? Double.parseDouble(txtAmount.getText().toString()) : 0;
        // Any text longer than one character that starts with 0 is replaced by "0". That
        // replacement fires this callback again, and the second pass computes the total.
        if (txtAmount.getText().toString().length() > 1 && txtAmount.getText().toString().startsWith("0")) {
            txtAmount.setText("0");
            return;
        }

        // Example: 1500 plus tip 200 shows 1700, formatted with the dram sign.
        double total = tipValue != null ? amount + tipValue.doubleValue() : amount;
        txtTotalMoney.setText(getString(R.string.dram_sign, Helper.getFormattedValue(Formatter.formatMoney(total))));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            // Code 12 is the web page started in handleResponse. Its success retries the transfer
            // from account balance with 3-D Secure marked as passed.
            if (requestCode == 12) {
                selectedPaymentMethod = new PaymentMethod(PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE, null);
                selectedPaymentMethod.setPassed3dSecure(true);
                onPinConfirmed(pin);
            } else if (requestCode == ConfirmPinActivity.getREQUEST_CODE()) {
                onPinConfirmed(data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY()));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.transfer_button) {
            // When PIN entry is enabled, a returned PIN is handled by the ConfirmPinActivity
            // branch of onActivityResult.
            if (isPayWithPinEnabled()) {
                startPaymentAuthentication();
            } else {
                onPinConfirmed(getSavedPin());
            }
        }
    }

    @Override
    public void onPaymentMethodSelected(PaymentMethod paymentMethod) {
        super.onPaymentMethodSelected(paymentMethod);
        selectedPaymentMethod = paymentMethod;
        // Refreshes the payment type label, icon and balance shown for the new method.
        PaymentSourceHelper.initPaymentSource(this, txtPaymentType, imgPaymentType, txtBalance, selectedPaymentMethod);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Backslashes are stripped from the "Html" value. A missing key gives an empty string, which
     * is treated as a finished payment; reference is not checked.
     */
    @Override
    protected void handleResponse(int reference, JSONObject jsonResult) {
        String htmlUrl = jsonResult.optString("Html").replaceAll("\\\\", "");
        if (!TextUtils.isEmpty(htmlUrl)) {
            dismissProgressDialog();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", htmlUrl);
            intent.putExtra("type", "html");
            startActivityForResult(intent, 12);
        } else {
            showAlertByResId(R.string.info_key, R.string.payment_has_been_done_successfully_key, (d, w) -> {
                setResult(RESULT_OK);
                finish();
            });
        }
    }

    /**
     * Views are bound and the default payment method is set before parsing, so the chooser still
     * works. Invalid data still returns true after finish.
     */
    @Override
    protected boolean setupView() {
        setContentView(R.layout.cashback_external_payment);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        txtBalance = findViewById(R.id.txt_balance);
        Account account = Helper.getAccount(this);
        if (account != null) {
            txtBalance.setText(getString(R.string.dram_sign, account.getFormattedBalance()));
        }
        txtPaymentType = findViewById(R.id.txt_payment_type);
        imgPaymentType = findViewById(R.id.img_payment_type);
        // Account balance is the default until the user picks another source.
        selectedPaymentMethod = new PaymentMethod(PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE, null);
        findViewById(R.id.choose_payment_type_lay).setOnClickListener(view -> {
            SelectPaymentMethodHelper.selectRcPaymentMethod(this, getSupportFragmentManager(), R.id.frame_container, true);
        });

        try {
            parseIntentParams();
            ((TextView)findViewById(R.id.service_title)).setText(receiverName);
            commentsField = findViewById(R.id.notes_field);
            if (!note) {
                commentsField.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            setResult(RESULT_INVALID_DATA);
            finish();
            // without valid data the amount field would be filled with "null"
            return true;
        }
        // Reached only with valid data, since it writes amount into the amount field.
        initPaymentInfo();

        return true;
    }


    @Override
    protected TransferManager createApiManager() {
        return new TransferManager(this, this);
    }
}
