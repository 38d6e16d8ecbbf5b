/*
 * Describes how rating comment entries in the ticket list become views. It declares the entry
 * class and layout and builds a RatingCommentHolder that gets the screen's event callback. Any two
 * rating entries count as the same row.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.fingerprints

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenviren.pyrusservicedesk.R
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.TicketView
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.entries.CommentEntry
import com.zenviren.pyrusservicedesk.databinding.PsdViewHolderCommentRatingBinding
import com.zenviren.pyrusservicedesk.payload_adapter.BaseViewHolder
import com.zenviren.pyrusservicedesk.payload_adapter.ItemFingerprint

internal class RatingCommentFingerprint(
    private val onEvent: (TicketView.Event) -> Unit
) : ItemFingerprint<CommentEntry.Rating>() {
    /**
     * Returning true for every pair leaves content comparison as the only way a change between two
     * rating entries is found.
     */
    override fun areItemsTheSame(oldItem: CommentEntry.Rating, newItem: CommentEntry.Rating): Boolean = true
    override val entryKeyKClass = CommentEntry.Rating::class
    override val layoutId = R.layout.psd_view_holder_comment_rating

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<CommentEntry.Rating> = RatingCommentHolder(
        PsdViewHolderCommentRatingBinding.inflate(layoutInflater, parent, false),
        onEvent
    )
}
