package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

/**
 * equals and hashCode still cover all five fields; only toString is overridden.
 */
data class LocationSnapshot(
    val location: Location?,
    val flagged: Boolean,
    val statuses: List<Status>,
    val timestamp: Long,
    val pair: MemoryPair
) {
    fun checkFlagged(): Boolean = flagged
    fun statusList(): List<Status> = statuses

    // Field values are not exposed in the string form.
    override fun toString(): String = ""
}
