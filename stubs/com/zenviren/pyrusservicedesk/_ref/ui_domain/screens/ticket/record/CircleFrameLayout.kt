// Stand-in for the service-desk SDK's CircleFrameLayout view (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the view bindings and layouts that name it: the round action button of the voice recorder.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.record

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class CircleFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
