// Stand-in for the payment-network client's log observer (com.iap.android.iaptinylog.observer.ILogObserver, outside code
// the tree lacks), written from IAPTinyLogger, which hands each delivered log to its observers.
package com.iap.android.iaptinylog.observer;

import com.iap.android.iaptinylog.IAPTinyLogger;
import com.iap.android.iaptinylog.data.IAPTinyLog;

public interface ILogObserver {
    void logger(IAPTinyLogger logger, IAPTinyLog log);
}
