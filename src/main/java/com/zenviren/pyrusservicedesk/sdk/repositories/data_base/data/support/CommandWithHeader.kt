/*
 * Pairs a ticket header with one command and its attachments; as a plain class, equality is by
 * identity.
 */
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support

import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.TicketHeaderEntity

internal class CommandWithHeader (
    val header: TicketHeaderEntity,
    val command: CommandWithAttachmentsEntity
)
