/*
 * Forwards the header, image URL and content text, two optional callbacks and an optional request
 * string to BankingFragment.showInfoDialog in the same order; null callbacks are passed on
 * unchanged.
 */
package am.idram.library.banking_new.fragment

internal class ShowInfoDialogReference(
    private val receiver: BankingFragment
) : (String, String, String, (() -> Unit)?, (() -> Unit)?, String?) -> Unit {
    override fun invoke(
        header: String,
        imageUrl: String,
        content: String,
        onGoBack: (() -> Unit)?,
        onStayHere: (() -> Unit)?,
        request: String?
    ) = receiver.showInfoDialog(
        header,
        imageUrl,
        content,
        onGoBack,
        onStayHere,
        request
    )
}
