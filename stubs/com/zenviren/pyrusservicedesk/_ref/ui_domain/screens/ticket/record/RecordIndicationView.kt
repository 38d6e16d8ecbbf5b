// Stand-in for the service-desk SDK's RecordIndicationView view (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the view bindings and layouts that name it: the recording level waves of the voice recorder.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.record

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class RecordIndicationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs)
