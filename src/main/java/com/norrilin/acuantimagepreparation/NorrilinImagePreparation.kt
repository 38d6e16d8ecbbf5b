package com.norrilin.acuantimagepreparation

import android.content.Context
import android.graphics.Bitmap
import com.norrilin.acuantcommon.background.NorrilinAsync
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.Image
import com.norrilin.acuantimagepreparation.background.EvaluateImageListener
import com.norrilin.acuantimagepreparation.background.EvaluationTask
import com.norrilin.acuantimagepreparation.model.NorrilinImage
import com.norrilin.acuantimagepreparation.model.CroppingData
import com.norrilin.acuantimagepreparation.model.DetectData

/**
 * Every public call here except getCvmlVersion checks authorization on the current credential
 * before doing any work. It throws IllegalStateException when that authorization is missing, so
 * nothing is processed.
 */
object NorrilinImagePreparation {

    const val CAPTURE_TYPE_TAG = "captureType"
    const val ROTATION_TAG = "rotation"


    /**
     * Requires basic authorization of the current credential; throws IllegalStateException otherwise.
     *
     * Crops the image using the processing mode of the current credential.
     *
     * @param data Relevant data from camera, including the original image
     *
     * @return the cropped Image
     */
    fun crop(data: CroppingData?): Image {
        // Cropping, detection, measuring, resizing, signing and verifying need basicAuth.
        if (!Credential.get().secureAuthorizations.basicAuth) {
            throw IllegalStateException("Controller not initialized")
        }
            // The processing mode comes from the current credential, not from the caller.
            return ImageProcessing.cropImage(data, Credential.get().secureAuthorizations.processingMode)
    }


    /**
     * Crops the image using the processing mode of the current credential.
     *
     * @param data Relevant data from camera, including the original image
     *
     * @return returns a Pair of the cropped [Image] and a Long with the time it took to crop the image
     */
    internal fun cropDetailed(data: CroppingData?): Pair<Image, Long> {
        if (!Credential.get().secureAuthorizations.basicAuth) {
            throw IllegalStateException("Controller not initialized")
        }
        // Same check and mode as crop; the Long is the time taken to crop.
        return ImageProcessing.cropImageTimed(data,
            Credential.get().secureAuthorizations.processingMode)
    }

    /**
     * Crops the MRZ area of an image.
     *
     * @param data DetectData containing the image to be cropped
     * @param image Image containing the MRZ data you are looking to crop
     *
     * @return the cropped Image
     */
    fun cropMrz(data: DetectData, image: Image): Image {
        // MRZ calls and threshold accept either ozoneAuth or chipExtract; basicAuth alone does not
        // pass this check.
        if (!(Credential.get().secureAuthorizations.ozoneAuth || Credential.get().secureAuthorizations.chipExtract )) {
            throw IllegalStateException("Not authorized for Ozone")
        }
        return  ImageProcessing.cropImageWithPoints(data, image)

    }


    /**
     * Crops the MRZ area of an image.
     *
     * @param data CroppingData containing the image to be detected and cropped
     * @param image Image containing the MRZ data you are looking to crop
     *
     * @return the cropped Image, or an Image with an error if there is no image to crop
     */
    fun cropMrz(data: CroppingData?, image: Image?): Image {
        if (!(Credential.get().secureAuthorizations.ozoneAuth || Credential.get().secureAuthorizations.chipExtract)) {
            throw IllegalStateException("Not authorized for Ozone")
        }
        // Authorization is checked first, so a missing grant still throws. A null CroppingData, or
        // one without an image, then returns an Image carrying error -6 instead of throwing.
        val bitmap: Bitmap? = data?.image
        if(bitmap != null)
            // Only the bitmap of the CroppingData is used; it is wrapped in a new DetectData.
            return ImageProcessing.cropImageWithPoints(DetectData(bitmap), image)
        else {
            val image = Image()
            image.error = NorrilinError(-6, "Could not crop image")
            return image
        }

    }

    /**
     * Detect 2D points where an ID was located on provided image.  This does not perform any cropping
     *
     * @param data A DetectData to be used for detection
     *
     * @return An Image containing 2d points where an ID was located
     */
    fun detect(data: DetectData): Image {
        if (!Credential.get().secureAuthorizations.basicAuth) {
            throw IllegalStateException("Controller not initialized")
        }
        return ImageProcessing.detectDocument(data)
    }

    /**
     * Detect 2D points of MRZ on provided image.  This does not perform any cropping
     *
     * @param data A DetectData to be used for MRZ detection
     *
     * @return Image containing 2d points where the MRZ was located
     */
    fun detectMrz(data: DetectData): Image {
        if (!(Credential.get().secureAuthorizations.ozoneAuth || Credential.get().secureAuthorizations.chipExtract)) {
            throw IllegalStateException("Not authorized for Ozone")
        }
        return ImageProcessing.detectMrz(data)
    }

    /**
     * Starts a background task that evaluates an image.
     *
     * @param croppingData A CroppingData to be evaluated
     * @param listener A listener that receives the result
     *
     * @return NorrilinAsync the started task
     */
    fun evaluateImage(context: Context, croppingData: CroppingData, listener: EvaluateImageListener): NorrilinAsync {
        if (!Credential.get().secureAuthorizations.basicAuth) {
            throw IllegalStateException("Controller not initialized")
        }
        // The task is started before it is returned; the caller only keeps the handle.
        val norrilinAsync: NorrilinAsync = EvaluationTask(context, croppingData, listener)
        norrilinAsync.execute()
        return norrilinAsync
    }

    /**
     * Unlike the other calls here, this needs no authorization.
     */
    internal fun getCvmlVersion(): String {
        return ImageProcessing.getCvmlVersion()
    }

    /**
     * @param image Bitmap data to be evaluated for level of glare
     *
     * @return Int glare score of the image
     */
    fun glare(image: Bitmap?): Int {
        if (!Credential.get().secureAuthorizations.basicAuth) {
            throw IllegalStateException("Controller not initialized")
        }
        return ImageProcessing.measureGlare(image)
    }

    /**
     * @param image Bitmap data to be evaluated for level of glare
     *
     * @return Pair of the glare score of the image and the time it took to find glare
     */
    internal fun glareDetailed(image: Bitmap?): Pair<Int, Long> {
        if (!Credential.get().secureAuthorizations.basicAuth) {
            throw IllegalStateException("Controller not initialized")
        }
        return ImageProcessing.measureGlareTimed(image)
    }

    /**
     * @param image Bitmap data to be evaluated for level of Moire
     *
     * @return kotlin.Pair<Int, Int> Pair containing the moire scores of the image
     */
    internal fun moire(image: Bitmap?): Pair<Int, Int> {
        if (!Credential.get().secureAuthorizations.basicAuth) {
            throw IllegalStateException("Controller not initialized")
        }
        // The two moire scores come back as a Pair; moireDetailed wraps that Pair together with
        // the elapsed time.
        return ImageProcessing.measureMoire(image)
    }

    /**
     * @param image Bitmap data to be evaluated for level of Moire
     *
     * @return Pair<Pair<Int, Int>, Long> Pair containing another pair with the moire scores of the image,
     * along with the time it took to detect moire
     */
    internal fun moireDetailed(image: Bitmap?): Pair<Pair<Int, Int>, Long> {
        if (!Credential.get().secureAuthorizations.basicAuth) {
            throw IllegalStateException("Controller not initialized")
        }
        return ImageProcessing.measureMoireTimed(image)
    }

    /**
     * @param bitmap Bitmap data to be resized
     *
     * @param targetWidth Width in pixels you would like the resized bitmap to be
     *
     * @return The resized bitmap, or null
     */
    fun resize(bitmap: Bitmap, targetWidth: Int): Bitmap? {
        if (!Credential.get().secureAuthorizations.basicAuth) {
            throw IllegalStateException("Controller not initialized")
        }
        // The result may be null, as the return type allows, so callers must check it.
        return ImageProcessing.resizeBitmap(bitmap, targetWidth)
    }

    /**
     * @param image Bitmap data to be evaluated for level of sharpness
     *
     * @return Int indicating sharpness
     */
    fun sharpness(image: Bitmap?): Int {
        if (!Credential.get().secureAuthorizations.basicAuth) {
            throw IllegalStateException("Controller not initialized")
        }
        return ImageProcessing.measureSharpness(image)
    }

    /**
     * @param image Bitmap data to be evaluated for level of sharpness
     *
     * @return Pair of the sharpness and the time it took to calculate sharpness
     */
    internal fun sharpnessDetailed(image: Bitmap?): Pair<Int, Long> {
        if (!Credential.get().secureAuthorizations.basicAuth) {
            throw IllegalStateException("Controller not initialized")
        }
        return ImageProcessing.measureSharpnessTimed(image)
    }

    /**
     * Signs the NorrilinImage and writes the signed data to a file.
     *
     * @param norrilinImage Full NorrilinImage object to be signed and written
     *
     * @return True if successfully signed and written.  False otherwise
     */
    internal fun sign(context: Context, norrilinImage: NorrilinImage): Boolean {
        if (!Credential.get().secureAuthorizations.basicAuth) {
            throw IllegalStateException("Controller not initialized")
        }
        // Signing may yield null; then nothing is written and false is returned.
        val encoded = ImageProcessing.signImage(norrilinImage)
        if (encoded != null) {
            // The result reflects whether the file write succeeded, not only the signing.
            return norrilinImage.writeToFile(context, encoded)
        }
        return false
    }

    /**
     * Thresholds a bitmap, returning a black and white bitmap.
     *
     * @param data original bitmap to be thresholded
     *
     * @return black and white bitmap that has been thresholded
     */
    fun threshold(data: Bitmap?): Bitmap {
        // Thresholding is gated by the MRZ authorization, not basicAuth.
        if (!(Credential.get().secureAuthorizations.ozoneAuth || Credential.get().secureAuthorizations.chipExtract )) {
            throw IllegalStateException("Not authorized for Ozone")
        }
        return ImageProcessing.thresholdBitmap(data)
    }

    /**
     * Determine if this SDK signed the originating image.
     *
     * @param norrilinImage NorrilinImage to be verified
     *
     * @return True if the image was signed by this SDK.  False otherwise
     */
    internal fun verify(norrilinImage: NorrilinImage): Boolean {
        if (!Credential.get().secureAuthorizations.basicAuth) {
            throw IllegalStateException("Controller not initialized")
        }
        return ImageProcessing.verifyImage(norrilinImage)
    }
}
