package am.idram.library.payment_screen.fragment

/**
 * Each call forwards all six arguments, unchanged and in order, to openInfoDialog.
 */
internal class OpenInfoDialogRef(
    private val fragment: PaymentFragment
) : (String, String?, String, String?, (() -> Unit)?, (() -> Unit)?) -> Unit {
    override fun invoke(
        p1: String,
        p2: String?,
        p3: String,
        p4: String?,
        p5: (() -> Unit)?,
        p6: (() -> Unit)?
    ) {
        fragment.openInfoDialog(p1, p2, p3, p4, p5, p6)
    }
}
