/*
 * Tops up an Idram Visa card from a chosen payment method. On start, and again whenever a payment
 * method is selected, a card check request is sent; its reply supplies the commission model and
 * amount range. That model then drives both the displayed total and the min/max checks in
 * validatePaymentDetails. Until the reply arrives, the total uses zero commission and no range
 * applies. A confirmed PIN sends the top-up, and any other reply not consumed as an OTP or HTML
 * step is treated as success.
 */
package am.imwallet.android.activity.withdraw;

import am.imwallet.android.R;
import am.imwallet.android.activity.SelectPaymentMethodHelper;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.payment.PaymentBaseActivity;
import am.imwallet.android.api.WithdrawManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.ServiceCommissionModelNew;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class IdramVisaRocketCard extends PaymentBaseActivity<WithdrawManager> implements TextWatcher {

    /**
     * Intent extra holding the card number that is passed to the payment-method picker.
     */
    public static final String EXTRA_MY_CARD_ACCOUNT_NUM = "my_card_account_num_extra";

    private final double commission = 0;

    /**
     * Null until the first card check reply is parsed; every reader checks for null first.
     */
    private ServiceCommissionModelNew serviceCommissionModel;

    private void checkIdramVisaCardCall(PaymentMethod paymentMethod) {
        // Each card check shows the progress dialog; handleResponse dismisses it.
        showProgressDialog();
        apiManager.checkIdramVisaCard(Helper.getAuthToken(this), paymentMethod);
    }

    private void initPaymentInfo() {
        // Starting cap; a positive maximum from the card check reply replaces it.
        getPaymentView().setDebtAmountMaxValue(1000000000);
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key));
        getPaymentView().addDebtAmountChangeListener(this);
        updateCommission();
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key));
    }

    private void updateCommission() {
        double debtAmount = getPaymentView().getDebtAmountDouble();
        // The commission model arrives only with the card check response
        double commission = 0;
        if (serviceCommissionModel != null) {
            commission = getPaymentView().setAndCalculate(serviceCommissionModel.getCommission(),
                    serviceCommissionModel.getStepRatingModel());
        }

        // For example, amount 20000 with a commission of 200 shows 20200; a zero or empty amount
        // shows 0.
        double totalAmount = 0;
        if (debtAmount != 0) {
            totalAmount = debtAmount + commission;
        }

        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(totalAmount)),
                getString(R.string.amd_key));

    }

    @Override
    protected WithdrawManager createApiManager() {
        return new WithdrawManager(this, this);
    }

    @Override
    protected void onPinConfirmed(String pin) {
        if (!Helper.isEmpty(pin)) {
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateCommission();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        double debtAmount = getPaymentView().getDebtAmountDouble();

        AuthToken authToken = Helper.getAuthToken(this);
        showProgressDialog();
        // Unlike the branch withdrawal, only the amount and the selected method are sent; the
        // first attempt from onPinConfirmed carries an empty OTP.
        apiManager.withdrawIMC(authToken, pin, debtAmount, getPaymentMethod(), otp);
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        startPayment();
    }

    @Override
    public void onPaymentMethodSelected(@NonNull PaymentMethod paymentMethod) {
        super.onPaymentMethodSelected(paymentMethod);
        // Re-runs the card check so the commission and range match the newly chosen method.
        checkIdramVisaCardCall(paymentMethod);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected void handleResponse(int responseCode, JSONObject jsonObject) {
        dismissProgressDialog();
        // Card check replies are told apart from payment replies only by responseCode; every other
        // code takes the payment branch.
        if (100007 == responseCode) {
            // Card check response: commission model with the allowed amount range
            Type type = new TypeToken<ServiceCommissionModelNew>() {
            }.getType();

            // Gson maps the whole reply body onto the model, replacing any model from an earlier
            // check.
            serviceCommissionModel = new Gson().fromJson(jsonObject.toString(), type);

            // For example, a maximum of 300000 lowers the field cap to 300000; a missing range or
            // a zero maximum leaves the previous cap in place.
            double maximumAmount = serviceCommissionModel.getAmountRange() != null
                    ? serviceCommissionModel.getAmountRange().getMAXAMOUNT() : 0;

            if (maximumAmount > 0) {
                getPaymentView().setDebtAmountMaxValue(maximumAmount);
            }
            // Recomputes the total with the new commission for the amount already entered.
            updateCommission();
        } else {
            boolean handled = handleOtpResponse(jsonObject);

            if (!handled) {
                handled = handleHtmlResponse(jsonObject);
            }

            if (handled) {
                return;
            }


            dismissProgressDialog();
            paymentSuccess();
        }
    }

    @Override
    public void paymentSuccess() {
        // Both branches show the same message. A rocket-line top-up opens LoanInfoActivity;
        // otherwise MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP and this screen finishes.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.topup_has_been_done_successfully_key), (dialog, which) -> startActivity(new Intent(this, LoanInfoActivity.class).putExtra("close_to_dashboard_extra", true)));
        } else {
            showAlert(getString(R.string.info_key), getString(R.string.topup_has_been_done_successfully_key), (dialog, which) -> {
                startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            });
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_idram_visa_rocket_card);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        updateBalanceAndRocketLine();

        getPaymentView().changeActionButtonText(getString(R.string.top_up_key));
        getPaymentView().showHideTotalDueLay(false);

        String cardNum = getIntent().getStringExtra(EXTRA_MY_CARD_ACCOUNT_NUM);

        // Opens the payment-method picker in frame_container, passing the card number from the
        // intent.
        findViewById(R.id.choose_payment_type_lay).setOnClickListener(v -> SelectPaymentMethodHelper.selectRcPaymentMethodWithoutIdBankCard(this, getSupportFragmentManager(), R.id.frame_container, cardNum));

        initPaymentInfo();
        // The first card check uses whatever payment method is current when the screen opens.
        checkIdramVisaCardCall(getPaymentMethod());

        return true;
    }

    @Override
    public boolean validatePaymentDetails() {
        if (getPaymentView().isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }

        double debtAmountDouble = getPaymentView().getDebtAmountDouble();

        if (debtAmountDouble == 0) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }

        // Without a model or range, both bounds stay 0, and a bound of 0 is skipped below.
        double minimumAmount;
        double maximumAmount;
        if (serviceCommissionModel != null && serviceCommissionModel.getAmountRange() != null) {
            minimumAmount = serviceCommissionModel.getAmountRange().getMINAMOUNT();
        } else {
            minimumAmount = 0;
        }

        if (serviceCommissionModel != null && serviceCommissionModel.getAmountRange() != null) {
            maximumAmount = serviceCommissionModel.getAmountRange().getMAXAMOUNT();
        } else {
            maximumAmount = 0;
        }

        // For example, with a minimum of 1000, an amount of 800 is rejected and 1000 passes; the
        // message shows the bound through String.valueOf, as "1000.0".
        if (minimumAmount > 0 && debtAmountDouble < minimumAmount) {
            showInfoMessage(getString(R.string.minimum_amount_key, String.valueOf(minimumAmount), getString(R.string.amd_key)));
            return false;
        }

        // The maximum is inclusive: with a maximum of 300000, an amount of 300000 passes and
        // 300001 is rejected.
        if (maximumAmount > 0 && debtAmountDouble > maximumAmount) {
            showInfoMessage(getString(R.string.maximum_amount_key, String.valueOf(maximumAmount), getString(R.string.amd_key)));
            return false;
        }

        return true;
    }
}
