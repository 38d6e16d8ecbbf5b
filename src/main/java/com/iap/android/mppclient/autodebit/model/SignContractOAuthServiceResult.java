package com.iap.android.mppclient.autodebit.model;

/**
 * The results of a signing contract are returned by opening a web page.
 */
public class SignContractOAuthServiceResult {
    /**
     * Values returned once the signing web page completes; each may be null.
     */
    public String authCode;
    public String authRedirectUrl;
    public String authState;
}
