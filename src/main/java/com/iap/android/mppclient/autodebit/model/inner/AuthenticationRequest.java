package com.iap.android.mppclient.autodebit.model.inner;

import com.iap.android.mppclient.basic.model.inner.BaseRequest;

import java.util.Map;

/**
 * {@link com.iap.android.mppclient.autodebit.processor.AutoDebitProcessor#toJson(AuthenticationRequest)}'s request params
 */
@SuppressWarnings("unused")
public class AuthenticationRequest extends BaseRequest {
    /**
     * The merchant's original request parameters
     */
    public Map<String, String> merchantOriginalRequest;

    /**
     * The reference merchant ID
     */
    public String referenceMerchantId;
}
