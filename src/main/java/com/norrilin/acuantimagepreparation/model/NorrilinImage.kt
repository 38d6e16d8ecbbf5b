package com.norrilin.acuantimagepreparation.model

import android.content.Context
import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class NorrilinImage @Throws(IOException::class) constructor(
    val image: Bitmap,
    private var url: String
) {
    var dpi: Int = 0
        internal set
    var sharpness = -1
        internal set
    var glare = -1
        internal set
    var aspectRatio: Float = 0.toFloat()
        internal set
    var isCorrectAspectRatio: Boolean = false
        internal set
    var isPassport: Boolean = false
        internal set
    private var hasCalledDestroy: Boolean = false
    private var lRawBytes: ByteArray = ByteArray(0)
    /**
     * Opened from the file at construction, so the constructor throws IOException if the path
     * cannot be read.
     */
    internal var exifInterface: ExifInterface? = ExifInterface(this.url)

    val rawBytes: ByteArray
        get() = readFromFile()

    /**
     * Pending EXIF edits are saved before reading so the bytes include them. A missing or
     * unreadable file, or a failed read, returns the last bytes read successfully, which are empty
     * before the first.
     */
    private fun readFromFile(): ByteArray {
        val f = File(url)
        if (f.exists() && f.canRead()) {
            exifInterface?.let{
                it.saveAttributes()
            }
            // Read current file saved to cache
            val size = f.length().toInt()
            var data = ByteArray(size)
            var bis: BufferedInputStream? = null
            try {
                val fis = FileInputStream(f)
                bis = BufferedInputStream(fis)
                bis.read(data, 0, size)
                bis.close()
                lRawBytes = data
            } catch (e: Exception) {
                e.printStackTrace()
                // Fall back to the last successfully read bytes
                data = lRawBytes
            }
            return data
        }
        return lRawBytes
    }

    internal fun writeToFile(context: Context, bytes: ByteArray): Boolean {
        // If data is being written to a file, the ExifInterface must be set to null
        exifInterface = null

        var didWrite = false
        var f = File(url)
        // Determine whether or not the current file path exists
        if (f.exists()) f.delete()
        // Create a new file in the cache directory
        f = File(context.cacheDir, "${UUID.randomUUID()}.jpg")

        // Update the file path
        url = f.absolutePath

        // Write to the new file
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(f, false)
            out.write(bytes, 0, bytes.size)
            out.close()
            didWrite = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return didWrite
    }

    /**
     * Reads first so lRawBytes keeps the contents and rawBytes still returns them after the file
     * is deleted.
     */
    internal fun deleteBackingFile() {
        var f = File(url)
        if (f.exists() && f.canRead()) {
            // Read current file saved to cache
            readFromFile()
            // Delete current file
            f.delete()
        }
    }

    /**
     * Method to deallocate all unmanaged memory for this NorrilinImage. Should be called when done using the NorrilinImage
     * Any attempt to use the NorrilinImage after calling destroy() will most likely result in exceptions
     */
    fun destroy() {
        // Guarded so a second call does not recycle the bitmap again.
        if (!hasCalledDestroy) {
            hasCalledDestroy = true
            image.recycle()
            // fill the byte array with 0's for security to make sure these raw bytes are not residing in memory
            for (i in lRawBytes.indices) {
                lRawBytes[i] = 0
            }
            lRawBytes = ByteArray(0)

            // delete the exif data
            exifInterface = null
        }
    }
}
