// Stand-in for the service-desk SDK's TicketsListViewHolder (com.zenviren.pyrusservicedesk, an outside SDK whose class
// the tree lacks), written from TicketHeadersListFingerprint: the row of one ticket - title, last comment, its time and
// the unread mark; a click opens the ticket.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.adapters.ticket_list

import android.view.View
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.adapters.setTimeoutClickListener
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets.TicketsContract
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets.TicketsView.Model.TicketsEntry.TicketHeaderEntry
import com.zenviren.pyrusservicedesk._ref.utils.getTimeWhen
import com.zenviren.pyrusservicedesk._ref.utils.text
import com.zenviren.pyrusservicedesk.databinding.PsdTicketsListItemBinding
import com.zenviren.pyrusservicedesk.payload_adapter.BaseViewHolder
import com.zenviren.pyrusservicedesk.payload_adapter.PayloadActionBuilder
import java.util.Calendar

internal class TicketsListViewHolder(
    private val binding: PsdTicketsListItemBinding,
    onEvent: (TicketsContract.Message.Outer) -> Unit
) : BaseViewHolder<TicketHeaderEntry>(binding.root) {

    private var entry: TicketHeaderEntry? = null

    init {
        itemView.setTimeoutClickListener {
            val entry = entry ?: return@setTimeoutClickListener
            onEvent(TicketsContract.Message.Outer.OnTicketClick(entry.ticketId, entry.userId))
        }
    }

    override fun bind(builder: PayloadActionBuilder<TicketHeaderEntry>) {
        entry = builder.entry
        builder.payloadCheck(builder.entry::title) {
            binding.ticketTitleTv.text = builder.entry.title
        }
        builder.payloadCheck(builder.entry::lastCommentText) {
            binding.ticketCommentTv.text = builder.entry.lastCommentText?.text(itemView.context)
        }
        builder.payloadCheck(builder.entry::lastCommentTime) {
            binding.ticketTimeTv.text = builder.entry.lastCommentTime?.getTimeWhen(itemView.context, Calendar.getInstance())
        }
        builder.payloadCheck(builder.entry::isRead) {
            binding.ticketUnreadIv.visibility = if (builder.entry.isRead) View.GONE else View.VISIBLE
        }
    }
}
