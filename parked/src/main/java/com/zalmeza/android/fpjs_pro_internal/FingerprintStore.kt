/*
 * Persists a list of FingerprintRecord under one fixed key, encoding with codec on save and
 * decoding on load. Both methods synchronize on the store instance, so a save and a load through
 * the same instance never interleave. On load, a value that is absent counts as an empty list,
 * while unreadable or undecodable data becomes LoadError.Failed.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class FingerprintStore(
    private val storage: AccessHolder,
    private val storageKey: String,
    private val codec: RecordCodec,
) {

    /**
     * Has a single case that carries no detail, so every load failure looks the same to callers.
     */
    sealed class LoadError {
        object Failed : LoadError()
    }

    @Synchronized
    fun save(records: List<FingerprintRecord>): StorageResult<Unit, Throwable> {
        // If encoding fails, that error is returned as is and nothing is written.
        return when (val encoded = codec.encode(records)) {
            is SuccessResult -> storage.write(encoded.value, storageKey)
            is ErrorResult -> encoded
        }
    }

    @Synchronized
    fun load(): StorageResult<List<FingerprintRecord>, LoadError> {
        val rawData = when (val rawDataResult = storage.read(storageKey)) {
            is SuccessResult -> {
                rawDataResult.value
            }

            is ErrorResult -> {
                return when (rawDataResult.value) {
                    AccessHolder.ReadState.Empty -> {
                        // A key that was never written loads as success with an empty list, not as
                        // an error.
                        SuccessResult(emptyList())
                    }

                    AccessHolder.ReadState.Broken -> {
                        ErrorResult(LoadError.Failed)
                    }
                }
            }
        }

        // The cause of a decode failure is dropped in favour of LoadError.Failed.
        return when (val decoded = codec.decode(rawData)) {
            is SuccessResult -> decoded
            is ErrorResult -> ErrorResult(LoadError.Failed)
        }
    }
}
