/*
 * Issues requests for payment groups and their saved items (memos): listing, fetching, creating,
 * renaming and deleting groups, adding and deleting items, checking a single item and paying many
 * items at once. Most calls build a new map and post it with the AuthToken through
 * executePostWithMap. getServiceList instead sends login and password through executeRequest
 * without a token. The class extends PaymentApiManager so group payment can reuse the inherited
 * addRocketLineParams, addOtpCode and addPaymentMethodParams helpers.
 */
package am.imwallet.android.api;

import am.idram.library.bookmark_manager.Memo;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.GroupPaymentItemRequest;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.RocketLinePaymentRequestData;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupsApiManager extends PaymentApiManager {
    public static final int ID_GROUP_LIST = 10001;
    public static final int ID_GROUP_BY_ID = 10002;
    public static final int ID_SERVICE_LIST = 10003;
    public static final int ID_ADD_GROUP = 10004;
    public static final int ID_DELETE_GROUP = 10005;
    public static final int ID_RENAME_GROUP = 10006;
    public static final int ID_ADD_ITEM_INTO_GROUP = 10007;
    public static final int ID_DELETE_ITEM_FROM_GROUP = 10008;
    public static final int ID_PAY_GROUP = 10009;
    public static final int ID_CHECK_MEMO_ITEM = 10020;

    public static final String CREATE_GROUP_RESOURCE_PATH = "/Group/AddGroup";
    public static final String DELETE_GROUP_RESOURCE_PATH = "/Group/DeleteGroup";
    public static final String RENAME_GROUP_RESOURCE_PATH = "/Group/RenameGroup";
    public static final String ADD_ITEM_TO_GROUP_RESOURCE_PATH = "/Group/AddServicetoGroup";
    public static final String DELETE_ITEM_RESOURCE_PATH = "/Group/DeleteMemo";
    public static final String PAY_GROUP_RESOURCE_PATH = "/Group/RunPayment";
    public static final String GET_GROUPS_RESOURCE_PATH = "/Group/GetUserAllGroups";
    public static final String GET_GROUP_DETAILS_RESOURCE_PATH = "/Group/Run";

    public GroupsApiManager(Context context, ApiListener apiListener) {
        super(context, apiListener);
    }

    public void getGroupList(AuthToken authToken) {
        executePostWithMap(GET_GROUPS_RESOURCE_PATH, ID_GROUP_LIST, new HashMap<>(), authToken);
    }

    /**
     * ShowLimits is always sent as true, here and in checkItem, and the group id travels as a
     * string under GroupId.
     */
    public void getGroupById(AuthToken authToken, String groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("GroupId", groupId);
        params.put("ShowLimits", true);
        executePostWithMap(GET_GROUP_DETAILS_RESOURCE_PATH, ID_GROUP_BY_ID, params, authToken);
    }

    /**
     * The servicelist key is present with an empty value, and login and password are sent
     * alongside it in place of an AuthToken.
     */
    public void getServiceList(String login, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("servicelist", "");
        params.put("login", login);
        params.put("password", password);
        executeRequest(ID_SERVICE_LIST, params);
    }

    /**
     * The groupId argument is sent under the GroupType key, not GroupId.
     */
    public void addGroup(AuthToken authToken, String groupName, String groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("GroupName", groupName);
        params.put("GroupType", groupId);
        executePostWithMap(CREATE_GROUP_RESOURCE_PATH, ID_ADD_GROUP, params, authToken);
    }

    public void deleteGroup(AuthToken authToken, String groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("GroupId", groupId);
        executePostWithMap(DELETE_GROUP_RESOURCE_PATH, ID_DELETE_GROUP, params, authToken);
    }

    /**
     * A LinkedHashMap keeps NewName ahead of GroupId when the map is iterated, unlike the HashMap
     * used by deleteGroup.
     */
    public void renameGroup(AuthToken authToken, String newName, String groupId) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("NewName", newName);
        params.put("GroupId", groupId);
        executePostWithMap(RENAME_GROUP_RESOURCE_PATH, ID_RENAME_GROUP, params, authToken);
    }

    /**
     * Keys are inserted in the order ServiceId, Name, Params and then GroupId, but GroupId is
     * added only when groupId is non-null. With a null groupId the request carries no GroupId key
     * at all. Params holds whatever memo.getParameters returns.
     */
    public void addItemToGroup(AuthToken authToken, String groupId, Memo memo) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("ServiceId", memo.getServiceId());
        params.put("Name", memo.getMemoName());
        params.put("Params", memo.getParameters());

        if (groupId != null) {
            params.put("GroupId", groupId);
        }

        executePostWithMap(ADD_ITEM_TO_GROUP_RESOURCE_PATH, ID_ADD_ITEM_INTO_GROUP, params, authToken);
    }

    /**
     * Same as addItemToGroup, but adds CustomerId after ServiceId. It reuses the same path and the
     * same request id, ID_ADD_ITEM_INTO_GROUP.
     */
    public void addBankItemToSaved(AuthToken authToken, String groupId, Memo memo) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("ServiceId", memo.getServiceId());
        params.put("CustomerId", memo.getCustomerId());
        params.put("Name", memo.getMemoName());
        params.put("Params", memo.getParameters());

        if (groupId != null) {
            params.put("GroupId", groupId);
        }

        executePostWithMap(ADD_ITEM_TO_GROUP_RESOURCE_PATH, ID_ADD_ITEM_INTO_GROUP, params, authToken);
    }


    /**
     * The two overloads differ only in whether MemoId is sent as a String or an int; both use the
     * same path and request id.
     */
    public void deleteItemFromGroup(AuthToken authToken, String memoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("MemoId", memoId);
        executePostWithMap(DELETE_ITEM_RESOURCE_PATH, ID_DELETE_ITEM_FROM_GROUP, params, authToken);
    }

    public void deleteItemFromGroup(AuthToken authToken, int memoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("MemoId", memoId);
        executePostWithMap(DELETE_ITEM_RESOURCE_PATH, ID_DELETE_ITEM_FROM_GROUP, params, authToken);
    }

    /**
     * Pin and the item list go in first. Rocket-line parameters are added only when requestData is
     * non-null. The OTP and payment-method parameters are then added by the inherited helpers
     * before the single post.
     */
    public void payGroupItems(AuthToken authToken, String pin, List<GroupPaymentItemRequest> items, PaymentMethod paymentMethod, String otp, RocketLinePaymentRequestData requestData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Pin", pin);
        params.put("MassPayment", items);
        if (requestData != null) {
            addRocketLineParams(requestData, params);
        }
        addOtpCode(params, otp);
        addPaymentMethodParams(params, paymentMethod);
        executePostWithMap(PAY_GROUP_RESOURCE_PATH, ID_PAY_GROUP, params, authToken);
    }

    /**
     * Uses only the memo's id, sent as MemoId, plus ShowLimits, and posts to the literal check
     * endpoint of the generic service invoker.
     */
    public void checkItem(AuthToken authToken, Memo memo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("MemoId", memo.getMemoId());
        params.put("ShowLimits", true);
        executePostWithMap("/InvokeService/Run/Check", ID_CHECK_MEMO_ITEM, params, authToken);
    }
}
