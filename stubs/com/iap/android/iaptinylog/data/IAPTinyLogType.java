// Stand-in for the payment-network client's log types (com.iap.android.iaptinylog.data.IAPTinyLogType, outside code the
// tree lacks), written from IAPTinyLogger, which switches logging by type name, and ACLogEvent.
package com.iap.android.iaptinylog.data;

public enum IAPTinyLogType {
    EVENT
}
