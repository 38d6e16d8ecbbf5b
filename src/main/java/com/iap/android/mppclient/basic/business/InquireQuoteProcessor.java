/*
 * Handles the foreign-exchange quote inquiry call. toJson writes the buy and sell currencies and
 * passThroughInfo into the request body. fromJson turns the response's foreignExchangeQuote object
 * into an InquireQuoteResult. BaseProcessor.execute calls toJson before the HTTP call and fromJson
 * after it, then fills in the shared result fields.
 */
package com.iap.android.mppclient.basic.business;

import com.iap.android.mppclient.basic.http.BaseProcessor;
import com.iap.android.mppclient.basic.model.inner.InquireQuoteRequest;
import com.iap.android.mppclient.basic.model.inner.InquireQuoteResult;

import org.json.JSONException;
import org.json.JSONObject;

public class InquireQuoteProcessor extends BaseProcessor<InquireQuoteRequest, InquireQuoteResult> {

    @Override
    public String getPath() {
        // BaseProcessor's constructor adds this path to the gateway base URL.
        return "api/open/common_json/extensions/inquiryForeignExchangeQuote";
    }

    @Override
    public InquireQuoteResult fromJson(JSONObject resultJSON) {
        // execute passes null when the call or JSON parsing failed; returning null makes execute
        // skip the common result fields.
        if (resultJSON == null) {
            return null;
        }

        InquireQuoteResult result = new InquireQuoteResult();

        InquireQuoteResult.ForeignExchangeQuote foreignExchangeQuote = null;
        // Without this key the result is still returned, with a null quote.
        if (resultJSON.has("foreignExchangeQuote")) {
            JSONObject quoteJSON = resultJSON.optJSONObject("foreignExchangeQuote");
            foreignExchangeQuote = new InquireQuoteResult.ForeignExchangeQuote();

            // Each quote field falls back to "" when absent.
            foreignExchangeQuote.quoteCurrencyPair = quoteJSON.optString("quoteCurrencyPair");
            foreignExchangeQuote.quoteId = quoteJSON.optString("quoteId");
            foreignExchangeQuote.quotePrice = quoteJSON.optString("quotePrice");
        }

        result.foreignExchangeQuote = foreignExchangeQuote;
        return result;
    }

    @Override
    public String toJson(InquireQuoteRequest request) {

        JSONObject root = new JSONObject();
        try {

            // JSONObject.put with a null value removes the key, so null request fields are left
            // out of the body.
            root.put("buyCurrency", request.buyCurrency);
            root.put("sellCurrency", request.sellCurrency);
            root.put("passThroughInfo", request.passThroughInfo);

        } catch (JSONException ignored) {
        }

        return root.toString();
    }
}
