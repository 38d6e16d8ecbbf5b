// Stand-in for the payment-network client's quote response (com.iap.android.mppclient.basic.model.inner.InquireQuoteResult,
// outside code the tree lacks), written from InquireQuoteProcessor and AlipayPlusClient. Plain data.
package com.iap.android.mppclient.basic.model.inner;

public class InquireQuoteResult extends BaseResult {
    public ForeignExchangeQuote foreignExchangeQuote;

    public static class ForeignExchangeQuote {
        public String quoteId;
        public String quotePrice;
        public String quoteCurrencyPair;
    }
}
