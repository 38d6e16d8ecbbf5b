/*
 * Shows a rating comment as an emoji chosen from its 1 to 5 value, plus a status icon. Each bind
 * first records the entry's id and error flag, which the root click listener reads later. It then
 * refreshes the image, the icon resource, the icon visibility and the icon animation through
 * separate payload checks.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.fingerprints

import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.zenviren.pyrusservicedesk.R
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.TicketView
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.entries.CommentEntry
import com.zenviren.pyrusservicedesk._ref.utils.animateVisibility
import com.zenviren.pyrusservicedesk.databinding.PsdViewHolderCommentRatingBinding
import com.zenviren.pyrusservicedesk.payload_adapter.BaseViewHolder
import com.zenviren.pyrusservicedesk.payload_adapter.PayloadActionBuilder

internal class RatingCommentHolder(
    private val binding: PsdViewHolderCommentRatingBinding,
    private val onEvent: (TicketView.Event) -> Unit
): BaseViewHolder<CommentEntry.Rating>(binding.root) {
    /**
     * Both fields are copied from the last bound entry, so the click listener acts on the row as
     * it is now.
     */
    var currentId: Long? = null
    var hasError = false
    init {
        // A click sends OnErrorCommentClick only when the entry has an error and an id. Otherwise
        // it does nothing.
        binding.root.setOnClickListener {
            val id = currentId
            if (hasError && id != null) {
                onEvent(TicketView.Event.OnErrorCommentClick(id))
            }
        }
    }

    /**
     * Null or out-of-range ratings, such as 0 or 7, fall back to the rating 3 emoji.
     */
    private fun ratingToEmojiRes(rating: Int?): Int = when (rating) {
        1 -> R.drawable.ic_emoji_rating_1
        2 -> R.drawable.ic_emoji_rating_2
        3 -> R.drawable.ic_emoji_rating_3
        4 -> R.drawable.ic_emoji_rating_4
        5 -> R.drawable.ic_emoji_rating_5
        else -> R.drawable.ic_emoji_rating_3
    }

    override fun bind(builder: PayloadActionBuilder<CommentEntry.Rating>) {
        // This runs on every bind, outside any payload check, so the listener never reads stale
        // state.
        hasError = builder.entry.hasError
        currentId = builder.entry.id
        builder.payloadCheck(builder.entry::rating) {
            binding.ratingImage.setImageResource(ratingToEmojiRes(builder.entry.rating))
        }
        builder.payloadCheck(builder.entry::statusIconRes) {
            binding.statusIcon.setImageResource(builder.entry.statusIconRes)
        }
        builder.payloadCheck(builder.entry::statusIconIsVisible) {
            // On the first bind visibility is set directly. Later changes animate the show or
            // hide.
            if (builder.firstItemBind) {
                binding.statusIcon.visibility = if (builder.entry.statusIconIsVisible) View.VISIBLE else View.GONE
            }
            else {
                binding.statusIcon.animateVisibility(builder.entry.statusIconIsVisible)
            }
        }
        builder.payloadCheck(builder.entry::isLocal) {
            // Only an AnimationDrawable icon is touched. It runs while the entry is local and
            // stops otherwise.
            when (val drawable = (binding.statusIcon.drawable as? AnimationDrawable)) {
                null -> {}
                else -> if (builder.entry.isLocal) drawable.start() else drawable.stop()
            }
        }
    }
}
