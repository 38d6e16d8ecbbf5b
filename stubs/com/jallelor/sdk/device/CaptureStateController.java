// Stand-in for the liveness SDK's capture state holder (com.jallelor.sdk.device.CaptureStateController, outside code the
// tree lacks), written from JalleLorActivity, which sets READY and SCANNING.
package com.jallelor.sdk.device;

import android.content.Context;

public class CaptureStateController {

    public enum CaptureState {
        READY,
        SCANNING
    }

    private CaptureState state;

    public CaptureStateController(Context context) {
    }

    public void setState(CaptureState state) {
        this.state = state;
    }

    public CaptureState getState() {
        return state;
    }
}
