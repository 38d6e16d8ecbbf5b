/*
 * Public entry point, reached through a lazily created process-wide singleton, that forwards
 * region and acceptance-mark queries to AlipayPlusClientImpl, stores configuration in
 * ConfigurationManager, and runs quote inquiries. inquireQuote validates input on the calling
 * thread, runs the InquireQuoteProcessor request on a background executor, maps the inner result
 * to the public InquireQuoteResult, and posts success or failure to the main looper.
 */
package com.iap.android.mppclient.basic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iap.android.mppclient.basic.async.AsyncTask;
import com.iap.android.mppclient.basic.business.AlipayPlusClientImpl;
import com.iap.android.mppclient.basic.business.InquireQuoteProcessor;
import com.iap.android.mppclient.basic.callback.Callback;
import com.iap.android.mppclient.basic.config.ConfigurationManager;
import com.iap.android.mppclient.basic.model.Configuration;
import com.iap.android.mppclient.basic.model.InquireQuoteParams;
import com.iap.android.mppclient.basic.model.InquireQuoteResult;
import com.iap.android.mppclient.basic.model.MPPAcceptanceMarkLogo;
import com.iap.android.mppclient.basic.model.inner.InquireQuoteRequest;
import com.iap.android.mppclient.basic.service.CommonOAuthService;

import java.util.List;

/**
 * Entry class
 */
@SuppressWarnings("unused")
public class AlipayPlusClient {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile AlipayPlusClient mInstance;
    private final AlipayPlusClientImpl alipayPlusClientImpl = new AlipayPlusClientImpl();

    /**
     * The CommonOAuthService, used to open the H5 page.
     */
    public CommonOAuthService commonOAuthService;

    /**
     * The unsynchronized first check keeps the common path lock-free; the second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static AlipayPlusClient getInstance() {
        if (mInstance == null) {
            synchronized (AlipayPlusClient.class) {
                if (mInstance == null) {
                    mInstance = new AlipayPlusClient();
                }
            }
        }
        return mInstance;
    }

    public void inquireQuote(InquireQuoteParams params, final Callback<InquireQuoteResult> callback) {
        // With no callback there is nowhere to report a result, so the call is dropped without any
        // request.
        if (callback == null) {
            return;
        }
        // A null params or an empty currency fails with code 1001 synchronously on the caller's
        // thread, not via the main handler.
        if (params == null || TextUtils.isEmpty(params.buyCurrency) || TextUtils.isEmpty(params.sellCurrency)) {
            callback.onFailure("1001", "PARAM_ILLEGAL");
            return;
        }
        final InquireQuoteProcessor processor = new InquireQuoteProcessor();
        final InquireQuoteRequest request = new InquireQuoteRequest();
        request.buyCurrency = params.buyCurrency;
        request.sellCurrency = params.sellCurrency;
        AsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                try {
                    final com.iap.android.mppclient.basic.model.inner.InquireQuoteResult result = (com.iap.android.mppclient.basic.model.inner.InquireQuoteResult) processor.execute(request,
                            com.iap.android.mppclient.basic.model.inner.InquireQuoteResult.class);
                    // A null result is reported as a network failure, code 1002.
                    if (result == null) {
                        handleFailedCallback("1002", "INVALID_NETWORK", callback);
                        return;
                    }
                    // A successful result with no quote object still falls to the 1003 branch.
                    if (result.isSuccess() && result.foreignExchangeQuote != null) {
                        InquireQuoteResult inquiredQuote = new InquireQuoteResult();
                        inquiredQuote.quoteCurrencyPair = result.foreignExchangeQuote.quoteCurrencyPair;
                        inquiredQuote.quoteId = result.foreignExchangeQuote.quoteId;
                        inquiredQuote.quotePrice = result.foreignExchangeQuote.quotePrice;
                        handleSuccessCallback(inquiredQuote, callback);
                    } else {
                        // The message joins SYSTEM_ERROR, a full-width colon and the server's
                        // message, e.g. a message X gives SYSTEM_ERROR：request-biz-error-X.
                        handleFailedCallback("1003", "SYSTEM_ERROR" + "\uff1a" + "request-biz-error-" + result.getResultMessage(), callback);
                    }
                } catch (Throwable t) {
                    // Any throwable from the request or the mapping is caught so the callback
                    // still gets a reply, code 1003.
                    handleFailedCallback("1003", "SYSTEM_ERROR", callback);
                }
            }
        });
    }

    /**
     * Set the {@link Configuration}.
     */
    public void setConfiguration(Configuration configuration) {
        ConfigurationManager.getInstance().initConfiguration(configuration);
    }

    /**
     * Get the current region.
     */
    public String getCurrentRegion(Context context) {
        return alipayPlusClientImpl.getCurrentRegion(context);
    }

    /**
     * Check whether AlipayPlus service is supported in the region.
     */
    public boolean isAlipayPlusSupportedRegion(Context context, String region) {
        return alipayPlusClientImpl.isAlipayPlusSupportedRegion(context, region);
    }

    /**
     * Get the acceptance mark logos of the region for the given scene.
     */
    public List<MPPAcceptanceMarkLogo> getAcceptanceMarkLogos(Context context, String region, String scene) {
        return alipayPlusClientImpl.getAcceptanceMarkLogos(context, region, scene);
    }

    private void handleFailedCallback(final String code, final String message, final Callback<InquireQuoteResult> callback) {
        // A main-looper Handler is built per call so the callback runs on the UI thread whichever
        // worker finished.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, message);
            }
        });
    }

    private void handleSuccessCallback(final InquireQuoteResult result, final Callback<InquireQuoteResult> callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Private so instances come only from getInstance.
     */
    private AlipayPlusClient() {

    }
}
