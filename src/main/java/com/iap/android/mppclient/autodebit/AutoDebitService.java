/*
 * Service that SignContractManager fetches to show the authorization page for an authUrl. It
 * answers through the callback with an auth result or an error code and message.
 */
package com.iap.android.mppclient.autodebit;

import com.iap.android.mppclient.autodebit.model.SignContractOAuthServiceParams;
import com.iap.android.mppclient.autodebit.model.SignContractOAuthServiceResult;
import com.iap.android.mppclient.basic.callback.Callback;

public interface AutoDebitService {

    void showAuthPage(SignContractOAuthServiceParams params, Callback<SignContractOAuthServiceResult> callback);

}
