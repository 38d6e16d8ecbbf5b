/*
 * Pays for the ordered card and submits the order, built from the values gathered in the
 * OrderCardData singleton. setupView shows the card's open amount in AMD as the total and hides
 * the rocket line, total due and debt rows. A non-empty confirmed PIN goes through
 * makePaymentWithPinAndOtp to setCard, which builds the parameter map and calls setOrderCard. A
 * response with opCode 301 shows a success alert, whose button opens the main screen on tab 1 and
 * clears the task.
 */
package am.imwallet.android.activity.ordercard;

import am.imwallet.android.R;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.payment.PaymentBaseActivity;
import am.imwallet.android.api.OrderCardApiManager;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.orderCard.OrderCardData;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderCardWalletPayment extends PaymentBaseActivity<OrderCardApiManager> {

    /**
     * Keys are sent exactly as written, including the capitalised Pin and CJSInfo. sendemail is
     * always "1" and iscreditline is always false.
     */
    private void setCard(String pin) {
        Map<String, Object> options = new HashMap<>();
        options.put("profile", OrderCardData.getInstance().getOrderBankCardModel().getProfile());
        options.put("crdcolor", OrderCardData.getInstance().getCardColor());
        options.put("corporation", OrderCardData.getInstance().getDeliveryOption());
        options.put("currency", OrderCardData.getInstance().getOrderBankCardModel().getCurrency());
        options.put("smsamountlimit", OrderCardData.getInstance().getMinAmountGetNotification());
        // A null or empty delivery date is sent as an empty string, so the delivery key is always
        // present.
        if (!TextUtils.isEmpty(OrderCardData.getInstance().getDeliveryDate())) {
            options.put("delivery", OrderCardData.getInstance().getDeliveryDate());
        } else {
            options.put("delivery", "");
        }
        options.put("sendemail", "1");
        options.put("password", OrderCardData.getInstance().getBankCode());
        options.put("iscreditline", false);
        options.put("phone", OrderCardData.getInstance().getUserPhone());
        options.put("email", OrderCardData.getInstance().getUserEmail());
        options.put("Pin", pin);
        // The payment source depends on the method type. A bank card sends its bindingId plus
        // device info when that info is non-empty. An ID bank card or account sends its bank
        // account as sourceProductId, and any other type sends an empty sourceProductId.
        if (getPaymentMethod().getPaymentMethodType() == PaymentMethod.PaymentMethodType.BANK_CARD) {
            options.put("bindingId", getPaymentMethod().getBankCard().getBindingId());
            String cjsInfo = Helper.getDeviceInfo(this);
            if (!TextUtils.isEmpty(cjsInfo)) {
                options.put("CJSInfo", cjsInfo);
            }
        } else if (getPaymentMethod().getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_CARD ||
                getPaymentMethod().getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_ACCOUNT) {
            options.put("sourceProductId", getPaymentMethod().getCardFiltredData().getBankAccount());
        } else {
            options.put("sourceProductId", "");
        }

        showProgressDialog();
        apiManager.setOrderCard(Helper.getAuthToken(this), options);
    }

    @Override
    protected OrderCardApiManager createApiManager() {
        return new OrderCardApiManager(this, this);
    }

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN sends nothing, and the OTP is always passed as an empty string.
        if (!Helper.isEmpty(pin)) {
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.lay_main;
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        // The otp argument is not used; only the PIN reaches the order request.
        setCard(pin);
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        // The base action runs first, then startPayment.
        startPayment();
    }

    @Override
    protected void handleResponse(int opCode, JSONObject response) {
        switch (opCode) {
            // Only opCode 301, the order response, is handled here.
            case 301:
                dismissProgressDialog();
                paymentSuccess();
                break;
        }
    }

    @Override
    public void paymentSuccess() {
        showAlert(getResources().getString(R.string.info_key), getResources().getString(R.string.card_order_success_message_key),
                (dialog, which) -> {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("selectedTabIndex", 1);
                    startActivity(intent);
                    finishAffinity();
                });
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_order_card_wallet_payment);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        getWindow().setStatusBarColor(getColor(R.color.black_3));
        updateBalanceAndRocketLine();
        getPaymentView().showHideRocketLine(false);
        getPaymentView().showHideTotalDueLay(false);
        getPaymentView().showHideDebtAmountLay(false);
        // The open amount from the selected card model becomes the displayed total, labelled with
        // the AMD string.
        getPaymentView().setTotalAmount(OrderCardData.getInstance().getOrderBankCardModel().getOpenAmount(), getString(R.string.amd_key));
        // Returns true, since this screen sets its own layout here, unlike the two verification
        // screens.
        return true;
    }

    @Override
    public boolean validatePaymentDetails() {
        // No local checks are made, so the payment details always count as valid.
        return true;
    }
}
