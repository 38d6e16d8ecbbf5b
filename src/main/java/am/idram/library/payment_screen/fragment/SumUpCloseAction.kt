/*
 * Passes the widget-closing callback unchanged to the fragment's onSumUpClose as a function value.
 */
package am.idram.library.payment_screen.fragment

class SumUpCloseAction(
    private val fragment: PayAndTransferFragment
) : Function1<() -> Unit, Unit> {

    override fun invoke(onCloseWidget: () -> Unit) {
        fragment.onSumUpClose(onCloseWidget)
    }
}
