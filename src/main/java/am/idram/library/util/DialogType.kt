package am.idram.library.util

import am.idram.library.R
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

/**
 * iconResource is the image shown at the top of the dialog; voiceResourceId is a sound played when
 * it opens (none of the types has one).
 */
enum class DialogType(@DrawableRes val iconResource: Int?, @RawRes val voiceResourceId: Int? = null) {
    INFO_DIALOG(R.drawable.info_new_alert),
    SUCCESS_DIALOG(R.drawable.success_new_alert),
    ERROR_DIALOG(R.drawable.error_new_alert),
    WARNING_DIALOG(R.drawable.error_new_alert)
}
