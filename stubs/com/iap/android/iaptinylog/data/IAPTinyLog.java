// Stand-in for the payment-network client's log record (com.iap.android.iaptinylog.data.IAPTinyLog, outside code the
// tree lacks), written from IAPTinyLogger (type, parameters) and ACLogEvent. Plain data.
package com.iap.android.iaptinylog.data;

import java.util.Map;

public class IAPTinyLog {
    public IAPTinyLogType type;
    public Map<String, String> parameters;

    public IAPTinyLog(IAPTinyLogType type, Map<String, String> parameters) {
        this.type = type;
        this.parameters = parameters;
    }
}
