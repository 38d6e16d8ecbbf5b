/*
 * Loads images from the app's server into ImageViews with Glide. Each URL is built from the base
 * URL given by networkSystemManager, a slash and the relative path. One overload takes caller
 * options, and the other fixes a square target size and skips the memory cache.
 */
package am.idram.library.util

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

open class GalleryUtil(val networkSystemManager: NetworkSystemManager) {

    fun loadImage(
        imageView: ImageView,
        imagePath: String,
        requestOptions: RequestOptions = RequestOptions()
    ) {
        Glide.with(imageView.context)
            .load(networkSystemManager.getAppBaseUrl() + "/" + imagePath)
            .apply(requestOptions)
            .into(imageView)
    }

    fun loadImage(imageView: ImageView, imagePath: String, overrideSizeInDP: Int) {
        Glide.with(imageView.context)
            .load(networkSystemManager.getAppBaseUrl() + "/" + imagePath)
            .apply(
                RequestOptions()
                    .override(dpToPx(overrideSizeInDP))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
            )
            .into(imageView)
    }
}
