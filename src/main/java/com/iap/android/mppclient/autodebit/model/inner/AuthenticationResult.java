/*
 * Carries the fields AutoDebitProcessor.fromJson reads from a prepare-authorization reply, an
 * authorization URL and a nested merchant response.
 */
package com.iap.android.mppclient.autodebit.model.inner;

import com.iap.android.mppclient.basic.model.inner.BaseResult;

/**
 * {@link com.iap.android.mppclient.autodebit.processor.AutoDebitProcessor#fromJson(org.json.JSONObject)}'s return value
 */
@SuppressWarnings("unused")
public class AuthenticationResult extends BaseResult {
    public String authUrl;
    /**
     * Left null when the reply has no such key or its value is not a JSON object.
     */
    public MerchantAuthenticationResponse merchantAuthenticationResponse;

    public static class MerchantAuthenticationResponse {
        public String gspAssociationId;
        public String gspAuthenticationResponse;
        public String gspCallbackUrl;
        public String gspMajorVersion;
    }
}
