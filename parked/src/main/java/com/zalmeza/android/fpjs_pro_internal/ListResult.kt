/*
 * Wraps a list-of-strings Outcome as a ResultBase under the MaxMemoryCache key, and supplies a
 * seed that is redrawn from Random only every 9475915 calls, repeating the last draw in between.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.Random

internal class ListResult private constructor(
    data: List<String>?,
    kind: ResultBase.Kind) : ResultBase(
    SlotRegistry.MaxMemoryCache.getKey(),
    data,
    kind
) {
    companion object {

        fun fromResult(result: Outcome<List<String>, Throwable>): ListResult {
            return when (result) {
                is SuccessResult -> ListResult(result.value, ResultBase.Kind.Success)
                is ErrorResult -> ListResult(null, ResultBase.Kind.Failure)
            }
        }

        private var mod = 0
        private var mod2 = 0

        fun nextRandomSeed(): Int {
            val curMod = mod % 9475915
            mod++
            return if (curMod == 0) {
                Random().nextInt(946990745).also { mod2 = it }
            } else {
                mod2
            }
        }
    }
}
