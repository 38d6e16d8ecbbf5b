// Stand-in for the payment-network client's quote result (com.iap.android.mppclient.basic.model.InquireQuoteResult,
// outside code the tree lacks), written from AlipayPlusClient.inquireQuote. Plain data.
package com.iap.android.mppclient.basic.model;

public class InquireQuoteResult {
    public String quoteId;
    public String quotePrice;
    public String quoteCurrencyPair;
}
