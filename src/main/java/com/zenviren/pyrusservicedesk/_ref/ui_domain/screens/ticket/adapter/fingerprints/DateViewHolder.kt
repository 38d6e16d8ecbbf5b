/*
 * Shows one date separator. Font and color are set once when the holder is created, and each bind
 * rewrites only the date text.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.fingerprints

import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.entries.CommentEntry
import com.zenviren.pyrusservicedesk._ref.utils.ConfigUtils
import com.zenviren.pyrusservicedesk._ref.utils.text
import com.zenviren.pyrusservicedesk.databinding.PsdViewHolderDateBinding
import com.zenviren.pyrusservicedesk.payload_adapter.BaseViewHolder
import com.zenviren.pyrusservicedesk.payload_adapter.PayloadActionBuilder

internal class DateViewHolder(
    private val binding: PsdViewHolderDateBinding
) : BaseViewHolder<CommentEntry.Date>(binding.root) {

    /**
     * Styling runs once per holder, not on each bind. The typeface is replaced only when a main
     * font is configured.
     */
    init {
        ConfigUtils.mainFontTypeface?.let { binding.date.typeface = it }
        binding.date.setTextColor(ConfigUtils.getSecondaryColorOnMainBackground(itemView.context))
    }

    override fun bind(builder: PayloadActionBuilder<CommentEntry.Date>) {
        // The text is set inside payloadCheck on the date property, and the date is formatted with
        // the view's context.
        builder.payloadCheck(builder.entry::date) {
            binding.date.text = builder.entry.date.text(binding.date.context)
        }
    }
}
