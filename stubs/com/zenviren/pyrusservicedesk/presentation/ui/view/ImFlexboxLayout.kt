// Stand-in for the service-desk SDK's ImFlexboxLayout view (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the view bindings and layouts that name it: the layout that holds a comment's text and its time.
package com.zenviren.pyrusservicedesk.presentation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class ImFlexboxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
