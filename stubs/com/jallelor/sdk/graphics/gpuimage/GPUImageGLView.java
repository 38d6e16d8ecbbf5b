// Stand-in for the liveness SDK's render view (com.jallelor.sdk.graphics.gpuimage.GPUImageGLView, outside code the tree
// lacks), written from GPUImageView: a view that draws the image GPUImage holds, scaled to fit, on each render request.
package com.jallelor.sdk.graphics.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

public class GPUImageGLView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private GPUImage gpuImage;
    private int renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY;

    public GPUImageGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setGPUImage(GPUImage gpuImage) {
        this.gpuImage = gpuImage;
    }

    public void requestRender() {
        postInvalidate();
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        requestRender();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap image = gpuImage == null ? null : gpuImage.getRenderedImage();
        if (image != null) {
            Matrix matrix = new Matrix();
            matrix.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(image, matrix, paint);
        }
        if (renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
            postInvalidateOnAnimation();
        }
    }
}
