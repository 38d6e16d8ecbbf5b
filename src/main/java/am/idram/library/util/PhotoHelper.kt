/*
 * Loads bitmaps and straightens them. One function reads the EXIF orientation of a content URI and
 * applies a 90°, 180° or 270° rotation to the decoded image. The other rebuilds portrait bitmaps
 * through a matrix and returns all other bitmaps as they are.
 */
package am.idram.library.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore

fun getRotatedBitmapFromBitmap(originalBitmap: Bitmap): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(0f)
    // Portrait input gives a new bitmap; landscape or square input returns the same instance.
    return if (originalBitmap.width < originalBitmap.height) {
        Bitmap.createBitmap(
            originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true
        )
    } else originalBitmap
}

fun getRotatedBitmapFromUri(uri: Uri?, context: Context): Bitmap? {
    val originalBitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
    // EXIF data is read from a second stream, opened separately from the one used to decode. It is
    // null when the URI or the stream is null.
    val exifInterface =
        uri?.let { context.contentResolver.openInputStream(it)?.use { ExifInterface(it) } }

    // A null orientation, or a flip or transpose value, matches no case here, so the decoded
    // bitmap is returned without rotation.
    when (val orientation = exifInterface?.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL
    )) {
        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_ROTATE_270 -> {
            val matrix = Matrix()
            matrix.postRotate(
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                    else -> 270f
                }
            )
            // The `true` argument turns on filtering, which smooths the pixels during the
            // rotation.
            return Bitmap.createBitmap(
                originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true
            )
        }
    }

    return originalBitmap
}
