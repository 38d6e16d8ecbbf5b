/*
 * Bitmap helpers: one pads a bitmap with a white border, the other turns a camera Image into a
 * Bitmap. The conversion flattens the Image's YUV planes into a single NV21 array, compresses that
 * to JPEG through YuvImage and decodes it with BitmapFactory, with
 * imageToBitmapWithoutClosingSource as the chain's only public entry.
 */
package com.norrilin.acuantimagepreparation.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import java.io.ByteArrayOutputStream
import kotlin.jvm.JvmStatic

@Suppress("unused")
object ImageUtils {

    /** Add white border to a bitmap */
    @JvmStatic
    fun addWhiteBorder(bmp: Bitmap, borderSize: Int = 10): Bitmap {
        // Each dimension grows by borderSize*2, e.g. 100x50 with the default 10 becomes 120x70,
        // the source drawn at (10,10) over white; the result is always ARGB_8888.
        val bmpWithBorder = Bitmap.createBitmap(
            bmp.width + borderSize * 2,
            bmp.height + borderSize * 2,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bmpWithBorder)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bmp, borderSize.toFloat(), borderSize.toFloat(), null)
        return bmpWithBorder
    }

    private fun imageNV21toJPEG(nV21: ByteArray, width: Int, height: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val yuv = YuvImage(nV21, ImageFormat.NV21, width, height, null)
        yuv.compressToJpeg(Rect(0, 0, width, height), 100, out)
        return out.toByteArray()
    }

    @JvmStatic
    fun imageToBitmapWithoutClosingSource(image: Image): Bitmap {
        val buffer = imageToByteArray(image)

        return BitmapFactory.decodeByteArray(buffer, 0, buffer.size)
    }

    private fun imageToByteArray(image: Image): ByteArray {
        val nV21 = imageYUV420toNV21(image)
        val width = image.width
        val height = image.height

        return imageNV21toJPEG(nV21, width, height)
    }

    private fun imageYUV420toNV21(image: Image): ByteArray {
        val crop = image.cropRect
        val format = image.format
        val width = crop.width()
        val height = crop.height()
        val planes = image.planes
        // For YUV_420_888 at 12 bits per pixel, a 640x480 crop gives 460800 bytes: 307200 for Y,
        // then the interleaved chroma.
        val data = ByteArray(width * height * ImageFormat.getBitsPerPixel(format) / 8)
        val rowData = ByteArray(planes[0].rowStride)

        var channelOffset = 0
        var outputStride = 1

        for (i in planes.indices) {
            when (i) {
                0 -> {
                    channelOffset = 0
                    outputStride = 1
                }

                1 -> {
                    // U from plane 1 fills odd offsets and V from plane 2 even offsets after the Y
                    // block, giving NV21's VU order; at 640x480, V starts at 307200 and U at
                    // 307201.
                    channelOffset = width * height + 1
                    outputStride = 2
                }

                2 -> {
                    channelOffset = width * height
                    outputStride = 2
                }
            }

            val buffer = planes[i].buffer
            val rowStride = planes[i].rowStride
            val pixelStride = planes[i].pixelStride

            val shift = if (i == 0) 0 else 1
            val w = width shr shift
            val h = height shr shift
            // Chroma planes are half size, so the crop origin is halved before becoming a byte
            // position.
            buffer.position(rowStride * (crop.top shr shift) + pixelStride * (crop.left shr shift))

            for (row in 0 until h) {
                val length: Int
                if (pixelStride == 1 && outputStride == 1) {// 順番にぶちこめるデータを作る
                    length = w
                    buffer.get(data, channelOffset, length)
                    channelOffset += length
                } else {
                    // Reading only up to the last sample, not a whole rowStride, keeps the final
                    // row inside a buffer that may end right after it.
                    length = (w - 1) * pixelStride + 1

                    buffer.get(rowData, 0, length)

                    for (col in 0 until w) {
                        val getIndex = col * pixelStride
                        data[channelOffset] = rowData[getIndex]
                        channelOffset += outputStride
                    }
                }

                // Skipping the advance after the last row keeps the position from moving past the
                // buffer's limit.
                if (row < h - 1) {
                    buffer.position(buffer.position() + rowStride - length)
                }
            }
        }

        return data
    }
}
