/*
 * Receives the Bitmap chosen in the photo chooser and notice that it closed.
 */
package am.idram.library.photoChooser

import android.graphics.Bitmap

interface SelectedPhotoInterface {
    fun getSelectedPhoto(photo: Bitmap)
    fun closeChooser()
}
