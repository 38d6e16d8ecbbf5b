/*
 * Suspends until the fragment's moreViewModel finishes getRateInfo, so callers must invoke it from
 * within a coroutine.
 */
package am.idram.library.more_screen.fragment

import kotlinx.coroutines.CoroutineScope

internal class InitNavigationRateInfo(
    private val fragment: MoreFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.moreViewModel.getRateInfo()
    }
}
