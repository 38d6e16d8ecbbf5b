/*
 * Runs a cash withdrawal to an Idram branch: a name and notes arrive as intent extras, are shown
 * read-only, and are sent with the entered amount. setupView reads the extras and the commission
 * model before calling initPaymentInfo, because every total recalculation reads that model. Each
 * edit to the amount reaches afterTextChanged, which recomputes the displayed total. A confirmed
 * PIN sends the withdrawal request, and handleResponse treats any reply not consumed as an OTP or
 * HTML step as success.
 */
package am.imwallet.android.activity.withdraw;

import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.payment.PaymentBaseActivity;
import am.imwallet.android.api.WithdrawManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class IdramBranch extends PaymentBaseActivity<WithdrawManager> implements TextWatcher {

    /**
     * Intent extra keys a caller fills before starting this screen; EXTRA_SERVICE must carry a
     * parcelable ServiceCommissionModel.
     */
    public static final String EXTRA_NAME_SURNAME = "name_surname_extra";
    public static final String EXTRA_NOTES = "notes_extra";
    public static final String EXTRA_SERVICE = "service";

    private String nameSurname;
    private String notes;
    private ServiceCommissionModel serviceCommissionModel;

    private void initPaymentInfo() {
        // The amount field accepts at most 1000000.
        getPaymentView().setDebtAmountMaxValue(1000000);
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0),
                getString(R.string.amd_key));
        // This activity becomes the amount watcher, so each edit runs afterTextChanged and then
        // updateCommission.
        getPaymentView().addDebtAmountChangeListener(this);
        updateCommission();
    }

    private void updateCommission() {
        double debtAmount = getPaymentView().getDebtAmountDouble();

        // setAndCalculate derives the commission from the model's flat commission and step rating
        // for the current amount.
        double commission = getPaymentView().setAndCalculate(serviceCommissionModel.getCommission(),
                serviceCommissionModel.getStepRatingModel());

        double totalAmount = 0;
        // An empty or zero amount shows a total of 0 rather than a bare commission; for example,
        // amount 5000 with a commission of 50 shows 5050, while amount 0 shows 0.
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
            // The first attempt carries an empty OTP; a blank PIN sends nothing.
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateCommission();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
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
        apiManager.withdrawIdramBranches(authToken, pin, nameSurname, notes, debtAmount, getPaymentMethod(), otp);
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
    protected void handleResponse(int responseCode, JSONObject jsonObject) {
        // Closes the dialog opened in makePaymentWithPinAndOtp before any alert is shown.
        dismissProgressDialog();

        // The OTP check runs first, and the HTML check runs only if the OTP check did not consume
        // the reply; only a reply neither consumed counts as success.
        boolean handled = handleOtpResponse(jsonObject);

        if (!handled) {
            handled = handleHtmlResponse(jsonObject);
        }

        if (handled) {
            return;
        }
        paymentSuccess();
    }

    @Override
    public void paymentSuccess() {
        // A rocket-line payment opens LoanInfoActivity with close_to_dashboard_extra set;
        // otherwise dismissing the alert finishes this screen.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.rocket_line_payment_has_been_done_successfully_key), (dialog, which) -> startActivity(new Intent(this, LoanInfoActivity.class).putExtra("close_to_dashboard_extra", true)));
        } else {
            showAlert(getString(R.string.info_key), getString(R.string.payment_has_been_done_successfully_key), (dialog, which) -> finish());
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.idram_branch);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        updateBalanceAndRocketLine();
        getPaymentView().changeActionButtonText(getString(R.string.transfer_key));
        getPaymentView().showHideTotalDueLay(false);

        // This must be read before initPaymentInfo below, whose recalculation uses it.
        serviceCommissionModel = getIntent().getParcelableExtra(EXTRA_SERVICE);

        nameSurname = getIntent().getStringExtra(EXTRA_NAME_SURNAME);
        notes = getIntent().getStringExtra(EXTRA_NOTES);

        TextView accountIdTxt = findViewById(R.id.txt_account_id);

        // Name and notes go on two lines; a missing extra appears as the text "null", per Java
        // string concatenation.
        String accIdText = nameSurname + "\n" + notes;

        accountIdTxt.setText(accIdText);

        initPaymentInfo();

        showInfoAlert(getString(R.string.idram_branch_for_cashout_info_message_key));

        return true;
    }

    @Override
    public boolean validatePaymentDetails() {
        // Notes are optional; an empty name, an empty amount or a zero amount all show the same
        // fill-all-fields message.
        if (Helper.isEmpty(nameSurname) || getPaymentView().isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }
        double debtAmountDouble = getPaymentView().getDebtAmountDouble();
        if (debtAmountDouble == 0) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }

        return true;
    }
}
