// Stand-in for the service-desk SDK's TicketsContract (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from the tickets list's fingerprints, holders and flows: the state and the messages of the
// tickets list screen. contentState is what the list shows; Outer messages come from the view.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets

import com.zenviren.pyrusservicedesk._ref.data.TicketHeader

interface TicketsContract {

    data class State(val contentState: ContentState)

    sealed interface ContentState {
        object Loading : ContentState
        data class Content(
            val userIds: List<String>,
            val selectedUserId: String?,
            val tickets: List<TicketHeader>,
            val isClosedTicketsExpanded: Boolean,
        ) : ContentState
    }

    sealed interface Message {

        sealed interface Outer : Message {
            object OnClosedTicketsTitleCLick : Outer
            data class OnTicketClick(val ticketId: Long, val userId: String) : Outer
        }
    }
}
