// Stand-in for the service-desk SDK's CommentTextHolder (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from CommentTextFingerprint: the row of a text comment - its text, time and sending status; a
// click on a comment that failed to send asks what to do with it, as RatingCommentHolder does.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.fingerprints

import android.view.View
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.TicketView
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.entries.CommentEntry.Comment.CommentText
import com.zenviren.pyrusservicedesk._ref.utils.text
import com.zenviren.pyrusservicedesk.databinding.PsdViewHolderCommentTextBinding
import com.zenviren.pyrusservicedesk.payload_adapter.BaseViewHolder
import com.zenviren.pyrusservicedesk.payload_adapter.PayloadActionBuilder

internal class CommentTextHolder(
    private val binding: PsdViewHolderCommentTextBinding,
    private val onEvent: (TicketView.Event) -> Unit
) : BaseViewHolder<CommentText>(binding.root) {

    private var currentId: Long? = null
    private var hasError = false

    init {
        binding.root.setOnClickListener {
            val id = currentId
            if (hasError && id != null) {
                onEvent(TicketView.Event.OnErrorCommentClick(id))
            }
        }
    }

    override fun bind(builder: PayloadActionBuilder<CommentText>) {
        hasError = builder.entry.hasError
        currentId = builder.entry.id
        builder.payloadCheck(builder.entry::text) {
            binding.comment.commentText.text = builder.entry.text
        }
        builder.payloadCheck(builder.entry::time) {
            binding.comment.textTime.text = builder.entry.time.text(itemView.context)
        }
        builder.payloadCheck(builder.entry::isInbound) {
            binding.avatar.visibility = if (builder.entry.isInbound) View.VISIBLE else View.GONE
        }
        builder.payloadCheck(builder.entry::statusIconRes) {
            binding.comment.statusIcon.setImageResource(builder.entry.statusIconRes)
        }
        builder.payloadCheck(builder.entry::statusIconIsVisible) {
            binding.comment.statusIcon.visibility = if (builder.entry.statusIconIsVisible) View.VISIBLE else View.GONE
        }
    }
}
