// Stand-in for the payment-network client's quote request (com.iap.android.mppclient.basic.model.inner.InquireQuoteRequest,
// outside code the tree lacks), written from AlipayPlusClient and InquireQuoteProcessor. Plain data.
package com.iap.android.mppclient.basic.model.inner;

public class InquireQuoteRequest extends BaseRequest {
    public String buyCurrency;
    public String sellCurrency;
}
