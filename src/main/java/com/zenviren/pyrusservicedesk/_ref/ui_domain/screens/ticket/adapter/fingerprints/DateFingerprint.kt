/*
 * Describes how date separator entries in the ticket list become views. It declares the entry
 * class and layout, builds a DateViewHolder from an inflated binding with no event callback, and
 * uses the date itself as the row's identity.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.fingerprints

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenviren.pyrusservicedesk.R
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.entries.CommentEntry
import com.zenviren.pyrusservicedesk.databinding.PsdViewHolderDateBinding
import com.zenviren.pyrusservicedesk.payload_adapter.BaseViewHolder
import com.zenviren.pyrusservicedesk.payload_adapter.ItemFingerprint

internal class DateFingerprint : ItemFingerprint<CommentEntry.Date>() {
    override val entryKeyKClass = CommentEntry.Date::class
    override val layoutId = R.layout.psd_view_holder_date

    override fun getViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ): BaseViewHolder<CommentEntry.Date> = DateViewHolder(
            PsdViewHolderDateBinding.inflate(layoutInflater, parent, false)
    )

    /**
     * Two separators with equal date values count as the same row, so no other key is needed.
     */
    override fun areItemsTheSame(oldItem: CommentEntry.Date, newItem: CommentEntry.Date) =
            newItem.date == oldItem.date
}
