// Stand-in for the liveness SDK's image holder and renderer (com.jallelor.sdk.graphics.gpuimage.GPUImage, outside code
// the tree lacks), written from GPUImageView. It keeps the image (from a bitmap, file, content URI or raw ARGB frame
// bytes), the filter, rotation and scale type, and hands the filtered, rotated image to a GPUImageGLView. On the
// GLSurfaceView path, where the SDK's GL filter pipeline would draw, the surface is only cleared.
package com.jallelor.sdk.graphics.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.jallelor.sdk.graphics.gpuimage.filter.GPUImageFilter;
import com.jallelor.sdk.graphics.gpuimage.util.GPUImageRotation;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUImage {

    public enum GPUImageScaleType {
        CENTER_INSIDE,
        CENTER_CROP
    }

    private final Context context;
    private GLSurfaceView glSurfaceView;
    private GPUImageGLView glView;
    private GPUImageFilter filter = new GPUImageFilter();
    private GPUImageRotation rotation = GPUImageRotation.NORMAL;
    private GPUImageScaleType scaleType = GPUImageScaleType.CENTER_CROP;
    private Bitmap image;

    public GPUImage(Context context) {
        this.context = context;
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        glSurfaceView = view;
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GLES20.glClearColor(0f, 0f, 0f, 1f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        });
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setGLView(GPUImageGLView view) {
        glView = view;
        glView.setGPUImage(this);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter == null ? new GPUImageFilter() : filter;
        requestRender();
    }

    public void setRotation(GPUImageRotation rotation) {
        this.rotation = rotation;
    }

    public void setScaleType(GPUImageScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        requestRender();
    }

    public void setImage(Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                setImage(BitmapFactory.decodeStream(in));
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (Exception e) {
            setImage((Bitmap) null);
        }
    }

    public void setImage(File file) {
        setImage(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    /** Raw frame bytes in ARGB_8888 order, width x height pixels. */
    public void setImageBytes(byte[] bytes, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
        setImage(bitmap);
    }

    /** The camera preview needs the SDK's camera pipeline, which is not here; the camera is left untouched. */
    @Deprecated
    public void setUpCamera(Camera camera) {
    }

    public void requestRender() {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        } else if (glView != null) {
            glView.requestRender();
        }
    }

    public void deleteImage() {
        image = null;
        requestRender();
    }

    Bitmap getRenderedImage() {
        if (image == null) {
            return null;
        }
        Bitmap filtered = filter.apply(image);
        if (rotation == GPUImageRotation.NORMAL || filtered == null) {
            return filtered;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation.getDegrees());
        return Bitmap.createBitmap(filtered, 0, 0, filtered.getWidth(), filtered.getHeight(), matrix, true);
    }
}
