// Stand-in for the service-desk SDK's ConfigUtils (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from DateViewHolder and the ticket FeatureReducer: the look and features the SDK's screens take from
// its configuration. ServiceDeskConfiguration sets no font and has no switch for voice messages, so the default font
// is kept and voice messages stay on.
package com.zenviren.pyrusservicedesk._ref.utils

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zenviren.pyrusservicedesk.R

object ConfigUtils {

    val mainFontTypeface: Typeface? = null

    @ColorInt
    fun getSecondaryColorOnMainBackground(context: Context): Int =
        ContextCompat.getColor(context, R.color.psd_text_color_secondary)

    fun getVoiceMessage(): Boolean = true
}
