/*
 * Translates search view events into outgoing messages, outgoing effects into view effects, and
 * state into the view model. For each suggestion, the tag-stripped comment body is shortened
 * around the first word containing the requested query, keeping preceding words up to 40 letters.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.search

import com.zenviren.pyrusservicedesk.R
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets.TicketsMapper
import com.zenviren.pyrusservicedesk._ref.utils.textRes
import com.zenviren.pyrusservicedesk.presentation.ui.navigation_page.ticket.cleanTags

object SearchMapper {

    /**
     * OnSearchChanged gives null here, and only mapSearch turns it into a message, while mapSearch
     * returns null for every other event.
     */
    fun map(event: SearchView.Event): SearchContract.Message.Out? = when (event) {
        SearchView.Event.OnCloseClick -> SearchContract.Message.Out.OnCloseClick
        is SearchView.Event.OnSearchChanged -> null
        is SearchView.Event.OnTicketClick -> SearchContract.Message.Out.OnTicketClick(event.ticketId, event.commentId, event.userId)
    }

    fun mapSearch(event: SearchView.Event): SearchContract.Message.Out? {
        return when (event) {
            is SearchView.Event.OnSearchChanged -> SearchContract.Message.Out.OnSearchChanged(event.text)
            else -> null
        }
    }

    fun map(effect: SearchContract.Effect.Out): SearchView.Effect = when (effect) {
        is SearchContract.Effect.Out.OpenTicket -> SearchView.Effect.OpenTicket(effect.ticketId, effect.commentId, effect.user)
        SearchContract.Effect.Out.Exit -> SearchView.Effect.Exit
        SearchContract.Effect.Out.CloseKeyBoard -> SearchView.Effect.CloseKeyboard
    }

    fun map(state: SearchContract.State): SearchView.Model {
        val query = state.requestSearchText

        return SearchView.Model(
            suggestions = state.suggestions.map {
                // The description is the trimmed, tag-free comment body. When the comment has no
                // body it falls back to TicketsMapper's last-comment text, and it is null when
                // there is no comment info.
                SearchResultEntry(
                    it.ticketId,
                    it.commentId,
                    it.userId,
                    it.title.cleanTags(" "),
                    it.commentInfo?.body?.cleanTags(" ")?.let { body -> getDescription(query, body) }?.textRes()
                        ?: it.commentInfo?.let { comment -> TicketsMapper.getLastCommentText(comment) },
                    query,
                    it.creationTime
                )
            },
            query = state.currentSearchText,
            isMenuVisible = state.currentSearchText.isBlank() || state.suggestions.isEmpty(),
            hint = when {
                // The search prompt wins over the no-results hint whenever either text is blank,
                // so an empty result for a blank query still shows the prompt.
                state.currentSearchText.isBlank() || query.isBlank() -> R.string.psd_search_by_tickets.textRes()
                state.suggestions.isEmpty() -> R.string.psd_no_suggestions.textRes()
                else -> null
            },
        )
    }

    private fun getDescription(query: String, rawDescription: String): String {
        return getTrimmedText(query, rawDescription, 40)
    }

    /**
     * Keeps the word containing [query] and everything after it, plus as many preceding words
     * as fit into [maxCharsBefore] characters, marking cut-off text with an ellipsis.
     */
    private fun getTrimmedText(query: String, rawDescription: String, maxCharsBefore: Int): String {
        val words = rawDescription.split(" ")
        var charsBefore = 0
        // Case-insensitive substring match; an empty query matches the first word and the text
        // comes back unchanged.
        val matchWordIndex = words.indexOfFirst { it.indexOf(query, ignoreCase = true) != -1 }
        var i: Int = matchWordIndex - 1
        var dotsBefore = -1
        val beforeWords = mutableListOf<String>()

        if (matchWordIndex == -1 || i < 0) {
            return rawDescription
        }

        while (i > -1) {
            val word = words[i]
            charsBefore += word.length
            if (charsBefore <= maxCharsBefore) {
                beforeWords.add(word)
                dotsBefore = i
            } else {
                // A lone preceding word longer than the limit keeps only its last 20 characters,
                // already prefixed with an ellipsis, and dotsBefore stays -1 so no second ellipsis
                // is added.
                if (beforeWords.isEmpty()) beforeWords.add("…" + word.takeLast(maxCharsBefore / 2))
                break
            }
            i--
        }

        val trimmedText = (beforeWords.reversed() + words.subList(matchWordIndex, words.size)).joinToString(" ")

        return if (dotsBefore > 0) "…$trimmedText" else trimmedText
    }
}
