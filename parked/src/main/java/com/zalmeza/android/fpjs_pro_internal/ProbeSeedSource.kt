package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse

/**
 * Takes the data source held by [ProbeRunner], fetches the response from it
 * and forwards the response (or error) to the caller's callbacks.
 * A failure of the runner itself is mapped to an [Error] via [ErrorMapper].
 */
internal class ProbeSeedSource(
    private val runner: ProbeRunner,
    private val id: Long?,
    private val count: Int?,
    private val extras: Map<String, Any>,
    private val tag: String,
    private val onSuccess: (ZalmeZaProResponse) -> Unit,
    private val onError: (Error) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // A runner failure goes through ErrorMapper, while a data source error reaches onError
        // unchanged.
        when (val state = runner.state()) {
            is Success -> {
                val inner = state.value
                // Each invoke calls exactly one of onSuccess or onError, and calls it once.
                when (val dsResult = inner.fetch(id, count, extras, tag)) {
                    is Success -> onSuccess(dsResult.value)
                    is ErrorResult -> onError(dsResult.error)
                }
            }
            is ErrorResult -> {
                onError(ErrorMapper.toError(state.error))
            }
        }
    }
}
