// Stand-in for the service-desk SDK's Comment (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the ticket FeatureReducer and TicketMapper: one comment of a ticket. isLocal marks a comment
// not yet sent, hasError one whose sending failed; rating is set on a rating comment.
package com.zenviren.pyrusservicedesk._ref.data

data class Comment(
    val id: Long,
    val body: String?,
    val isSupport: Boolean,
    val creationTime: Long,
    val attachments: List<Attachment>,
    val rating: Int?,
    val isLocal: Boolean,
    val hasError: Boolean,
)
