// Stand-in for the service-desk SDK's SearchContract (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from the search FeatureReducer, FeatureActor, SearchFeatureFactory and SearchMapper: the state,
// messages and effects of the ticket search screen. Out messages come from the view, In messages from the actor;
// In effects go to the actor, Out effects to the view.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.search

import com.zenviren.pyrusservicedesk.sdk.repositories.UserInternal

interface SearchContract {

    data class State(
        val currentSearchText: String,
        val suggestions: List<SearchResult>,
        val requestSearchText: String,
    )

    sealed interface Message {

        sealed interface Out : Message {
            object OnCloseClick : Out
            data class OnSearchChanged(val text: String) : Out
            data class OnTicketClick(val ticketId: Long, val commentId: Long?, val userId: String) : Out
        }

        sealed interface In : Message {
            data class SearchSuccess(val suggestions: List<SearchResult>, val query: String) : In
            object Exit : In
            data class OpenTicket(val ticketId: Long, val commentId: Long?, val user: UserInternal) : In
        }
    }

    sealed interface Effect {

        sealed interface Out : Effect {
            object Exit : Out
            object CloseKeyBoard : Out
            data class OpenTicket(val ticketId: Long, val commentId: Long?, val user: UserInternal) : Out
        }

        sealed interface In : Effect {
            data class SearchText(val text: String) : In
            object CloseScreen : In
            data class OpenTicket(val ticketId: Long, val commentId: Long?, val userId: String) : In
        }
    }
}
