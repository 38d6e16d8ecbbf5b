/*
 * Supplies the list adapter with the row type for the closed-tickets title entry, pairing that
 * entry class with its layout. Rows are built as ClosedTicketsTitleViewHolder, and the row's
 * clicks go out through the onEvent callback passed in here.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.adapters.ticket_list

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenviren.pyrusservicedesk.R
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets.TicketsContract.Message.Outer
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets.TicketsView.Model.TicketsEntry.ClosedTicketTitleEntry
import com.zenviren.pyrusservicedesk.databinding.PsdTicketsListClosedItemBinding
import com.zenviren.pyrusservicedesk.payload_adapter.BaseViewHolder
import com.zenviren.pyrusservicedesk.payload_adapter.ItemFingerprint

import kotlin.reflect.KClass

class ClosedTicketsTitleFingerprint(
    private val onEvent: (Outer) -> Unit
) : ItemFingerprint<ClosedTicketTitleEntry>() {
    override val layoutId: Int = R.layout.psd_tickets_list_closed_item
    override val entryKeyKClass: KClass<ClosedTicketTitleEntry> = ClosedTicketTitleEntry::class

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ClosedTicketTitleEntry> {
        val binding = PsdTicketsListClosedItemBinding.inflate(layoutInflater, parent, false)
        // The same onEvent is handed to every holder this fingerprint creates, so all title rows
        // report clicks to one receiver.
        return ClosedTicketsTitleViewHolder(binding, onEvent)
    }

    /**
     * Any two title entries count as the same item, so a new count or expanded state updates the
     * existing row rather than replacing it.
     */
    override fun areItemsTheSame(oldItem: ClosedTicketTitleEntry, newItem: ClosedTicketTitleEntry): Boolean = true
}
