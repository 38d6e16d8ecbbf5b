/*
 * Issues dashboard requests for stories, banners and the unread-notification count, each with an
 * AuthToken and an empty parameter map.
 */
package am.imwallet.android.api;

import am.imwallet.android.data.AuthToken;

import android.content.Context;

import java.util.HashMap;

public class DashboardManager extends ApiManager {

    public static final int ID_GET_STORIES = 1;
    public static final int ID_GET_UNREAD_NOTIFICATIONS_COUNT = 2;

    private static final String UNREAD_NOTIFICATIONS_RESOURCE_PATH = "/History/GetUnreadNotificationsCount";

    public DashboardManager(Context context, ApiListener apiListener) {
        super(context, apiListener);
    }

    public void getStories(AuthToken authToken) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        executeGetOrPost("/Slider/GetStories", ID_GET_STORIES, params, authToken, "get");
    }

    /**
     * The request id here is the bare literal 101 and the path is inline, so code that checks this
     * id cannot refer to a constant of this class.
     */
    public void getBanners(AuthToken authToken) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        executeGetOrPost("/Misc/GetBanners", 101, params, authToken, "get");
    }

    /**
     * Posts the empty map through executePostWithMap, unlike the two calls above, which use
     * executeGetOrPost with "get".
     */
    public void getUnreadNotificationsCount(AuthToken authToken) {
        executePostWithMap(UNREAD_NOTIFICATIONS_RESOURCE_PATH, ID_GET_UNREAD_NOTIFICATIONS_COUNT, new HashMap<>(), authToken);
    }
}
