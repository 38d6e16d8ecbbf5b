/*
 * Shows the closed-tickets title row: the label followed by the ticket count, plus an arrow that
 * shows whether the section is expanded. A click animates the arrow and sends
 * OnClosedTicketsTitleCLick through onEvent. The expanded state itself comes only from the bound
 * entry.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.adapters.ticket_list

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.zenviren.pyrusservicedesk.R
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets.TicketsContract.Message.Outer
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets.TicketsView.Model.TicketsEntry.ClosedTicketTitleEntry
import com.zenviren.pyrusservicedesk.databinding.PsdTicketsListClosedItemBinding
import com.zenviren.pyrusservicedesk.payload_adapter.BaseViewHolder
import com.zenviren.pyrusservicedesk.payload_adapter.PayloadActionBuilder

internal class ClosedTicketsTitleViewHolder(
    private val binding: PsdTicketsListClosedItemBinding,
    onEvent: (Outer) -> Unit
) : BaseViewHolder<ClosedTicketTitleEntry>(binding.root) {

    /**
     * Copy of the last bound entry's isExpanded; it is written only in bind, and the click
     * listener reads it to choose the rotation target.
     */
    private var isExpanded = false

    init {
        itemView.setBackgroundColor(itemView.resources.getColor(R.color.psd_comment_inbound_bg))
        itemView.setOnClickListener {
            // Expanded rows animate back to 0 degrees and collapsed rows to 180, matching the
            // angles bind sets for each state.
            if (isExpanded) binding.closedTicketsArrowIv.animate().rotation(0f)
            else binding.closedTicketsArrowIv.animate().rotation(180f)
            onEvent.invoke(Outer.OnClosedTicketsTitleCLick)
        }
    }

    override fun bind(builder: PayloadActionBuilder<ClosedTicketTitleEntry>) {
        // Assigned before the payload checks, so the click listener sees the current state even
        // when the isExpanded block below does not run.
        isExpanded = builder.entry.isExpanded

        with(builder.entry) {
            builder.payloadCheck(::count) {
                val title = ContextCompat.getString(itemView.context, R.string.closed_teckets)
                // The count is appended after one space. For a title of length 6 and a count of 3,
                // the text has length 8, and the span covers indexes 6 to 8, the space and the
                // digit.
                val finalString = SpannableString("$title $count")
                finalString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.psd_color_bluegray_500)),
                    title.length,
                    finalString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.closedTicketsTitleTv.text = finalString
            }
            builder.payloadCheck(::isExpanded) {
                // Sets the angle without animation, so a rebind snaps the arrow to the entry's
                // state.
                binding.closedTicketsArrowIv.rotation = if (isExpanded) 180f else 0f
            }

        }
    }
}
