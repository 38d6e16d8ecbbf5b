/*
 * Builds withdrawal requests and the fee checks that go with them, posting through the execute
 * methods of GroupsApiManager. Most withdrawals build a Params map with the amount and destination
 * details, nest it in an outer map with ServiceId and Pin, sometimes add an OTP code, then call
 * addPaymentMethodParams and post to Run/Payment. The check methods post to Run/Check with
 * ShowLimits and choose the funding field by payment method type themselves. withdraw stands
 * apart: it sends a flat string map with login, password and PIN through executeRequest, without
 * an AuthToken.
 */
package am.imwallet.android.api;

import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.BankBranchModel;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.ServiceModel;
import am.imwallet.android.data.ServiceModelCommission;
import am.imwallet.android.util.Helper;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class WithdrawManager extends GroupsApiManager {

    /**
     * Service ids sent as ServiceId. The first is used by both checkIdramVisaCard and withdrawIMC,
     * so the check and the payment address one service; the second is used by
     * withdrawIdramBranches.
     */
    public static final int IMC_WITHDRAW_SERVICE_ID = 157;
    public static final int IDRAM_BRANCHES_WITHDRAW_SERVICE_ID = 26;

    public WithdrawManager(Context context, ApiManager.ApiListener apiListener) {
        super(context, apiListener);
    }

    /**
     * Request codes handed to the execute calls. checkBankCommission takes its code from the
     * caller, so ID_CHECK_BANK_COMMISSION and ID_CHECK_BANK_COMMISSION_WITH_AMOUNT are chosen by
     * whoever calls it rather than inside this class.
     */
    public static final int ID_WITHDRAW = 100001;
    public static final int ID_WITHDRAW_IMC = 100003;
    public static final int ID_WITHDRAW_IDRAM_BRANCHES = 100003;
    public static final int ID_WITHDRAW_BANK_ACCOUNT = 100004;
    public static final int ID_WITHDRAW_BANK_CASH = 100005;
    public static final int ID_CHECK_BANK_COMMISSION = 100006;
    public static final int ID_CHECK_IDRAM_VISA_CARD = 100007;
    public static final int ID_CHECK_BANK_COMMISSION_WITH_AMOUNT = 100008;
    public static final int ID_CHECK_BETWEEN_COMMISSION_WITH_AMOUNT = 100009;

    /**
     * Fee and limit check for the IMC withdrawal service with an empty Params map. Only ServiceId,
     * the funding key and ShowLimits are sent.
     */
    public void checkIdramVisaCard(AuthToken authToken, PaymentMethod paymentMethod) {

        HashMap<String, Object> paramsMap = new HashMap<>();

        HashMap<String, Object> params = new HashMap<>();

        paramsMap.put("ServiceId", IMC_WITHDRAW_SERVICE_ID);
        paramsMap.put("Params", params);

        // A BANK_CARD sends its BindingId, ID_BANK_CARD or ID_BANK_ACCOUNT send BankAccount, and
        // any other type adds no funding key. A null paymentMethod throws at the type read.
        if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.BANK_CARD) {
            paramsMap.put("BindingId", paymentMethod.getBankCard().getBindingId());
        } else if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_CARD || paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_ACCOUNT) {
            paramsMap.put("BankAccount", paymentMethod.getCardFiltredData().getBankAccount());
        }

        paramsMap.put("ShowLimits", true);

        executePostWithMap("/InvokeService/Run/Check", ID_CHECK_IDRAM_VISA_CARD, paramsMap, authToken);
    }

    /**
     * Same empty-Params check, but ServiceId is the inherited ID_TRANSFER_BETWEEN_BANK_ACCOUNT,
     * and the call reports under ID_CHECK_BETWEEN_COMMISSION_WITH_AMOUNT.
     */
    public void checkBetweenBankAccount(AuthToken authToken, PaymentMethod paymentMethod) {

        HashMap<String, Object> paramsMap = new HashMap<>();

        HashMap<String, Object> params = new HashMap<>();

        paramsMap.put("ServiceId", ID_TRANSFER_BETWEEN_BANK_ACCOUNT);
        paramsMap.put("Params", params);

        if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.BANK_CARD) {
            paramsMap.put("BindingId", paymentMethod.getBankCard().getBindingId());
        } else if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_CARD || paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_ACCOUNT) {
            paramsMap.put("BankAccount", paymentMethod.getCardFiltredData().getBankAccount());
        }

        paramsMap.put("ShowLimits", true);

        executePostWithMap("/InvokeService/Run/Check", ID_CHECK_BETWEEN_COMMISSION_WITH_AMOUNT, paramsMap, authToken);
    }

    /**
     * Bank-transfer fee check for any service. param is the receiver identifier and id is the
     * request code to report under, both chosen by the caller. The funding key follows the same
     * type rule as the other checks.
     */
    public void checkBankCommission(int serviceId, AuthToken authToken, String param, String amount, String currencyCode, PaymentMethod paymentMethod, int id) {

        HashMap<String, Object> paramsMap = new HashMap<>();

        HashMap<String, Object> params = new HashMap<>();
        // service 185 is addressed by phone number instead of account
        if (serviceId == IDBANK_ACCOUNT_TRANSFER_WITH_MOBILE_SERVICE_ID) {
            params.put("Phone", param);
        } else {
            params.put("ReceiverAccount", param);
        }

        // A null or empty amount is sent as the string "1000", so the check always carries an
        // Amount. Any other text is passed unchanged, so "2500" stays "2500", and no number
        // parsing happens here.
        params.put("Amount", TextUtils.isEmpty(amount) ? "1000" : amount);
        params.put("CurrencyCode", currencyCode);

        paramsMap.put("ServiceId", serviceId);
        paramsMap.put("Params", params);

        if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.BANK_CARD) {
            paramsMap.put("BindingId", paymentMethod.getBankCard().getBindingId());
        } else if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_CARD || paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_ACCOUNT) {
            paramsMap.put("BankAccount", paymentMethod.getCardFiltredData().getBankAccount());
        }

        paramsMap.put("ShowLimits", true);

        executePostWithMap("/InvokeService/Run/Check", id, paramsMap, authToken);
    }

    /**
     * Form-style withdrawal. Every value, including login, password and PIN, goes into a flat
     * string map for executeRequest. amount is an int turned into text, so 5000 becomes "5000".
     */
    public void withdraw(String login,
                         String pass,
                         String pin,
                         String withdraw,
                         String bankName,
                         String branchCode,
                         String comments,
                         String refName,
                         int amount,
                         String bankAccount
    ) {

        HashMap<String, String> params = new HashMap<>();
        params.put("withdraw", withdraw);
        params.put("login", login);
        params.put("password", pass);
        params.put("pin", pin);
        params.put("amount", String.valueOf(amount));
        // branch and bankname are sent only when non-null, so absent values leave their keys out
        // instead of sending null.
        if (branchCode != null) {
            params.put("branch", branchCode);
        }
        if (bankName != null) {
            params.put("bankname", bankName);
        }
        // For the "idramcard" kind, comments, refname and bankaccount are all omitted. withdraw
        // must be non-null because equals is called on it. comments and refName are put even when
        // null, while bankaccount still needs a non-null value.
        if (!withdraw.equals("idramcard")) {
            params.put("comments", comments);
            params.put("refname", refName);
            if (bankAccount != null) {
                params.put("bankaccount", bankAccount);
            }
        }
        executeRequest(ID_WITHDRAW, params);
    }

    /**
     * Withdrawal to the IMC service. Only the amount goes in Params, the OTP and payment-method
     * entries come from the inherited helpers, and no rocket-line data is attached.
     */
    public void withdrawIMC(AuthToken authToken, String pin, double amount, PaymentMethod paymentMethod, String code) {

        HashMap<String, Object> paramsMap = new HashMap<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("Amount", amount);

        paramsMap.put("ServiceId", IMC_WITHDRAW_SERVICE_ID);
        paramsMap.put("Pin", pin);
        paramsMap.put("Params", params);
        addOtpCode(paramsMap, code);
        addPaymentMethodParams(paramsMap, paymentMethod);

        executePostWithMap("/InvokeService/Run/Payment", ID_WITHDRAW_IMC, paramsMap, authToken);
    }

    /**
     * Cash pickup at branches. Amount, recipient name and comments go in Params under
     * IDRAM_BRANCHES_WITHDRAW_SERVICE_ID, and an OTP code is added before the payment method.
     */
    public void withdrawIdramBranches(AuthToken authToken, String pin, String receiveName, String comments, double amount, PaymentMethod paymentMethod, String code) {

        HashMap<String, Object> paramsMap = new HashMap<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("Amount", amount);
        params.put("CustomerName", receiveName);
        params.put("Comments", comments);

        paramsMap.put("ServiceId", IDRAM_BRANCHES_WITHDRAW_SERVICE_ID);
        paramsMap.put("Pin", pin);
        paramsMap.put("Params", params);
        addOtpCode(paramsMap, code);
        addPaymentMethodParams(paramsMap, paymentMethod);

        executePostWithMap("/InvokeService/Run/Payment", ID_WITHDRAW_IMC, paramsMap, authToken);
    }

    /**
     * Pays into a deposit account by contract number under the caller's service id. Here code is
     * the contract number, not an OTP, and no OTP is added.
     */
    public void withdrawDepositAccount(AuthToken authToken, double amount, int serviceId, String code, String passportId, String phone, String pin, PaymentMethod paymentMethod) {

        HashMap<String, Object> paramsMap = new HashMap<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ContractNumber", code);
        params.put("Amount", amount);

        // Passport and Phone are optional identifiers, each sent only when non-empty, so a request
        // can carry either, both or neither.
        if (!TextUtils.isEmpty(passportId)) {
            params.put("Passport", passportId);
        }

        if (!TextUtils.isEmpty(phone)) {
            params.put("Phone", phone);
        }

        paramsMap.put("ServiceId", serviceId);
        paramsMap.put("Pin", pin);
        paramsMap.put("Params", params);

        addPaymentMethodParams(paramsMap, paymentMethod);

        executePostWithMap("/InvokeService/Run/Payment", ID_WITHDRAW_BANK_ACCOUNT, paramsMap, authToken);
    }

    /**
     * Variant keyed by AgreementCode instead of ContractNumber, with no optional fields and no
     * OTP. Its argument order differs from withdrawDepositAccount: amount comes first and
     * authToken last.
     */
    public void withdrawBankDepositAccount(double amount, String code, String pin, int serviceId, PaymentMethod paymentMethod, AuthToken authToken) {

        HashMap<String, Object> paramsMap = new HashMap<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("Amount", amount);
        params.put("AgreementCode", code);

        paramsMap.put("ServiceId", serviceId);
        paramsMap.put("Pin", pin);
        paramsMap.put("Params", params);

        addPaymentMethodParams(paramsMap, paymentMethod);

        executePostWithMap("/InvokeService/Run/Payment", ID_WITHDRAW_BANK_ACCOUNT, paramsMap, authToken);
    }

    /**
     * Bank transfer to an account, or to a phone for the mobile service, with receiver name and
     * purpose. Here code is the OTP passed to addOtpCode, while commissionAccountCode names the
     * account the fee is taken from.
     */
    public void withdrawBankAccount(int serviceId, double amount, String bankAccount, String receiverName, String description, String currencyCode, String pin, PaymentMethod paymentMethod, AuthToken authToken, String code, String commissionAccountCode) {

        HashMap<String, Object> paramsMap = new HashMap<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("Amount", amount);
        // service 185 is addressed by phone number instead of account
        if (serviceId == IDBANK_ACCOUNT_TRANSFER_WITH_MOBILE_SERVICE_ID) {
            params.put("Phone", bankAccount);
        } else {
            params.put("ReceiverAccount", bankAccount);
        }
        params.put("ReceiverName", receiverName);
        params.put("Purpose", description);
        // CurrencyCode is checked with Helper.isEmpty and CommissionAccount with
        // TextUtils.isEmpty. Each key is left out when its value counts as empty, so the request
        // carries no key rather than an empty value.
        if (!Helper.isEmpty(currencyCode)) {
            params.put("CurrencyCode", currencyCode);
        }

        if (!TextUtils.isEmpty(commissionAccountCode)) {
            params.put("CommissionAccount", commissionAccountCode);
        }

        paramsMap.put("ServiceId", serviceId);
        paramsMap.put("Pin", pin);
        paramsMap.put("Params", params);

        addOtpCode(paramsMap, code);
        addPaymentMethodParams(paramsMap, paymentMethod);

        executePostWithMap("/InvokeService/Run/Payment", ID_WITHDRAW_BANK_ACCOUNT, paramsMap, authToken);
    }

    /**
     * Cash withdrawal at a bank that takes the service id from a ServiceModel. BranchId is sent
     * only when a branch object is given, no OTP is added, and serviceModel must be non-null.
     */
    public void withdrawBankCash(AuthToken authToken, String pin, ServiceModel serviceModel, BankBranchModel bankBranchModel, String receiverName, double amount, PaymentMethod paymentMethod) {

        HashMap<String, Object> paramsMap = new HashMap<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("Amount", amount);
        params.put("CustomerName", receiverName);
        if (bankBranchModel != null) {
            params.put("BranchId", bankBranchModel.getBranchId());
        }
        paramsMap.put("ServiceId", serviceModel.getServiceId());
        paramsMap.put("Pin", pin);
        paramsMap.put("Params", params);

        addPaymentMethodParams(paramsMap, paymentMethod);

        executePostWithMap("/InvokeService/Run/Payment", ID_WITHDRAW_BANK_CASH, paramsMap, authToken);
    }

    /**
     * Overload that takes the service id from a ServiceModelCommission and adds an OTP code before
     * the payment method. It otherwise builds the same Params as the ServiceModel version,
     * including the optional BranchId.
     */
    public void withdrawBankCash(AuthToken authToken, String pin, ServiceModelCommission serviceModelCommission, BankBranchModel bankBranchModel, String receiverName, double amount, PaymentMethod paymentMethod, String code) {

        HashMap<String, Object> paramsMap = new HashMap<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("Amount", amount);
        params.put("CustomerName", receiverName);
        if (bankBranchModel != null) {
            params.put("BranchId", bankBranchModel.getBranchId());
        }
        paramsMap.put("ServiceId", serviceModelCommission.getServiceId());
        paramsMap.put("Pin", pin);
        paramsMap.put("Params", params);

        addOtpCode(paramsMap, code);
        addPaymentMethodParams(paramsMap, paymentMethod);

        executePostWithMap("/InvokeService/Run/Payment", ID_WITHDRAW_BANK_CASH, paramsMap, authToken);
    }

}
