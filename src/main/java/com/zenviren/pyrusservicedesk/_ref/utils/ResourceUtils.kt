/*
 * Theme and screen helpers: one resolves a color attribute through the context theme, and one
 * detects large screens.
 */
package com.zenviren.pyrusservicedesk._ref.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

@ColorInt
internal fun getColorByAttrId(context: Context, @AttrRes colorAttrId: Int): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(colorAttrId, typedValue, true)
    return try {
        ContextCompat.getColor(context, typedValue.resourceId)
    } catch (e: Resources.NotFoundException) {
        Color.WHITE
    }
}

internal fun Context.isTablet(): Boolean {
    val layoutSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    // Size classes are ordered small < normal < large < xlarge, so both large and xlarge screens
    // count as tablets.
    return layoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
