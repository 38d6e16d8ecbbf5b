package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONObject

/*
 * A named signal value together with its mode. The mode code and the JSON-wrapped value
 * are serialized into a JSON object by toJson().
 *
 * Mode codes:
 *   'top' – 0
 *   'off' – -1
 *   'denied' – -2
 *   'ignored' – -3
 *   'unknown' – -4
 * */
internal open class Signal(
    private val name: String,
    value: Any?,
    private val mode: Mode,
) {

    /**
     * wrap returns null for values it cannot convert; JSONObject.NULL keeps the value key present
     * in toJson.
     */
    @Suppress("UndesirableClassUsage")
    private val value: Any = JSONObject.wrap(value) ?: JSONObject.NULL

    fun toJson(): JSONObject {
        val result = listOfNotNull(
            SlotRegistry.Fern.version() to mode.code,
            SlotRegistry.SlotHolder56.version() to value,
        ).toMap()
        return JSONObject(result)
    }

    fun getLabel(): String {
        return name
    }

    sealed class Mode(private val rawCode: Int) {

        val code: Int get() = rawCode

        object Top : Mode(0)
        object Off : Mode(-1)
        object Denied : Mode(-2)
        object Ignored : Mode(-3)
        object Unknown : Mode(-4)

        companion object
    }

    companion object {

        @JvmField
        var maxMemoryCache: Int = 0

        @JvmField
        var callCount: Int = 0

        // Re-reads the max heap size only once every 9736875 calls, otherwise returns the cached value
        @JvmStatic
        fun maxMemory(): Int {
            // Count 0 gives remainder 0, so the first call always reads the heap size.
            val c = callCount
            val y = c % 9736875
            callCount = c + 1
            if (y != 0) {
                return maxMemoryCache
            }
            // toInt keeps the low 32 bits: an unlimited heap reports Long.MAX_VALUE, cached as -1.
            val max = Runtime.getRuntime().maxMemory().toInt()
            maxMemoryCache = max
            return max
        }
    }
}
