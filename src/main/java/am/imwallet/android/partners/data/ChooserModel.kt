package am.imwallet.android.partners.data

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * One row of the slide-up chooser. Multiple-line rows may be selected together; backendValue is
 * what a request sends for the row. The icon is the drawable resourceId, or, when that is -1, the
 * image at resourcePath.
 */
@Parcelize
data class ChooserModel(
    val value: String,
    var isSelected: Boolean,
    val isMultipleLine: Boolean = false,
    val backendValue: String? = null,
    @DrawableRes val resourceId: Int = -1,
    val resourcePath: String? = null
) : Parcelable
