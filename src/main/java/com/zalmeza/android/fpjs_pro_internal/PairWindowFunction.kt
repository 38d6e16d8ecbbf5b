package com.zalmeza.android.fpjs_pro_internal

import kotlin.text.isBlank

internal object PairWindowFunction : Function1<List<Pair<String, Int>>, Int?> {

    override fun invoke(pairs: List<Pair<String, Int>>): Int? {
        // Needs at least two pairs, or IndexOutOfBoundsException is thrown, and later pairs are
        // ignored. For example, [("", 3), (" ", 7)] gives 7, while [("a", 3), ("", 7)] gives null.
        val (powersBatteryKey) = pairs[0]
        val (energyServicesBatteryKey, energyServicesBatteryValue) = pairs[1]

        val isPowerKeyEmpty =
            powersBatteryKey.isBlank() && energyServicesBatteryKey.isBlank()

        return if (isPowerKeyEmpty)
            energyServicesBatteryValue
        else null
    }
}
