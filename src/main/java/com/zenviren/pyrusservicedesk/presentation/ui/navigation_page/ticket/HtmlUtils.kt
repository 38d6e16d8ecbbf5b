/*
 * Collects the actionable elements of an HTML comment body as button entries, in document order;
 * these are the same elements that cleanTags leaves out of the displayed text.
 */
package com.zenviren.pyrusservicedesk.presentation.ui.navigation_page.ticket

import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.entries.CommentEntry
import org.jsoup.Jsoup

object HtmlUtils {

    fun extractButtons(body: String?): List<CommentEntry.ButtonEntry> {
        if (body == null) {
            return emptyList()
        }

        val doc = Jsoup.parse(body)
        val buttons = mutableListOf<CommentEntry.ButtonEntry>()

        // Only direct children of body are scanned, so a button nested inside a p or div is not
        // found.
        for (el in doc.body().children()) {
            when (el.tagName()) {
                "a" -> {
                    val href = el.attributes().get("href")
                    // jsoup returns an empty string for a missing attribute, so a link without
                    // href is skipped even when it is marked as a button.
                    if (href.isNullOrBlank()) {
                        continue
                    }
                    val dataType = el.attributes().get("data-type")
                    if (dataType == "button") {
                        buttons.add(CommentEntry.ButtonEntry.Link(el.text(), href))
                    }
                }
                "button" -> {
                    // Button elements become Simple entries that carry only their text and no
                    // target.
                    buttons.add(CommentEntry.ButtonEntry.Simple(el.text()))
                }
            }
        }
        return buttons
    }
}
