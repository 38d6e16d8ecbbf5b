// Stand-in for the liveness SDK's image filter base (com.jallelor.sdk.graphics.gpuimage.filter.GPUImageFilter, outside
// code the tree lacks), written from GPUImageView (setFilter/getFilter). The base filter leaves the image as it is.
package com.jallelor.sdk.graphics.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageFilter {
    public Bitmap apply(Bitmap image) {
        return image;
    }
}
