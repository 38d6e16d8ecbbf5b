/*
 * Turns permission signals into a list of 1/0 integer flags stored under the permissions
 * status-list id in default mode; the private constructor leaves fromSignals as the only way to
 * build one.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.PermissionSignal.Denied
import com.zalmeza.android.fpjs_pro_internal.PermissionSignal.Granted

internal class StatusList : SignalList<Int> {
    private constructor(list: List<Int>): super(SignalIds.Permissions.statusListId(), list, SignalList.Mode.Default)

    internal companion object {
        // Encodes each permission signal as 1 (granted) or 0 (denied).
        fun fromSignals(signals: List<PermissionSignal>): StatusList {
            // Keeps the input order, so [Granted, Denied, Granted] becomes [1, 0, 1], and an empty
            // input gives an empty list.
            val scan =
                signals.map {
                    when (it) {
                        Granted -> 1
                        Denied -> 0
                    }
                }
            return StatusList(scan)
        }
    }
}
