/*
 * Sets a map marker's icon from an image URL loaded as a bitmap with Glide, with a bundled
 * drawable as the error image. The marker is changed only in the success callback, so on failure
 * it keeps whatever icon it already had.
 */
package am.imwallet.android.partners.utils

import android.app.Activity
import android.graphics.Bitmap
import am.imwallet.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

fun Marker.loadIcon(activity: Activity, url: String?) {
    Glide.with(activity)
        .asBitmap()
        .load(url)
        .error(R.drawable.cashback_location_iconn)
        .listener(object : RequestListener<Bitmap> {
            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // When no descriptor can be built, returning false lets Glide carry on with its
                // default handling.
                val iconDescriptor = BitmapDescriptorFactory.fromBitmap(resource) ?: return false
                // The marker is updated on the UI thread because the callback for a submitted
                // request may arrive on another thread.
                activity.runOnUiThread {
                    setIcon(iconDescriptor)
                }
                // Returning true marks the bitmap as handled, so Glide does not pass it to the
                // target as well.
                return true
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

        })
        .submit()
}
