package com.iap.android.mppclient.autodebit.model;

/**
 * Process the parameter request of the signing contract.
 */
@SuppressWarnings("unused")
public class SignContractParams {

    /**
     * Auth URL, that is, the front-end complete authorization/signing
     */
    public String authUrl;

    /**
     * Whether a callback is needed
     */
    public boolean needCallback;
}
