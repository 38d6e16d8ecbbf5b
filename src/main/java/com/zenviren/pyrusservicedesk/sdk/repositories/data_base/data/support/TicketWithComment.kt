/*
 * Room result that flattens a ticket and one comment into a single query row, with no relation
 * query run.
 */
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support

import androidx.room.Embedded
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommentInfo
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.TicketEntity

internal data class TicketWithComment(
    @Embedded val ticket: TicketEntity,
    @Embedded val comment: CommentInfo?
)
