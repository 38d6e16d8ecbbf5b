/*
 * Sends money from the wallet to a bank card whose number, holder name and bank name arrive as
 * intent extras. After setupView fills the header, it asks the server for the card's commission
 * rules with the current payment method, and asks again whenever the method is set up or changed.
 * A code 1006 reply is parsed into serviceCommissionModel, which both the live total and the
 * min/max checks in validatePaymentDetails rely on. Once the PIN is confirmed,
 * makePaymentWithPinAndOtp sends the transfer, and a code 1002 reply with OpCode 0 goes through
 * OTP and HTML handling before paymentSuccess.
 */
package am.imwallet.android.activity.withdraw;

import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.payment.PaymentBaseActivity;
import am.imwallet.android.api.TransferManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.ServiceCommissionModelNew;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardTransfer extends PaymentBaseActivity<TransferManager> implements TextWatcher {

    public static final String EXTRA_ACCOUNT_ID = "account_id";
    public static final String EXTRA_CUSTOMER_NAME = "customer_name_extra";
    public static final String EXTRA_BANK_NAME = "bank_name_extra";
    public static final String EXTRA_SERVICE = "service";

    /**
     * Starts at 1 and is overwritten with the first "Commission" entry's CommissionValue when a
     * 1006 reply carries that array.
     */
    private double commission = 1;
    /**
     * Null until a 1006 reply with OpCode 0 or 221 arrives; until then validatePaymentDetails
     * returns false and the typed total leaves out commission.
     */
    private ServiceCommissionModelNew serviceCommissionModel;
    private boolean isFromOutSourceChange = false;

    private String accountId;

    @Override
    protected TransferManager createApiManager() {
        return new TransferManager(this, this);
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject data) throws JSONException {
        dismissProgressDialog();
        if (requestCode == 1002) {
            final int rc = data.getInt("OpCode");
            if (rc == 0) {
                if (!handleOtpResponse(data)) {
                    if (!handleHtmlResponse(data)) {
                        paymentSuccess();
                    }
                }
            }
        } else if (requestCode == 1006) {
            final int rc = data.getInt("OpCode");
            // OpCode 221 is accepted like 0, so its body is parsed into the commission model too;
            // any other code keeps the previous model.
            if (rc == 0 || rc == 221) {
                Type type = new TypeToken<ServiceCommissionModelNew>() {
                }.getType();
                Gson gson = new Gson();
                // The whole response object, not a nested "Result", is mapped onto
                // ServiceCommissionModelNew.
                serviceCommissionModel = gson.fromJson(data.toString(), type);
                try {
                    final JSONArray jsonArray = data.optJSONArray("Commission");
                    if (jsonArray!=null) {
                        // Only the first element is read. An empty array makes get(0) throw
                        // JSONException, which is swallowed, so resetDebtAmount is skipped too. A
                        // missing CommissionValue makes optDouble yield NaN.
                        final JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                        commission = jsonObject.optDouble("CommissionValue");
                    }
                    getPaymentView().resetDebtAmount();
                } catch (JSONException ignored) {
                }
            }
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.bank_card_transfer);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        updateBalanceAndRocketLine();
        getPaymentView().changeActionButtonText(getString(R.string.transfer_key));
        getPaymentView().showHideTotalDueLay(false);
        getPaymentView().disableDecimalNumber();

        Intent intent = getIntent();
        accountId = intent.getStringExtra(EXTRA_ACCOUNT_ID);
        TextView txt_customer_name = findViewById(R.id.txt_customer_name);
        String customer = intent.getStringExtra(EXTRA_CUSTOMER_NAME);
        // A missing or empty holder name hides the field instead of showing blank text.
        if (!TextUtils.isEmpty(customer)) {
            txt_customer_name.setText(customer);
        } else {
            txt_customer_name.setVisibility(View.GONE);
        }
        TextView txt_bank_name = findViewById(R.id.txt_bank_name);
        txt_bank_name.setText(intent.getStringExtra(EXTRA_BANK_NAME));
        ((TextView) findViewById(R.id.txt_account_id)).setText(getString(R.string.card_number_key) + " " + accountId);
        initPaymentInfo();
        return false;
    }

    private void initPaymentInfo() {
        getPaymentView().setDebtAmountMaxValue(999999999);
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0), getString(R.string.amd_key));
        getPaymentView().addDebtAmountChangeListener(this);
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0), getString(R.string.amd_key));
        // This first request uses whatever getPaymentMethod returns now; initPaymentMethod and
        // onPaymentMethodSelected repeat it with the new method.
        checkBankCardTransferCall(getPaymentMethod());
    }

    private void checkBankCardTransferCall(PaymentMethod paymentMethod) {
        showProgressDialog();
        // Spaces are stripped from the card number before sending, so a grouped value such as
        // "1234 5678" goes out as "12345678".
        apiManager.checkBankCardCommission(Helper.getAuthToken(this), accountId.replace(" ", ""), paymentMethod);
    }

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN sends nothing, and the OTP is left empty on this first attempt.
        if (!Helper.isEmpty(pin)) {
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    @Override
    public void initPaymentMethod(@NonNull PaymentMethod paymentMethod) {
        super.initPaymentMethod(paymentMethod);
        checkBankCardTransferCall(paymentMethod);
    }

    @Override
    public void onPaymentMethodSelected(@NonNull PaymentMethod paymentMethod) {
        super.onPaymentMethodSelected(paymentMethod);
        isFromOutSourceChange = true;
        checkBankCardTransferCall(paymentMethod);
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        startPayment();
    }

    @Override
    public boolean validatePaymentDetails() {
        if (accountId.length() == 0) {
            showInfoMessage(getString(R.string.fill_all_fields_key));
            return false;
        }
        if (getPaymentView().isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }

        // With no commission rules loaded there is no range to check, so validation fails with no
        // message and the payment does not start.
        if (serviceCommissionModel == null) return false;

        double minAmount = serviceCommissionModel.getAmountRange().getMINAMOUNT();
        double maxAmount = serviceCommissionModel.getAmountRange().getMAXAMOUNT();
        final double paymentAmount = getPaymentView().getDebtAmountDouble();

        // A bound of 0 or less turns that side of the check off. For example, with min 1000 and
        // max 0, an amount of 500 is rejected and 5,000,000 passes.
        if (minAmount > 0 && paymentAmount < minAmount) {
            showInfoMessage(getString(R.string.minimum_amount_key, String.valueOf(minAmount), getString(R.string.amd_key)));
            return false;
        } else if (maxAmount > 0 && paymentAmount > maxAmount) {
            showInfoMessage(getString(R.string.maximum_amount_key, String.valueOf(maxAmount), getString(R.string.amd_key)));
            return false;
        }

        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        double debtAmount = getPaymentView().getDebtAmountDouble();
        double commission = 0;

        if (serviceCommissionModel != null) {
            // The commission data and step rating model from the last 1006 reply are handed to the
            // payment view, which returns the fee for the current amount.
            commission = getPaymentView().setAndCalculate(serviceCommissionModel.getCommission(), serviceCommissionModel.getStepRatingModel());
        }

        // An amount of 0 shows a total of 0 rather than the bare fee; for example, 10000 with a
        // fee of 100 shows 10100.
        double totalAmount = debtAmount != 0 ? debtAmount + commission : 0;
        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(totalAmount)), getString(R.string.amd_key));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        // The amount goes out as a double here, while BankCashWithdraw rounds it up to an int.
        double amount = getPaymentView().getDebtAmountDouble();
        final AuthToken authToken = Helper.getAuthToken(this);
        showProgressDialog();
        apiManager.transferToBankCard(authToken,
                pin,
                accountId.replace(" ", ""),
                amount,
                getPaymentMethod(), otp, getRocketLinePaymentRequestData());
    }

    @Override
    public void paymentSuccess() {
        // After a rocket-line payment, OK opens the loan info screen with the close-to-dashboard
        // flag and leaves this activity open. Otherwise it returns to MainActivity with CLEAR_TOP
        // and finishes this screen.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.transfer_has_been_done_successfully_key), (dialog, which) -> startActivity(new Intent(this, LoanInfoActivity.class).putExtra("close_to_dashboard_extra", true)));
        } else {
            showAlert(getString(R.string.info_key), getString(R.string.transfer_has_been_done_successfully_key), (dialog, which) -> {
                startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            });
        }
    }
}
