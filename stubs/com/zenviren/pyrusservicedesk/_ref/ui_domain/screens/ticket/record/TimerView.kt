// Stand-in for the service-desk SDK's TimerView view (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the view bindings and layouts that name it: the recording time of the voice recorder.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.record

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs)
