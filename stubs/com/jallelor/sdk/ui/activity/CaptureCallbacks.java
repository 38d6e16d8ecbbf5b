// Stand-in for the liveness SDK's screen callbacks (com.jallelor.sdk.ui.activity.CaptureCallbacks, outside code the tree
// lacks), written from JalleLorActivity, which implements them for its CaptureSession.
package com.jallelor.sdk.ui.activity;

import android.graphics.Bitmap;

import com.jallelor.sdk.cameray.Orientation;
import com.jallelor.sdk.capture.events.CaptureEvents;
import com.jallelor.sdk.graphics.gpuimage.GPUImageView;

public interface CaptureCallbacks {
    void requestCameraPermission();

    GPUImageView getGpuImageView();

    Orientation getOrientation();

    void showDebugText(String debugText);

    void showHistogram(Bitmap histogram);

    void setScreenBrightness(double value);

    void showConnectingState(CaptureEvents.ConnectingEvent event);
}
