/*
 * Pairs an image view with the resource id it currently shows; both fields are mutable.
 */
package am.idram.library.util

import androidx.appcompat.widget.AppCompatImageView

data class PowerOneCounterModel(
    var imageView: AppCompatImageView,
    var currentResourceId: Int
)
