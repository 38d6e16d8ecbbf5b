/*
 * Holds a count, a timestamp and a memory pair taken from a batch of signals. create derives the
 * count from the signal list, and asMap flattens the snapshot into SignalKey-keyed entries.
 */
package com.zalmeza.android.fpjs_pro_internal

class SignalSnapshot(
        var version: Int,
        var timestamp: Long,
        var memory: MemoryPair
) {

    companion object {

        fun create(
                signals: List<SignalResult<*>>,
                timestamp: Long,
                memory: MemoryPair
        ): SignalSnapshot {
            // The version field holds whatever countSuccess returns for this list, so an empty
            // list gives that function's result for no signals.
            val version = signals.countSuccess()
            return SignalSnapshot(
                    version,
                    timestamp,
                    memory
            )
        }
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is SignalSnapshot) return false

        if (version != other.version) return false
        if (timestamp != other.timestamp) return false
        if (memory != other.memory) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + memory.hashCode()
        return result
    }

    /**
     * Printing a snapshot shows no field values.
     */
    override fun toString(): String {
        return ""
    }

    /**
     * Produces four entries, with the memory pair split into separate first and second keys.
     */
    fun asMap(): Map<String, Any> {
        return mapOf(
                SignalKey.Version.key to version,
                SignalKey.Timestamp.key to timestamp,
                SignalKey.MemoryFirst.key to memory.first,
                SignalKey.MemorySecond.key to memory.second
        )
    }
}
