/*
 * Keeps one process-wide copy of the remote basic configs as a JSONObject, backed by
 * SharedPreferences. getInstance creates the lazy singleton and records an application context.
 * fetchConfigInWorker then runs in the background: it loads any stored copy, and asks the server
 * only when no copy is held or the last successful fetch is over 24 hours old. A success replaces
 * the memory copy and stores both its text and the fetch time. getBasicConfigs serves the memory
 * copy and fills it from storage first.
 */
package com.iap.android.mppclient.basic.remoteconfig;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iap.android.mppclient.basic.async.AsyncTask;
import com.iap.android.mppclient.basic.business.RemoteConfigurationProcessor;
import com.iap.android.mppclient.basic.http.BaseProcessor;
import com.iap.android.mppclient.basic.log.ACLogEvent;
import com.iap.android.mppclient.basic.model.inner.BaseRequest;
import com.iap.android.mppclient.basic.model.inner.RemoteConfigurationResult;
import com.iap.android.mppclient.basic.sp.SharedPreferenceManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class RemoteConfigurationManager {

    /**
     * Minimum age of the last successful fetch before fetching again: 24 hours, or 86,400,000 ms.
     */
    private final static long INTERVAL_IN_FETCH_CONFIGS = TimeUnit.HOURS.toMillis(24);

    private volatile static RemoteConfigurationManager instance = null;

    /**
     * Double-checked locking on the volatile field creates a single instance across threads; the
     * context update below runs on every call.
     */
    public static RemoteConfigurationManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (RemoteConfigurationManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigurationManager();
                }
            }
        }
        instance.updateContext(context);
        return instance;
    }

    private WeakReference<Context> weakContext;

    private RemoteConfigurationManager() {
    }

    private void updateContext(Context context) {
        // Replaces the reference only when none exists or it was cleared, and keeps the
        // application context so the singleton never holds an Activity.
        if (weakContext == null || weakContext.get() == null) {
            weakContext = new WeakReference<>(context.getApplicationContext());
        }
    }


    /**
     * Returns at once; the network call and storage reads run through AsyncTask.asyncTask, off the
     * calling thread.
     */
    public void fetchConfigInWorker() {
        AsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                fetchConfigInner();
            }
        });
    }

    private void fetchConfigInner() {
        if (weakContext != null && weakContext.get() != null) {
            // A missing timestamp reads as 0, so on first run the age check is true, because now
            // minus 0 far exceeds 86,400,000.
            long lastTimeInMillis = SharedPreferenceManager.getLong(weakContext.get(), SharedPreferenceManager.KEY_FETCH_CONFIGS_MILLIS, 0);
            long nowInMillis = System.currentTimeMillis();
            // Loads the stored copy first, so a config saved by an earlier process counts as
            // present when deciding whether to fetch.
            syncConfigFromStorage();
            if (mBasicConfigs == null || nowInMillis - lastTimeInMillis > INTERVAL_IN_FETCH_CONFIGS) {
                BaseProcessor<BaseRequest, RemoteConfigurationResult> processor = new RemoteConfigurationProcessor();
                BaseRequest baseRequest = new BaseRequest();
                long requestStartTime = System.currentTimeMillis();
                // Starts as the generic failure code and is cleared only on success, so a
                // non-success result or a thrown error is logged as 1003.
                String errorCode = "1003";
                String errorMessage = null;
                try {
                    RemoteConfigurationResult baseResult = processor.execute(baseRequest, RemoteConfigurationResult.class);
                    if (baseResult == null) {
                        errorCode = "1002";
                        errorMessage = "INVALID_NETWORK";
                        // Returning here still runs finally, so a null result is logged as 1002
                        // with INVALID_NETWORK.
                        return;
                    }
                    if (baseResult.isSuccess()) {
                        mBasicConfigs = baseResult.basicConfigs;
                        SharedPreferenceManager.putString(weakContext.get(), SharedPreferenceManager.KEY_FETCH_CONFIGS_CONTENT, mBasicConfigs.toString());
                        // The time is stored only after a success, so a failed attempt is retried
                        // on the next call instead of waiting 24 hours.
                        SharedPreferenceManager.putLong(weakContext.get(), SharedPreferenceManager.KEY_FETCH_CONFIGS_MILLIS, System.currentTimeMillis());
                        errorCode = null;
                    } else {
                        errorMessage = "SYSTEM_ERROR：request-biz-error-" + baseResult.getResultMessage();
                    }
                } catch (Throwable throwable) {
                    errorMessage = "SYSTEM_ERROR：request-biz-error-" + throwable.getMessage();
                } finally {
                    // Logs every attempted request, the early return included, with the time
                    // elapsed since it began.
                    ACLogEvent.newLogger("mpp_fetch_remoteconfig_end")
                            .addParams("timeCost", String.valueOf(System.currentTimeMillis() - requestStartTime))
                            .addParams("errorCode", errorCode)
                            .addParams("errorMessage", errorMessage)
                            .event();
                }
            }
        }
    }
    /**
     * Shared by the worker fetch and by getBasicConfigs callers; null means nothing has been
     * loaded yet.
     */
    private JSONObject mBasicConfigs = null;

    @Nullable
    public JSONObject getBasicConfigs() {
        // Never triggers a network fetch; returns null when nothing is cached or stored.
        syncConfigFromStorage();
        return mBasicConfigs;
    }

    private void syncConfigFromStorage() {
        // Storage is read only while the memory copy is empty. A null or unparsable stored string
        // makes the constructor throw, and the field stays null.
        if (mBasicConfigs == null) {
            String storedContent = SharedPreferenceManager.getString(weakContext.get(), SharedPreferenceManager.KEY_FETCH_CONFIGS_CONTENT, null);
            try {
                mBasicConfigs = new JSONObject(storedContent);
            } catch (Throwable e) {
                // no stored configs or invalid content; keep null
            }
        }
    }
}
