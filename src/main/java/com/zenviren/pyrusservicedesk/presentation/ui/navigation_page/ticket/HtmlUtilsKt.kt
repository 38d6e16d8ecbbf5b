/*
 * Turns an HTML fragment into display text by walking the top-level nodes of the parsed body. Text
 * nodes and most elements add their raw text, and br becomes the given separator. Links marked as
 * buttons and button elements are dropped.
 */
@file:JvmName("HtmlUtilsKt")

package com.zenviren.pyrusservicedesk.presentation.ui.navigation_page.ticket

import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

/**
 * When removeLinkTag is false, ordinary links keep their outer HTML: <a href="x">y</a> stays as
 * markup, while with the default it becomes y.
 */
internal fun String.cleanTags(br: String = "\n", removeLinkTag: Boolean = true): String {
    val doc = Jsoup.parse(this)
    val stringBuilder = StringBuilder()

    for (node in doc.body().childNodes()) {
        when (node) {
            is TextNode -> stringBuilder.append(node.wholeText)
            is Element -> when (node.tagName()) {
                "p" -> {
                    stringBuilder.append(node.wholeText())
                }
                "br" -> stringBuilder.append(br)
                "a" -> {
                    val href = node.attributes().get("href")
                    // A link without href is kept as text or markup even if it is marked data-type
                    // button, unlike in extractButtons, which skips it entirely.
                    if (href.isNullOrBlank()) {
                        if (removeLinkTag) {
                            stringBuilder.append(node.wholeText())
                        } else {
                            stringBuilder.append(node)
                        }
                        continue
                    }

                    val dataType = node.attributes().get("data-type")
                    // Links marked data-type button are omitted here because extractButtons turns
                    // them into Link entries.
                    if (dataType == "button") {
                        // Button links are left out of the text
                    } else {
                        if (removeLinkTag) {
                            stringBuilder.append(node.wholeText())
                        } else {
                            stringBuilder.append(node)
                        }
                    }
                }
                "button" -> {
                    // Buttons are left out of the text
                }
                else -> {
                    // Any other element, such as div or span, is flattened to its unnormalised
                    // text, so links and buttons nested inside it show as plain text.
                    stringBuilder.append(node.wholeText())
                }
            }
        }
    }

    return stringBuilder.toString()
}
