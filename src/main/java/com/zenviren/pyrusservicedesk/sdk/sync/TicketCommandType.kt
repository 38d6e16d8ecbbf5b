/*
 * Three named kinds of ticket command, with no data or behaviour of their own.
 */
package com.zenviren.pyrusservicedesk.sdk.sync

internal enum class TicketCommandType {
    CreateComment,

    MarkTicketAsRead,

    SetPushToken
}
