// Stand-in for the service-desk SDK's DirectedSwipeRefresh view (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the view bindings and layouts that name it: the pull-to-refresh container of the ticket screen.
package com.zenviren.pyrusservicedesk.presentation.ui.view.swiperefresh

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

open class DirectedSwipeRefresh @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs)
