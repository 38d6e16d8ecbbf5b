/*
 * Describes how a text comment entry in the ticket list becomes a view. It declares the entry
 * class and layout it handles and inflates a binding into a CommentTextHolder that gets the
 * screen's event callback. Two entries count as the same row when their entryId values match.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.fingerprints

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenviren.pyrusservicedesk.R
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.TicketView
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.entries.CommentEntry.Comment.CommentText
import com.zenviren.pyrusservicedesk.databinding.PsdViewHolderCommentTextBinding
import com.zenviren.pyrusservicedesk.payload_adapter.BaseViewHolder
import com.zenviren.pyrusservicedesk.payload_adapter.ItemFingerprint

internal class CommentTextFingerprint(
        private val onEvent: (TicketView.Event) -> Unit
) : ItemFingerprint<CommentText>() {
    override val entryKeyKClass = CommentText::class
    override val layoutId = R.layout.psd_view_holder_comment_text

    override fun getViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ): BaseViewHolder<CommentText> = CommentTextHolder(
            PsdViewHolderCommentTextBinding.inflate(layoutInflater, parent, false),
            onEvent
    )

    /**
     * Identity rests on entryId alone, so an entry whose other fields change keeps its row instead
     * of being treated as a new one.
     */
    override fun areItemsTheSame(oldItem: CommentText, newItem: CommentText) =
            newItem.entryId == oldItem.entryId
}
