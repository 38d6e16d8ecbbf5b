/*
 * Holder base whose empty bind and clear hooks the adapter calls on binding and recycling.
 */
package com.zenviren.pyrusservicedesk.payload_adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
open class BaseViewHolder<Entry>(root: View) : RecyclerView.ViewHolder(root) {
    open fun bind(builder: PayloadActionBuilder<Entry>) {

    }

    open fun clear() {

    }
}
