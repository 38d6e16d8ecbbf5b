// Stand-in for the liveness SDK's window controller (com.jallelor.sdk.device.WindowController, outside code the tree
// lacks), written from JalleLorActivity: screen brightness and keep-screen-on are set on the window.
package com.jallelor.sdk.device;

import android.view.Window;
import android.view.WindowManager;

public class WindowController {
    private final Window window;

    public WindowController(Window window) {
        this.window = window;
    }

    /** From 0 to 1. */
    public void setBrightness(float brightness) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = brightness;
        window.setAttributes(params);
    }

    public void setMaxBrightness(boolean max) {
        setBrightness(max ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    public void setKeepScreenOn(boolean keepOn) {
        if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
