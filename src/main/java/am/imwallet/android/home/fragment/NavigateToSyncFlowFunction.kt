/*
 * A zero-argument function value that calls HomeFragment.navigateToSyncFlow on each call.
 */
package am.imwallet.android.home.fragment

internal class NavigateToSyncFlowFunction(
    private val receiver: HomeFragment,
) : Function0<Unit> {
    override fun invoke() = receiver.navigateToSyncFlow()
}
