/*
 * Turns search screen messages into state updates and effects. A non-blank query is stored as
 * currentSearchText and emitted as a SearchText effect. A later SearchSuccess is applied only
 * while its query still equals that text, so results for replaced queries are dropped. Ticket
 * clicks go out first as an In OpenTicket effect, and the In OpenTicket message is then re-emitted
 * as an Out OpenTicket effect.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.search

import com.zenviren.pyrusservicedesk._ref.whitetea.core.logic.Logic

internal class FeatureReducer : Logic<SearchContract.State, SearchContract.Message, SearchContract.Effect>() {

    override fun Result.update(message: SearchContract.Message) {
        when (message) {
            SearchContract.Message.Out.OnCloseClick -> effects { +SearchContract.Effect.Out.Exit }
            is SearchContract.Message.Out.OnSearchChanged -> {
                val text = message.text.trim()
                // The input is trimmed first, so text like "   " counts as blank and resets the
                // state instead of starting a search.
                if (text.isBlank()) {
                    state {
                        state.copy("", emptyList(), "")
                    }
                } else {
                    // The old suggestions stay in place until a matching SearchSuccess replaces
                    // them.
                    state {
                        state.copy(currentSearchText = text)
                    }
                    effects {
                        +SearchContract.Effect.In.SearchText(text)
                    }
                }
            }
            is SearchContract.Message.Out.OnTicketClick -> {
                effects {
                    +SearchContract.Effect.In.OpenTicket(message.ticketId, message.commentId, message.userId)
                    +SearchContract.Effect.Out.CloseKeyBoard
                }
            }
            is SearchContract.Message.In.SearchSuccess -> {
                // Results for a query that is no longer current are dropped
                if (message.query != state.currentSearchText) return
                state {
                    state.copy(state.currentSearchText, message.suggestions, message.query)
                }
            }

            is SearchContract.Message.In.Exit -> effects {
                +SearchContract.Effect.Out.Exit
            }

            is SearchContract.Message.In.OpenTicket -> effects {
                +SearchContract.Effect.Out.OpenTicket(
                    message.ticketId,
                    message.commentId,
                    message.user
                )
            }
        }
    }
}
