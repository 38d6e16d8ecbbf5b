/*
 * Collects an amount for a transfer to a bookmaker account and submits it with a PIN and an OTP
 * through PaymentApiManager. beforeViewCreated reads the service, account and limit extras into
 * fields that setupView, validatePaymentDetails and makePaymentWithPinAndOtp rely on later. The
 * activity registers itself as the amount field's TextWatcher and recomputes the displayed total
 * on every edit. After onPaymentActionClick starts the payment, the confirmed PIN leads to
 * payBookmaker, and handleResponse chooses between the OTP step, an HTML page and the success
 * dialog.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.ServiceModel;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class BookmakerTransfer extends PaymentBaseActivity<PaymentApiManager> implements TextWatcher {

    public static final String SERVICE_TRANSFER_KEY = "bookmaker_transfer";

    public static final String ACCOUNT_ID_KEY = "account_id_extra";
    public static final String ACCOUNT_NAME_KEY = "account_name_extra";
    public static final String EXTRA_MIN_AMOUNT = "min_amount_extra";
    public static final String EXTRA_MAX_AMOUNT = "max_amount_extra";

    private ServiceModel service;
    private String accountId, accountName;
    /**
     * Stays -1 until beforeViewCreated parses the service id; initCustomerNameField compares it
     * with id 97 to decide whether the account name row is shown.
     */
    private int serviceId = -1;
    private String currency = "AMD";
    private static final double COMMISSION_RATE = 0;
    /**
     * Filled from the intent with -1 as the default, and validatePaymentDetails treats a negative
     * value as no bound on that side.
     */
    private double minAmount, maxAmount;
    public static final String BOOKMAKER_TRANSFER_AMOUNT = "amount";

    public static final int GOODWIN_CASINO_ID = 97;

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    protected void onPinConfirmed(@NonNull String pin) {
        if (!Helper.isEmpty(pin)) {
            // The first attempt always sends an empty OTP; an empty PIN is ignored and no request
            // is made.
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        double amount = getPaymentView().getDebtAmountDouble();

        // With COMMISSION_RATE at 0, an amount of 5000 gives 5000 / 100 * 0 = 0 commission, so the
        // total shown is 5000.
        double commission = amount / 100 * COMMISSION_RATE;

        double totalAmount = amount + commission;

        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(totalAmount)), getString(R.string.amd_key));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        super.beforeViewCreated(savedInstanceState);
        Intent extras = getIntent();
        service = extras.getParcelableExtra(SERVICE_TRANSFER_KEY);
        accountId = extras.getStringExtra(ACCOUNT_ID_KEY);
        accountName = extras.getStringExtra(ACCOUNT_NAME_KEY);
        minAmount = extras.getDoubleExtra(EXTRA_MIN_AMOUNT, -1);
        maxAmount = extras.getDoubleExtra(EXTRA_MAX_AMOUNT, -1);
        // Requires the intent to carry a ServiceModel whose id is a decimal integer string, since
        // Integer.parseInt throws otherwise.
        serviceId = Integer.parseInt(service.getServiceId());
    }

    private String getServiceName(ServiceModel model) {
        String value;
        String userLang = ((IdramApp) getApplication()).getUserLanguage();
        if (userLang.equals("en")) {
            value = model.getTitleEN();
        } else if (userLang.equals("ru")) {
            value = model.getTitleRU();
        } else {
            value = model.getTitleAM();
        }
        // Falls back to getTitleAM() when the title for the user's language is null or empty, e.g.
        // an "en" user whose service has no English title.
        if (value == null || value.length() == 0) {
            value = model.getTitleAM();
        }

        return value;
    }

    public void initCustomerNameField() {
        TextView serviceTitleInfo = findViewById(R.id.txt_account_name);
        // Only service id 97 shows the account name; for every other service the row is set to
        // GONE so it takes no layout space.
        if (serviceId != GOODWIN_CASINO_ID) {
            serviceTitleInfo.setVisibility(View.GONE);
        } else {
            serviceTitleInfo.setText(accountName);
            serviceTitleInfo.setVisibility(View.VISIBLE);
        }
    }

    private void initPaymentInfo() {
        getPaymentView().setDebtAmountMaxValue(1000000);
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key));
        getPaymentView().addDebtAmountChangeListener(this);
        // String.valueOf(0.0) yields "0.0", so the commission row shows "0.0" with a percent sign.
        getPaymentView().setDebtCommission(String.valueOf(COMMISSION_RATE), "%");
        // The preset amount arrives as an int extra and is turned into a double, e.g. 2500 becomes
        // 2500.0; when the extra is absent it is 0 and the field is left empty.
        double amount = Double.parseDouble(getIntent().getIntExtra(BOOKMAKER_TRANSFER_AMOUNT, 0) + "");
        if (amount != 0d) {
            getPaymentView().setDebtAmount(Formatter.formatMoney(amount));
        }
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        // The amount is read from the field at send time, so any edit made after validation is
        // what gets paid.
        double amount = getPaymentView().getDebtAmountDouble();

        showProgressDialog();
        apiManager.payBookmaker(Helper.getAuthToken(BookmakerTransfer.this), pin, service, accountId, amount, getPaymentMethod(), otp,
                getRocketLinePaymentRequestData());
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        startPayment();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void handleResponse(int requestId, JSONObject jsonResponse) {
        dismissProgressDialog();
        // Order matters: an OTP prompt takes priority, then an HTML page, and only when neither
        // was handled is the payment treated as successful.
        boolean otpRequired = handleOtpResponse(jsonResponse);
        if (!otpRequired) {
            boolean htmlPageOpened = handleHtmlResponse(jsonResponse);
            if (!htmlPageOpened) {
                paymentSuccess();
            }
        }
    }

    @Override
    public void paymentSuccess() {
        // Installment-line payments return to LoanInfoActivity with close_to_dashboard_extra set,
        // while the others go back to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finish this
        // screen.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.rocket_line_payment_has_been_done_successfully_key),
                    (dialog, which) -> startActivity(new Intent(this, LoanInfoActivity.class).putExtra("close_to_dashboard_extra", true)));
        } else {
            showAlert(getString(R.string.info_key), getString(R.string.payment_has_been_done_successfully_key),
                    (dialog, whichButton) -> {
                        startActivity(new Intent(BookmakerTransfer.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    });
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.bookmaker_transfer);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        updateBalanceAndRocketLine();

        getPaymentView().showHideTotalDueLay(false);

        TextView txt = findViewById(R.id.txt_account_id);
        txt.setText(String.format("%s: %s", getString(R.string.customer_id_key), accountId));

        TextView serviceTitleInfo = findViewById(R.id.service_title_info);
        serviceTitleInfo.setText(getServiceName(service));

        initCustomerNameField();

        initPaymentInfo();
        return false;
    }

    @Override
    public boolean validatePaymentDetails() {
        // Checks run in order: empty field, then a zero amount or missing account id, then the
        // minimum, then the maximum; the first failing check shows its alert and false is
        // returned. For example, with minAmount 100 an amount of 50 shows the minimum alert with
        // 100 formatted in AMD.
        if (getPaymentView().isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
        } else {
            double amount = getPaymentView().getDebtAmountDouble();

            if ((amount == 0) || TextUtils.isEmpty(accountId)) {
                showInfoAlertByResId(R.string.fill_all_fields_key);
            } else if (minAmount >= 0 && amount < minAmount) {
                showInfoAlert(getString(R.string.minimum_amount_key, Formatter.formatMoney(minAmount), currency));
            } else if (maxAmount >= 0 && amount > maxAmount) {
                showInfoAlert(getString(R.string.maximum_amount_key, Formatter.formatMoney(maxAmount), currency));
            } else {
                return true;
            }
        }
        return false;
    }
}
