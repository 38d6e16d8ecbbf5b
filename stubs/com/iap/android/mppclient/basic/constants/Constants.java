// Stand-in for the payment-network client's constants (com.iap.android.mppclient.basic.constants.Constants, outside code
// the tree lacks), written from BaseRequest, which puts the OS type and SDK version into passThroughInfo.
package com.iap.android.mppclient.basic.constants;

public class Constants {
    public static final String KEY_OSTYPE = "osType";
    public static final String KEY_VERSION = "version";
}
