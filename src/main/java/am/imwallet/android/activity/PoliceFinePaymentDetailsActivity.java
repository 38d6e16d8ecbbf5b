/*
 * Shows the details of a found fine, lets the user confirm or edit the amount, and pays it through
 * PaymentApiManager. beforeViewCreated reads the fine and mode flags from the intent. setupView
 * fills the labels and calls initPaymentInfo, which seeds the amount fields and computes the first
 * total. Each later edit of the amount runs updateCommission again through the TextWatcher
 * callbacks. After the PIN is confirmed, makePaymentWithPinAndOtp sends one of two payment
 * requests. handleResponse then passes the reply to the OTP or HTML handlers, or else reports
 * success.
 */
package am.imwallet.android.activity;

import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.payment.PaymentBaseActivity;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.CommissionModel;
import am.imwallet.android.data.SearchFinePaymentResponseModel;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class PoliceFinePaymentDetailsActivity extends PaymentBaseActivity<PaymentApiManager> implements View.OnClickListener, TextWatcher {

    public static final String EXTRA_PAYMENT_DETAILS = "payment_details";
    public static final String EXTRA_SERVICE_TITLE = "service_title_extra";
    public static final String EXTRA_INPUTED_PIN_CODE = "inputed__pin_code";
    public static final String EXTRA_IS_SEARCH_PARKING = "is_search_parking";
    public static final String EXTRA_EDITABLE_AMOUNT = "editable_amount";

    private String pinCode;
    private SearchFinePaymentResponseModel searchFinePaymentResponse;
    private boolean isSearchParking;
    private String inputedPinCode;
    private boolean isEditableAmount = true;

    /**
     * Commission type 0 gives the raw commission value, paired with " %" by getCommissionType. Any
     * other type, or a null commission, gives the formatted amount, paired with " AMD".
     */
    private String getCommissionText(CommissionModel commission, double amount) {

        if (commission != null && commission.getCommissionType() == 0) {
            return "" + commission.getCommissionValue();
        }

        return Helper.getFormattedValue(amount);
    }

    private String getCommissionType(CommissionModel commission) {
        if (commission != null && commission.getCommissionType() == 0) {
            return " %";
        }

        return " AMD";
    }

    /**
     * Delegates to the model's own calculation for the given amount; a null commission costs
     * nothing.
     */
    private double getCommissionValue(CommissionModel commission, double amount) {
        if (commission != null) {
            return commission.getCommissionValue(amount);
        }

        return 0;
    }

    /**
     * Must run after beforeViewCreated, since it reads searchFinePaymentResponse directly. The
     * listener is attached before the amount is filled so that later edits recompute the total.
     */
    private void initPaymentInfo() {
        getPaymentView().setDebtAmountMaxValue(1000000);
        getPaymentView().addDebtAmountChangeListener(PoliceFinePaymentDetailsActivity.this);
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key));
        getPaymentView().setDebtCommission("0", "%");
        // In parking mode the full amount is both the due and the prefilled sum. Otherwise the due
        // shows the whole debt, but the field is prefilled with the remaining part.
        if (isSearchParking) {
            getPaymentView().setTotalDue(getString(R.string.dram_sign, Helper.getFormattedValue(searchFinePaymentResponse.getAmount())));
            getPaymentView().setDebtAmount(Formatter.formatMoney(searchFinePaymentResponse.getAmount()));
        } else {
            getPaymentView().setTotalDue(getString(R.string.dram_sign, Helper.getFormattedValue(searchFinePaymentResponse.getDebtAmount())));
            getPaymentView().setDebtAmount(Formatter.formatMoney(searchFinePaymentResponse.getDebtAmountRest()));
        }

        // Computes the total once for the prefilled amount, so the screen does not keep showing
        // the 0.0 set above.
        updateCommission();

        // When the caller passes EXTRA_EDITABLE_AMOUNT as false, the user can only pay the
        // prefilled sum.
        if (!isEditableAmount) {
            getPaymentView().enableDisableDebtAmountField(false);
        }

    }

    /**
     * The total is the entered amount plus the commission that the payment view computes from the
     * fine's commission and step model. For example, 5000 entered with a commission of 50 shows
     * 5050. An empty or zero amount shows 0 instead of the bare commission.
     */
    private void updateCommission() {
        double debtAmount = getPaymentView().getDebtAmountDouble();
        double commissionValue = getPaymentView().setAndCalculate(searchFinePaymentResponse.getCommission(), searchFinePaymentResponse.getStepRatingModel());
        if (debtAmount != 0) {
            debtAmount = debtAmount + commissionValue;
        } else {
            debtAmount = 0;
        }
        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(debtAmount)), getString(R.string.amd_key));
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }


    /**
     * An empty PIN is ignored; otherwise the payment starts with an empty OTP string.
     */
    @Override
    protected void onPinConfirmed(String pinCode) {
        if (!Helper.isEmpty(pinCode)) {
            makePaymentWithPinAndOtp(pinCode, "");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateCommission();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        super.beforeViewCreated(savedInstanceState);
        // setupView and the payment methods use this model without a null check, so starting this
        // screen requires EXTRA_PAYMENT_DETAILS. The fine's own PIN is kept only for openFine.
        searchFinePaymentResponse = getIntent().getParcelableExtra(EXTRA_PAYMENT_DETAILS);
        if (searchFinePaymentResponse != null) {
            pinCode = searchFinePaymentResponse.getPinCode();
        }
        isSearchParking = getIntent().getBooleanExtra(EXTRA_IS_SEARCH_PARKING, false);
        inputedPinCode = getIntent().getStringExtra(EXTRA_INPUTED_PIN_CODE);
        isEditableAmount = getIntent().getBooleanExtra(EXTRA_EDITABLE_AMOUNT, true);
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    /**
     * The amount check is done here because validatePaymentDetails always passes. The progress
     * dialog opened below is closed in handleResponse.
     */
    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pinCode, @NonNull String otp) {

        if (getPaymentView().isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return;
        }
        AuthToken authToken = Helper.getAuthToken(this);

        double payAmount = getPaymentView().getDebtAmountDouble();
        showProgressDialog();
        // service 62 is paid by vehicle number and the entered pin code
        if (searchFinePaymentResponse.getServiceId() != 62) {
            // The pinCode used in this method is the confirmed parameter, which shadows the field
            // of the same name. This request identifies the fine by its act number.
            apiManager.payPoliceFine(authToken, pinCode, searchFinePaymentResponse.getServiceId(), searchFinePaymentResponse.getActNumber(), searchFinePaymentResponse.getCustomerName(), payAmount, getPaymentMethod(), otp, getRocketLinePaymentRequestData());
        } else {
            // This request passes the fine's number and the PIN entered on the search screen,
            // which comes from EXTRA_INPUTED_PIN_CODE.
            apiManager.payPoliceFine(authToken, searchFinePaymentResponse.getServiceId(), searchFinePaymentResponse.getCustomerName(), pinCode, searchFinePaymentResponse.getNumber(), inputedPinCode, payAmount, getPaymentMethod(), otp, getRocketLinePaymentRequestData());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txt_decision_number:
                // In parking mode the decision number is shown greyed out and is not a link, so
                // clicks do nothing.
                if (!isSearchParking) {
                    openFine();
                }
                break;
        }

    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        startPayment();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Opens the fine's page in a browser, using the PIN read from the fine model.
     */
    public void openFine() {
        String url = "https://offense.roadpolice.am/violation?pin=" + pinCode;

        if (!url.toLowerCase().contains("http://") && !url.toLowerCase().contains("https://")) {
            url = "http://" + url;
        }

        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    protected void handleResponse(int taskId, JSONObject jo) {
        dismissProgressDialog();
        // The OTP and HTML handlers get the first chance at the reply. Any reply that neither of
        // them takes counts as a successful payment.
        if (handleOtpResponse(jo)) {
            return;
        } else if (handleHtmlResponse(jo)) {
            return;
        }
        paymentSuccess();
    }

    @Override
    public void paymentSuccess() {
        // A Rocket Line payment leads to the loan screen with the close-to-dashboard flag set. Any
        // other payment closes this screen when the alert is dismissed.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.rocket_line_payment_has_been_done_successfully_key),
                    (dialog, which) -> startActivity(new Intent(this, LoanInfoActivity.class)
                            .putExtra("close_to_dashboard_extra", true)));
        } else {
            showAlert(getString(R.string.info_key), getString(R.string.payment_has_been_done_successfully_key), (dialog, which) -> finish());
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_police_fine_payment_details);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        updateBalanceAndRocketLine();

        String serviceTitle = getIntent().getStringExtra(EXTRA_SERVICE_TITLE);
        if (!TextUtils.isEmpty(serviceTitle)) {
            ((TextView) findViewById(R.id.service_title)).setText(serviceTitle);
        }

        TextView txtAccountId = findViewById(R.id.txt_account_id);
        TextView txtPlateNumber = findViewById(R.id.txt_plate_number);

        // Parking results carry the plate in getNumber, while other fines carry it in
        // getVehicleNumber.
        String plateNumber = isSearchParking ? searchFinePaymentResponse.getNumber() : searchFinePaymentResponse.getVehicleNumber();
        if (isSearchParking) {
            TextView txtWindowTitleLabel = findViewById(R.id.window_title_label);
            txtWindowTitleLabel.setText(getString(R.string.fine_payment_key));
        }
        txtPlateNumber.setText(plateNumber);
        txtAccountId.setText(searchFinePaymentResponse.getCustomerName());

        TextView txtDecisionNumber = findViewById(R.id.txt_decision_number);
        txtDecisionNumber.setText(searchFinePaymentResponse.getActNumber());
        txtDecisionNumber.setOnClickListener(this);

        if (isSearchParking) {
            txtDecisionNumber.setTextColor(getResources().getColor(R.color.gray_1));
        } else {
            // The underline marks the decision number as a link to openFine.
            txtDecisionNumber.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        initPaymentInfo();

        return true;
    }

    @Override
    public boolean validatePaymentDetails() {
        return true;
    }
}
