/*
 * Sends card-ordering and payment requests to absolute URLs built from Helper.APP_URL instead of
 * relative resource paths. Reads use executeWithServerFlag and writes use executeOtherServerPost,
 * both with the flag set to true.
 */
package am.imwallet.android.api;

import am.imwallet.android.data.AuthToken;
import am.imwallet.android.util.Helper;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderCardApiManager extends ApiManager {

    public static final int ID_ORDER_CARD_INFO = 300;
    public static final int ID_SET_ORDER_CARD = 301;
    public static final int ID_SET_PAYMENT = 302;
    public static final int ID_ORDER_CARD_TYPE = 303;

    /**
     * Assigned once in the static block below, so the full URLs are fixed when the class loads.
     */
    private static final String SET_ORDER_CARD_PATH;
    private static final String GET_ORDER_CARD_INFO_PATH;
    private static final String SET_PATMENT_PATH;
    private static final String GET_ONLINE_CARD_TYPES;

    static {
        GET_ORDER_CARD_INFO_PATH = Helper.APP_URL + "/MyInfo/GetGroupedProfileByIds";
        GET_ONLINE_CARD_TYPES = Helper.APP_URL + "/MyInfo/GetOnlineCardProductTypes";
        SET_ORDER_CARD_PATH = Helper.APP_URL + "/MyInfo/setCard";
        SET_PATMENT_PATH = Helper.APP_URL + "/InvokeService/Run/Payment";
    }

    public OrderCardApiManager(Context context, ApiListener apiListener) {
        super(context, apiListener);
    }

    /**
     * isPrivate is sent as a boolean under the creditLine key.
     */
    public void getOnlineCardTypes(AuthToken authToken, boolean isPrivate) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("creditLine", isPrivate);
        executeWithServerFlag(GET_ONLINE_CARD_TYPES, ID_ORDER_CARD_TYPE, params, authToken, "get", true);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so cardType is left out for either, and the
     * request then goes out with an empty map.
     */
    public void getOrderCardInfo(AuthToken authToken, String type) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        if(!TextUtils.isEmpty(type)){
            params.put("cardType", type);
        }

        executeWithServerFlag(GET_ORDER_CARD_INFO_PATH, ID_ORDER_CARD_INFO, params, authToken, "get", true);
    }
    /**
     * The caller's map is passed through unchanged, here and in setPayment. This class adds no
     * keys, so callers must supply the full request body.
     */
    public void setOrderCard(AuthToken authToken, Map<String, Object> params) {
        executeOtherServerPost(SET_ORDER_CARD_PATH, ID_SET_ORDER_CARD, params, authToken, true);
    }
    public void setPayment(AuthToken authToken, Map<String, Object> params) {
        executeOtherServerPost(SET_PATMENT_PATH, ID_SET_PAYMENT, params, authToken, true);
    }

}
