/*
 * Lets the user pay a receiver whose details arrive as query parameters of the launching intent's
 * URI, then reports the outcome back to the caller. setupView parses and validates those
 * parameters, fills the payment view and starts a check request whose reply feeds the rocket-line
 * option. Edits to the debt amount update the amount and tip fields through the TextWatcher
 * callbacks, and those fields are then read when the PIN is confirmed to build the transfer.
 * Success or failure returns through a result code, a URI built on the callback scheme, or a
 * redirection URL from the server.
 */
package am.imwallet.android.activity;

import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.payment.PaymentBaseActivity;
import am.imwallet.android.api.TransferManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.qrpayment.QrExternalPaymentModel;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.math.BigDecimal;

import org.json.JSONObject;

public class ExternalPaymentActivity extends PaymentBaseActivity<TransferManager> implements TextWatcher {

    public static final String EXTRA_PAYMENT_DATA = "payment_data";
    public static final int EXTERNAL_PAYMENT_REQUEST_CODE = 1231;
    private static final int RESULT_INVALID_DATA = 1;
    /**
     * Request code for LoanInfoActivity; its result makes onActivityResult repeat the check call.
     */
    private final int LOAN_INFO_REQ_CODE = 2;

    private String receiverName;
    private String receiverId;
    private BigDecimal amount;
    private String title;
    private BigDecimal tip;
    private boolean hasTip = false;
    private String callbackUrl = "";
    private boolean fromWebPage = false;
    /**
     * Always zero, so the commission added in calculateAmountWithTip is zero as well.
     */
    private final double commission = 0;
    private String redirectionUrl = "";
    private String additionalParams = "";

    @Override
    protected TransferManager createApiManager() {
        return new TransferManager(this, this);
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.external_payment);

        findViewById(R.id.btn_back).setOnClickListener(view -> {
            onBackPressed();
        });

        // A missing URI, a missing required parameter or a non-numeric amount all throw here, so
        // the screen closes with result 1 before any view is filled.
        try {
            parseIntentParams();
        } catch (Exception ex) {
            setResult(RESULT_INVALID_DATA);
            finish();
            return false;
        }

        if (fromWebPage) {
            getPaymentView().showHideCommissionLay(false);
        }

        ((TextView) findViewById(R.id.service_title)).setText(receiverName);

        // Must come after parseIntentParams, because it reads hasTip, tip and amount.
        initPaymentInfo();

        getPaymentView().changeDueText(getString(R.string.bill_key));

        makeCheckCall();
        return true;
    }

    @Override
    protected void onPinConfirmed(String pin) {
        if (!Helper.isEmpty(pin)) {
            // An empty OTP is sent on the first attempt.
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        startPayment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LOAN_INFO_REQ_CODE:
                // Any return from LoanInfoActivity, whatever its result code, repeats the check so
                // rocket-line availability is refreshed.
                makeCheckCall();
                break;
            default:
                break;
        }
    }

    private void initPaymentInfo() {
        getPaymentView().showHideDebtAmountLay(false);
        getPaymentView().showHideDebtAmountCurrency(true);
        getPaymentView().setDebtAmountCurrency(getString(R.string.amd_key));
        getPaymentView().addDebtAmountChangeListener(this);
        getPaymentView().setTipCurrency(getString(R.string.amd_key));

        if (hasTip) {
            getPaymentView().enableTip();
            // A tip above zero from the URI is pre-filled; a zero tip leaves the tip field as it
            // is.
            if (tip.doubleValue() > 0)
                getPaymentView().setTipAmount(String.valueOf(tip.doubleValue()));
        }

        getPaymentView().setDebtCommission(String.valueOf(commission), "%");
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key));
        if (amount != null) {
            // Amount is always set once parsing succeeds, so in practice this check only guards
            // against a null.
            getPaymentView().setTotalDue(getString(R.string.dram_sign, Helper.getFormattedValue(Formatter.formatMoney(amount.doubleValue()))));
            getPaymentView().setDebtAmount(Formatter.formatMoney(amount.doubleValue()));
        }
    }

    private void makeCheckCall() {
        showProgressDialog();
        // The reply comes back through handleResponse, where the progress dialog is dismissed.
        apiManager.checkExternalPayment(receiverId, "", 115, Helper.getAuthToken(this));
    }

    private void parseIntentParams() {
        Uri data = getIntent().getData();
        if (data == null)
            throw new IllegalArgumentException("Data cannot be null");

        receiverName = data.getQueryParameter("receiverName");
        receiverId = data.getQueryParameter("receiverId");
        String amountStr = data.getQueryParameter("amount");
        title = data.getQueryParameter("title");
        String tipStr = data.getQueryParameter("tip");
        hasTip = Boolean.parseBoolean(data.getQueryParameter("has_tip"));
        callbackUrl = data.getQueryParameter("callbackUrlScheme");
        // Only the exact value "1" marks a web-page origin; any other value or a missing parameter
        // gives false.
        fromWebPage = "1".equals(data.getQueryParameter("fromIDram"));
        additionalParams = data.getQueryParameter("additionalParams");
        // Extra parameters are merged only when additionalParams is already non-empty; otherwise
        // they are dropped.
        if (TextUtils.isEmpty(additionalParams)) {
            additionalParams = "";
        } else {
            // append any extra query parameters to the additional params
            for (String param : data.getQueryParameterNames()) {
                if (!param.equals("receiverName") && !param.equals("receiverId") && !param.equals("amount") &&
                        !param.equals("title") && !param.equals("tip") && !param.equals("has_tip") &&
                        !param.equals("callbackUrlScheme") && !param.equals("fromIDram") && !param.equals("additionalParams")) {
                    // Appends each unrecognised parameter as raw text, for example "a=1" plus a
                    // parameter x=2 gives "a=1&x=2".
                    additionalParams = additionalParams.concat("&").concat(param).concat("=").concat(data.getQueryParameter(param));
                }
            }
        }

        checkNotEmpty(receiverName);
        checkNotEmpty(receiverId);
        checkNotEmpty(amountStr);
        checkNotEmpty(title);

        // A non-numeric amount throws NumberFormatException here, and setupView catches it as
        // invalid data.
        amount = new BigDecimal(amountStr);

        // An unparsable or missing tip becomes zero rather than failing the launch.
        if (!Helper.isEmpty(tipStr)) {
            try {
                tip = new BigDecimal(tipStr);
            } catch (NumberFormatException ex) {
                tip = BigDecimal.ZERO;
            }
        } else {
            tip = BigDecimal.ZERO;
        }
    }

    private void checkNotEmpty(String data) {
        if (Helper.isEmpty(data))
            throw new IllegalArgumentException();
    }


    private double calculateAmountWithTip() {
        double amountWithCommission = getPaymentView().getDebtAmountDouble();
        // Since commission is zero, the commission value is zero and the debt amount passes
        // through unchanged.
        double commissionValue = amountWithCommission / 100 * commission;
        amountWithCommission += commissionValue;

        double tipVal;
        if (getPaymentView().isTipOptionPercent()) {
            // Each selected tip position maps to a percentage, for example position 1 on a 1000
            // debt gives 10 * 1000 / 100 = 100, so the method returns 1100.
            int tipPercent;
            int tipPos = getPaymentView().getSelectedTipPos();
            switch (tipPos) {
                case 0:
                    tipPercent = 5;
                    break;
                case 1:
                    tipPercent = 10;
                    break;
                case 2:
                    tipPercent = 15;
                    break;
                default:
                    tipPercent = 0;
            }
            tipVal = tipPercent * amountWithCommission / 100;
            getPaymentView().setTip(tipVal);
            // Stores the percent tip in the field so later reads see the chosen percentage.
            tip = new BigDecimal(tipVal);
        } else {
            // In fixed mode the tip from the URI is reused and shown, not the edited value.
            tipVal = tip.doubleValue();
            getPaymentView().setTipAmount(String.valueOf(tipVal));
        }

        return amountWithCommission + tipVal;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit overwrites the amount parsed from the URI, so the transfer uses the edited
        // value.
        BigDecimal amount = new BigDecimal(getPaymentView().getDebtAmountDouble());
        this.amount = amount;

        double calculatedAmount = calculateAmountWithTip();
        // The difference is the tip plus the commission, which is zero, so for 1000 and 100 this
        // is 100.
        getPaymentView().setCalculatedTipAmount(calculatedAmount - getPaymentView().getDebtAmountDouble());

        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(calculatedAmount)), getString(R.string.amd_key));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void handleResponse(int requestCode, JSONObject responseAsJson) {
        // For this request code the reply is a check result; InstallmentLimits is parsed with
        // Gson, given the AccountId, and passed with the availability flag to updateRocketLine.
        if (requestCode == 10003) {
            dismissProgressDialog();
            RocketLineData rocketLineData = null;
            final Gson GSON = new Gson();
            final JSONObject installmentsObj = responseAsJson.optJSONObject("InstallmentLimits");
            if (installmentsObj != null) {
                rocketLineData = GSON.fromJson(installmentsObj.toString(), RocketLineData.class);
                rocketLineData.setAccountIdOrMemberCode(responseAsJson.optString("AccountId", ""));
            }
            final RocketLineAvailabilityChecker checker = new RocketLineAvailabilityChecker();
            updateRocketLine(checker.getRocketLineAvailability(responseAsJson.toString()), rocketLineData);
            return;
        }

        // Success is shown only when neither the OTP handler nor the HTML handler returns true,
        // and any RedirectionUrl is kept for paymentSuccess.
        if (!handleOtpResponse(responseAsJson) && !handleHtmlResponse(responseAsJson)) {
            redirectionUrl = responseAsJson.optString("RedirectionUrl");
            paymentSuccess();
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, Exception rawResponse) {
        // For request 1001 with a callback scheme, these four error codes are sent to the caller
        // as a failure URI and the screen closes without the base error handling.
        if (requestCode == 1001 && !Helper.isEmpty(callbackUrl)) {
            if (errorCode == 12 || errorCode == 43 || errorCode == 174 || errorCode == 175) {
                completeActionWithUrl(false, errorCode);
                finish();
                return;
            }
        }
        // A failed rocket-line payment opens LoanInfoActivity instead of the base error handling.
        if (isPaidByRocketLine()) {
            startActivityForResult(new Intent(this, LoanInfoActivity.class), LOAN_INFO_REQ_CODE);
            return;
        }

        super.onError(requestCode, errorCode, rawResponse);
        // After the base handling, the same four codes also close the screen.
        if (errorCode == 12 || errorCode == 43 || errorCode == 174 || errorCode == 175) {
            finish();
        }
    }

    @Override
    public void paymentSuccess() {
        // The outcome is reported only after the user dismisses the success alert.
        showAlertByResId(R.string.info_key, R.string.payment_has_been_done_successfully_key, (dialog, which) -> {
            if (fromWebPage) {
                if (!Helper.isEmpty(redirectionUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(redirectionUrl));
                    try {
                        // If no app can open the redirection URL, the failure is ignored and the
                        // screen still closes.
                        startActivity(intent);
                    } catch (Exception e) {/*ignore*/}
                }
            } else if (!Helper.isEmpty(callbackUrl)) {
                completeActionWithUrl(true, -1);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        });
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        // The tip is read again from the view, so the final amount is the amount plus the tip on
        // screen, for example 1000 + 100 = 1100.
        tip = BigDecimal.valueOf(getPaymentView().getTipAmountDouble());
        BigDecimal finalAmount = amount.add(tip);
        QrExternalPaymentModel paymentModel = new QrExternalPaymentModel(TextUtils.isEmpty(additionalParams) ? "" : additionalParams,
                finalAmount.doubleValue(), title, "", receiverId, "", "", "", fromWebPage);
        AuthToken authToken = Helper.getAuthToken(this);
        showProgressDialog();
        apiManager.externalQrTransfer(authToken, pin, getPaymentMethod(), paymentModel, otp, getRocketLinePaymentRequestData());
    }

    @Override
    public void onPaymentMethodSelected(@NonNull PaymentMethod paymentMethod) {
        super.onPaymentMethodSelected(paymentMethod);

        // The tip currency follows the selected card's currency and falls back to AMD when there
        // is no filtered card data.
        if (paymentMethod.getCardFiltredData() != null)
            getPaymentView().setTipCurrency(paymentMethod.getCardFiltredData().getCurrency());
        else
            getPaymentView().setTipCurrency(getString(R.string.amd_key));
    }

    @Override
    public boolean validatePaymentDetails() {
        // Always true, so no payment details are checked here.
        return true;
    }

    private void completeActionWithUrl(boolean isSuccess, int errorCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri.Builder uriBuilder = new Uri.Builder();
        // The callback value is used as the URI scheme, with a fixed authority and path.
        uriBuilder.scheme(callbackUrl);
        uriBuilder.authority("payment");
        uriBuilder.path("idram");
        // Success sends "0"; failure prefixes the code with "110000", so error 43 becomes
        // "11000043".
        uriBuilder.appendQueryParameter("error", isSuccess ? "0" : "110000" + errorCode);
        uriBuilder.appendQueryParameter("receiverId", receiverId);

        intent.setData(uriBuilder.build());

        try {
            // A missing handler for the callback URI is ignored, so the caller may get no report.
            startActivity(intent);
        } catch (Exception e) {
            //ignore
        }
    }
}
