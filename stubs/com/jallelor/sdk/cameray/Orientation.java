// Stand-in for the liveness SDK's screen orientation (com.jallelor.sdk.cameray.Orientation, outside code the tree lacks),
// written from JalleLorActivity (findByDegrees, isPortrait, the four fixed orientations).
package com.jallelor.sdk.cameray;

public enum Orientation {
    PORTRAIT(0),
    LANDSCAPE(90),
    REVERSE_PORTRAIT(180),
    REVERSE_LANDSCAPE(270);

    private final int degrees;

    Orientation(int degrees) {
        this.degrees = degrees;
    }

    public boolean isPortrait() {
        return this == PORTRAIT || this == REVERSE_PORTRAIT;
    }

    /** Degrees are taken modulo 360; a value that is not a multiple of 90 gives null. */
    public static Orientation findByDegrees(int degrees) {
        int normalized = ((degrees % 360) + 360) % 360;
        for (Orientation orientation : values()) {
            if (orientation.degrees == normalized) {
                return orientation;
            }
        }
        return null;
    }
}
