/*
 * Maps a KeyValuePair to a two-entry map of its getCpuTimeCached() and getValue() results under
 * decoded keys.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object KeyValueMapper : (KeyValuePair) -> Map<Any, Any> {
    override fun invoke(pair: KeyValuePair): Map<Any, Any> =
        mapOf(
            SlotRegistry.Fern.decodeValue() to pair.getCpuTimeCached(),
            SlotRegistry.SlotHolder56.decodeValue() to pair.getValue(),
        )
}
