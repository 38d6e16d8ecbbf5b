/*
 * Builds the wallet's transfer and payment requests and sends them through the execute methods
 * inherited from GroupsApiManager. Each payment call nests the transfer fields in a "Params" map.
 * That map sits inside an outer map with "ServiceId" and "Pin", and the inherited helpers add OTP,
 * payment-method and optional rocket-line entries before the post to Run/Payment. Commission
 * checks have the same shape but post to Run/Check with "ShowLimits" and no PIN. The two
 * cashback-related calls build flat string maps and send them to paths named in PaymentApiManager,
 * with no AuthToken. The ApiListener given to the constructor goes to the superclass, and each
 * call passes one of the integer request codes declared here.
 */
package am.imwallet.android.api;

import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.RocketLinePaymentRequestData;
import am.imwallet.android.qrpayment.QrExternalPaymentModel;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class TransferManager extends GroupsApiManager {

    /**
     * Service id sent as "ServiceId" by both transferToBankCard and checkBankCardCommission, so a
     * card payment and its fee check address the same service.
     */
    public static final int BANK_CARD_TRANSFER_SERVICE_ID = 149;

    public TransferManager(Context context, ApiManager.ApiListener apiListener) {
        super(context, apiListener);
    }

    /**
     * Request codes passed as the second argument of the execute calls below. Both transfer
     * overloads and externalQrTransfer send ID_TRANSFER. All four QRTransfer overloads send the
     * private ID_QR_TRANSFER, so those calls share a code.
     */
    public static final int ID_TRANSFER = 1001;
    public static final int ID_TRANSFER_TO_BANK_CARD = 1002;
    private static final int ID_QR_TRANSFER = 1003;
    public static final int ID_CASHBACK_PAYMENT_INFO = 1004;
    public static final int ID_CHECK_ORDER_INFO = 1005;
    public static final int ID_CHECK_BANK_CARD_COMMISSION = 1006;
    public static final int ID_INTERNAL_TRANSFER_COMMISSION = 1007;

    /**
     * Internal wallet-to-wallet payment. Account, amount and comment go inside Params under the
     * inherited INTERNAL_TRANSFER_SERVICE_ID, and rocket-line data is added only when it is
     * non-null.
     */
    public void transfer(AuthToken authToken, String account, String pin, double amount, String message, PaymentMethod paymentMethod, String otpCode, RocketLinePaymentRequestData rocketLinePaymentRequestData) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("AccountId", account);
        params.put("Amount", amount);
        params.put("Comments", message);

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", INTERNAL_TRANSFER_SERVICE_ID);
        paramsMap.put("Params", params);
        paramsMap.put("Pin", pin);
        addOtpCode(paramsMap, otpCode);
        addPaymentMethodParams(paramsMap, paymentMethod);
        if (rocketLinePaymentRequestData != null) {
            addRocketLineParams(rocketLinePaymentRequestData, paramsMap);
        }

        executePostWithMap("/InvokeService/Run/Payment", ID_TRANSFER, paramsMap, authToken);
    }

    /**
     * Variant that also sends a Title and takes no OTP code. Unlike the overload above, it adds
     * rocket-line data before the payment-method params rather than after. Since both write into
     * the same HashMap, the later call wins on any key they share.
     */
    public void transfer(AuthToken authToken, String account, String pin, double amount, String message, String title, PaymentMethod paymentMethod, RocketLinePaymentRequestData rocketLinePaymentRequestData) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("AccountId", account);
        params.put("Amount", amount);
        params.put("Comments", message);
        params.put("Title", title);

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", INTERNAL_TRANSFER_SERVICE_ID);
        paramsMap.put("Params", params);

        paramsMap.put("Pin", pin);
        if (rocketLinePaymentRequestData != null) {
            addRocketLineParams(rocketLinePaymentRequestData, paramsMap);
        }
        addPaymentMethodParams(paramsMap, paymentMethod);
        executePostWithMap("/InvokeService/Run/Payment", ID_TRANSFER, paramsMap, authToken);
    }

    /**
     * Pays to a QR-scanned account under QR_PAYMENT_SERVICE_ID. It uses the same envelope as
     * transfer, including Title, but reports under the QR request code.
     */
    public void QRTransfer(AuthToken authToken, String pin, String account, double amount, String message, String title, PaymentMethod paymentMethod, String otpCode, RocketLinePaymentRequestData rocketLinePaymentRequestData) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("AccountId", account);
        params.put("Amount", amount);
        params.put("Comments", message);
        params.put("Title", title);

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", QR_PAYMENT_SERVICE_ID);
        paramsMap.put("Params", params);
        paramsMap.put("Pin", pin);
        addOtpCode(paramsMap, otpCode);
        addPaymentMethodParams(paramsMap, paymentMethod);
        if (rocketLinePaymentRequestData != null) {
            addRocketLineParams(rocketLinePaymentRequestData, paramsMap);
        }

        executePostWithMap("/InvokeService/Run/Payment", ID_QR_TRANSFER, paramsMap, authToken);
    }

    /**
     * Tip variant. TipAccountId and TipAmount sit beside the main Amount in Params. TipAccountId
     * is put even when null or empty, unlike the cashback tip overload further down.
     */
    public void QRTransfer(AuthToken authToken, String pin, String account, String tipAccountId, double amount, double tipAmount, String message, String title, PaymentMethod paymentMethod, String otpCode, RocketLinePaymentRequestData rocketLinePaymentRequestData) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("AccountId", account);
        params.put("TipAccountId", tipAccountId);
        params.put("Amount", amount);
        params.put("TipAmount", tipAmount);
        params.put("Comments", message);
        params.put("Title", title);

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", QR_PAYMENT_SERVICE_ID);
        paramsMap.put("Params", params);
        paramsMap.put("Pin", pin);
        addOtpCode(paramsMap, otpCode);
        addPaymentMethodParams(paramsMap, paymentMethod);
        if (rocketLinePaymentRequestData != null) {
            addRocketLineParams(rocketLinePaymentRequestData, paramsMap);
        }

        executePostWithMap("/InvokeService/Run/Payment", ID_QR_TRANSFER, paramsMap, authToken);
    }

    /**
     * Cashback-QR payment identified by TransactionId, MemberCode and OrderId under
     * QR_CASHBACK_PAYMENT_SERVICE_ID. No AccountId, Comments or Title is sent.
     */
    public void QRTransfer(AuthToken authToken, String pin,  PaymentMethod paymentMethod, double amount, String transactionId, String memberCode, String orderId, String otpCode, RocketLinePaymentRequestData rocketLinePaymentRequestData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Amount", amount);
        params.put("TransactionId", transactionId);
        params.put("MemberCode", memberCode);
        params.put("OrderId", orderId);

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", QR_CASHBACK_PAYMENT_SERVICE_ID);
        paramsMap.put("Params", params);
        paramsMap.put("Pin", pin);
        addOtpCode(paramsMap, otpCode);
        addPaymentMethodParams(paramsMap, paymentMethod);
        if (rocketLinePaymentRequestData != null) {
            addRocketLineParams(rocketLinePaymentRequestData, paramsMap);
        }

        executePostWithMap("/InvokeService/Run/Payment", ID_QR_TRANSFER, paramsMap, authToken);
    }

    public void QRTransfer(AuthToken authToken, String pin, PaymentMethod paymentMethod, double amount, double tipAmount, String tipAccountId, String transactionId, String memberCode, String orderId, String otpCode, RocketLinePaymentRequestData rocketLinePaymentRequestData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Amount", amount);
        params.put("TransactionId", transactionId);
        // TipAccountId is left out when null or empty, while TipAmount is always sent. For
        // example, a 0.0 tip with an empty account adds only "TipAmount": 0.0 to Params.
        if (!TextUtils.isEmpty(tipAccountId)) {
            params.put("TipAccountId", tipAccountId);
        }
        params.put("TipAmount", tipAmount);
        params.put("MemberCode", memberCode);
        params.put("OrderId", orderId);

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", QR_CASHBACK_PAYMENT_SERVICE_ID);
        paramsMap.put("Params", params);
        paramsMap.put("Pin", pin);
        addOtpCode(paramsMap, otpCode);
        addPaymentMethodParams(paramsMap, paymentMethod);
        if (rocketLinePaymentRequestData != null) {
            addRocketLineParams(rocketLinePaymentRequestData, paramsMap);
        }

        executePostWithMap("/InvokeService/Run/Payment", ID_QR_TRANSFER, paramsMap, authToken);
    }

    /**
     * The QrExternalPaymentModel object is placed directly as Params rather than copied into a map
     * here. The call goes through executeWithHtmlEscaping with the flag true and reports under
     * ID_TRANSFER, not the QR code.
     */
    public void externalQrTransfer(AuthToken authToken, String pin, PaymentMethod paymentMethod, QrExternalPaymentModel qrExternalPaymentModel, String otpCode, RocketLinePaymentRequestData rocketLinePaymentRequestData) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", EXTERNAL_PAYMENT_SERVICE_ID);
        paramsMap.put("Params", qrExternalPaymentModel);
        paramsMap.put("Pin", pin);
        addOtpCode(paramsMap, otpCode);
        addPaymentMethodParams(paramsMap, paymentMethod);
        if (rocketLinePaymentRequestData != null) {
            addRocketLineParams(rocketLinePaymentRequestData, paramsMap);
        }

        executeWithHtmlEscaping("/InvokeService/Run/Payment", ID_TRANSFER, paramsMap, true, authToken);
    }

    /**
     * Payment to an external bank card by card number under BANK_CARD_TRANSFER_SERVICE_ID. OTP,
     * payment-method and optional rocket-line entries are added as in the other payments.
     */
    public void transferToBankCard(AuthToken authToken, String pin, String bankCardNumber, double amount, PaymentMethod paymentMethod, String otpCode, RocketLinePaymentRequestData rocketLinePaymentRequestData) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("CardNum", bankCardNumber);
        params.put("Amount", amount);

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", BANK_CARD_TRANSFER_SERVICE_ID);
        paramsMap.put("Pin", pin);
        paramsMap.put("Params", params);
        addOtpCode(paramsMap, otpCode);
        addPaymentMethodParams(paramsMap, paymentMethod);
        if (rocketLinePaymentRequestData != null) {
            addRocketLineParams(rocketLinePaymentRequestData, paramsMap);
        }
        executePostWithMap("/InvokeService/Run/Payment", ID_TRANSFER_TO_BANK_CARD, paramsMap, authToken);
    }

    /**
     * Sends cashback payment info as a flat map of strings with lowercase keys, except QrOrderId.
     * The amount and ids must therefore already be text. The OTP goes to executeCashBack as a
     * separate argument, together with the method "post" and the flag true, and no AuthToken is
     * involved.
     */
    public void addCashbackPaymentInfoQr(String merchantKey,
                                         String ucardMemberNumber,
                                         String paymentMethodOrderCode,
                                         String paymentMethodServiceId,
                                         String paymentMethodAmount,
                                         String qrOrderId,
                                         String otp
    ) {

        HashMap<String, String> params = new HashMap<>();
        params.put("table", merchantKey);
        params.put("memberNumber", ucardMemberNumber);
        params.put("payMethod", paymentMethodOrderCode);
        params.put("serviceMemberId", paymentMethodServiceId);
        params.put("amount", paymentMethodAmount);
        params.put("QrOrderId", qrOrderId);

        executeCashBack(PaymentApiManager.GET_CASHBACK_PAYMENT_INFO_PATH, ID_CASHBACK_PAYMENT_INFO, params, otp, "post", true);
    }

    /**
     * Queries order info for a member by member number and service member id through
     * executeOtherServerPost, passing null and true as its remaining arguments and no AuthToken.
     */
    public void checkOrderInfoQr(String ucardMemberNumber, String serviceMemberId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberNumber", ucardMemberNumber);
        params.put("serviceMemberId", serviceMemberId);
        executeOtherServerPost(PaymentApiManager.CHECK_ORDER_INFO, ID_CHECK_ORDER_INFO, params, null, true);
    }


    /**
     * Fee and limit check for a card transfer. It posts to Run/Check instead of Run/Payment and
     * sends only the card number, with no PIN, amount or OTP.
     */
    public void checkBankCardCommission(AuthToken authToken, String bankCardNumber, PaymentMethod paymentMethod) {
        HashMap<String, Object> paramsMap = new HashMap<>();

        HashMap<String, Object> params = new HashMap<>();

        params.put("CardNum", bankCardNumber);
        paramsMap.put("ServiceId", BANK_CARD_TRANSFER_SERVICE_ID);
        paramsMap.put("Params", params);
        // The funding source is added by hand here, not through addPaymentMethodParams. A bound
        // BANK_CARD sends its BindingId, ID_BANK_CARD or ID_BANK_ACCOUNT send the BankAccount from
        // the filtered card data, and any other type adds neither key. paymentMethod must be
        // non-null, because its type is read first.
        if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.BANK_CARD) {
            paramsMap.put("BindingId", paymentMethod.getBankCard().getBindingId());
        } else if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_CARD || paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_ACCOUNT) {
            paramsMap.put("BankAccount", paymentMethod.getCardFiltredData().getBankAccount());
        }
        paramsMap.put("ShowLimits", true);

        executePostWithMap("/InvokeService/Run/Check", ID_CHECK_BANK_CARD_COMMISSION, paramsMap, authToken);
    }

    /**
     * Commission check for an internal transfer to the given account. The caller supplies the
     * service id, and no payment method or funding key is attached, so only AccountId, ServiceId
     * and ShowLimits are sent.
     */
    public void getInternalTransferCommission(AuthToken authToken, int serviceId, String account) {
        HashMap<String, Object> paramsMap = new HashMap<>();

        HashMap<String, Object> params = new HashMap<>();

        params.put("AccountId", account);

        paramsMap.put("Params", params);
        paramsMap.put("ServiceId", serviceId);
        paramsMap.put("ShowLimits", true);

        executePostWithMap("/InvokeService/Run/Check", ID_INTERNAL_TRANSFER_COMMISSION, paramsMap, authToken);
    }

}
