/*
 * Holds a bitmap to be cropped along with capture metadata. The byte-array constructor reads a
 * JSON object from the EXIF image description tag to fill captureType and rotation, then decodes
 * the same bytes into the bitmap; the Bitmap constructor leaves both fields at their defaults.
 */
package com.norrilin.acuantimagepreparation.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream
import kotlin.jvm.JvmField
import org.json.JSONObject

class CroppingData private constructor() {
    @JvmField
    var image: Bitmap? = null

    internal var captureType: String = "NOT SPECIFIED (implementer used deprecated constructor that lacks this data)"
    internal var rotation = 0

    constructor(image: Bitmap?) : this() {
        this.image = image
    }

    constructor(imageBytes: ByteArray) : this() {
        val inputStream = ByteArrayInputStream(imageBytes)
        // Set before parsing so that bytes without a usable description tag still report MANUAL
        // rather than the default text.
        captureType = "MANUAL"
        val exifInterface = ExifInterface(inputStream)
        val exifValue = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION)

        if (exifValue != null) {
            try {
                val jsonObject = JSONObject(exifValue)
                if (!jsonObject.isNull("captureType"))
                    captureType = jsonObject.getString("captureType")
                if (!jsonObject.isNull("rotation"))
                    rotation = jsonObject.getInt("rotation")
            } catch (e: Exception) {
                Log.e(TAG, "Image Description was not in proper json format.")
                e.printStackTrace()
            }

        }
        // Decoding yields null if the bytes are not a supported image format.
        image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    companion object {
        private const val TAG = "CroppingData"
    }
}
