/*
 * Screen for sending electronic money to an account in another currency. The service, account id
 * and receiver name come from intent extras in `beforeViewCreated`, and `setupView` and the amount
 * listener rely on them. Each edit to the amount is converted by the service rate into a total
 * shown in the service currency. The action button either pays, through the PIN or the saved PIN
 * into `makePaymentWithPinAndOtp`, or in group mode adds the transfer to a group. `handleResponse`
 * routes replies by numeric request code.
 */
package am.imwallet.android.activity.payment;

import am.idram.library.bookmark_manager.Memo;
import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.groups.GroupEditorActivity;
import am.imwallet.android.activity.groups.GroupManager;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.api.TransferManager;
import am.imwallet.android.data.ServiceModel;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EmoneyTransfer extends PaymentBaseActivity<PaymentApiManager> implements TextWatcher {

    public static final String SERVICE_TRANSFER_KEY = "bookmaker_transfer";
    public static final String BOOKMAKER_TRANSFER_AMOUNT = "amount";
    public static final String EXTRA_ACCOUNT_ID = "account_id";
    public static final String EXTRA_NAME = "name_extra";


    /**
     * Percentage commission, added on top of the amount; at 0 the total is just the amount
     * converted.
     */
    private static final double COMMISSION_RATE = 0.0;

    private ServiceModel service;
    private String accountId;
    private String receiverName;

    private boolean isGroupItem;
    private String groupId;

    @Override
    protected void onPinConfirmed(String pin) {
        if (!Helper.isEmpty(pin)) {
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        double amount = getPaymentView().getDebtAmountDouble();
        // The rate is a percentage: 1000 at 0% adds 0; if the rate were 2, it would add 20.
        double commission = (amount * COMMISSION_RATE / 100);

        // The amount is divided by the service rate to give the total in the service currency:
        // 1000 at rate 400 shows 2.5.
        double totalAmount = (amount + commission) / service.getRate();
        getPaymentView().setTotalAmount(Helper.getFormattedValue(totalAmount), service.getCurrency());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        super.beforeViewCreated(savedInstanceState);
        // Must run before `setupView`: `service` is dereferenced there and in `afterTextChanged`,
        // so a missing extra leads to a NullPointerException.
        service = getIntent().getParcelableExtra(SERVICE_TRANSFER_KEY);
        accountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
        receiverName = getIntent().getStringExtra(EXTRA_NAME);

        isGroupItem = getIntent().getBooleanExtra("is_group_item", false);
        groupId = getIntent().getStringExtra("group_id");
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        double amount = getPaymentView().getDebtAmountDouble();

        showProgressDialog();

        apiManager.payEMoney(Helper.getAuthToken(this), pin, service, receiverName, accountId, amount,
                getPaymentMethod(), otp, getRocketLinePaymentRequestData());
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        // Nothing is sent when validation fails; `validatePaymentDetails` shows its own alert.
        if (!validatePaymentDetails()) return;


        // Group mode adds the transfer as a template instead of paying, so no PIN is asked for.
        // Otherwise the PIN screen is shown, or the saved PIN is used directly when PIN entry is
        // turned off.
        if (isGroupItem) {
            addToGroup();
        } else {
            if (isPayWithPinEnabled()) {
                startPaymentAuthentication();
            } else {
                onPinConfirmed(getSavedPin());
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void handleResponse(int requestCode, JSONObject json) throws JSONException {
        // The dialog is closed for every reply, including the OTP and HTML cases; case 10007 opens
        // it again for its own follow-up request.
        dismissProgressDialog();

        switch (requestCode) {
            case 1870:
                if (!handleOtpResponse(json)) {
                    if (!handleHtmlResponse(json)) {
                        paymentSuccess();
                    }
                }
                break;
            case 10002: {
                // The group details are stored first, since the editor gets only the group id;
                // CLEAR_TOP reuses an editor already in the back stack.
                GroupManager.getInstance().groupDetailsFromJSON(groupId, json);
                Intent intent = new Intent(this, GroupEditorActivity.class);
                intent.putExtra("group_id", groupId);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
            case 10007: {
                showProgressDialog();
                // Group requests go through a TransferManager rather than `apiManager`, which is a
                // PaymentApiManager.
                new TransferManager(this, this)
                        .getGroupById(Helper.getAuthToken(this), groupId);
                break;
            }
        }
    }

    private void addToGroup() {
        String title = getString(R.string.transfer_key);

        Memo tmp = new Memo();
        // The service id arrives as text and is parsed here; a non-numeric id throws
        // NumberFormatException.
        tmp.setServiceId(Integer.parseInt(service.getServiceId()));

        HashMap<String, Object> parameters = new HashMap<>();
        // The receiver's account id is stored as CustomerId, and every such memo gets the generic
        // transfer title.
        parameters.put("CustomerId", accountId);
        tmp.setParameters(parameters);

        tmp.setMemoName(title);

        GroupsApiManager apiManager = new TransferManager(this, this);
        showProgressDialog();
        apiManager
                .addItemToGroup(Helper.getAuthToken(this), groupId, tmp);
    }

    @Override
    public void paymentSuccess() {
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key),
                    getString(R.string.transfer_has_been_done_successfully_key),
                    (dialog, which) -> startActivity(new Intent(this, LoanInfoActivity.class)
                            .putExtra("close_to_dashboard_extra", true)
                    ));
        } else {
            showAlert(getResources().getString(R.string.info_key),
                    getResources().getString(R.string.transfer_has_been_done_successfully_key),
                    (dialog, which) -> {
                        startActivity(
                                new Intent(EmoneyTransfer.this, MainActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        );
                        finish();
                    }
            );
        }
    }

    @Override
    protected boolean setupView() {
        // The layout must be set before any `findViewById` or payment-view call below.
        setContentView(R.layout.el_money_transfer);

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        updateBalanceAndRocketLine();

        // The exchange rate is shown as entered, and rocket-line amounts are computed using it.
        getPaymentView().showHideTotalDueLay(false);
        getPaymentView().changeActionButtonText(getString(R.string.transfer_key));
        getPaymentView().showHideExchangeRateLay(true);
        getPaymentView().setExchangeRate(String.valueOf(service.getRate()));
        getPaymentView().calculateRocketWithExchangeRate(true);

        TextView accNumberTextView = findViewById(R.id.txt_account_id);
        String accountNumberText = receiverName + "\n" + getString(R.string.e_wallet_number_key) + ": " + accountId;

        accNumberTextView.setText(accountNumberText);
        ((TextView) findViewById(R.id.service_name)).setText(getServiceName(service));

        // Sets up the amount field and its listener; without it, edits would not update the
        // converted total.
        initPaymentInfo();

        // Group mode relabels the button and hides the rocket line, payment details and bookmark
        // title, because nothing is paid.
        if (isGroupItem) {
            getPaymentView().changeActionButtonText(getString(R.string.add_key));
            getPaymentView().showHideRocketLine(false);
            getPaymentView().showHidePaymentDetailsLay(false);
            findViewById(R.id.bookmark_title_field_container).setVisibility(View.GONE);
        }

        return true;
    }

    private String getServiceName(ServiceModel service) {
        String language = ((IdramApp) getApplication()).getUserLanguage();
        String serviceName = "";

        // Titles follow the app language "en", "ru" or "am"; any other language, or an empty or
        // null title, falls back to the "am" title.
        switch (language) {
            case "en":
                serviceName = service.getTitleEN();
                break;
            case "ru":
                serviceName = service.getTitleRU();
                break;
            case "am":
                serviceName = service.getTitleAM();
                break;
        }

        if (serviceName == null || serviceName.length() == 0) {
            return service.getTitleAM();
        }

        return serviceName;
    }

    private void initPaymentInfo() {
        // Amounts are capped at 1000000, and the total starts at 0 in the service currency.
        getPaymentView().setDebtAmountMaxValue(1000000);
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0), service.getCurrency());
        getPaymentView().addDebtAmountChangeListener(this);
        getPaymentView().setDebtCommission(String.valueOf(COMMISSION_RATE), "%");

        // The amount extra is read as an int, with a default of 0; the string concatenation just
        // turns it into a double. Only a positive value pre-fills the field, and setting it
        // triggers the listener, which recalculates the total.
        double amount = Double.parseDouble(getIntent().getIntExtra(BOOKMAKER_TRANSFER_AMOUNT, 0) + "");
        if (amount > 0) {
            getPaymentView().setDebtAmount(Formatter.formatMoney(amount));
        }
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    public boolean validatePaymentDetails() {
        // An account id is needed in both modes. Group mode skips the amount checks, since a
        // template needs no amount.
        if (TextUtils.isEmpty(accountId)) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }
        if (isGroupItem) return true;

        if (getPaymentView().isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }
        // A field that is filled but equal to zero, such as "0", is rejected like an empty one.
        if (getPaymentView().getDebtAmountDouble() == 0) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }
        return true;
    }
}
