/*
 * Keeps a list of FingerprintRecord values in a FingerprintStore and serialises access to it.
 * getState loads the list, clear saves an empty list, and add reads, appends and writes back.
 * Every instance method is @Synchronized on the repository. add calls getState while already
 * holding that monitor, which works because JVM monitors are reentrant.
 */
package com.zalmeza.android.fpjs_pro_internal

class FingerprintRecordRepository internal constructor(private val store: FingerprintStore) {

    companion object {
        @JvmField
        var cachedMaxMemory = 0

        @JvmField
        var callCount = 0

        // Refreshes the cached max memory once every 5824919 calls.
        @JvmStatic
        fun maxMemory(): Int {
            // The first call (count 0) reads the runtime. toInt() truncates a maxMemory above
            // Int.MAX_VALUE.
            val count = callCount
            val remainder = count % 5824919
            callCount = count + 1
            if (remainder != 0) {
                return cachedMaxMemory
            }
            cachedMaxMemory = Runtime.getRuntime().maxMemory().toInt()
            return cachedMaxMemory
        }
    }

    @Synchronized
    fun getState(): Outcome<List<FingerprintRecord>, StoreState> {
        val loaded = store.load()
        // Any load error is replaced by StoreState.Empty, so the original error value is not
        // passed on.
        return when (loaded) {
            is SuccessResult -> loaded
            is ErrorResult -> ErrorResult(
                StoreState.Empty
            )
        }
    }

    @Synchronized
    fun clear() {
        store.save(emptyList())
    }

    @Synchronized
    fun add(record: FingerprintRecord) {
        val state = getState()
        val newContent =
            when (state) {
                is SuccessResult -> {
                    SuccessResult(
                        state.value + listOf(record)
                    )
                }

                is ErrorResult -> state
            }

        // On a load error nothing is saved, and the store is left as it was.
        when (newContent) {
            is SuccessResult -> {
                store.save(newContent.value)
            }

            is ErrorResult -> {}
        }
    }

    sealed class StoreState {
        object Empty : StoreState()
    }
}
