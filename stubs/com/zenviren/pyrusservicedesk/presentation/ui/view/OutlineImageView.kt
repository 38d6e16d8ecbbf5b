// Stand-in for the service-desk SDK's OutlineImageView view (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the view bindings and layouts that name it: an attachment preview image.
package com.zenviren.pyrusservicedesk.presentation.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class OutlineImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs)
