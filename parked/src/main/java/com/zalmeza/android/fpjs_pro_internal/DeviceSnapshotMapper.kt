/*
 * Maps a DeviceSnapshot to a three-entry map keyed by SlotRegistry values: its camera type, its
 * version, and a string from DeviceSnapshot.dispatchCall with the snapshot as its only argument.
 * Object-wide counters are stepped around the collection, and their parity decides whether the map
 * is returned.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object DeviceSnapshotMapper : (DeviceSnapshot) -> Map<String, Any?> {
    override fun invoke(snapshot: DeviceSnapshot): Map<String, Any?> {
        val current = counterB
        counterC = ((current and 109) + (current or 109)) % 128
        return collect(snapshot)
            .also {
                counterB = (counterC + 65) % 128
            }
    }

    /**
     * Runs inside snapshot.run, so cameraType and version are read from the snapshot. dispatchCall
     * runs once per collect.
     */
    private fun collect(snapshot: DeviceSnapshot): Map<String, Any?> = snapshot.run {
        counterB = (counterC + 19) % 128
        mapOf(
            SlotRegistry.StateSlot47.getValue() to cameraType,
            SlotRegistry.SlotHolder47.getValue() to version,
            SlotRegistry.StateSlot53.getValue() to run {
                // The pool values are fetched in this order, the key last.
                val poolA = SlotRegistry.LazyValueProvider.nextValue()
                val poolD = SlotRegistry.LazyValueProvider.nextValue()
                val poolC = SlotRegistry.LazyValueProvider.nextValue()
                // The result is cast to String, so any other return type fails here with a
                // ClassCastException before the map is built.
                DeviceSnapshot.dispatchCall(
                    /* key = */ SlotRegistry.LazyValueProvider.nextValue(),
                    /* args = */ arrayOf<Any?>(snapshot),
                    /* poolA = */ poolA,
                    /* poolB = */ 112641979,
                    /* poolC = */ poolC,
                    /* poolD = */ poolD,
                    /* poolE = */ -112641977,
                ) as String
            },
        ).also {
            // The map reaches invoke only when counterB + 125 is even. counterB was set to
            // counterC + 19 at the start of collect.
            val step = counterB + 125
            counterC = step % 128
            if (step % 2 != 0) throw NullPointerException()
        }
    }

    private var counterC = 0
    private var counterB = 1
    private var counterA = 0
    private var counterD = 1

    /**
     * With counterA at 0, the step is 113 (the expression equals value + 113). That is odd, so
     * counterD becomes 113 and nothing is thrown.
     */
    init {
        val value = counterA
        val step = ((value or 113) shl 1) - (value xor 113)
        counterD = step % 128
        if (step % 2 == 0) throw NullPointerException()
    }
}
