package com.iap.android.mppclient.autodebit.model.inner;

import com.iap.android.mppclient.basic.model.inner.BaseResult;

/**
 * {@link com.iap.android.mppclient.autodebit.processor.AutoDebitFinishProcessor#fromJson(org.json.JSONObject)}'s return value
 */
@SuppressWarnings("unused")
public class AuthFinishResult extends BaseResult {
    /**
     * The authRedirectUrl returned
     */
    public String authRedirectUrl;
}
