/*
 * Wraps bookmark (memo) requests. Listing and deleting go through path-based calls with an
 * AuthToken, while adding builds a login/password parameter set for executeRequest, which takes
 * only a request id and the map.
 */
package am.imwallet.android.api;

import am.imwallet.android.data.AuthToken;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class BookmarkApiManager extends ApiManager {

    public static final int ID_GET_BOOKMARK_LIST = 10000001;
    public static final int ID_ADD_BOOKMARK = 10000002;
    public static final int ID_REMOVE_BOOKMARK = 10000003;

    public static final String GET_SELECTED_PAYMENTS_RESOURCE_PATH = "/Group/GetUserAllMemoes";
    public static final String DELETE_ITEM_RESOURCE_PATH = "/Group/DeleteMemo";

    public BookmarkApiManager(Context context, ApiListener apiListener) {
        super(context, apiListener);
    }

    public void getBookmarkList(AuthToken authToken) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        executeGetOrPost(GET_SELECTED_PAYMENTS_RESOURCE_PATH, ID_GET_BOOKMARK_LIST, params, authToken, "post");
    }

    /**
     * Numbers the extra values from 1 in array order, so {"A","B"} becomes param1=A and param2=B.
     * An empty array adds none, and a null array throws at parameters.length before any request is
     * made.
     */
    public void addBookmark(String login, String password, String provider, String name, String[] parameters) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("selected", "add");
        params.put("login", login);
        params.put("password", password);
        params.put("provider", provider);
        params.put("name", name);
        for(int i = 0; i < parameters.length; i++) {
            params.put(String.format("param%1$d", i + 1), parameters[i]);
        }
        executeRequest(ID_ADD_BOOKMARK, params);
    }

    /**
     * Posts the integer MemoId to /Group/DeleteMemo, the same path GroupsApiManager uses when
     * deleting group items.
     */
    public void removeBookmark(AuthToken authToken, int memoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("MemoId", memoId);
        executePostWithMap(DELETE_ITEM_RESOURCE_PATH, ID_REMOVE_BOOKMARK, params, authToken);
    }

}
