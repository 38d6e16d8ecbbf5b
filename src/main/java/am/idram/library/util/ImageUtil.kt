/*
 * Shares rendered content as an image, converts it between bitmaps and Base64 PNG text, loads
 * images into views and scales bitmaps. Compose content reaches a bitmap in two steps:
 * drawInPicture records every draw pass into a shared Picture, then createBitmapFromPicture
 * rasterizes the latest recording. createAndShareScreenshot writes the PNG on a background
 * coroutine and only then switches to the UI to build a FileProvider URI and open the share
 * chooser. Both share paths set ForegroundBase.doNotShowPinPage before the chooser starts.
 */
package am.idram.library.util

import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Picture
import android.net.Uri
import android.util.Base64
import android.widget.ImageView

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Saves the bitmap as "<fileName>.png" in the first external app-files directory, so a repeated
 * name overwrites the earlier file.
 */
fun BaseFragment.createAndShareScreenshot(bitmap: Bitmap, fileName: String) {
    val externalAppDirs = ContextCompat.getExternalFilesDirs(requireContext(), null)
    val externalFilesDir = externalAppDirs.firstOrNull()
    val screenshotDir = File(externalFilesDir.toString())
    val screenshotFile = File(screenshotDir, "$fileName.png")
    try {
        launchOnBackground {
            val fileOutputStream = FileOutputStream(screenshotFile)
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            // The URI is built only after the stream is closed, so the receiving app reads a
            // complete file.
            launchOnUi {
                // The authority must match a FileProvider declared as "<applicationId>.provider",
                // and the file must sit under one of its configured paths, otherwise getUriForFile
                // throws.
                val screenshotURI: Uri = FileProvider.getUriForFile(
                    requireContext(),
                    "${CommonLibrary.applicationId}.provider",
                    screenshotFile
                )
                ForegroundBase.doNotShowPinPage = true
                requireContext().shareImage(screenshotURI)
            }
        }
    } catch (e: IOException) {
    }
}

/**
 * Sends the URI through the system chooser; the read-grant flag lets the chosen app open a content
 * URI it has no permission for.
 */
fun Context.shareImage(imageUri: Uri) {
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "image/*"
        putExtra(Intent.EXTRA_STREAM, imageUri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    ForegroundBase.doNotShowPinPage = true
    startActivity(Intent.createChooser(intent, "Share Image"))
}

/**
 * Draws the content normally while recording it into the picture; composed gives each use site its
 * own drawWithCache state.
 */
fun Modifier.drawInPicture(picture: Picture): Modifier = composed {
    drawWithCache {
        // Size is truncated to whole pixels, e.g. 100.7 x 50.2 records a 100 x 50 picture.
        val width = this.size.width.toInt()
        val height = this.size.height.toInt()

        onDrawWithContent {
            // Record the drawing into the picture
            val pictureCanvas = androidx.compose.ui.graphics.Canvas(
                picture.beginRecording(
                    width,
                    height
                )
            )
            // Redirects drawContent onto the recording canvas with this scope's density, layout
            // direction and size.
            draw(this, this.layoutDirection, pictureCanvas, this.size) {
                this@onDrawWithContent.drawContent()
            }
            // Recording must end before drawPicture; the picture is then replayed on the screen
            // canvas.
            picture.endRecording()

            // Draw the picture onto drawScope
            drawIntoCanvas { canvas -> canvas.nativeCanvas.drawPicture(picture) }
        }
    }
}

/**
 * Returns null while the picture is empty, e.g. before its first recording or when the content had
 * zero size.
 */
fun createBitmapFromPicture(picture: Picture): Bitmap? {
    if (picture.width <= 0 || picture.height <= 0)
        return null
    // ARGB_8888 takes 4 bytes per pixel, so 1080 x 1920 needs about 8.3 MB.
    val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap) // create a canvas of the bitmap
    canvas.drawColor(Color.WHITE) // fill the bg color of the bitmap as white
    canvas.drawPicture(picture)
    return bitmap
}

/**
 * Base64.DEFAULT inserts line breaks into the output, which convertBase64ToBitmap's DEFAULT
 * decoding accepts.
 */
fun Bitmap.convertImageToBase64(): String? {
    val byteArrayOutputStream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
}

fun String.convertBase64ToBitmap(): Bitmap? {
    // decode throws on malformed input, and decodeByteArray returns null if the bytes are not an
    // image.
    val imageBytes = Base64.decode(this, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
}

/**
 * The path goes to Glide unchanged; the default RequestOptions adds no placeholder, transform or
 * caching change.
 */
fun ImageView.loadImageWithFullPath(
    imagePath: String?,
    requestOptions: RequestOptions = RequestOptions()
) {
    Glide.with(context)
        .load(imagePath)
        .apply(requestOptions)
        .into(this)
}

/**
 * Width and height are scaled independently, so 200 x 100 to 50 x 50 distorts the aspect ratio;
 * true enables bilinear filtering.
 */
fun resizeBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
    return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
}
