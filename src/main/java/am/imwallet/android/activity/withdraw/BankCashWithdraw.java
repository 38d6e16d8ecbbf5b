/*
 * Handles a cash withdrawal to be collected at a bank. The service, an optional branch, the
 * recipient text and the notes all come in as intent extras. beforeViewCreated reads the service
 * and branch, and setupView uses the service for the title, logo and localized bank and branch
 * names. The fee is worked out locally from the service's own commission data each time the amount
 * changes, and validatePaymentDetails checks the amount against the service's min and max. Once
 * the PIN is confirmed, makePaymentWithPinAndOtp sends the withdrawal, and a code 100005 reply
 * goes through OTP and HTML handling before paymentSuccess shows the result.
 */
package am.imwallet.android.activity.withdraw;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.payment.PaymentBaseActivity;
import am.imwallet.android.api.WithdrawManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.BankBranchModel;
import am.imwallet.android.data.ServiceModelCommission;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Gallery;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class BankCashWithdraw extends PaymentBaseActivity<WithdrawManager> implements TextWatcher {

    public static final String EXTRA_SERVICE = "service";
    public static final String EXTRA_BRANCH = "branch";
    public static final String EXTRA_RECIPMENT_DATA = "recipment_data";
    public static final String EXTRA_NOTES = "extra_notes";

    private static final double COMMISSION_RATE = 1.0;

    /**
     * Must be present in the intent, because setupView, validation, the fee update and the
     * withdraw request all dereference it directly.
     */
    private ServiceModelCommission service;
    /**
     * May be null. setupView then hides the branch container, and the null is still passed to
     * withdrawBankCash.
     */
    private BankBranchModel bankBranch;
    private String accountName;
    private String notes;

    @Override
    protected WithdrawManager createApiManager() {
        return new WithdrawManager(this, this);
    }

    /**
     * Picks the title for the app's language, so "ru" gives getTitleRU; any other code, or a null
     * or empty localized title, falls back to getTitleAM.
     */
    private String getServiceName(ServiceModelCommission service) {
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

        if (serviceName == null || serviceName.length() == 0) {
            serviceName = service.getTitleAM();
        }

        return serviceName;
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject data) {
        // Only the 100005 reply is handled, and the progress dialog is dismissed only for it.
        if (requestCode == 100005) {
            dismissProgressDialog();
            if (!handleOtpResponse(data)) {
                if (!handleHtmlResponse(data)) {
                    paymentSuccess();
                }
            }
        }
    }

    @Override
    protected void beforeViewCreated(Bundle savedInstance) {
        super.beforeViewCreated(savedInstance);
        Intent i = getIntent();
        service = i.getParcelableExtra(EXTRA_SERVICE);
        bankBranch = i.getParcelableExtra(EXTRA_BRANCH);
        notes = i.getStringExtra(EXTRA_NOTES);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.bank_cache_withdraw);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        updateBalanceAndRocketLine();
        getPaymentView().changeActionButtonText(getString(R.string.transfer_key));
        getPaymentView().showHideTotalDueLay(false);

        TextView txtPayment = findViewById(R.id.txt_payment);
        txtPayment.setText(getServiceName(service));
        ImageView imgService = findViewById(R.id.img_payment);
        // The mobile logo is preferred; the general logo loads only when the mobile one is null or
        // empty.
        if (TextUtils.isEmpty(service.getMobileLogo())) {
            Gallery.loadImage(imgService, service.getLogo(), 50);
        } else {
            Gallery.loadImage(imgService, service.getMobileLogo(), 50);
        }
        Intent i = getIntent();
        accountName = i.getStringExtra(EXTRA_RECIPMENT_DATA);
        ((TextView) findViewById(R.id.txt_account_id)).setText(accountName);
        ((TextView) findViewById(R.id.txt_notes)).setText(String.format(": %s", notes));
        LinearLayout layoutBranch = findViewById(R.id.container_branch);

        TextView txtBankName = findViewById(R.id.txt_bank_name);
        TextView txtBranchName = findViewById(R.id.txt_branch_name);
        // The language here comes from UserSettings, while getServiceName reads it from IdramApp.
        // Here "hy" selects the Armenian titles, and any value other than "en", "hy" or "ru"
        // leaves the bank and branch names unset and the branch container visible.
        switch (new UserSettings(this).getLanguage()) {
            case "en":
                txtBankName.setText(service.getTitleEN());
                if (bankBranch != null) {
                    // The branch text gets the same ": " prefix as the notes line.
                    txtBranchName.setText(String.format(": %s", bankBranch.getTitleEN()));
                } else {
                    layoutBranch.setVisibility(View.GONE);
                }
                break;
            case "hy":
                txtBankName.setText(service.getTitleAM());
                if (bankBranch != null) {
                    txtBranchName.setText(String.format(": %s", bankBranch.getTitle()));
                } else {
                    layoutBranch.setVisibility(View.GONE);
                }
                break;
            case "ru":
                txtBankName.setText(service.getTitleRU());
                if (bankBranch != null) {
                    txtBranchName.setText(String.format(": %s", bankBranch.getTitleRU()));
                } else {
                    layoutBranch.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        initPaymentInfo();
        return true;
    }

    private void initPaymentInfo() {
        // Caps the entered amount at 1,000,000, far below the bank card screen's 999999999.
        getPaymentView().setDebtAmountMaxValue(1_000_000);
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0), getString(R.string.amd_key));
        getPaymentView().addDebtAmountChangeListener(this);
        // Calls setAndCalculate once with the service's commission data before any typing; with a
        // zero amount the total still shows 0.
        updateCommission();
    }

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN sends nothing, and the OTP starts empty.
        if (!Helper.isEmpty(pin)) {
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        startPayment();
    }

    @Override
    public boolean validatePaymentDetails() {
        // accountName is the EXTRA_RECIPMENT_DATA text read in setupView, so a missing or empty
        // recipient stops here with the fill-all-fields alert.
        if (Helper.isEmpty(accountName)) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }

        if (getPaymentView().isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }

        // The bounds come from the service extra itself rather than from a server reply, and a
        // bound of 0 or less is ignored, as in BankCardTransfer.
        double minAmount = service.getMinAmount();
        double maxAmount = service.getMaxAmount();
        final double paymentAmount = getPaymentView().getDebtAmountDouble();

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
        updateCommission();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    private void updateCommission() {
        double debtAmount = getPaymentView().getDebtAmountDouble();
        // No server call is involved: the fee comes from the commission data carried in the
        // service extra. For example, an amount of 20000 with a fee of 200 shows 20200, and an
        // amount of 0 shows 0 whatever the fee.
        double commission = getPaymentView().setAndCalculate(service.getCommission(),service.getStepRatingModel());
        double totalAmount = debtAmount != 0 ? debtAmount + commission : 0;
        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(totalAmount)), getString(R.string.amd_key));
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        // Rounds the amount up to a whole number before sending, so 1500.2 becomes 1501; the
        // 1,000,000 cap keeps it well inside int range.
        int amount = (int) Math.ceil(getPaymentView().getDebtAmountDouble());
        final AuthToken authToken = Helper.getAuthToken(this);
        showProgressDialog();
        apiManager.withdrawBankCash(authToken,
                pin,
                service,
                bankBranch,
                accountName,
                amount,
                getPaymentMethod(),
                otp);
    }

    @Override
    public void paymentSuccess() {
        // The code allows for a null account, in which case the message gets an empty phone.
        Account account = Helper.getAccount(BankCashWithdraw.this);
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.bank_cashout_successfully_key, account != null ? account.getPhone() : ""), (dialog, which) -> {
                // Unlike the other branch, this one does not finish the activity after opening the
                // loan screen.
                startActivity(new Intent(BankCashWithdraw.this, LoanInfoActivity.class).putExtra("close_to_dashboard_extra", true));
            });
        } else {
            dismissProgressDialog();
            showAlert(getString(R.string.info_key), getString(R.string.bank_cashout_successfully_key, account != null ? account.getPhone() : ""), (dialog, which) -> {
                startActivity(new Intent(BankCashWithdraw.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            });
        }
    }
}
