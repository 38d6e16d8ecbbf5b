package com.iap.android.mppclient.autodebit.model;

/**
 * Handle the results of the signing contract.
 */
@SuppressWarnings("unused")
public class SignContractResult {
}
