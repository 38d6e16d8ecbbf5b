/*
 * Runs a QR payment screen: it splits the payment_data extra into service member, amount, order
 * and tip fields, sends an initial request, and on a successful 1004 reply with merchant details
 * fills the title, receiver and transaction and builds the payment form. With no amount in the
 * code it looks up the order (1005), retrying unsuccessful lookups on a main-thread handler, and
 * then requests rocket-line limits (10003); the progress dialog closes once initialRequestCounter
 * reaches 2. Tip and amount watchers keep the displayed total current, and the confirmed PIN
 * drives QRTransfer, whose reply ends in paymentSuccess, which may hand the result back to a
 * caller's callback scheme.
 */
package am.imwallet.android.qrpayment;

import am.idram.library.qr_payment_screen.fragment.CL16QrPaymentFragment;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.payment.PaymentBaseActivity;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.TransferManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher itself so it can be registered on the editable amount field in
 * initPaymentInfo, where afterTextChanged recomputes the total.
 */
public class CL16QRCodePaymentActivity extends PaymentBaseActivity<TransferManager> implements TextWatcher {

    private static final int RESULT_INVALID_DATA = 1;

    private String title;

    private String amountStr;
    private String serviceMemberId;
    private String paymentData;
    private BigDecimal amount;

    private boolean hasTip;

    private String transactionId = "";
    private String receiverId;
    private String memberNumber;
    private BigDecimal tip = BigDecimal.ZERO;
    /**
     * Percentage added on top of the entered amount in calculateAmountWithTip and shown as the
     * debt commission; at 0 it adds nothing.
     */
    private final double commission = 0d;
    private String orderId = "";
    private String tipReceiverId;

    /**
     * Counts the two steps that must finish before the progress dialog goes: the amount becoming
     * known (from the QR in initData or from a successful 1005 lookup) and the 10003 reply, which
     * is only checked against 2 in those two handlers.
     */
    private int initialRequestCounter = 0;
    private String callbackUrl = "";
    /**
     * Not reassigned in this class, so a successful 1004 reply with a value always goes on to
     * initData rather than finishing.
     */
    private String payMethod = "Idram";
    /**
     * Number of delayed order-info retries already scheduled, compared against
     * CL16QrPaymentFragment.ORDER_INFO_RETRIES in the 1005 case.
     */
    private int orderInfoRetries = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The runnable reads memberNumber and receiverId when it fires, not when it is created, and
     * runs on the main looper like the response handlers.
     */
    private final Runnable orderInfoRetry = () -> apiManager.checkOrderInfoQr(memberNumber, receiverId);

    @Override
    protected TransferManager createApiManager() {
        return new TransferManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.external_payment);

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        // The non-cancelable dialog stays up until a response handler dismisses it, either on an
        // error or when initialRequestCounter reaches 2.
        showProgressDialog();
        progressDialog.setCancelable(false);
        // Parsing also sends the first request, so setupView returns with that request already in
        // flight.
        parseIntentParams();
        return true;
    }

    /**
     * Returns the entered amount plus commission plus tip and updates the tip shown on the form.
     * In percent mode the tip is recomputed from the selected option, e.g. 2000 with position 1
     * gives 10% = 200 and a result of 2200; a position outside 0 to 2 gives a tip of 0. In fixed
     * mode the stored tip is reused and echoed back into the tip field.
     */
    private double calculateAmountWithTip(double calculatedAmount) {

        calculatedAmount = calculatedAmount + calculatedAmount / 100 * this.commission;

        if (getPaymentView().isTipOptionPercent()) {
            // tip options are 5%, 10% and 15%
            int tipPos = getPaymentView().getSelectedTipPos();
            double currentTip = 0;
            switch (tipPos) {
                case 0:
                    currentTip = 5;
                    break;
                case 1:
                    currentTip = 10;
                    break;
                case 2:
                    currentTip = 15;
                    break;
                default:
                    break;
            }
            currentTip = currentTip * calculatedAmount / 100;
            getPaymentView().setTip(currentTip);
            // Storing the computed tip keeps the field in step with the form, so a later
            // QRTransfer with tip sends the same value.
            this.tip = new BigDecimal(currentTip);
        } else {
            double newTip = this.tip.doubleValue();
            getPaymentView().setTipAmount(String.valueOf(newTip));
        }
        calculatedAmount = calculatedAmount + this.tip.doubleValue();
        return calculatedAmount;
    }

    /**
     * Reads the ';'-separated payment_data extra by position. For example "x;M1;y;z;1,500;O7;1;T9"
     * yields serviceMemberId "M1", amount 1500 with commas stripped, orderId "O7", hasTip true and
     * tipReceiverId "T9". Fields after index 1 are optional and missing ones keep their defaults.
     */
    private void parseIntentParams() {
        Intent intent = getIntent();
        paymentData = intent.getStringExtra("payment_data");
        if (paymentData == null) {
            throw new IllegalArgumentException("Data cannot be null");
        }
        // String.split drops trailing empty fields, so data ending in ";;" yields fewer elements
        // and the length checks below skip those positions.
        String[] params = paymentData.split(";");

        // Read unconditionally, so the data must contain at least two fields or this throws.
        serviceMemberId = params[1];

        if (params.length >= 5) {
            amountStr = params[4];
            try {
                // An empty amount becomes zero; text that is not a number shows an error whose
                // action closes the screen, and the return skips the initial request.
                amount = !TextUtils.isEmpty(amountStr) ? new BigDecimal(amountStr.replaceAll(",", "")) : BigDecimal.ZERO;
            } catch (NumberFormatException e) {
                dismissProgressDialog();
                showErrorAlert(getString(R.string.something_wrong_with_qr_code), v -> finish());
                return;
            }
            // A known amount shows the total-due row and hides the editable amount row; without
            // one the total-due row is hidden.
            if (Helper.isEmpty(amountStr)) {
                getPaymentView().showHideTotalDueLay(false);
            } else {
                getPaymentView().showHideTotalDueLay(true);
                getPaymentView().showHideDebtAmountLay(false);
            }
        }
        if (params.length >= 6) {
            orderId = params[5];
        }

        if (params.length >= 7) {
            // Only the exact text "1" turns the tip on here; a later 1004 reply with a tipAccount
            // can also turn it on.
            hasTip = "1".equals(params[6]);
            if (params.length >= 8) {
                tipReceiverId = params[7];
            }
        }

        // May be null or empty; paymentSuccess takes the callback route only when it is non-empty.
        callbackUrl = intent.getStringExtra("callback_url_extra");

        Account account = Helper.getAccount(this);
        if (account != null) {
            memberNumber = account.getMemberCode();
        }

        // Sends the text after the final ';', e.g. "T9" in the example above, with the parsed
        // fields; memberNumber stays null if no account is stored.
        apiManager.addCashbackPaymentInfoQr(
                paymentData.substring(paymentData.lastIndexOf(";") + 1),
                memberNumber, payMethod, serviceMemberId, amountStr, orderId, null);
    }

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN sends nothing, and the OTP starts out empty here.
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
    public void paymentSuccess() {
        // A caller-supplied callback takes priority: after the alert it reports success to that
        // scheme and finishes this activity and those below it in the task with the same affinity.
        if(!Helper.isEmpty(callbackUrl)){
            showAlert(getString(R.string.info_key), getString(R.string.payment_has_been_done_successfully_key), (dialog, which) -> {
                completeActionWithUrl(true, -1);
                finishAffinity();
            });
            return;
        }

        // Otherwise a rocket-line payment opens the loan screen with close_to_dashboard_extra, and
        // any other payment returns RESULT_OK, brings MainActivity back with CLEAR_TOP and
        // finishes this screen.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key),
                    getString(R.string.rocket_line_payment_has_been_done_successfully_key),
                    (dialog, which) -> startActivity(
                            new Intent(this, LoanInfoActivity.class).
                                    putExtra("close_to_dashboard_extra", true)));
        } else {
            showAlertByResId(R.string.info_key, R.string.payment_has_been_done_successfully_key,
                    (dialog, which) -> {
                        setResult(Activity.RESULT_OK);
                        startActivity(new Intent(this, MainActivity.class).
                                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    });
        }
    }

    @Override
    public void onPaymentMethodSelected(@NonNull PaymentMethod paymentMethod) {
        super.onPaymentMethodSelected(paymentMethod);
        // Card methods supply their own currency for the tip and amount labels; other methods fall
        // back to the AMD string.
        if (paymentMethod.getCardFiltredData() != null) {
            getPaymentView().setTipCurrency(paymentMethod.getCardFiltredData().getCurrency());
            getPaymentView().setDebtAmountCurrency(paymentMethod.getCardFiltredData().getCurrency());
        } else {
            getPaymentView().setTipCurrency(getString(R.string.amd_key));
            getPaymentView().setDebtAmountCurrency(getString(R.string.amd_key));
        }
    }


    /**
     * Builds the form once the merchant is known. If the QR gave an amount, the total is filled in
     * and rocket-line limits are requested at once, counting as the first of the two steps;
     * otherwise a wait message is shown and the order lookup supplies the amount.
     */
    private void initData() {
        ((TextView) findViewById(R.id.service_title)).setText(title);
        initPaymentInfo();
        if (hasTip) {
            getPaymentView().enableTip();
            if (tip.doubleValue() > 0) {
                getPaymentView().setTipAmount(String.valueOf(tip.doubleValue()));
            }
            // Each edit of the tip field recomputes the total as amount plus tip, e.g. amount 1500
            // and tip 150 show 1650.
            getPaymentView().addTipAmountChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    tip = BigDecimal.valueOf(getPaymentView().getTipAmountDouble());
                    getPaymentView().setCalculatedTipAmount(tip.doubleValue());
                    getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(amount.add(tip).doubleValue())),
                            getString(R.string.amd_key));
                }
            });
            // Without an amount the due text falls back to "0.0" instead of adding the tip.
            String due = amount != null ? Formatter.formatMoney(amount.add(tip).doubleValue()) : "0.0";
            getPaymentView().setTotalDue(Helper.getFormattedValue(due));
            getPaymentView().setDebtAmount(due);
        }
        getPaymentView().changeDueText(getString(R.string.bill_key));

        if (!TextUtils.isEmpty(amountStr)) {
            String due = Formatter.formatMoney(amount.add(tip).doubleValue());
            getPaymentView().setTotalDue(Helper.getFormattedValue(due));
            getPaymentView().setDebtAmount(due);
            // First of the two counted steps; the 10003 reply is the second and dismisses the
            // dialog.
            initialRequestCounter++;
            apiManager.checkExternalPayment("", receiverId, 142, Helper.getAuthToken(this));
            return;
        }
        showProgressDialogWithMsg(getString(R.string.please_wait_qr_key));
        apiManager.checkOrderInfoQr(memberNumber, receiverId);
    }

    /**
     * Fetches the account through its own listener instead of handleResponse. A reply that fails
     * to parse leaves memberNumber empty and closes the progress dialog; only error types 2, 3 and
     * 4 show the no-internet alert, whose action brings MainActivity to the front, and other types
     * are ignored.
     */
    private void getUserData() {
        AuthorizationManager authorizationManager = new AuthorizationManager(this, new ApiManager.ApiListener() {
            @Override
            public void onResponse(int requestId, JSONObject response) {
                try {
                    Account account = Helper.getAccount(response, CL16QRCodePaymentActivity.this);
                    memberNumber = account.getMemberCode();
                } catch (JSONException | ParseException e) {
                    memberNumber = "";
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(int requestId, int errorType, Exception exception) {
                switch (errorType) {
                    case 2:
                    case 3:
                    case 4:
                        showErrorAlert(getString(R.string.no_internet_error_key), v -> {
                            Intent mainIntent = new Intent(CL16QRCodePaymentActivity.this, MainActivity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(mainIntent);
                        });
                        break;
                }
            }
        });
        authorizationManager.getUserData(Helper.getAuthToken(this));
    }

    /**
     * Dispatches on the request's method id; any id not listed here is treated as a payment reply.
     */
    @Override
    protected void handleResponse(int methodId, JSONObject responseJO) {
        switch (methodId) {
            case 1004:
                JSONObject jo = responseJO.optJSONObject("Result");
                // A success without a value returns RESULT_OK and finishes; a failure hides rocket
                // line and shows the server message, or a generic QR error, before finishing.
                if (jo.optBoolean("succeeded")) {
                    JSONObject value = jo.optJSONObject("value");
                    if (value != null) {
                        title = value.optString("merchantName");
                        receiverId = value.optString("merchantId");
                        transactionId = value.optString("transactionId");
                        // A non-empty tipAccount enables the tip even if the QR flag was off and
                        // replaces the tipReceiverId taken from the QR.
                        if (value.has("tipAccount") && !value.isNull("tipAccount")) {
                            String tipReceiverIdTmp = value.optString("tipAccount");
                            if (!TextUtils.isEmpty(tipReceiverIdTmp)) {
                                hasTip = true;
                                tipReceiverId = tipReceiverIdTmp;
                            }
                        }
                        if ("Idram".equalsIgnoreCase(payMethod)) {
                            dismissProgressDialog();
                            initData();
                        } else {
                            finish();
                        }
                    } else {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } else {
                    getPaymentView().showHideRocketLine(false);
                    dismissProgressDialog();

                    String message = jo.optString("message");
                    message = TextUtils.isEmpty(message) ? getString(R.string.something_wrong_with_qr_code) : message;
                    showErrorAlert(message, v -> finish());
                }
                break;
            case 10003:
                // Counted on every reply, so once the amount step has been counted in initData or
                // by a successful 1005, this brings the counter to 2 and closes the dialog.
                initialRequestCounter++;
                if (initialRequestCounter >= 2) {
                    dismissProgressDialog();
                }
                Gson gson = new Gson();
                // InstallmentLimits is optional: without it null rocket-line data is passed on,
                // and with it the reply's AccountId is attached, defaulting to an empty string.
                JSONObject jsonObject = responseJO.optJSONObject("InstallmentLimits");
                RocketLineData rocketLineData = jsonObject != null ? gson.fromJson(jsonObject.toString(), RocketLineData.class) : null;
                if (rocketLineData != null) {
                    rocketLineData.setAccountIdOrMemberCode(responseJO.optString("AccountId", ""));
                }

                RocketLineAvailabilityChecker rocketLineAvailabilityChecker = new RocketLineAvailabilityChecker();

                updateRocketLine(rocketLineAvailabilityChecker.getRocketLineAvailability(responseJO.toString()), rocketLineData);

                break;
            case 1005:
                // An unsuccessful order lookup is re-requested after a pause, a limited number of
                // times; one still unsuccessful then shows its message and closes the screen.
                if (!responseJO.optBoolean("succeeded", false)) {
                    // The post-increment compares the old count, so a limit of 3 schedules retries
                    // at counts 0, 1 and 2, four lookups in all, and the fourth failure shows the
                    // error.
                    if (orderInfoRetries++ < CL16QrPaymentFragment.ORDER_INFO_RETRIES) {
                        handler.postDelayed(orderInfoRetry, CL16QrPaymentFragment.ORDER_INFO_RETRY_DELAY_MS);
                    } else {
                        dismissProgressDialog();
                        String message = responseJO.optString("message");
                        showErrorAlert(TextUtils.isEmpty(message) ? getString(R.string.something_wrong_with_qr_code) : message, v -> finish());
                    }
                    // Returning skips the value parsing; the progress dialog stays up while a
                    // retry is pending.
                    return;
                } else {
                    initialRequestCounter++;
                    if (initialRequestCounter >= 2) {
                        dismissProgressDialog();
                    }
                }
                JSONObject value = responseJO.optJSONObject("value");

                if (value != null) {
                    // The amount is formatted for display and parsed back with commas removed, so
                    // a value shown as "1,500" is stored as 1500.
                    String due = Formatter.formatMoney(value.optDouble("amount"));
                    amount = !TextUtils.isEmpty(due) ? new BigDecimal(due.replaceAll(",", "")) : BigDecimal.ZERO;
                    getPaymentView().setTotalDue(due);
                    getPaymentView().setDebtAmount(due);

                    transactionId = value.optString("transactionId");
                    receiverId = value.optString("merchantId", "");

                    if (Helper.isEmpty(due)) {
                        getPaymentView().showHideTotalDueLay(false);
                    } else {
                        getPaymentView().showHideTotalDueLay(true);
                        getPaymentView().showHideDebtAmountLay(false);
                    }

                    // Rocket-line limits are requested only after a successful lookup, using the
                    // merchant id from this reply; the 10003 reply then completes the counter.
                    apiManager.checkExternalPayment("", receiverId, 142, Helper.getAuthToken(this));
                }
                break;
            default:
                // A response that neither the OTP nor the HTML helper reports as handled is taken
                // as a completed transfer.
                if (!handleOtpResponse(responseJO) && !handleHtmlResponse(responseJO)) {
                    paymentSuccess();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending order-info retry so it cannot send a request after the activity is
        // destroyed.
        handler.removeCallbacks(orderInfoRetry);
        super.onDestroy();
    }

    @Override
    public boolean validatePaymentDetails() {
        return true;
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pinData, @NonNull String otp) {
        AuthToken authToken = Helper.getAuthToken(this);
        if (hasTip) {
            showProgressDialog();

            apiManager.QRTransfer(authToken, pinData,
                    getPaymentMethod(), amount.doubleValue(), tip.doubleValue(), tipReceiverId, transactionId,
                    receiverId, orderId, otp, getRocketLinePaymentRequestData());
        } else {
            final double debtAmount;
            if (getPaymentView().isDebtAmountVisible()) {
                if (getPaymentView().isEmptyDebtAmount()) {
                    showInfoAlertByResId(R.string.fill_all_fields_key);
                    return;
                } else {
                    debtAmount = getPaymentView().getDebtAmountDouble();
                }
            } else {
                if (getPaymentView().isEmptyDebtAmount()) {
                    showInfoAlertByResId(R.string.fill_all_fields_key);
                    return;
                } else {
                    debtAmount = getPaymentView().getDebtAmountDouble();
                }
            }
            showProgressDialog();

            apiManager.QRTransfer(authToken, pinData,
                    getPaymentMethod(), debtAmount,
                    transactionId, receiverId, orderId, otp, getRocketLinePaymentRequestData());
        }
    }

    private void initPaymentInfo() {
        getPaymentView().showHideDebtAmountCurrency(true);
        getPaymentView().setDebtAmountCurrency(getString(R.string.amd_key));
        // Caps the editable amount at 999999999 and registers this activity as its watcher, so
        // afterTextChanged recalculates the total on every edit.
        getPaymentView().setDebtAmountMaxValue(999999999d);
        getPaymentView().addDebtAmountChangeListener(this);
        getPaymentView().setDebtCommission(String.valueOf(commission), "%"
        );
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0D), getString(R.string.amd_key));

        getPaymentView().showHideDebtAmountLay(false);
        getPaymentView().setDisableProgressView(false);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The tip row shows the total minus the entered amount; with zero commission and a 10%
        // tip, 2000 becomes 2200 and the row shows 200.
        double amountW = getPaymentView().getDebtAmountDouble();

        double amountF = calculateAmountWithTip(amountW);

        getPaymentView().setCalculatedTipAmount(amountF - amountW);

        String amountStr = Formatter.formatMoney(amountF);
        amountStr = Helper.getFormattedValue(amountStr);
        getPaymentView().setTotalAmount(amountStr, getString(R.string.amd_key));
    }

    /**
     * Builds a view intent with callbackUrl as the scheme, payment as the authority and idram as
     * the path, plus error and receiverId query values. Success sends error "0"; otherwise
     * "110000" is followed by the code, e.g. code 5 gives "1100005". The intent is started only
     * when some activity resolves it, so an unhandled scheme is skipped silently.
     */
    private void completeActionWithUrl(boolean success, int errorCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(callbackUrl);
        builder.authority("payment");
        builder.path("idram");
        builder.appendQueryParameter("error", success ? "0" : "110000" + errorCode);
        builder.appendQueryParameter("receiverId", receiverId);
        intent.setData(builder.build());
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
