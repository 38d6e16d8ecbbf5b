/*
 * Provides a scaling helper that returns null for a null bitmap and otherwise a new bitmap sized
 * from its longer side.
 */
package am.imwallet.android.iddetectionnew

import android.graphics.Bitmap

import kotlin.math.roundToInt

// Scales the bitmap so that its longer side equals size, keeping the aspect ratio.
internal suspend fun resizeBitmap(bitmap: Bitmap?, size: Int): Bitmap? {
    if (bitmap == null) return null
    val newWidth: Int
    val newHeight: Int
    // A square bitmap takes this branch, so both sides become size.
    if (bitmap.getWidth() >= bitmap.getHeight()) {
        val aspectRatio = bitmap.getWidth().toFloat() / bitmap.getHeight().toFloat()
        newWidth = size
        // Example: 4000x3000 with size 1000 gives a ratio of 1.333 and a height of 1000 / 1.333 =
        // 750.
        newHeight = (size / aspectRatio).roundToInt()
    } else {
        val aspectRatio = bitmap.getHeight().toFloat() / bitmap.getWidth().toFloat()
        newHeight = size
        newWidth = (size / aspectRatio).roundToInt()
    }
    return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
}
