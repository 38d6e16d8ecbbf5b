/*
 * Lets a layout params object's topMargin be read and written through a generic mutable property
 * reference bound to that object.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound property reference to the topMargin of the given ConstraintLayout.LayoutParams.
internal class TopMarginProperty(
    receiver: Any?
) : MutablePropertyReference0Impl(
    receiver,
    ConstraintLayout.LayoutParams::class.java,
    "topMargin",
    "getTopMargin()I",
    0
) {

    override fun get(): Any? = (receiver as ConstraintLayout.LayoutParams).topMargin

    /**
     * Any Number is accepted and truncated to Int, so a value of 12.7 is stored as 12.
     */
    override fun set(value: Any?) {
        (receiver as ConstraintLayout.LayoutParams).topMargin = (value as Number).toInt()
    }
}
