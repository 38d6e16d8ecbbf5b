/*
 * Shares one concurrent map from names to Long timings across the whole process.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.ConcurrentHashMap

internal object MapProbe {
    val timings: MutableMap<String, Long> = ConcurrentHashMap()
}
