// Stand-in for the payment-network client's response base (com.iap.android.mppclient.basic.model.inner.BaseResult,
// outside code the tree lacks), written from BaseProcessor (result, result1, passThroughInfo) and its users
// (isSuccess, getResultMessage). A call succeeded when its result status is "S".
package com.iap.android.mppclient.basic.model.inner;

import java.io.Serializable;

public class BaseResult implements Serializable {
    public Result result;
    public Result result1;
    public String passThroughInfo;

    public boolean isSuccess() {
        return result != null && "S".equals(result.resultStatus);
    }

    public String getResultMessage() {
        return result == null ? null : result.resultMessage;
    }

    public static class Result implements Serializable {
        public String resultCode;
        public String resultMessage;
        public String resultStatus;
    }
}
