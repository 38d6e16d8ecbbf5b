// Stand-in for the payment-network client's quote parameters (com.iap.android.mppclient.basic.model.InquireQuoteParams,
// outside code the tree lacks), written from AlipayPlusClient.inquireQuote. Plain data.
package com.iap.android.mppclient.basic.model;

public class InquireQuoteParams {
    public String buyCurrency;
    public String sellCurrency;
}
