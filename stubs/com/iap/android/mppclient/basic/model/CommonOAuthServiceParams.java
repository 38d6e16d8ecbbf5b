// Stand-in for the payment-network client's OAuth parameters
// (com.iap.android.mppclient.basic.model.CommonOAuthServiceParams, outside code the tree lacks), written from
// GetAuthCodePlugin. Plain data.
package com.iap.android.mppclient.basic.model;

import java.util.List;

public class CommonOAuthServiceParams {
    public String authClientId;
    public List<String> scopes;
}
