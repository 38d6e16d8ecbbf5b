/*
 * Builds parameter maps for wallet top-up and loan requests and passes them, with a path and a
 * request id, to inherited execute methods. The prepaid-card and cash-in calls put login and
 * password into the map and use executeRequest. The e-money, card and loan calls pass an AuthToken
 * to executePostWithMap or executeGetOrPost. Payment-style top-ups nest the amount in an inner
 * "Params" map beside a "ServiceId" and share the "/InvokeService/Run/Payment" path.
 */
package am.imwallet.android.api;

import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.ServiceModel;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RefillManager extends PaymentApiManager {
    public static final String  GET_REFILL_BRANCHES_RESOURCE_PATH   = "/Misc/GetTopUpBranches";
    public static final String  CHOOSE_LOAN_AMOUNT                  = "/Loan/CreateRequest";
    public static final String  GET_LOAN_COMPANIES                  = "/Loan/GetPartners";

    /**
     * Sent as the "ServiceId" of every arcaRefill request, in place of a service chosen by the
     * caller.
     */
    public static final int  ARCA_REFILL_SERVICE_ID  = 28;
    public static final int  IDRAM_BRANCHES          = 4;
    public static final int  IDRAM_TERMINALS         = 9;
    public static final int  ID_CHECK_PREPAID_CARD      = 10001;
    public static final int  ID_PREPAID_CARD_REFILL     = 10002;
    public static final int  ID_GET_CASHEIN_REFILL_ADDRESSES = 10003;
    public static final int  ID_ARCA_REFILL             = 10004;
    public static final int  ID_GET_EMAONEY_SERVICE_LIST       = 10005;
    public static final int  ID_EMONEY_REFILL           = 10006;
    public static final int  ID_GET_REFILL_BRANCHES     = 10008;
    public static final int  ID_GET_LOAN_COMPANIES     = 10007;

    public RefillManager(Context context, ApiListener listener) {
        super(context, listener);
    }

    /**
     * faliarCode is sent as the value of the "prepaidcardcheck" key, and the card number goes
     * under "cardnumber".
     */
    public void checkPrepaidCard(String userName, String password, String prepaidCode,
                                 String faliarCode) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("prepaidcardcheck", faliarCode);
        params.put("login", userName);
        params.put("password", password);
        params.put("cardnumber", prepaidCode);

        executeRequest(ID_CHECK_PREPAID_CARD, params);
    }

    /**
     * Same credential and card fields as checkPrepaidCard plus "cardcode", but here faliarCode
     * goes under "prepaidcard".
     */
    public void prepaidCardRefill(String userName, String password, String prepaidCode,
                                  String faliarCode, String refCode) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("prepaidcard", faliarCode);
        params.put("login", userName);
        params.put("password", password);
        params.put("cardnumber", prepaidCode);
        params.put("cardcode", refCode);

        executeRequest(ID_PREPAID_CARD_REFILL, params);
    }

    public void getCasheinRefillAddresses(String userName, String password, String serviceId) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("cashin", serviceId);
        params.put("login", userName);
        params.put("password", password);

        executeRequest(ID_GET_CASHEIN_REFILL_ADDRESSES, params);
    }

    /**
     * Builds a two-level body. The amount string sits inside "Params", and the service id comes
     * from mCurrentService, which must not be null because getServiceId is called on it. An amount
     * such as "500" stays a string, while arcaRefill puts an int.
     */
    public void emoneyRefill(AuthToken authToken, ServiceModel mCurrentService, String summ) {

        Map<String, Object> serviceParams = new HashMap<String, Object>();
        Map<String, Object> requestParams = new HashMap<String, Object>();

        serviceParams.put("Amount", summ);

        requestParams.put("ServiceId", mCurrentService.getServiceId());
        requestParams.put("Params", serviceParams);

        executePostWithMap("/InvokeService/Run/Payment", ID_EMONEY_REFILL, requestParams, authToken);
    }

    /**
     * Same two-level shape as emoneyRefill, with an int amount and a fixed service id, e.g. summ
     * 1000 gives {ServiceId=28, Params={Amount=1000}}.
     */
    public void arcaRefill(AuthToken authToken, int  summ) {

        Map<String, Object> serviceParams = new HashMap<String, Object>();
        Map<String, Object> requestParams = new HashMap<String, Object>();

        serviceParams.put("Amount", summ);

        requestParams.put("ServiceId", ARCA_REFILL_SERVICE_ID);
        requestParams.put("Params", serviceParams);

        executePostWithMap("/InvokeService/Run/Payment", ID_ARCA_REFILL, requestParams, authToken);
    }

    /**
     * The argument is sent under "TypeId" rather than "ServiceId".
     */
    public void getRefillBranches(int serviceId, AuthToken token){


        Map<String, Object> requestParams = new HashMap<String, Object>();

        requestParams.put("TypeId", serviceId);
        executeGetOrPost(GET_REFILL_BRANCHES_RESOURCE_PATH, ID_GET_REFILL_BRANCHES,
                requestParams, token, "post");
    }

    public void getLoanCompanies(AuthToken token){
        Map<String, Object> requestParams = new HashMap<String, Object>();
        executeGetOrPost(GET_LOAN_COMPANIES, ID_GET_LOAN_COMPANIES, requestParams, token, "post");
    }

    /**
     * notifyText is sent under the "Pin" key, with the partner and amount as ints.
     */
    public void chooseLoanAmounts(AuthToken token, String notifyText, int company, int amount) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("Pin", notifyText);
        params.put("PartnerId", company);
        params.put("Amount", amount);

        executeGetOrPost(CHOOSE_LOAN_AMOUNT, ID_GET_LOAN_COMPANIES, params, token, "post");
    }

    /**
     * The "ServiceType" value is fixed here rather than taken from the caller.
     */
    public void getEmoneyServiceList(AuthToken token){

        Map<String, Object> requestParams = new HashMap<String, Object>();

        requestParams.put("ServiceType", "addfundemoney");
        executePostWithMap("/InvokeService/GetServices", ID_GET_EMAONEY_SERVICE_LIST,
                requestParams, token);
    }
}
