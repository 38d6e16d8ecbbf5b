// Stand-in for the service-desk SDK's TicketHeaderEntity (com.zenviren.pyrusservicedesk, an outside SDK whose class
// the tree lacks), written from CommandWithHeader: the header of the ticket a pending command belongs to.
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data

internal data class TicketHeaderEntity(
    val ticketId: Long,
    val subject: String?,
)
