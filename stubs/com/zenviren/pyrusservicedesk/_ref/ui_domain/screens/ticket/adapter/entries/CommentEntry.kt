// Stand-in for the service-desk SDK's CommentEntry (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the ticket screen's fingerprints and holders, HtmlUtils and RatingTextValuesDescending: the rows
// of a ticket's comment list (Date, Rating, Comment.CommentText) and the values inside them (buttons of a comment,
// rating texts).
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.entries

import androidx.annotation.DrawableRes
import com.zenviren.pyrusservicedesk._ref.utils.TextProvider

sealed interface CommentEntry {

    data class Date(val date: TextProvider) : CommentEntry

    data class Rating(
        val id: Long?,
        val rating: Int?,
        val hasError: Boolean,
        val isLocal: Boolean,
        @DrawableRes val statusIconRes: Int,
        val statusIconIsVisible: Boolean,
    ) : CommentEntry

    sealed interface Comment : CommentEntry {

        val entryId: String

        data class CommentText(
            override val entryId: String,
            val id: Long,
            val text: String,
            val isInbound: Boolean,
            val time: TextProvider,
            val hasError: Boolean,
            val isLocal: Boolean,
            @DrawableRes val statusIconRes: Int,
            val statusIconIsVisible: Boolean,
        ) : Comment
    }

    sealed interface ButtonEntry {
        val text: String

        data class Simple(override val text: String) : ButtonEntry

        data class Link(override val text: String, val link: String) : ButtonEntry
    }

    data class RatingTextValues(val rating: Int, val text: String)
}
