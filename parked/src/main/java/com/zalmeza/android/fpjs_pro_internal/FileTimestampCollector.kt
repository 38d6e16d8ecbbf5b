/*
 * Maps each entry name in the source's string register to its birth, change and modification
 * times. invoke delegates to collect, and any throw is wrapped as a Failure and passed to
 * Outcomes.unwrap.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class FileTimestampCollector(
    private val source: CharTable
) : () -> Map<String, Array<Long>?> {

    fun collect(): Map<String, Array<Long>?> {
        // Files whose timestamps cannot be read are kept with a null value
        val outcome: Outcome<Map<String, Array<Long>?>> = try {
            Success(mutableMapOf<String, Array<Long>?>().apply {
                source.stringRegister().forEach {
                    val name = it.name.toString()
                    val timestamps =
                        source.timestampsSource.lookup(it.decodeValue())?.run {
                            // Array order is fixed: index 0 birth, 1 change, 2 modification.
                            arrayOf(birthTime, changeTime, modificationTime)
                        }

                    // A repeated name overwrites the earlier entry, since put replaces the value.
                    put(name, timestamps)
                }
            })
        } catch (e: Throwable) {
            Failure(e)
        }
        return Outcomes.unwrap(outcome)
    }

    override fun invoke(): Map<String, Array<Long>?> {
        return collect()
    }
}
