/*
 * Crops a captured frame, writes it as a JPEG into the app cache, scores it and tags it with EXIF
 * metadata, running as a NorrilinAsync job that reports to the listener. doInBackground runs one
 * pass: crop, rotate non-passport crops, write the file, build the NorrilinImage, measure
 * sharpness and glare on the crop and moire on the uncropped source, set EXIF fields including a
 * JSON summary, then sign. Each branch reports once: onError when input is missing, cropping fails
 * or the write fails, onSuccess otherwise.
 */
package com.norrilin.acuantimagepreparation.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import com.norrilin.acuantcommon.background.NorrilinAsync
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantimagepreparation.NorrilinImagePreparation
import com.norrilin.acuantimagepreparation.model.NorrilinImage
import com.norrilin.acuantimagepreparation.model.CroppingData
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import org.json.JSONObject

class EvaluationTask(
    private val context: Context,
    private val data: CroppingData,
    private val listener: EvaluateImageListener
) : NorrilinAsync(listener) {

    /**
     * Set only on the success path; reading it on an error path would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var image: NorrilinImage

    override fun doInBackground() {
        if (data.image == null) {
            listener.onError(NorrilinError(-6, "Could not crop image"))
        } else {
            // cropDetailed returns a pair: the crop result, and as second the elapsed value later
            // stored under cropping.elapsed.
            val croppedResult = NorrilinImagePreparation.cropDetailed(data)
            val cvmlData = croppedResult.first
            val error = cvmlData.error

            val croppedImage = cvmlData.image
            if (croppedImage != null) {
                val cacheDir = context.cacheDir
                // A random UUID name keeps tasks from overwriting one another's file in the shared
                // cache directory.
                val name = UUID.randomUUID().toString() + ".jpg"
                val file = File(cacheDir, name)
                var outputBitmap = croppedImage
                try {
                    // Passport crops are written unrotated; other crops turn by data.rotation
                    // degrees, and zero skips the copy entirely.
                    if (!cvmlData.isPassport) {
                        if (data.rotation != 0) {
                            val rotateBitmap = Matrix()
                            rotateBitmap.postRotate(data.rotation.toFloat())
                            // At 90 or 270 degrees the dimensions swap, e.g. a 1000x630 crop
                            // becomes 630x1000; filtering smooths the resampled pixels.
                            outputBitmap = Bitmap.createBitmap(
                                outputBitmap,
                                0,
                                0,
                                outputBitmap.width,
                                outputBitmap.height,
                                rotateBitmap,
                                true
                            )
                        }
                    }

                    // The JPEG is written at quality 100 before NorrilinImage is built, so the image
                    // is created with a file path that has already been written.
                    FileOutputStream(file).use { fos ->
                        if (!outputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                            // compress reports failure by returning false, so it is turned into an
                            // IOException to reach the shared error path.
                            throw IOException("Could not write image")
                        }
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                    listener.onError(NorrilinError(-6, "Could not crop image"))
                    // Returns before image is assigned, so no NorrilinImage is built for a file
                    // that was not fully written.
                    return
                }

                image = NorrilinImage(outputBitmap, file.absolutePath)
                image.aspectRatio = cvmlData.aspectRatio
                image.dpi = cvmlData.dpi
                image.isCorrectAspectRatio = cvmlData.isCorrectAspectRatio
                image.isPassport = cvmlData.isPassport

                val sharpnessResult = NorrilinImagePreparation.sharpnessDetailed(croppedImage)
                val glareResult = NorrilinImagePreparation.glareDetailed(croppedImage)
                // Moire is measured on the original data.image, while sharpness and glare use the
                // crop.
                val moireResult = NorrilinImagePreparation.moireDetailed(data.image)

                val moireMetric = moireResult.first
                image.sharpness = sharpnessResult.first
                image.glare = glareResult.first

                // Every EXIF write is null-conditional, so a null exifInterface skips all metadata
                // silently while signing still runs.
                image.exifInterface?.setAttribute(
                    ExifInterface.TAG_SOFTWARE,
                    "Norrilin Android SDK 11.6.3"
                )
                image.exifInterface?.setAttribute(ExifInterface.TAG_MAKE, Build.MANUFACTURER)
                image.exifInterface?.setAttribute(ExifInterface.TAG_MODEL, Build.MODEL)

                // Locale.US keeps the digits ASCII and the default time zone applies; both date
                // tags receive the same value.
                val dateFormat =
                    SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US)
                val now = dateFormat.format(Date(Calendar.getInstance().timeInMillis))
                image.exifInterface?.setAttribute(ExifInterface.TAG_DATETIME, now)
                image.exifInterface?.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, now)

                // The description ends up as {device:{version,capturetype},
                // cvml:{version,sharpness,glare,cropping,moire}}, each metric pairing its score
                // with the elapsed value from its result's second element.
                val description = JSONObject()
                val cvml = JSONObject()

                val sharpness = JSONObject()
                val glare = JSONObject()
                val moire = JSONObject()
                val cropping = JSONObject()
                val device = JSONObject()

                sharpness.put("normalized", image.sharpness)
                sharpness.put("elapsed", sharpnessResult.second)

                glare.put("normalized", image.glare)
                glare.put("elapsed", glareResult.second)

                // moireResult.first is itself a pair: first holds the normalized score, second the
                // raw value.
                moire.put("normalized", moireMetric.first)
                moire.put("raw", moireMetric.second)
                moire.put("elapsed", moireResult.second)

                // iscropped is stored as the string "true", not a JSON boolean; idsize is ID3 for
                // passports and ID1 otherwise.
                cropping.put("iscropped", "true")
                cropping.put("dpi", image.dpi)
                cropping.put("idsize", if (image.isPassport) "ID3" else "ID1")
                cropping.put("elapsed", croppedResult.second)

                cvml.put("version", NorrilinImagePreparation.getCvmlVersion())
                cvml.put("sharpness", sharpness)
                cvml.put("glare", glare)
                cvml.put("cropping", cropping)
                cvml.put("moire", moire)

                device.put("version", "Android ${Build.VERSION.RELEASE}")
                device.put("capturetype", data.captureType)

                description.put("device", device)
                description.put("cvml", cvml)

                val descriptionStr = description.toString()
                image.exifInterface?.setAttribute(
                    ExifInterface.TAG_IMAGE_DESCRIPTION,
                    descriptionStr
                )
                image.exifInterface?.setAttribute(
                    ExifInterface.TAG_USER_COMMENT,
                    "===================================================================================================="
                )

                // sign receives the image with every EXIF attribute above already set; attributes
                // moved below this call would be absent when it runs.
                NorrilinImagePreparation.sign(context, image)
                image.deleteBackingFile()
                listener.onSuccess(image)
            } else {
                // Prefers the crop step's own error and falls back to the shared -6 error when it
                // gave none.
                listener.onError(error ?: NorrilinError(-6, "Could not crop image"))
            }
        }
    }
}
