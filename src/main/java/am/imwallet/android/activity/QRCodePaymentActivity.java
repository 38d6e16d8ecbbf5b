/*
 * Pays a merchant from a semicolon-separated QR string passed in EXTRA_PAYMENT_DATA. A "$;" prefix
 * selects the external format: receiver name, id, amount and invoice are required, and up to four
 * more fields are optional. The plain format is name;id;amount;title, optionally followed by a tip
 * flag and a tip receiver. setupView parses the data, shows the amount, tip and total, and asks
 * the server to check the receiver. Any failure while parsing closes the screen with
 * RESULT_INVALID_DATA. Payment goes through TransferManager as an external transfer, a plain
 * transfer or a transfer split with a tip receiver. On success the screen either sends a result
 * through the callback URI or shows an alert.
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

public class QRCodePaymentActivity extends PaymentBaseActivity<TransferManager> implements TextWatcher {

    private static final int RESULT_INVALID_DATA = 1;

    public final static String EXTRA_PAYMENT_DATA = "payment_data";
    private BigDecimal tip;
    private BigDecimal amount;
    private String receiverId;
    private String receiverName;
    private String tipReceiverId;
    private boolean hasTip;
    private String title;
    /**
     * Always zero, so the commission term in calculateAmountWithTip adds nothing.
     */
    private final double commission = 0;
    private boolean isExternalQrPayment = false;
    private QrExternalPaymentModel qrExternalPaymentModel;
    private String callbackUrl = "";

    /**
     * In percent mode, tip positions 0, 1 and 2 mean 5%, 10% and 15%, and any other position means
     * no tip. For example, 2000 at position 1 gives a tip of 200 and a total of 2200. In fixed
     * mode the current tip is written back to the view. tip must already be set, which both parse
     * paths do.
     */
    private double calculateAmountWithTip(double amount) {
        double amountWithCommission = amount + commission * amount / 100.0;

        if (getPaymentView().isTipOptionPercent()) {
            double tipParcent = 0;
            switch (getPaymentView().getSelectedTipPos()) {
                case 0:
                    tipParcent = 5;
                    break;
                case 1:
                    tipParcent = 10;
                    break;
                case 2:
                    tipParcent = 15;
                    break;
            }
            double tipValue = amountWithCommission * tipParcent / 100.0;
            getPaymentView().setTip(tipValue);
            tip = new BigDecimal(tipValue);
        } else {
            double tipValue = tip.doubleValue();
            getPaymentView().setTipAmount(String.valueOf(tipValue));
        }

        return amountWithCommission + tip.doubleValue();
    }

    /**
     * The exception reaches the catch in setupView, which finishes with RESULT_INVALID_DATA.
     */
    private void checkNotEmpty(String val) {
        if (Helper.isEmpty(val)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Builds a URI whose scheme is the caller's callback value, adding an error code and the
     * receiver id as query parameters. On success the error is "0"; otherwise it is the fixed
     * prefix followed by resultCode. If no installed app can handle the URI, nothing is started.
     */
    private void completeActionWithUrl(boolean isSuccess, int resultCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(callbackUrl);
        builder.authority("payment");
        builder.path("idram");

        builder.appendQueryParameter("error", isSuccess ? "0" : ("110000" + resultCode));
        builder.appendQueryParameter("receiverId", receiverId);
        intent.setData(builder.build());

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void initExternalQrPaymentModel(String[] parts) {
        // Fields 0 to 3 are required. Fields 4 to 7 default to an empty string when missing.
        if (parts.length == 0) {
            throw new IllegalArgumentException("External Qr Payment Data is invalid");
        }
        if (parts.length < 4) {
            throw new IllegalArgumentException("External Qr Payment Data is invalid");
        }

        String receiverName = parts[0];
        String receiverId = parts[1];
        String _amount = parts[2];
        // A non-numeric amount throws NumberFormatException, which setupView's catch turns into
        // RESULT_INVALID_DATA.
        double amount = Double.parseDouble(_amount);
        String invoiceId = parts[3];

        String transactionId = parts.length >= 5 ? parts[4] : "";
        String serviceName = parts.length >= 6 ? parts[5] : "";
        String additional = parts.length >= 7 ? parts[6] : "";
        String idramTransactionId = parts.length >= 8 ? parts[7] : "";

        this.receiverId = receiverId;
        this.receiverName = receiverName;
        this.amount = new BigDecimal(amount);
        this.tip = BigDecimal.ZERO;

        qrExternalPaymentModel = new QrExternalPaymentModel(transactionId, amount,
                invoiceId, receiverName, receiverId, idramTransactionId, additional,
                serviceName, isExternalQrPayment);
    }

    /**
     * Runs before parseIntentParams. The debt amount field hidden here is shown again there when
     * the QR string carries no amount.
     */
    private void initPaymentInfo() {
        getPaymentView().showHideDebtAmountLay(false);
        getPaymentView().showHideDebtAmountCurrency(true);
        getPaymentView().setDebtAmountCurrency(getString(R.string.amd_key));

        getPaymentView().setDebtAmountMaxValue(999999999);
        getPaymentView().addDebtAmountChangeListener(QRCodePaymentActivity.this);
        getPaymentView().setDisableProgressView(false);

        getPaymentView().setDebtCommission("0.0", "%");
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0),
                getString(R.string.amd_key));
    }

    private void parseIntentParams() {

        String data = getIntent().getStringExtra(EXTRA_PAYMENT_DATA);

        if (data == null) {
            throw new IllegalArgumentException("Data cannot be null");
        }

        // A non-empty value makes paymentSuccess reply through completeActionWithUrl instead of
        // showing an alert.
        callbackUrl = getIntent().getStringExtra("callback_url_extra");

        // "$;" prefix marks external QR payment data
        if (data.startsWith("$;")) {
            isExternalQrPayment = true;
            // The positive limit keeps trailing empty fields, so "$;A;1;5;inv;;" still yields six
            // parts, with the last two empty.
            String[] splittedData = data.substring(2).split(";", 100);
            initExternalQrPaymentModel(splittedData);
            return;
        }

        // Without a limit, split drops trailing empty fields. A string with fewer than four fields
        // makes the index reads below throw, and setupView's catch handles that.
        String[] parts = data.split(";");

        receiverName = parts[0];
        receiverId = parts[1];
        String amountValue = parts[2];
        title = parts[3];
        String hasTipValue = parts.length > 4 ? parts[4] : "0";

        checkNotEmpty(receiverName);
        checkNotEmpty(receiverId);
        checkNotEmpty(title);

        // Removes spaces and commas used as grouping, so "1,500" becomes 1500.
        amountValue = amountValue.replaceAll(" ", "").replaceAll(",", "");

        // With no amount in the QR string, the user must enter one: the total due is hidden and
        // the editable amount field is shown.
        if (Helper.isEmpty(amountValue)) {
            amountValue = "0";
            getPaymentView().showHideTotalDueLay(false);
            getPaymentView().showHideDebtAmountLay(true);
        }

        amount = new BigDecimal(amountValue);
        tip = BigDecimal.ZERO;

        // Only "1" turns the tip on. The sixth field, when present, names a separate receiver for
        // the tip.
        if ("1".equals(hasTipValue)) {
            hasTip = true;
            tipReceiverId = parts.length >= 6 ? parts[5] : null;
        } else {
            hasTip = false;
        }
    }

    @Override
    protected void onPinConfirmed(String pinCode) {
        if (!Helper.isEmpty(pinCode)) {
            makePaymentWithPinAndOtp(pinCode, "");
        }
    }

    @Override
    protected TransferManager createApiManager() {
        return new TransferManager(this, this);
    }

    /**
     * The typed amount replaces the parsed one. The tip shown is the total minus the amount, so in
     * percent mode it follows the percentage.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        double mainAmount = getPaymentView().getDebtAmountDouble();
        amount = new BigDecimal(mainAmount);
        double totalAmount = calculateAmountWithTip(mainAmount);
        getPaymentView().setCalculatedTipAmount(totalAmount - getPaymentView().getDebtAmountDouble());
        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(totalAmount)),
                getString(R.string.amd_key));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pinCode, @NonNull String otp) {
        AuthToken authToken = Helper.getAuthToken(this);
        showProgressDialog();

        if (isExternalQrPayment) {
            apiManager.externalQrTransfer(authToken, pinCode, getPaymentMethod(),
                    qrExternalPaymentModel, otp, getRocketLinePaymentRequestData());
            return;
        }

        // With a tip but no tip receiver, the amount and tip are sent to the main receiver as one
        // sum. With a tip receiver, they are sent as separate amounts.
        if (hasTip) {
            if (TextUtils.isEmpty(tipReceiverId)) {
                apiManager.QRTransfer(authToken, pinCode, receiverId,
                        amount.doubleValue() + tip.doubleValue(), "",
                        title, getPaymentMethod(), otp, getRocketLinePaymentRequestData());
            } else {
                apiManager.QRTransfer(authToken, pinCode, receiverId, tipReceiverId,
                        amount.doubleValue(), tip.doubleValue(), "", title,
                        getPaymentMethod(), otp, getRocketLinePaymentRequestData());
            }
        } else {
            apiManager.QRTransfer(authToken, pinCode, receiverId, amount.doubleValue(),
                    "", title, getPaymentMethod(), otp, getRocketLinePaymentRequestData());
        }
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        startPayment();
    }

    @Override
    public void onPaymentMethodSelected(@NonNull PaymentMethod paymentMethod) {
        super.onPaymentMethodSelected(paymentMethod);
        // The tip and amount fields show the selected card's currency, or AMD when the method has
        // no card data.
        if (paymentMethod.getCardFiltredData() != null) {
            getPaymentView().setTipCurrency(paymentMethod.getCardFiltredData().getCurrency());
            getPaymentView().setDebtAmountCurrency(paymentMethod.getCardFiltredData().getCurrency());
        } else {
            getPaymentView().setTipCurrency(getString(R.string.amd_key));
            getPaymentView().setDebtAmountCurrency(getString(R.string.amd_key));
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    protected void handleResponse(int taskId, JSONObject jo) {
        // Rocket Line availability check result
        if (taskId == 10003) {
            dismissProgressDialog();

            Gson gson = new Gson();

            // The installment limits are parsed only when present. The account id from the same
            // reply is attached to them, and the availability check reads the whole reply. This
            // branch returns early, so it never counts as a payment.
            JSONObject data = jo.optJSONObject("InstallmentLimits");

            RocketLineData rocketLineData = null;
            if (data != null) {
                rocketLineData = gson.fromJson(data.toString(), RocketLineData.class);
                rocketLineData.setAccountIdOrMemberCode(jo.optString("AccountId", ""));
            }

            RocketLineAvailabilityChecker checker = new RocketLineAvailabilityChecker();
            updateRocketLine(checker.getRocketLineAvailability(jo.toString()), rocketLineData);
            return;
        } else if (handleOtpResponse(jo)) {
            return;
        } else if (handleHtmlResponse(jo)) {
            return;
        }
        paymentSuccess();
    }

    @Override
    public void paymentSuccess() {
        // When a callback URI was given, the result goes back to the calling app and the screen
        // closes with no alert.
        if (!Helper.isEmpty(callbackUrl)) {
            completeActionWithUrl(true, -1);
            finish();
            return;
        }

        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.rocket_line_payment_has_been_done_successfully_key),
                    (dialog, which) -> startActivity(new Intent(this, LoanInfoActivity.class)
                            .putExtra("close_to_dashboard_extra", true)));
        } else {
            // The result is set to RESULT_OK only after the user dismisses the alert.
            showAlertByResId(R.string.info_key, R.string.payment_has_been_done_successfully_key,
                    (dialog, which) -> {
                        setResult(RESULT_OK);
                        finish();
                    });

        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.external_payment);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        initPaymentInfo();

        // Everything from parsing to the server check sits in one try block. Any exception closes
        // the screen with RESULT_INVALID_DATA, and the method still returns true.
        try {
            parseIntentParams();
            ((TextView) findViewById(R.id.service_title)).setText(receiverName);

            getPaymentView().setTotalDue(getString(R.string.dram_sign,
                    Helper.getFormattedValue(Formatter.formatMoney(amount.doubleValue()))));

            if (amount.doubleValue() > 0) {
                getPaymentView().setDebtAmount(Formatter.formatMoney(amount.doubleValue()));
            }

            if (hasTip) {
                getPaymentView().enableTip();
                if (tip.doubleValue() > 0) {
                    getPaymentView().setTipAmount(String.valueOf(tip.doubleValue()));
                }
                // A typed tip replaces the computed one. The total becomes amount plus tip, added
                // exactly with BigDecimal before formatting.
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

                // When a tip is enabled, both the due and the prefilled amount show amount plus
                // tip.
                final String totalDueValue = Formatter.formatMoney(amount.add(tip).doubleValue());
                getPaymentView().setTotalDue(getString(R.string.dram_sign, Helper.getFormattedValue(totalDueValue)));
                getPaymentView().setDebtAmount(totalDueValue);
            }

            getPaymentView().changeDueText(getString(R.string.bill_key));

            showProgressDialog();
            apiManager.checkExternalPayment(receiverId, "", 90, Helper.getAuthToken(this));
        } catch (Exception ex) {
            setResult(RESULT_INVALID_DATA);
            finish();
            return true;
        }

        return true;
    }

    @Override
    public boolean validatePaymentDetails() {
        // A visible amount field must be filled; when it is hidden, the parsed amount must exist.
        if ((getPaymentView().isDebtAmountVisible() && getPaymentView().isEmptyDebtAmount()) ||
                (!getPaymentView().isDebtAmountVisible() && amount == null)) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }
        String sum = Helper.getFormattedValue(1.0);
        // Amounts under 1 are rejected, so an entry of 0.5 shows the minimum-amount message.
        if (amount.doubleValue() < 1) {
            showInfoMessage(getString(R.string.minimum_amount_key,
                    sum, getString(R.string.amd_key)));
            return false;
        }
        return true;
    }
}
