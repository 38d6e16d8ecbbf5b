// Stand-in for the payment-network client's event logger (com.iap.android.mppclient.basic.log.ACLogEvent, outside code
// the tree lacks), written from its callers: newLogger(name).addParams(key, value)...event(). The event goes to the
// tree's IAPTinyLogger as an EVENT log with its name under "eventName"; null values are left out.
package com.iap.android.mppclient.basic.log;

import com.iap.android.iaptinylog.IAPTinyLogger;
import com.iap.android.iaptinylog.data.IAPTinyLog;
import com.iap.android.iaptinylog.data.IAPTinyLogType;

import java.util.HashMap;
import java.util.Map;

public class ACLogEvent {
    private static final IAPTinyLogger logger = new IAPTinyLogger("mppclient", "ac");

    private final Map<String, String> parameters = new HashMap<>();

    private ACLogEvent(String eventName) {
        parameters.put("eventName", eventName);
    }

    public static ACLogEvent newLogger(String eventName) {
        return new ACLogEvent(eventName);
    }

    public ACLogEvent addParams(String key, String value) {
        if (key != null && value != null) {
            parameters.put(key, value);
        }
        return this;
    }

    public void event() {
        logger.log(new IAPTinyLog(IAPTinyLogType.EVENT, parameters));
    }
}
