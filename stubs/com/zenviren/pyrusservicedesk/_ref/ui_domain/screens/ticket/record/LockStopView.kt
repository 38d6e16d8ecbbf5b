// Stand-in for the service-desk SDK's LockStopView view (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the view bindings and layouts that name it: the lock / stop control of the voice recorder.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.record

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class LockStopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs)
