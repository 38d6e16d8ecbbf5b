/*
 * Renders one search-result row: bindItem highlights the query inside the title and the resolved
 * description through selectQueryText, and formats the comment creation time against the current
 * moment. The click listener is set once in init and reads ticketId, commentId and userId from F()
 * only when a tap happens, not when the holder is built.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.search

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import com.zenviren.pyrusservicedesk.R
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.adapters.setTimeoutClickListener
import com.zenviren.pyrusservicedesk._ref.utils.getTimeWhen
import com.zenviren.pyrusservicedesk._ref.utils.text
import com.zenviren.pyrusservicedesk.presentation.ui.view.recyclerview.ViewHolderBase
import java.util.Calendar
import java.util.regex.Pattern

class SuggestionViewHolder(
        parent: ViewGroup,
        onClick: (ticketId: Long, commentId: Long?, userId: String) -> Unit
) : ViewHolderBase<SearchResultEntry>(parent, R.layout.psd_suggestion_item) {

    private val ticketName: TextView = itemView.findViewById(R.id.ticket_title_tv)
    private val date: TextView = itemView.findViewById(R.id.ticket_time_tv)
    private val lastComment: TextView = itemView.findViewById(R.id.ticket_comment_tv)

    init {
        itemView.setTimeoutClickListener {
            onClick(
                    F().ticketId,
                    F().commentId,
                    F().userId
            )
        }
    }

    // Highlights every case-insensitive occurrence of the query in the text.
    private fun selectQueryText(text: String, query: String?): SpannableString {

        val spannableString = SpannableString(text)
        // Pattern.quote makes the query match literally, so "a.b" highlights only "a.b", not
        // "axb"; with query "PRINT" and text "Printer fails", the span covers offsets 0 to 5.
        val pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(text)

        while (matcher.find()) {
            // Each match gets a new ForegroundColorSpan, because setting the same span object
            // again would only move it.
            spannableString.setSpan(
                    ForegroundColorSpan(ticketName.context.getColor(R.color.psd_accent_secondary)),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    override fun bindItem(entry: SearchResultEntry) {
        super.bindItem(entry)

        ticketName.text = selectQueryText(
                text = entry.title,
                query = entry.query
        )

        // A null description, or text that resolves to null, sets null, which clears text left
        // from a previously bound entry.
        lastComment.text = entry.description?.let { it.text(itemView.context) }?.let {
            selectQueryText(
                    text = it,
                    query = entry.query
            )
        }

        // A null commentCreationTime clears the date view the same way.
        date.text = entry.commentCreationTime?.getTimeWhen(
                context = itemView.context,
                now = Calendar.getInstance()
        )
    }
}
