// Stand-in for the liveness SDK's capture events (com.jallelor.sdk.capture.events.CaptureEvents, outside code the tree
// lacks), written from JalleLorActivity, which listens to them and reads the members below. Plain data.
package com.jallelor.sdk.capture.events;

import android.graphics.RectF;

import java.util.List;

public abstract class CaptureEvents {

    public interface CaptureListener {
        void onStatusChanged(StatusEvent event);

        void onProgressChanged(ProgressEvent event);

        void onLifecycleEvent(LifecycleEvent event);

        void onSessionEvent(SessionEvent event);

        void onErrorEvent(ErrorEvent event);

        void onLivenessEvent(LivenessEvent event);

        void onFaceEvent(CaptureEvents event);
    }

    public static class ConnectingEvent extends CaptureEvents {
        private final boolean slow;

        public ConnectingEvent(boolean slow) {
            this.slow = slow;
        }

        public boolean isSlow() {
            return slow;
        }
    }

    public static class StatusEvent extends CaptureEvents {
        private final String title;
        private final FaceState faceState;

        public StatusEvent(String title, FaceState faceState) {
            this.title = title;
            this.faceState = faceState;
        }

        public String getTitle() {
            return title;
        }

        public FaceState getFaceState() {
            return faceState;
        }
    }

    public static class ProgressEvent extends CaptureEvents {
        private final boolean scanning;
        private final double progress;
        private final long duration;
        private final List<RectF> shapes;

        public ProgressEvent(boolean scanning, double progress, long duration, List<RectF> shapes) {
            this.scanning = scanning;
            this.progress = progress;
            this.duration = duration;
            this.shapes = shapes;
        }

        public boolean isScanning() {
            return scanning;
        }

        /** From 0 to 1. */
        public double getProgress() {
            return progress;
        }

        public long getDuration() {
            return duration;
        }

        public List<RectF> getShapes() {
            return shapes;
        }
    }

    public static class LifecycleEvent extends CaptureEvents {
    }

    public static class SessionEvent extends CaptureEvents {
    }

    public static class ErrorEvent extends CaptureEvents {
        private final Exception error;

        public ErrorEvent(Exception error) {
            this.error = error;
        }

        public Exception getError() {
            return error;
        }
    }

    public static class LivenessEvent extends CaptureEvents {
    }
}
