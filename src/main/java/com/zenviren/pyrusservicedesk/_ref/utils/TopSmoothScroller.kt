/*
 * Smooth-scrolls a RecyclerView so the target item's top lands at the list top, stretching scroll
 * time by an item-based multiplier.
 */
package com.zenviren.pyrusservicedesk._ref.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import kotlin.math.abs

class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        // Ignores snapPreference and offsets by the decorated top so that edge reaches zero.
        val top = layoutManager?.getDecoratedTop(view) ?: 0
        return -top
    }

    // Scales the scrolling time by how many items remain after the scrolled distance, capped at 5
    override fun calculateTimeForScrolling(dx: Int): Int {
        val height = layoutManager?.getChildAt(0)?.height
        val maxVisibleItems = layoutManager?.itemCount ?: 0
        if (height != null && layoutManager?.itemCount != null) {
            // For example, with 20 items, a 100px child and dx 1500, this is 20 - 15 = 5, so the
            // scroll takes five times the base time.
            var skippedItemsCount = maxVisibleItems - abs(dx) / height
            if (skippedItemsCount < 1) {
                skippedItemsCount = 1
            }
            return if (skippedItemsCount <= 5) {
                super.calculateTimeForScrolling(dx) * skippedItemsCount
            } else {
                // Above five, the multiplier drops to 2.
                super.calculateTimeForScrolling(dx) * 2
            }
        }
        return super.calculateTimeForScrolling(dx)
    }

}
