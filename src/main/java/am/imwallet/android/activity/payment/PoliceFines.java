/*
 * Pays a police fine. beforeViewCreated reads the commission model and the act number, badge
 * number, name and fine type from the intent, and setupView shows these values and wires the
 * amount field. Each amount edit recomputes the commission and the displayed total. The action
 * button starts the payment, and a confirmed PIN leads to makePaymentWithPinAndOtp sending the
 * request. handleResponse stops when the OTP or HTML handler takes the response and otherwise
 * reports success.
 */
package am.imwallet.android.activity.payment;

import am.idram.library.payment_screen.data.responce_model.CommissionModel;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONObject;

public class PoliceFines extends PaymentBaseActivity<PaymentApiManager> implements TextWatcher {
    public static final String EXTRA_ACT_NUMBER = "act_number_extra";
    public static final String EXTRA_BADGE_NUMBER = "badge_number_extra";
    public static final String EXTRA_NAME_SURNAME = "name_surname_extra";
    public static final String EXTRA_POLICE_FINE_PAYMENT_TYPE = "police_file_payment_type";
    public static final int PAYMENT_TYPE_FINED_BY_POLICEMAN = 0;
    public static final int PAYMENT_TYPE_FINE_RECEIVED = 1;
    public static final String EXTRA_SERVICE = "commission";
    private ServiceCommissionModel serviceCommissionModel;
    private ArrayList<CommissionModel> commissions;
    private double commissionValue = 0;


    private String actNumber;
    private String badgeNumber;
    private String nameSurname;

    /**
     * beforeViewCreated overwrites this with -1 when the intent has no type, and
     * validatePaymentDetails treats -1 like the fined-by-policeman case.
     */
    private int type = PAYMENT_TYPE_FINED_BY_POLICEMAN;

    /**
     * Returns the first commission whose inclusive range holds amount. It returns null when the
     * list is null or empty or nothing matches; for example, 1000 matches a range of 500 to 1000.
     */
    private CommissionModel getCommission(long amount) {
        CommissionModel foundCommissionModel = null;
        if (commissions != null && commissions.size() > 0) {
            for (CommissionModel commissionModel : commissions) {
                if (amount >= commissionModel.getRangeFrom() && amount <= commissionModel.getRangeTo()) {
                    foundCommissionModel = commissionModel;
                    break;
                }
            }
        }

        return foundCommissionModel;
    }

    /**
     * Commission type 0 shows the model's raw commission value; any other type, or no model, shows
     * the computed commission formatted.
     */
    private String getCommissionText(CommissionModel commissionModel, double commission) {
        return commissionModel != null && commissionModel.getCommissionType() == 0 ? commissionModel.getCommissionValue() + "" : Helper.getFormattedValue(commission);
    }


    private void initPaymentInfo() {
        getPaymentView().setDebtAmountMaxValue(1000000);
        getPaymentView().addDebtAmountChangeListener(this);
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0d), getString(R.string.amd_key));
        updateCommission();
    }

    /**
     * The payment view computes the commission from the range list and the step rating model. The
     * total stays 0 while the debt is 0, so a bare commission is never shown as a total.
     */
    private void updateCommission() {
        double debtAmount = getPaymentView().getDebtAmountDouble();
        double commission = getPaymentView().setAndCalculate(commissions, serviceCommissionModel != null ? serviceCommissionModel.getStepRatingModel() : null);
        double totalAmount = debtAmount != 0 ? debtAmount + commission : 0;
        String formatedValue = Helper.getFormattedValue(Formatter.formatMoney(totalAmount));
        getPaymentView().setTotalAmount(formatedValue, getString(R.string.amd_key));
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    /**
     * An empty PIN is ignored; the first attempt is sent with an empty OTP.
     */
    @Override
    protected void onPinConfirmed(String pin) {
        if (!Helper.isEmpty(pin)) {
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateCommission();
    }


    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        super.beforeViewCreated(savedInstanceState);
        serviceCommissionModel = getIntent().getParcelableExtra(EXTRA_SERVICE);
        // Without a service extra, commissions stays null, and getCommission and the calculation
        // receive null.
        if (serviceCommissionModel != null) {
            commissions = new ArrayList<>(serviceCommissionModel.getCommission());
        }

        type = getIntent().getIntExtra(EXTRA_POLICE_FINE_PAYMENT_TYPE, -1);
        actNumber = getIntent().getStringExtra(EXTRA_ACT_NUMBER);
        badgeNumber = getIntent().getStringExtra(EXTRA_BADGE_NUMBER);
        nameSurname = getIntent().getStringExtra(EXTRA_NAME_SURNAME);
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }


    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        // Rejects an empty amount before the progress dialog is shown, so no dialog is left open.
        if (getPaymentView().isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return;
        }
        double debtAmount = getPaymentView().getDebtAmountDouble();
        showProgressDialog();
        apiManager.payPoliceFine(Helper.getAuthToken(this), pin, actNumber, badgeNumber, nameSurname, debtAmount, getPaymentMethod(), 61, otp, getRocketLinePaymentRequestData());
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        startPayment();
    }

    @Override
    protected void handleResponse(int requestId, JSONObject response) {
        dismissProgressDialog();
        // Both handlers return true when they have dealt with the response themselves, in which
        // case success is not reported.
        if (handleOtpResponse(response)) {
            return;
        }

        if (handleHtmlResponse(response)) {
            return;
        }

        paymentSuccess();
    }

    @Override
    public void paymentSuccess() {
        // A rocket-line payment opens the loan info screen with the close-to-dashboard flag.
        // Otherwise, closing the alert finishes this screen.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.rocket_line_payment_has_been_done_successfully_key), (dialog, which) -> {
                startActivity(new Intent(PoliceFines.this, LoanInfoActivity.class).putExtra("close_to_dashboard_extra", true));
            });
        } else {
            showAlertByResId(R.string.info_key, R.string.payment_has_been_done_successfully_key, (dialog, which) -> {
                finish();
            });
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.police_fines);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        updateBalanceAndRocketLine();

        getPaymentView().showHideTotalDueLay(false);

        TextView nameSurnameText = findViewById(R.id.txt_account_id);
        nameSurnameText.setText(nameSurname);

        TextView actNumberText = findViewById(R.id.txt_act_num);
        // Appends the act number on a new line after the label text from the layout.
        actNumberText.setText(actNumberText.getText().toString() + "\n" + actNumber);

        initPaymentInfo();
        return true;
    }

    /**
     * A received fine needs only the name, while the other types also need the act and badge
     * numbers. Every type needs a debt amount.
     */
    @Override
    public boolean validatePaymentDetails() {
        boolean validationResult;
        if (type == PAYMENT_TYPE_FINE_RECEIVED) {
            validationResult = !nameSurname.isEmpty();
        } else {
            validationResult = !actNumber.isEmpty() && !badgeNumber.isEmpty() && !nameSurname.isEmpty();
        }
        if (!validationResult || getPaymentView().isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }
        return true;
    }
}
