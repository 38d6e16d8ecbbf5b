/*
 * Forwards the given close callback to HomeFragment.onSumUpClose without calling the callback
 * itself.
 */
package am.imwallet.android.home.fragment

internal class OnSumUpCloseFunction(
    private val receiver: HomeFragment,
) : Function1<Function0<Unit>, Unit> {
    override fun invoke(onClose: Function0<Unit>) = receiver.onSumUpClose(onClose)
}
