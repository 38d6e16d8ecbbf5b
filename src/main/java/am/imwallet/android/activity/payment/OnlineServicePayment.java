/*
 * Pays an online service account, using a ServiceModel and an account id taken from the launching
 * intent. beforeViewCreated reads both extras, and setupView then fills the title, account id,
 * exchange rate and amount field from them. The activity listens to the amount field, so each edit
 * recomputes a total converted by the service rate and shows it in the service currency. The
 * payment action hands off to startPayment in the base class. Once a PIN is confirmed,
 * makePaymentWithPinAndOtp sends the amount, and handleResponse shows success unless the OTP or
 * HTML handlers take the response.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.ServiceModel;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class OnlineServicePayment extends PaymentBaseActivity<PaymentApiManager> implements TextWatcher {
    public static final String SERVICE_TRANSFER_KEY = "bookmaker_transfer";
    public static final String ACCOUNT_ID_KEY = "account_id_extra";
    public static final String BOOKMAKER_TRANSFER_AMOUNT = "amount";
    public static final String LOG_TAG = "OnlineServicePayment";

    /**
     * Commission percent applied in afterTextChanged; at zero it adds nothing, and
     * setDebtAmountCommission shows it as "0.0" with a "%" sign.
     */
    private static final double COMMISSION_RATE = 0;

    private String accountId;

    private ServiceModel service;

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    @Override
    protected void onPinConfirmed(String pin) {
        if (!Helper.isEmpty(pin)) {
            // A PIN that Helper.isEmpty rejects sends no request; otherwise the payment goes out
            // with an empty OTP.
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        super.beforeViewCreated(savedInstanceState);
        // Both extras must be present: setupView, getServiceName and afterTextChanged all call
        // methods on service, and validatePaymentDetails rejects an empty accountId.
        service = getIntent().getParcelableExtra(SERVICE_TRANSFER_KEY);
        accountId = getIntent().getStringExtra(ACCOUNT_ID_KEY);
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        startPayment();
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        // The amount is read from the field at send time, not from any value cached earlier.
        double amount = getPaymentView().getDebtAmountDouble();
        showProgressDialog();
        apiManager.payForService(
                Helper.getAuthToken(this),
                pin,
                service,
                accountId,
                amount,
                getPaymentMethod(),
                otp,
                getRocketLinePaymentRequestData()
        );
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) {
        dismissProgressDialog();

        // If the OTP or HTML handler consumes the response, the success alert is skipped.
        if (handleOtpResponse(response) || handleHtmlResponse(response)) {
            return;
        }

        paymentSuccess();
    }

    @Override
    public void paymentSuccess() {
        if (isPaidByRocketLine()) {
            // A Rocket Line payment opens LoanInfoActivity with close_to_dashboard_extra instead
            // of finishing this screen.
            showAlert(getString(R.string.info_key), getString(R.string.rocket_line_payment_has_been_done_successfully_key), (dialog, which) -> startActivity(new Intent(this, LoanInfoActivity.class).putExtra("close_to_dashboard_extra", true)));
            return;
        }

        showAlert(
                getResources().getString(R.string.info_key),
                getResources().getString(R.string.payment_has_been_done_successfully_key),
                (dialog, which) -> finish()
        );
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        final double originalAmount = getPaymentView().getDebtAmountDouble();
        // Worked example: amount 1000 gives commission 1000 / 100 * 0 = 0, and with rate 400 the
        // total is (1000 + 0) / 400 = 2.5 in the service currency.
        final double commission = originalAmount / 100 * COMMISSION_RATE;
        final double amountWithCommission = originalAmount + commission;
        final double outputAmount = amountWithCommission  /service.getRate();
        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(outputAmount)), service.getCurrency());
    }

    @Override
    public boolean validatePaymentDetails() {
        // An empty field, a zero amount and a missing account id all produce the same "fill all
        // fields" alert.
        if (getPaymentView().isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        } else if (getPaymentView().getDebtAmountDouble() == 0 || TextUtils.isEmpty(accountId)) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.service_payment);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        updateBalanceAndRocketLine();

        getPaymentView().showHideTotalDueLay(false);
        getPaymentView().showHideExchangeRateLay(true);
        getPaymentView().setExchangeRate(String.valueOf(service.getRate()));
        // Rocket Line amounts are converted with the same exchange rate shown above.
        getPaymentView().calculateRocketWithExchangeRate(true);

        final TextView tvServiceTitle = findViewById(R.id.service_title);
        tvServiceTitle.setText(getServiceName(service));

        final TextView tvAccountId = findViewById(R.id.txt_account_id);
        tvAccountId.setText(accountId);

        initPaymentInfo();
        return false;
    }

    /**
     * Picks the title for the app language: "ru" gives the Russian title, "en" the English one,
     * and any other value the Armenian title.
     */
    private String getServiceName(final ServiceModel service) {
        String serviceName;
        switch (((IdramApp) getApplication()).getUserLanguage()) {
            case "ru":
                serviceName = service.getTitleRU();
                break;
            case "en":
                serviceName = service.getTitleEN();
                break;
            default:
                serviceName = service.getTitleAM();
                break;
        }

        // A null or empty localized title falls back to the Armenian title.
        if (serviceName == null || serviceName.length() == 0) {
            serviceName = service.getTitleAM();
        }

        return serviceName;
    }

    private void initPaymentInfo() {
        // Caps the amount entry at 1,000,000.
        getPaymentView().setDebtAmountMaxValue(1000000);
        // Starts the total at zero in AMD; the first amount edit replaces it with a value in the
        // service currency.
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key));
        // Registers this activity as the TextWatcher, so afterTextChanged drives the converted
        // total.
        getPaymentView().addDebtAmountChangeListener(this);
        getPaymentView().setDebtCommission(String.valueOf(COMMISSION_RATE), "%");

        // The amount extra is read as an int with default 0 and turned into a double through a
        // string, so 5000 becomes "5000" and then 5000.0.
        final double amount = Double.parseDouble(getIntent().getIntExtra(BOOKMAKER_TRANSFER_AMOUNT, 0) + "");

        String strAmount = "";
        // A zero or negative amount leaves the field empty instead of showing "0".
        if (amount > 0) {
            strAmount = Formatter.formatMoney(amount);
        }

        getPaymentView().setDebtAmount(strAmount);
    }
}
