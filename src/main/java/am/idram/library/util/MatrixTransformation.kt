package am.idram.library.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide transformation that scales the image with a matrix to the given height, keeping its
 * aspect ratio. A height of 0 or less (view not laid out yet) leaves the image as it is.
 */
class MatrixTransformation(private val height: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (height <= 0 || toTransform.height == 0 || toTransform.height == height) return toTransform
        val scale = height.toFloat() / toTransform.height
        val width = maxOf(1, (toTransform.width * scale).toInt())
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        val result = pool.get(width, height, config)
        val matrix = Matrix().apply { setScale(scale, scale) }
        Canvas(result).drawBitmap(toTransform, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
        messageDigest.update(ByteBuffer.allocate(4).putInt(height).array())
    }

    override fun equals(other: Any?): Boolean = other is MatrixTransformation && other.height == height

    override fun hashCode(): Int = ID.hashCode() * 31 + height

    companion object {
        private const val ID = "am.idram.library.util.MatrixTransformation"
    }
}
