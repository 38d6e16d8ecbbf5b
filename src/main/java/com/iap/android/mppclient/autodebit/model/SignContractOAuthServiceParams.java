package com.iap.android.mppclient.autodebit.model;

/**
 * Open a web page and pass in the input parameters of the signing contract.
 */
public class SignContractOAuthServiceParams {

    /**
     * Authorization link, that is, the front-end complete authorization signing
     */
    public String authUrl;
}
