/*
 * Singleton that carries out contract signing. It checks the request, then has the registered
 * AutoDebitService show the auth page. It checks the returned authCode and authRedirectUrl. When
 * needCallback is set, it first confirms the result with the server through
 * AutoDebitFinishProcessor. To complete, it reports success straight away for the Google flow;
 * otherwise it builds the redirect URI carrying authCode and authState and launches it as a VIEW
 * intent. Every outcome is posted to the main looper, and start and end events are logged through
 * ACLogEvent. Code 1001 marks bad parameters, 1002 a missing finish result and 1003 a system
 * error.
 */
package com.iap.android.mppclient.autodebit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.iap.android.mppclient.autodebit.model.SignContractOAuthServiceParams;
import com.iap.android.mppclient.autodebit.model.SignContractOAuthServiceResult;
import com.iap.android.mppclient.autodebit.model.SignContractParams;
import com.iap.android.mppclient.autodebit.model.SignContractResult;
import com.iap.android.mppclient.autodebit.model.inner.AuthFinishRequest;
import com.iap.android.mppclient.autodebit.model.inner.AuthFinishResult;
import com.iap.android.mppclient.autodebit.processor.AutoDebitFinishProcessor;
import com.iap.android.mppclient.basic.async.AsyncTask;
import com.iap.android.mppclient.basic.callback.Callback;
import com.iap.android.mppclient.basic.http.BaseProcessor;
import com.iap.android.mppclient.basic.log.ACLogEvent;

import java.util.Set;

public class SignContractManager {

    private static final String KEY_AUTH_CODE = "authCode";
    private static final String KEY_AUTH_STATE = "authState";
    /**
     * Format for a single key=value query part.
     */
    private static final String KEY_PARAMETER_FORMAT = "%s=%s";
    /**
     * When the redirect URL contains one of these placeholders, the value replaces it instead of
     * being appended as a parameter.
     */
    private static final String AUTH_CODE_PLACEHOLDER = "${authCode}";
    private static final String AUTH_STATE_PLACEHOLDER = "${authState}";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile SignContractManager mInstance;

    public static SignContractManager getInstance() {
        if (mInstance == null) {
            synchronized (SignContractManager.class) {
                if (mInstance == null) {
                    mInstance = new SignContractManager();
                }
            }
        }
        return mInstance;
    }

    private SignContractManager() {
    }

    /**
     * Returns without any callback when request or callback is null.
     */
    public void signContract(final Context context, @NonNull boolean fromGoogle, @NonNull SignContractParams request,
                             @NonNull final Callback<SignContractResult> callback) {
        if (request == null || callback == null) {
            return;
        }
        ACLogEvent.newLogger("mpp_autodebit_signcontract_start").addParams("authUrl", request.authUrl).addParams("needCallback", String.valueOf(request.needCallback)).event();
        // Looked up on every call, so a service registered later is used by the next sign.
        AutoDebitService autoDebitService = AlipayPlusClientAutoDebit.getInstance().autoDebitService;
        if (autoDebitService == null) {
            handleFailedCallback("1001", "PARAM_ILLEGAL: autoDebitService is illegal", callback);
            return;
        }
        if (TextUtils.isEmpty(request.authUrl)) {
            handleFailedCallback("1001", "PARAM_ILLEGAL: authUrl is illegal", callback);
            return;
        }
        ACLogEvent.newLogger("mpp_autodebit_showauthpage_start").addParams("authUrl", request.authUrl).event();
        SignContractOAuthServiceParams oauthParams = new SignContractOAuthServiceParams();
        oauthParams.authUrl = request.authUrl;
        autoDebitService.showAuthPage(oauthParams, new Callback<SignContractOAuthServiceResult>() {
            @Override
            public void onSuccess(SignContractOAuthServiceResult result) {
                // Checked in this order: a null result gives 1003, an empty authCode gives 1001,
                // and an empty redirect URL gives 1001.
                if (result == null) {
                    handleOAuthFailedLog("1003", "SYSTEM_ERROR");
                    handleFailedCallback("1003", "SYSTEM_ERROR", callback);
                    return;
                }
                if (TextUtils.isEmpty(result.authCode)) {
                    String resultMessage = "PARAM_ILLEGAL: authCode from autoDebitService is illegal";
                    handleOAuthFailedLog("1001", resultMessage);
                    handleFailedCallback("1001", resultMessage, callback);
                    return;
                }
                if (TextUtils.isEmpty(result.authRedirectUrl)) {
                    String resultMessage = "PARAM_ILLEGAL: authRedirectUrl from autoDebitService is illegal";
                    handleOAuthFailedLog("1001", resultMessage);
                    handleFailedCallback("1001", resultMessage, callback);
                    return;
                }
                // Both branches log success. needCallback only adds the server finish step before
                // jumping.
                if (request.needCallback) {
                    handleOAuthSuccessLog(result);
                    handlePrepareFinish(context, fromGoogle, result.authCode, result.authState, result.authRedirectUrl, callback);
                } else {
                    handleOAuthSuccessLog(result);
                    jumpToMerchantApp(context, fromGoogle, result.authCode, result.authState, result.authRedirectUrl, callback);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                handleOAuthFailedLog(errorCode, errorMessage);
                handleFailedCallback(errorCode, errorMessage, callback);
            }
        });
    }

    private void handlePrepareFinish(final Context context, final boolean fromGoogle, final String authCode, final String authState, final String authRedirectUrl,
                                     final Callback<SignContractResult> callback) {
        final BaseProcessor<AuthFinishRequest, AuthFinishResult> processor = new AutoDebitFinishProcessor();
        final AuthFinishRequest request = new AuthFinishRequest();
        request.authCode = authCode;
        request.authState = authState;
        request.authRedirectUrl = authRedirectUrl;
        SystemClock.elapsedRealtime();
        // The finish request runs through AsyncTask.asyncTask. Its outcome still reaches the
        // caller on the main thread through the handle methods.
        AsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                AuthFinishResult result = processor.execute(request, AuthFinishResult.class);
                if (result == null) {
                    // No result at all is reported as a network failure, 1002.
                    handleFailedCallback("1002", "INVALID_NETWORK", callback);
                } else if (result.isSuccess()) {
                    String redirectUrl = authRedirectUrl;
                    // A non-empty redirect URL from the server overrides the one from the auth
                    // page.
                    if (!TextUtils.isEmpty(result.authRedirectUrl)) {
                        redirectUrl = result.authRedirectUrl;
                    }
                    jumpToMerchantApp(context, fromGoogle, authCode, authState, redirectUrl, callback);
                } else {
                    String errorMessage = "SYSTEM_ERROR" + "：request-biz-error-" + result.getResultMessage();
                    handleFailedCallback("1003", errorMessage, callback);
                }
            }
        });
    }

    private void jumpToMerchantApp(Context context, boolean fromGoogle, @NonNull String authCode, String authState, String redirectUrl,
                                   Callback callback) {
        // In the Google flow the activity sets its own result, so success is reported without
        // launching anything, even when redirectUrl is empty.
        if (fromGoogle) {
            handleSuccessCallback(callback);
            return;
        }
        if (TextUtils.isEmpty(redirectUrl)) {
            handleFailedCallback("1003", "SYSTEM_ERROR", callback);
            return;
        }
        try {
            Uri uri = Uri.parse(redirectUrl);
            // A placeholder takes priority. Otherwise authCode is appended only when no authCode
            // key exists, and an existing key leaves the URL as it is.
            if (redirectUrl.contains(AUTH_CODE_PLACEHOLDER)) {
                String realUrl = redirectUrl.replace(AUTH_CODE_PLACEHOLDER, authCode);
                uri = Uri.parse(realUrl);
            } else if (!hasKey(uri, KEY_AUTH_CODE)) {
                String query = uri.getEncodedQuery();
                String authCodeParam = String.format(KEY_PARAMETER_FORMAT, KEY_AUTH_CODE, authCode);
                if (!TextUtils.isEmpty(query)) {
                    authCodeParam = query + "&" + authCodeParam;
                }
                // The rebuild keeps scheme, authority, path and the new query. Any fragment in
                // redirectUrl is not carried over.
                uri = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority()).path(uri.getPath()).encodedQuery(authCodeParam).build();
            }
            // Replaced with "" so that replace() gets a non-null value and the appended parameter
            // reads "authState=" rather than "authState=null".
            if (authState == null) {
                authState = "";
            }
            // Works on the URI from the authCode step, so both parameters end up in the final URI.
            String uriStr = uri.toString();
            if (uriStr.contains(AUTH_STATE_PLACEHOLDER)) {
                String realUrl = uriStr.replace(AUTH_STATE_PLACEHOLDER, authState);
                uri = Uri.parse(realUrl);
            } else if (!hasKey(uri, KEY_AUTH_STATE)) {
                String query = uri.getEncodedQuery();
                String authStateParam = String.format(KEY_PARAMETER_FORMAT, KEY_AUTH_STATE, authState);
                if (!TextUtils.isEmpty(query)) {
                    authStateParam = query + "&" + authStateParam;
                }
                uri = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority()).path(uri.getPath()).encodedQuery(authStateParam).build();
            }
            uri.toString();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because context may be a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            handleSuccessCallback(callback);
        } catch (Throwable throwable) {
            handleFailedCallback("1003", "SYSTEM_ERROR", callback);
        }
    }

    /**
     * True only when the key appears as a query parameter name. An opaque URI makes
     * getQueryParameterNames throw, and jumpToMerchantApp's catch turns that into 1003.
     */
    private boolean hasKey(Uri uri, String key) {
        if (uri == null) {
            return false;
        }
        Set<String> keys = uri.getQueryParameterNames();
        if (keys == null) {
            return false;
        }
        if (keys.contains(key)) {
            return true;
        }
        return false;
    }

    /**
     * Posting to the main looper delivers the callback on the main thread whatever thread failed.
     * The end event is logged after the callback runs.
     */
    private void handleFailedCallback(final String errorCode, final String errorMessage, final Callback<SignContractResult> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(errorCode, errorMessage);
                ACLogEvent.newLogger("mpp_autodebit_signcontract_end").addParams("errorCode", errorCode).addParams("errorMessage", errorMessage).event();
            }
        });
    }

    /**
     * The success result carries no data.
     */
    private void handleSuccessCallback(final Callback<SignContractResult> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new SignContractResult());
                ACLogEvent.newLogger("mpp_autodebit_signcontract_end").event();
            }
        });
    }

    /**
     * Logs the showauthpage end event with the returned auth fields. handleOAuthFailedLog logs the
     * same event with the result code and message instead.
     */
    private void handleOAuthSuccessLog(SignContractOAuthServiceResult result) {
        if (result == null) {
            return;
        }
        ACLogEvent.newLogger("mpp_autodebit_showauthpage_end").addParams("authCode", result.authCode).addParams("authState", result.authState).
                addParams("authRedirectUrl", result.authRedirectUrl).event();
    }

    private void handleOAuthFailedLog(String errorCode, String errorMessage) {
        ACLogEvent.newLogger("mpp_autodebit_showauthpage_end").addParams("resultCode", errorCode).addParams("resultMessage", errorMessage).event();
    }

}
