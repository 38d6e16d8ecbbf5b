// Stand-in for the liveness SDK's capture session (com.jallelor.sdk.capture.CaptureSession, outside code the tree lacks),
// written from JalleLorActivity. The session asks the screen for the camera permission; the liveness camera itself
// can't be had here, so once the permission is answered (or a capture is started) the screen gets an error event and
// is closed, and the session counts as cancelled.
package com.jallelor.sdk.capture;

import android.app.Activity;

import com.jallelor.sdk.JalleLor;
import com.jallelor.sdk.capture.events.CaptureEvents;
import com.jallelor.sdk.core.exception.JalleLorException;
import com.jallelor.sdk.ui.activity.CaptureCallbacks;

public class CaptureSession {
    private final JalleLor.Options options;
    private CaptureCallbacks callbacks;
    private boolean cancelled = false;

    public CaptureSession(JalleLor.Options options) {
        this.options = options;
    }

    public JalleLor.Options getOptions() {
        return options;
    }

    public void setCallbacks(CaptureCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void onActivityCreated() {
        if (callbacks != null) {
            callbacks.requestCameraPermission();
        }
    }

    public void onCameraPermissionGranted() {
        fail(new JalleLorException("Camera unavailable", "The liveness camera is not available"));
    }

    public void onCameraPermissionDenied() {
        fail(new JalleLorException("Camera permission denied", "The camera permission was not granted"));
    }

    public void startCapture() {
        fail(new JalleLorException("Camera unavailable", "The liveness camera is not available"));
    }

    public void cancel() {
        cancelled = true;
    }

    private void fail(JalleLorException error) {
        CaptureCallbacks current = callbacks;
        cancel();
        if (current instanceof CaptureEvents.CaptureListener) {
            ((CaptureEvents.CaptureListener) current).onErrorEvent(new CaptureEvents.ErrorEvent(error));
        }
        if (current instanceof Activity) {
            ((Activity) current).finish();
        }
    }
}
