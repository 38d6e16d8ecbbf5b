/*
 * Models sync requests as a closed hierarchy: a fieldless Data request, or one of three Command
 * variants sharing identity, app and creation-time fields and adding their own payload.
 */
package com.zenviren.pyrusservicedesk.sdk.sync

import com.zenviren.pyrusservicedesk._ref.data.Attachment

internal sealed interface SyncRequest {
    /**
     * A singleton with no fields, so every Data request equals every other.
     */
    data object Data : SyncRequest

    /**
     * Sealed, so an exhaustive when over Command must handle MarkTicketAsRead, CreateComment and
     * SetPushToken.
     */
    sealed interface Command : SyncRequest {
        val commandId: String
        val localId: Long
        val userId: String?
        val appId: String
        val creationTime: Long

        data class MarkTicketAsRead(
            override val localId: Long,
            override val commandId: String,
            override val userId: String?,
            override val appId: String,
            override val creationTime: Long,
            val ticketId: Long,
        ) : Command

        /**
         * Only requestNewTicket and ticketId are required; text, attachments, rating and extra
         * fields may appear in any mix.
         */
        data class CreateComment(
            override val localId: Long,
            override val commandId: String,
            override val userId: String?,
            override val appId: String,
            override val creationTime: Long,
            val requestNewTicket: Boolean,
            val ticketId: Long,
            val comment: String?,
            val attachments: List<Attachment>?,
            val rating: Int?,
            val ratingComment: String?,
            val extraFields: Map<String, String>?
        ) : Command

        data class SetPushToken(
            override val localId: Long,
            override val commandId: String,
            override val userId: String?,
            override val appId: String,
            override val creationTime: Long,
            val token: String,
            val tokenType: String
        ) : Command
    }
}
