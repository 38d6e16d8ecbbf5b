/*
 * Truncates a string to at most its first n characters.
 */
package com.zenviren.pyrusservicedesk._ref.utils

fun String.getFirstNSymbols(n: Int): String = if (length < n) this else substring(0, n)
