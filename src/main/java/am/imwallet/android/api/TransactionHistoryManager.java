/*
 * Sends transaction-history searches and cheque e-mail requests through inherited execute methods.
 * It also opens a cheque screen by building the cheque URL locally and starting an activity. Both
 * history queries use the same request id and differ in path and in the extra account fields.
 */
package am.imwallet.android.api;

import am.imwallet.android.activity.ViewChequeActivity;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.util.Helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TransactionHistoryManager extends ApiManager{

    /**
     * Ends with "TransactionId=" so that getCheque can append the raw id to complete the query
     * string.
     */
    public  static final String GET_CHEQUE_RESOURCE_PATH       = "/history/cheque?TransactionId=";
    public  static final String SEND_CHEQUE_RESOURCE_PATH      = "/history/sendemail";
    public  static final String GET_HISTORY_RESOURCE_PATH      = "/History/FullSearch";
    public  static final String GET_HISTORY_MOBILE_RESOURCE_PATH      = "/History/GetTransactions";

    public  static final int ID_GET_CHEQUE                     = 1000000002;
    public  static final int ID_SEND_CHEQUE                    = 1000000003;
    public  static final int ID_GET_HISTORY                     = 1000000001;

    public TransactionHistoryManager(Context context, ApiListener listener) {
        super(context, listener);
    }

    /**
     * Numbers are sent as strings, e.g. offset 20 and limit 10 become "20" and "10", and
     * "Timezone" is fixed at "240". A null or empty ref is sent as "", so "RefNum" is always
     * present.
     */
    public void getHistory(AuthToken auth, String dateFrom, String dateTo, String ref, String type, String status, int offset, int limit) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("DateFrom", dateFrom);
        params.put("DateTo", dateTo);
        params.put("Type", type);
        params.put("Status", status);
        params.put("Timezone", "240");
        params.put("Offset", String.valueOf(offset));
        params.put("Limit", String.valueOf(limit));

        if (!TextUtils.isEmpty(ref)) {
            params.put("RefNum", ref);
        }
        else {
            params.put("RefNum", "");
        }

        executePostWithMap(GET_HISTORY_RESOURCE_PATH, ID_GET_HISTORY, params, auth);
    }
    /**
     * Same fields as getHistory plus "AccountType" and "AccountId", sent to the mobile path under
     * the same ID_GET_HISTORY.
     */
    public void getHistoryMobile(AuthToken auth, String dateFrom, String dateTo, String ref, String type, String status, int offset, int limit,String accountType, String Id) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("DateFrom", dateFrom);
        params.put("DateTo", dateTo);
        params.put("Type", type);
        params.put("Status", status);
        params.put("Timezone", "240");
        params.put("Offset", String.valueOf(offset));
        params.put("Limit", String.valueOf(limit));
        params.put("AccountType", accountType);
        params.put("AccountId", Id);

        if (!TextUtils.isEmpty(ref)) {
            params.put("RefNum", ref);
        }
        else {
            params.put("RefNum", "");
        }

        executePostWithMap(GET_HISTORY_MOBILE_RESOURCE_PATH, ID_GET_HISTORY, params, auth);
    }

    /**
     * Makes no request itself. The id is appended as is, e.g. "123" gives
     * "/history/cheque?TransactionId=123" before Helper.getAppUrl. The URL, id and e-mail reach
     * ViewChequeActivity as the extras "url", "transaction_id" and "extra_name".
     */
    public void getCheque(Context context, String transactionId,String email) {

        String url = Helper.getAppUrl(GET_CHEQUE_RESOURCE_PATH + transactionId);

        Intent intent = new Intent(context, ViewChequeActivity.class);

        intent.putExtra("url", url);
        intent.putExtra("transaction_id", transactionId);
        intent.putExtra("extra_name", email);

        context.startActivity(intent);
    }

    /**
     * Uses executeGetOrPost with an explicit "post" verb rather than executePostWithMap.
     */
    public void sendCheque(AuthToken authToken, String transactionId, String emailAddress) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("TransactionId", transactionId);
        params.put("Email", emailAddress);

        executeGetOrPost(SEND_CHEQUE_RESOURCE_PATH, ID_SEND_CHEQUE, params, authToken, "post");
    }
}
