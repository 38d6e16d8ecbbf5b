package com.jallelor.sdk.graphics.gpuimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jallelor.sdk.R;
import com.jallelor.sdk.graphics.gpuimage.filter.GPUImageFilter;
import com.jallelor.sdk.graphics.gpuimage.util.GPUImageRotation;

import java.io.File;

/**
 * A simple view providing a render target on which to display video data.
 */
public class GPUImageView extends FrameLayout {
    private GPUImage gpuImage;
    private GPUImageFilter filter;

    private View renderView;

    /**
     * The value 1 selects a GPUImageGLView-based render view. Any other value selects a
     * GLSurfaceView. It can only be set from the layout attribute.
     */
    private int surfaceType = 0;
    private boolean showLoading = true;

    /**
     * The render views read this on every measure. Assigning it does not request a layout by
     * itself.
     */
    public ViewSize size = null;
    /**
     * Width divided by height. 0 means no aspect constraint.
     */
    private float ratio = 0;

    public GPUImageView(final Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Instantiates a new GPUImageView with the given attributes.
     *
     * @param context the context.
     * @param attrs   Set of attributes that you can specify in your layout file.
     */
    public GPUImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Fixed size that the render view measures itself to, if set.
     */
    public static class ViewSize {
        public final int width;
        public final int height;

        public ViewSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Attributes are read before the render view is built, because surfaceType decides its type.
     * The TypedArray is recycled in finally even if a read throws.
     */
    private void init(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GPUImageView, 0, 0);
            try {
                surfaceType = a.getInt(R.styleable.GPUImageView_gpuimage_surface_type, surfaceType);
                showLoading = a.getBoolean(R.styleable.GPUImageView_gpuimage_show_loading, showLoading);
            } finally {
                a.recycle();
            }
        }
        gpuImage = new GPUImage(context);
        if (surfaceType == 1) {
            renderView = new RatioFilterView(context, attrs);
            // The cast matches the concrete class created on the line above.
            gpuImage.setGLView((GPUImageGLView) renderView);
        } else {
            renderView = new RatioSurfaceView(context, attrs);
            gpuImage.setGLSurfaceView((GLSurfaceView) renderView);
        }
        this.addView(renderView);

    }

    /**
     * Gets the used filter.
     *
     * @return the GPUImageFilter.
     */
    public GPUImageFilter getFilter() {
        return filter;
    }

    /**
     * Gets the GPUImage instance used to store the image and filter.
     *
     * @return the GPUImage.
     */
    public GPUImage getGPUImage() {
        return gpuImage;
    }

    /**
     * renderView is always one of the two types created in init. Anything else would be ignored
     * silently.
     */
    public void requestRender() {
        if (renderView instanceof GLSurfaceView) {
            ((GLSurfaceView) renderView).requestRender();
        } else if (renderView instanceof GPUImageGLView) {
            ((GPUImageGLView) renderView).requestRender();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits the largest box of the given ratio inside the offered size. For 1080x1920 at 0.75,
        // 1080/0.75 = 1440 < 1920, so the box is 1080x1440. For 1080x1200, 1440 >= 1200, so the
        // width becomes round(1200*0.75) = 900.
        if (ratio != 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            float newRatio = width / ratio;
            if (newRatio < height) {
                height = Math.round(newRatio);
            } else {
                width = Math.round(height * ratio);
            }

            // EXACTLY forces the children to lay out in the fitted box.
            int newWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int newHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(newWidthSpec, newHeightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Sets the GPUImageFilter to be used to process the image.
     *
     * @param filter the GPUImageFilter to use.
     */
    public void setFilter(final GPUImageFilter filter) {
        // The filter is stored here so getFilter returns it, then a redraw is requested.
        this.filter = filter;
        gpuImage.setFilter(this.filter);
        requestRender();
    }

    /**
     * Sets the image on which the GPUImageFilter will be applied.
     *
     * @param bitmap the new image.
     */
    public void setImage(final Bitmap bitmap) {
        gpuImage.setImage(bitmap);
    }

    /**
     * Set aspect ratio for this drawingView.
     *
     * @param ratio the width to height ratio, or 0 for none.
     */
    public void setRatio(final float ratio) {
        this.ratio = ratio;
        // requestLayout on the child propagates up to this view, which re-runs onMeasure with the
        // new ratio.
        renderView.requestLayout();
        gpuImage.requestRender();
    }

    /**
     * Set the rendering mode. When renderMode is
     * RENDERMODE_CONTINUOUSLY, the renderer is called
     * repeatedly to re-render the scene. When renderMode
     * is RENDERMODE_WHEN_DIRTY, the renderer only rendered when the surface
     * is created, or when requestRender is called.
     * <p>
     * <p>Using RENDERMODE_WHEN_DIRTY can improve battery life and overall system performance
     * by allowing the GPU and CPU to idle when the view does not need to be updated.
     *
     * @param renderMode the rendering mode.
     */
    public void setRenderMode(final int renderMode) {
        if (renderView instanceof GLSurfaceView) {
            ((GLSurfaceView) renderView).setRenderMode(renderMode);
        } else if (renderView instanceof GPUImageGLView) {
            ((GPUImageGLView) renderView).setRenderMode(renderMode);
        }
    }

    /**
     * Sets the rotation of the displayed image.
     *
     * @param rotation new rotation
     */
    public void setRotation(final GPUImageRotation rotation) {
        gpuImage.setRotation(rotation);
        requestRender();
    }

    /**
     * Sets the scale type of the image.
     *
     * @param scaleType see {@link GPUImage.GPUImageScaleType}
     */
    public void setScaleType(final GPUImage.GPUImageScaleType scaleType) {
        // Unlike setRotation, this requests no render.
        gpuImage.setScaleType(scaleType);
    }

    /**
     * @param camera the camera to connect to the GPUImage.
     * @deprecated Sets up the camera to be connected to GPUImage.
     */
    @Deprecated
    public void setUpCamera(final Camera camera) {
        gpuImage.setUpCamera(camera);
    }

    /**
     * Sets the image on which the GPUImageFilter will be applied.
     *
     * @param uri the new image.
     */
    public void setImage(Uri uri) {
        gpuImage.setImage(uri);
    }

    /**
     * Sets the image on which the GPUImageFilter will be applied.
     *
     * @param file the new image.
     */
    public void setImage(File file) {
        gpuImage.setImage(file);
    }

    /**
     * Sets the image from raw frame bytes of the given size.
     */
    public void setImageBytes(byte[] bytes, int width, int height) {
        gpuImage.setImageBytes(bytes, width, height);
    }

    /**
     * Only the image held by gpuImage is deleted. The filter and render view are kept.
     */
    public void release() {
        gpuImage.deleteImage();
    }


    /**
     * Uses size from the outer view when it is set, ignoring the parent's specs. Otherwise it
     * measures normally.
     */
    private class RatioSurfaceView extends GLSurfaceView {
        public RatioSurfaceView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (size != null) {
                int newWidthSpec = MeasureSpec.makeMeasureSpec(size.width, MeasureSpec.EXACTLY);
                int newHeightSpec = MeasureSpec.makeMeasureSpec(size.height, MeasureSpec.EXACTLY);
                super.onMeasure(newWidthSpec, newHeightSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * Same fixed-size measuring as RatioSurfaceView, for the GPUImageGLView path.
     */
    private class RatioFilterView extends GPUImageGLView {
        public RatioFilterView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (size != null) {
                int newWidthSpec = MeasureSpec.makeMeasureSpec(size.width, MeasureSpec.EXACTLY);
                int newHeightSpec = MeasureSpec.makeMeasureSpec(size.height, MeasureSpec.EXACTLY);
                super.onMeasure(newWidthSpec, newHeightSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
