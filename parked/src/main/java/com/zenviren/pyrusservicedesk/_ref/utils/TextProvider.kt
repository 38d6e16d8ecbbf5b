package com.zenviren.pyrusservicedesk._ref.utils

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

internal sealed interface TextProvider : Parcelable {

    @Parcelize
    data class Res(@StringRes val res: Int) : TextProvider

    @Parcelize
    data class Format(@StringRes val res: Int, val params: List<String>) : TextProvider

    @Parcelize
    data class Date(val timestamp: Long, @StringRes val format: Int) : TextProvider

    @Parcelize
    data class Simple(val text: String) : TextProvider

    /**
     * Either side may itself be a Combine, so chains of any length nest.
     */
    @Parcelize
    data class Combine(val leftText: TextProvider, val rightText: TextProvider) : TextProvider

}
