package com.iap.android.mppclient.autodebit.model.inner;

import com.iap.android.mppclient.basic.model.inner.BaseRequest;

/**
 * {@link com.iap.android.mppclient.autodebit.processor.AutoDebitFinishProcessor#toJson(AuthFinishRequest)}'s request params
 */
@SuppressWarnings("unused")
public class AuthFinishRequest extends BaseRequest {
    /**
     * The authCode returned
     */
    public String authCode;

    /**
     * The authState returned
     */
    public String authState;

    /**
     * The authRedirectUrl returned
     */
    public String authRedirectUrl;
}
