/*
 * Routes log records to observers through state that is static and shared by every logger
 * instance: a per-type enable flag, default parameters and the observer list. log() drops a record
 * if there are no observers or its type is not enabled. Otherwise it merges the default parameters
 * into the record and copies the observer list under the class lock. It then calls each non-null
 * observer with this logger and the record. productId and bizName are per-instance, and observers
 * can read them from the logger passed to them.
 */
package com.iap.android.iaptinylog;

import android.text.TextUtils;

import com.iap.android.iaptinylog.data.IAPTinyLog;
import com.iap.android.iaptinylog.data.IAPTinyLogType;
import com.iap.android.iaptinylog.observer.ILogObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class IAPTinyLogger {

    public String bizName;
    public String productId;
    /**
     * Keys are IAPTinyLogType.name() values. A type with no entry counts as disabled, so nothing
     * is delivered until setLogEnabledByType turns that type on.
     */
    public static Map<String, Boolean> logEnabledByType = new HashMap<String, Boolean>();
    /**
     * Merged into every delivered record by log(). On a clashing key, the default value overwrites
     * the record's own value.
     */
    public static Map<String, String> defaultParameters = new HashMap<String, String>();
    /**
     * Changed under the class lock by the add and remove methods. log() copies it under the same
     * lock before iterating.
     */
    public static List<ILogObserver> observers = new ArrayList<ILogObserver>();
    public IAPTinyLogger() {}

    public IAPTinyLogger(String productId, String bizName) {
        this.productId = productId;
        this.bizName = bizName;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * An observer already in the list (by equals) is not added again, so each observer gets a
     * record at most once.
     */
    public synchronized static void addObserver(ILogObserver observer) {
        if(observers == null) {
            observers = new ArrayList<ILogObserver>();
        }

        if(observers.contains(observer)) {
            return;
        }

        observers.add(observer);
    }

    /**
     * Returns false for a null type or a missing entry. Otherwise it unboxes the stored flag.
     */
    public static boolean getLogEnabledByType(IAPTinyLogType type) {
        if (type == null || logEnabledByType == null) {
            return false;
        }
        Boolean enabled = logEnabledByType.get(type.name());
        return enabled == null ? false : enabled;
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions and removals.
     */
    public static List<ILogObserver> getObservers() {
        if(observers == null) {
            observers = new ArrayList<ILogObserver>();
        }

        return observers;
    }

    public synchronized static void removeAllObservers() {
        if(observers == null) {
            return;
        }

        observers.clear();
    }

    public synchronized static void removeObserver(ILogObserver observer) {
        if(observer == null || observers == null) {
            return;
        }

        observers.remove(observer);
    }

    /**
     * A null or empty key is ignored. A null value is stored as given.
     */
    public static void setDefaultParameter(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (defaultParameters == null) {
            defaultParameters = new HashMap<String, String>();
        }
        defaultParameters.put(key, value);
    }

    /**
     * A later call for the same type replaces the earlier flag.
     */
    public static void setLogEnabledByType(boolean flag, IAPTinyLogType type) {
        if (type == null) {
            return;
        }
        if (logEnabledByType == null) {
            logEnabledByType = new HashMap<String, Boolean>();
        }
        logEnabledByType.put(type.name(), flag);
    }

    /**
     * Example: defaults {env=prod} and record parameters {env=test, id=1} become {env=prod, id=1}
     * before the observers see the record.
     */
    public void log(IAPTinyLog log) {
        if (log == null) {
            return;
        }

        List<ILogObserver> observers = getObservers();
        if (observers == null || observers.size() == 0) {
            return;
        }
        if (!getLogEnabledByType(log.type)) {
            return;
        }

        if (log.parameters == null) {
            // Created here so putAll below has a map to write into. This changes the caller's
            // record object itself.
            log.parameters = new HashMap<String, String>();
        }

        if (defaultParameters != null) {
            log.parameters.putAll(defaultParameters);
        }

        // iterate over a snapshot so observers may be added or removed while logging
        CopyOnWriteArrayList<ILogObserver> sfListTemp;
        synchronized (IAPTinyLogger.class) {
            sfListTemp = new CopyOnWriteArrayList<ILogObserver>(observers);
        }

        for(ILogObserver observer: sfListTemp) {
            if(observer == null) {
                continue;
            }

            // Each observer receives this logger as well, so it can tell which productId and
            // bizName produced the record.
            observer.logger(this, log);
        }
    }

}
