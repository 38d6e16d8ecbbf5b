// Stand-in for the liveness SDK's image rotation (com.jallelor.sdk.graphics.gpuimage.util.GPUImageRotation, outside code
// the tree lacks), written from GPUImageView.setRotation.
package com.jallelor.sdk.graphics.gpuimage.util;

public enum GPUImageRotation {
    NORMAL(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    private final int degrees;

    GPUImageRotation(int degrees) {
        this.degrees = degrees;
    }

    public int getDegrees() {
        return degrees;
    }
}
