/*
 * Wraps a list of strings as a Signal under the StringList slot id, always with Success status,
 * since no failure path exists.
 */
package com.zalmeza.android.fpjs_pro_internal

class StringListConfig private constructor(
    values: List<String>
) : Signal(
    SlotRegistry.StringList.getId(),
    values,
    Signal.Status.Success
) {

    companion object {
        /** @suppress */
        fun fromStrings(list: List<String>): StringListConfig {
            return StringListConfig(list)
        }
    }
}
