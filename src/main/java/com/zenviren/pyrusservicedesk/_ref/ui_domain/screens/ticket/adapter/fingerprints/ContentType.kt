/*
 * Lists four content kinds: text, attachment, previewable attachment and audio attachment.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.fingerprints

enum class ContentType {
    Text, Attachment, PreviewableAttachment, AudioAttachment
}
