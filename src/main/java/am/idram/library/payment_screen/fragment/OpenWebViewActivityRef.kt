package am.idram.library.payment_screen.fragment

/**
 * Keeps a strong reference to the fragment for as long as this object lives.
 */
internal class OpenWebViewActivityRef(
    private val fragment: PaymentFragment
) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.openWebViewActivity(p1)
    }
}
