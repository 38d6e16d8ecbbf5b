/*
 * Activity that runs one authentication round from its intent extras. onCreate copies the extras
 * into merchantOriginalRequest. It then starts a background request through AutoDebitProcessor,
 * which may return a gspAuthenticationResponse and an authUrl. A returned authUrl goes to
 * SignContractManager with fromGoogle set to true. The outcome becomes the activity result before
 * finish(): RESULT_OK on success, RESULT_CANCELED for code "1004", and RESULT_FIRST_USER for other
 * failures or a missing authUrl. Each result carries the stored response when there is one.
 */
package com.iap.android.mppclient.autodebit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iap.android.mppclient.autodebit.model.SignContractParams;
import com.iap.android.mppclient.autodebit.model.SignContractResult;
import com.iap.android.mppclient.autodebit.model.inner.AuthenticationRequest;
import com.iap.android.mppclient.autodebit.model.inner.AuthenticationResult;
import com.iap.android.mppclient.autodebit.processor.AutoDebitProcessor;
import com.iap.android.mppclient.basic.async.AsyncTask;
import com.iap.android.mppclient.basic.callback.Callback;
import com.iap.android.mppclient.basic.http.BaseProcessor;

import java.util.HashMap;
import java.util.Map;

public class GoogleAutoDebitActivity extends Activity {

    /**
     * Names of intent extras, which are also used as keys in merchantOriginalRequest.
     */
    public static final String GSP_AUTHENTICATION_REQUEST = "gspAuthenticationRequest";
    /**
     * Extra name under which the server's authentication response is returned to the caller.
     */
    public static final String GSP_AUTHENTICATION_RESPONSE = "gspAuthenticationResponse";
    public static final String GSP_ASSOCIATION_ID = "gspAssociationId";
    public static final String GSP_CALLBACK_URL = "gspCallbackUrl";
    public static final String GSP_MAJOR_VERSION = "gspMajorVersion";

    private static final String MERCHANT_ID = "2188400000001035";
    /**
     * Query parameter of authUrl that decides whether SignContractManager runs the server finish
     * step before reporting success.
     */
    private static final String URL_PARAM_NEED_CALLBACK = "needCallback";

    /**
     * Filled only by initPrepareData, before the background request reads it.
     */
    private Map<String, String> merchantOriginalRequest = new HashMap<>();
    /**
     * Set from the server response. It stays null when the request returned nothing or had no
     * merchant response.
     */
    private String authenticationResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_auth);
        // Must run before prepareInThread, because the request built there reads
        // merchantOriginalRequest.
        initPrepareData();
        prepareInThread();
    }

    private void prepareInThread() {
        AsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                handleAuthenticationPrepare();
            }
        });
    }

    private void handleAuthenticationPrepare() {
        SystemClock.elapsedRealtime();
        BaseProcessor<AuthenticationRequest, AuthenticationResult> processor = new AutoDebitProcessor();
        AuthenticationRequest request = new AuthenticationRequest();
        request.merchantOriginalRequest = merchantOriginalRequest;
        request.referenceMerchantId = MERCHANT_ID;
        // A null response is treated as failure further down.
        AuthenticationResult response = processor.execute(request, AuthenticationResult.class);
        if (response != null
                && response.merchantAuthenticationResponse != null) {
            authenticationResponse = response.merchantAuthenticationResponse.gspAuthenticationResponse;
        }
        String authUrl = response != null ? response.authUrl : null;
        if (!TextUtils.isEmpty(authUrl)) {
            Uri uri = Uri.parse(authUrl);
            boolean needCallback = uri.getBooleanQueryParameter(URL_PARAM_NEED_CALLBACK, false);
            signContract(authUrl, needCallback);
        } else {
            // Reached when the response is null or carries no authUrl.
            onAuthFailed();
        }
    }

    private void initPrepareData() {
        Intent intent = getIntent();
        if (intent != null) {
            String gspAuthenticationRequest = intent.getStringExtra(GSP_AUTHENTICATION_REQUEST);
            // Always stored, even as null when the extra is missing.
            merchantOriginalRequest.put(GSP_AUTHENTICATION_REQUEST, gspAuthenticationRequest);

            if (intent.hasExtra(GSP_ASSOCIATION_ID)) {
                String gspAssociationId = intent.getStringExtra(GSP_ASSOCIATION_ID);
                merchantOriginalRequest.put(GSP_ASSOCIATION_ID, gspAssociationId);
            } else {
                // The association id defaults to an empty string. The callback URL and major
                // version are simply left out when absent.
                merchantOriginalRequest.put(GSP_ASSOCIATION_ID, "");
            }

            if (intent.hasExtra(GSP_CALLBACK_URL)) {
                String gspCallbackUrl = intent.getStringExtra(GSP_CALLBACK_URL);
                merchantOriginalRequest.put(GSP_CALLBACK_URL, gspCallbackUrl);
            }

            if (intent.hasExtra(GSP_MAJOR_VERSION)) {
                String gspMajorVersion = intent.getStringExtra(GSP_MAJOR_VERSION);
                merchantOriginalRequest.put(GSP_MAJOR_VERSION, gspMajorVersion);
            }
        }
    }

    private void signContract(String authUrl, boolean needCallback) {
        SignContractParams signContractParams = new SignContractParams();
        signContractParams.authUrl = authUrl;
        signContractParams.needCallback = needCallback;
        // fromGoogle true makes SignContractManager report success without launching the redirect
        // URL.
        SignContractManager.getInstance().signContract(this, true, signContractParams, new Callback<SignContractResult>() {
            @Override
            public void onSuccess(SignContractResult signContractResult) {
                onAuthSuccess();
            }

            @Override
            public void onFailure(String resultCode, String resultMessage) {
                // Only "1004" counts as a cancel. Every other code, including 1001 to 1003 from
                // SignContractManager, is reported as a failure.
                if (TextUtils.equals("1004", resultCode)) {
                    onAuthCancel();
                } else {
                    onAuthFailed();
                }
            }
        });
    }

    /**
     * The cancel result carries an intent only when a response was stored.
     */
    public void onAuthCancel() {
        if (authenticationResponse != null) {
            Intent intent = new Intent();
            intent.putExtra(GSP_AUTHENTICATION_RESPONSE, authenticationResponse);
            setResult(RESULT_CANCELED, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    public void onAuthFailed() {
        Intent intent = new Intent();
        if (authenticationResponse != null) {
            intent.putExtra(GSP_AUTHENTICATION_RESPONSE, authenticationResponse);
        }
        // RESULT_FIRST_USER lets the caller tell a failure apart from a cancel.
        setResult(RESULT_FIRST_USER, intent);
        finish();
    }

    public void onAuthSuccess() {
        Intent intent = new Intent();
        // Put even when authenticationResponse is null.
        intent.putExtra(GSP_AUTHENTICATION_RESPONSE, authenticationResponse);
        setResult(RESULT_OK, intent);
        finish();
    }

}
