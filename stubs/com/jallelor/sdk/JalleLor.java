// Stand-in for the liveness SDK's entry point (com.jallelor.sdk.JalleLor, outside code the tree lacks), written from
// JalleLorActivity (getCaptureManager and the Options it reads). Nothing in the tree starts a liveness capture, so no
// session is current and getCaptureManager gives null, which JalleLorActivity reports as a launch error.
package com.jallelor.sdk;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.jallelor.sdk.cameray.Orientation;
import com.jallelor.sdk.capture.CaptureSession;

public class JalleLor {
    private static CaptureSession captureSession;

    public static CaptureSession getCaptureManager() {
        return captureSession;
    }

    public static class Options {
        public UI ui = new UI();

        public static class UI {
            public Orientation orientation = Orientation.PORTRAIT;
            public boolean autoStartDisabled = false;
            public boolean enableScreenshots = false;
            public int readyTintColor = Color.GREEN;
            public int notReadyTintColor = Color.WHITE;
            public int loadingTintColor = Color.GRAY;
            public int fontResource = -1;
            public String fontPath = null;
            public int logoImageResource = -1;
            public Drawable logoImageDrawable = null;
        }
    }
}
