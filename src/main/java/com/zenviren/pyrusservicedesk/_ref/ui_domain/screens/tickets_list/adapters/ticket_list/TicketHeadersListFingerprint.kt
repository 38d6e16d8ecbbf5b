/*
 * Supplies the list adapter with the row type for ticket header entries, pairing that entry class
 * with the ticket item layout. Rows are built as TicketsListViewHolder, which receives the onEvent
 * callback passed in here. Entries are matched across list updates by their ticket id.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.adapters.ticket_list

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenviren.pyrusservicedesk.R
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets.TicketsContract
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets.TicketsView.Model.TicketsEntry.TicketHeaderEntry
import com.zenviren.pyrusservicedesk.databinding.PsdTicketsListItemBinding
import com.zenviren.pyrusservicedesk.payload_adapter.BaseViewHolder
import com.zenviren.pyrusservicedesk.payload_adapter.ItemFingerprint

import kotlin.reflect.KClass

class TicketHeadersListFingerprint(
        private val onEvent: (TicketsContract.Message.Outer) -> Unit
) : ItemFingerprint<TicketHeaderEntry>() {
    override val layoutId: Int = R.layout.psd_tickets_list_item
    override val entryKeyKClass: KClass<TicketHeaderEntry> = TicketHeaderEntry::class

    override fun getViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ): BaseViewHolder<TicketHeaderEntry> {
        // Passing false leaves attaching the inflated row to the parent to the list itself.
        val binding = PsdTicketsListItemBinding.inflate(layoutInflater, parent, false)

        return TicketsListViewHolder(binding, onEvent)
    }

    /**
     * Two entries with the same ticketId are one item even if their other fields differ, so a
     * changed ticket is updated in place rather than removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: TicketHeaderEntry, newItem: TicketHeaderEntry): Boolean = oldItem.ticketId == newItem.ticketId
}
