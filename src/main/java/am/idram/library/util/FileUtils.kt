/*
 * Saves downloaded response bodies to app-specific external storage and shares such files through
 * a FileProvider content URI. A file returned by responseBodyToFile can be passed to shareFile,
 * which wraps it in a URI under the application's provider authority and opens a system chooser.
 */
package am.idram.library.util

import am.idram.library.base.CommonLibrary

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.ResponseBody

/**
 * The authority must match a FileProvider declared for this app, or FileProvider.getUriForFile
 * throws.
 */
fun Context.getUriForFile(file: File): Uri = FileProvider.getUriForFile(
    this,
    CommonLibrary.applicationId + ".provider",
    file
)

fun Context.responseBodyToFile(responseBody: ResponseBody, fileName: String): File? {
    // Uses only the first of the external files directories.
    val parentDir = ContextCompat.getExternalFilesDirs(this, null)[0].toString()
    val parentFile = File(parentDir)
    // An existing file with the same name is overwritten, since FileOutputStream truncates it.
    val sampleFile = File(parentFile, fileName)
    return try {
        BufferedInputStream(responseBody.byteStream()).use { input ->
            FileOutputStream(sampleFile).use { out ->
                val data = ByteArray(4096)
                // Copies in 4096-byte chunks until read returns -1 at end of stream; use closes
                // both streams.
                while (true) {
                    val count: Int = input.read(data)
                    if (count == -1) break
                    out.write(data, 0, count)
                }
                out.flush()
            }
        }
        sampleFile
    } catch (e: IOException) {
        null
    }
}

fun Context.shareFile(file: File, fileType: FileTypeEnum) {
    val fileUri = getUriForFile(file)
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = fileType.type
    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
    // Lets the receiving app read the content URI, which it could not open otherwise.
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    val chooserIntent = Intent.createChooser(shareIntent, fileType.intentTitle)
    // Needed so the chooser can start from a non-Activity context.
    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(chooserIntent)
}
