/*
 * Serves the getAuthCode JavaScript bridge call. It checks the appId parameter, builds an auth
 * client id with the BASE_USER_INFO scope, and runs a GetAuthCodeAction through
 * AsyncTask.asyncTask. The response becomes either an authCode result or a
 * resultCode/resultMessage error. Every outcome, success or error, goes through sendResultBack,
 * which logs the end event with any auth code masked and then delivers the JSON to the bridge
 * context on the main looper. Error codes are "2" for a missing appId, "11" when the action
 * reports result code 1004, and "10" for every other failure.
 */
package com.iap.android.mppclient.mpm.plugin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iap.android.mppclient.basic.AlipayPlusClient;
import com.iap.android.mppclient.basic.async.AsyncTask;
import com.iap.android.mppclient.basic.log.ACLogEvent;
import com.iap.android.mppclient.basic.model.CommonOAuthServiceParams;
import com.iap.android.mppclient.container.IContainerPresenter;
import com.iap.android.mppclient.container.js.AlipayJSAPI;
import com.iap.android.mppclient.container.js.ContainerBridgeContext;
import com.iap.android.mppclient.container.js.plugin.BaseJSPlugin;
import com.iap.android.mppclient.mpm.action.GetAuthCodeAction;
import com.iap.android.mppclient.mpm.callback.IActionCallback;
import com.iap.android.mppclient.mpm.request.GetAuthCodeRequest;
import com.iap.android.mppclient.mpm.response.GetAuthCodeResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAuthCodePlugin extends BaseJSPlugin {
    private static final String APPID = "appId";
    private static final String ERROR_PARAM_ILLEGAL_CODE = "2";
    private static final String ERROR_PARAM_ILLEGAL_MESSAGE = "PARAM_ILLEGAL";
    private static final String SCOPE_AUTH_BASE_USERINFO = "BASE_USER_INFO";
    private static final String SYSTEM_ERROR = "10";
    private static final String SYSTEM_ERROR_MESSAGE = "EMPTY_RESULT";
    private static final String USER_CANCEL = "11";
    private static final String USER_CANCEL_MESSAGE = "USER_CANCEL";
    private static final String cnAcquireId = "1022088000000000001";
    private final String GET_AUTH_CODE = "getAuthCode";
    private final String KEY_AUTH_CODE = "authCode";

    @Override
    protected Class<? extends BaseJSPlugin> getJSPluginClass() {
        return GetAuthCodePlugin.class;
    }

    /**
     * Whatever the branch, the page gets its reply only through sendResultBack and never as a
     * return value.
     */
    @AlipayJSAPI(api = "getAuthCode")
    public void getAuthCodeApi(Map<String, String> params, IContainerPresenter iContainerPresenter, final ContainerBridgeContext context) {
        String appId = "";
        // A null map, or one without appId, leaves appId empty, and the check below rejects that
        // with PARAM_ILLEGAL.
        if (params != null && params.containsKey(APPID)) {
            appId = params.get(APPID);
        }
        ACLogEvent.newLogger("mpp_mpm_h5jsapi_start").addParams("name", "getAuthCode").addParams("params", params != null ? params.toString() : "").event();
        if (TextUtils.isEmpty(appId)) {
            sendErrorBack(context, "2", ERROR_PARAM_ILLEGAL_MESSAGE);
        } else if (AlipayPlusClient.getInstance().commonOAuthService == null) {
            sendErrorBack(context, "10", SYSTEM_ERROR_MESSAGE);
        } else {
            // The client id is the fixed prefix, an underscore and the appId, so appId "abc" gives
            // 1022088000000000001_abc.
            String authClientId = "1022088000000000001_" + appId;
            List<String> scopes = new ArrayList<>();
            scopes.add(SCOPE_AUTH_BASE_USERINFO);
            CommonOAuthServiceParams commonOAuthServiceParams = new CommonOAuthServiceParams();
            commonOAuthServiceParams.authClientId = authClientId;
            commonOAuthServiceParams.scopes = scopes;
            final GetAuthCodeAction getAuthCodeAction = new GetAuthCodeAction();
            final GetAuthCodeRequest getAuthCodeRequest = new GetAuthCodeRequest();
            getAuthCodeRequest.authClientId = authClientId;
            getAuthCodeRequest.scopes = scopes;
            // The callback below may run off the main thread, which is why sendResultBack posts
            // its delivery to the main looper.
            AsyncTask.asyncTask(new Runnable() {

                @Override
                public void run() {
                    getAuthCodeAction.handleAction(getAuthCodeRequest, new IActionCallback<GetAuthCodeResponse>() {

                        @Override
                        public void onResult(GetAuthCodeResponse response) {
                            if (response == null) {
                                GetAuthCodePlugin.this.sendErrorBack(context, "10", GetAuthCodePlugin.SYSTEM_ERROR_MESSAGE);
                            } else if (!response.isSuccess || TextUtils.isEmpty(response.authCode)) {
                                String resultCode = response.resultCode;
                                if ("1004".equals(resultCode)) {
                                    GetAuthCodePlugin.this.sendErrorBack(context, "11", GetAuthCodePlugin.USER_CANCEL_MESSAGE);
                                } else {
                                    GetAuthCodePlugin.this.sendErrorBack(context, "10", GetAuthCodePlugin.SYSTEM_ERROR_MESSAGE);
                                }
                            } else {
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("authCode", response.authCode);
                                } catch (JSONException e) {
                                }
                                GetAuthCodePlugin.this.sendResultBack(context, result);
                            }
                        }
                    });
                }
            });
        }
    }

    private void sendErrorBack(ContainerBridgeContext context, String errorCode, String errorMessage) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", errorCode);
            result.put("resultMessage", errorMessage);
        } catch (JSONException e) {
        }
        sendResultBack(context, result);
    }

    /**
     * Logs before posting, so the end event is recorded on the caller's thread even when delivery
     * happens later.
     */
    private void sendResultBack(final ContainerBridgeContext context, final JSONObject result) {
        JSONObject logResult = result;
        // Only success replies carry authCode; error replies hold just a code and a message, so
        // they are logged unchanged.
        if (result.has(KEY_AUTH_CODE)) {
            // the auth code is a credential and is masked in the log
            logResult = new JSONObject();
            try {
                logResult.put(KEY_AUTH_CODE, "***");
            } catch (JSONException e) {
            }
        }
        ACLogEvent.newLogger("mpp_mpm_h5jsapi_end").addParams("name", "getAuthCode").addParams("params", logResult.toString()).event();
        // Posting through a main-looper Handler keeps bridge delivery on the UI thread, whatever
        // thread produced the result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                context.sendBridgeResult(result);
            }
        });
    }
}
