// Stand-in for the payment-network client's OAuth page service (com.iap.android.mppclient.basic.service.CommonOAuthService,
// outside code the tree lacks), written from AlipayPlusClient and GetAuthCodePlugin, which only check whether the app
// has set one. Nothing in the tree implements or sets it.
package com.iap.android.mppclient.basic.service;

public interface CommonOAuthService {
}
