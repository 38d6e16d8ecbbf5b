/*
 * One display-ready suggestion row built by SearchMapper, carrying the cleaned title, trimmed
 * description and the query behind it.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.search

import com.zenviren.pyrusservicedesk._ref.utils.TextProvider

data class SearchResultEntry(
    val ticketId: Long,
    val commentId: Long?,
    val userId: String,
    val title: String,
    val description: TextProvider?,
    val query: String,
    val commentCreationTime: Long?
)
