/*
 * Loads pictures into image views through Glide, either from a name appended to the
 * Helper.IMAGE_URL prefix, from a full path, or from a Drawable. Every request skips Glide's
 * memory cache and lets Glide's AUTOMATIC strategy pick what to keep on disk, so a repeated load
 * can come from disk but never from memory.
 */
package am.imwallet.android.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class Gallery {
    /**
     * Private so the class, which has only static methods, cannot be instantiated.
     */
    private Gallery() {
    }

    public static void loadImage(ImageView imageView, String pictureName) {
        Glide.with(imageView.getContext())
                .load(Helper.IMAGE_URL + pictureName)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true))
                .into(imageView);
    }

    /**
     * Uses pictureName as given, with no prefix, so it must already be a path or URL Glide can
     * load.
     */
    public static void loadImageWithFullPath(ImageView imageView, String pictureName) {
        Glide.with(imageView.getContext())
                .load(pictureName)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true))
                .into(imageView);
    }

    public static void loadImage(ImageView imageView, Drawable drawable) {
        Glide.with(imageView.getContext())
                .load(drawable)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true))
                .into(imageView);
    }

    /**
     * The single-argument override asks Glide for a square image whose sides are both width dp
     * converted to pixels.
     */
    public static void loadImage(ImageView imageView, String url, int width) {
        Glide.with(imageView.getContext())
                .load(Helper.IMAGE_URL + url)
                .apply(new RequestOptions()
                        .override(Helper.dpToPx(width))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true))
                .into(imageView);
    }
}
