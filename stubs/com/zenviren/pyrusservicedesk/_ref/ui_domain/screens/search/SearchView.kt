// Stand-in for the service-desk SDK's SearchView (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from SearchMapper: what the ticket search screen sends (Event), is told to do (Effect) and shows
// (Model).
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.search

import com.zenviren.pyrusservicedesk._ref.utils.TextProvider
import com.zenviren.pyrusservicedesk.sdk.repositories.UserInternal

interface SearchView {

    sealed interface Event {
        object OnCloseClick : Event
        data class OnSearchChanged(val text: String) : Event
        data class OnTicketClick(val ticketId: Long, val commentId: Long?, val userId: String) : Event
    }

    sealed interface Effect {
        data class OpenTicket(val ticketId: Long, val commentId: Long?, val user: UserInternal) : Effect
        object Exit : Effect
        object CloseKeyboard : Effect
    }

    data class Model(
        val suggestions: List<SearchResultEntry>,
        val query: String,
        val isMenuVisible: Boolean,
        val hint: TextProvider?,
    )
}
