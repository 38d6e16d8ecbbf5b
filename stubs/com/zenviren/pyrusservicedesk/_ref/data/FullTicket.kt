// Stand-in for the service-desk SDK's FullTicket (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the ticket FeatureReducer: one ticket with its comments, as the ticket screen shows it.
package com.zenviren.pyrusservicedesk._ref.data

data class FullTicket(
    val ticketId: Long,
    val userId: String,
    val comments: List<Comment>,
    val isRead: Boolean,
    val showRatingText: String?,
)
