/*
 * Receives a Glide bitmap load and passes the finished Bitmap to the fragment's scanner for QR
 * decoding, while clearing only logs the placeholder.
 */
package am.idram.library.generalQrPayment.fragment

import am.idram.library.util.makeLog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class GalleryLoadTarget(
    private val fragment: GeneralQrFragment
) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        makeLog("LoadInfo", "$placeholder")
    }

    /**
     * The scanner field is read when the load completes, so it must already be set by then.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        makeLog("LoadInfo", "onResourceReady")
        fragment.scanner.decodeQRImage(resource)
    }
}
