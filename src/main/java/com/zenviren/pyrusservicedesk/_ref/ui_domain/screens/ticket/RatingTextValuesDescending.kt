/*
 * Orders rating text values from highest rating to lowest; any other element type fails the cast.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket

import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.entries.CommentEntry

class RatingTextValuesDescending<T> : Comparator<T> by Comparator({ a, b ->
    val va = a as CommentEntry.RatingTextValues
    val vb = b as CommentEntry.RatingTextValues

    /**
     * Swapped arguments reverse the order, so ratings 5 and 3 compare negative and 5 sorts first.
     */
    compareValues(vb.rating, va.rating)
})
