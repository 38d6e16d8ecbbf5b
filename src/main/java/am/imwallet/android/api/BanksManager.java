/*
 * Builds request parameter maps for bank lookups and the SMS agreement-code exchange, then hands
 * each map to an inherited ApiManager execute method together with a resource path and a numeric
 * request id. Every public method creates a fresh HashMap per call, so no request state is shared
 * between calls on the same instance. Most calls go through executeGetOrPost with the method
 * string "get"; the withdrawal-cash bank list goes through executePostWithMap instead.
 */
package am.imwallet.android.api;

import am.imwallet.android.data.AuthToken;

import android.content.Context;

import java.util.HashMap;

public class BanksManager extends ApiManager {

    /**
     * Request ids run from 1100000001 to 1100000007, well inside int range, and each one is paired
     * with exactly one path below.
     */
    public static final int ID_GET_BANKS_LIST = 1100000001;
    public static final int ID_GET_WITHDRAWAL_CASH_BANKS = 1100000002;
    public static final int ID_GET_ASHIB_BRANCHES = 1100000003;
    public static final int ID_GET_AEB_BRANCHES = 1100000004;
    public static final int ID_GET_SMS_AGREEMENT_CODE = 1100000005;
    public static final int ID_CONFIRM_SMS_AGREEMENT_CODE = 1100000006;
    public static final int ID_GET_DEPOSIT_BANKS_LIST = 1100000007;

    public static final String GET_BANKS_RESOURCE_PATH = "/Misc/GetBanks";
    public static final String GET_WITHDRAWAL_CASH_BANKS_RESOURCE_PATH = "/InvokeService/GetServices";
    public static final String GET_DEPOSIT_BANKS_PATH = "/Banks/GetDepositBanks";
    public static final String GET_AEB_BRANCHES_RESOURCE_PATH = "/Misc/GetAebBranches";
    public static final String GET_ASHIB_BRANCHES_RESOURCE_PATH = "/Misc/GetAshibBranches";
    public static final String GET_SMS_AGREEMENT_CODE_RESOURCE_PATH = "/Misc/AmeriaSmsAgreementCode";
    public static final String CONFIRM_SMS_AGREEMENT_CODE_RESOURCE_PATH = "/Misc/AmeriaSmsAgreementConfirmCode";

    public BanksManager(Context context, ApiListener apiListener) {
        super(context, apiListener);
    }

    public void getBanksList(AuthToken authToken) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        executeGetOrPost(GET_BANKS_RESOURCE_PATH, ID_GET_BANKS_LIST, params, authToken, "get");
    }

    public void getDepositBanksList(AuthToken authToken) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        executeGetOrPost(GET_DEPOSIT_BANKS_PATH, ID_GET_DEPOSIT_BANKS_LIST, params, authToken, "get");
    }

    /**
     * Unlike the other lookups, this one targets the shared /InvokeService/GetServices endpoint,
     * and the ServiceType value is what narrows it to cash-withdrawal banks. It is posted as a map
     * rather than sent with the "get" method.
     */
    public void getWithdrawalCashBanks(AuthToken authToken) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ServiceType", "withdrawbankcash");
        executePostWithMap(GET_WITHDRAWAL_CASH_BANKS_RESOURCE_PATH, ID_GET_WITHDRAWAL_CASH_BANKS, params, authToken);
    }

    public void getASHIBBranches(AuthToken authToken) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        executeGetOrPost(GET_ASHIB_BRANCHES_RESOURCE_PATH, ID_GET_ASHIB_BRANCHES, params, authToken, "get");
    }

    public void getAEBranches (AuthToken authToken) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        executeGetOrPost(GET_AEB_BRANCHES_RESOURCE_PATH, ID_GET_AEB_BRANCHES, params, authToken, "get");
    }

    /**
     * Sends only the phone number, under the Phone key. confirmSmsCode sends the same Phone key
     * plus the received code under OTP, so callers should pass the identical number to both.
     */
    public void getSmsCode(String phoneNumber, AuthToken authToken) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("Phone", phoneNumber);
        executeGetOrPost(GET_SMS_AGREEMENT_CODE_RESOURCE_PATH, ID_GET_SMS_AGREEMENT_CODE, params, authToken, "get");
    }

    public void confirmSmsCode(String phoneNumber, String otp, AuthToken authToken) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("Phone", phoneNumber);
        params.put("OTP", otp);
        executeGetOrPost(CONFIRM_SMS_AGREEMENT_CODE_RESOURCE_PATH, ID_CONFIRM_SMS_AGREEMENT_CODE, params, authToken, "get");
    }


}
