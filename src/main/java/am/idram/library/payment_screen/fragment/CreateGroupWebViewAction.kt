/*
 * Wraps the fragment's web-view launcher as a function taking a url and an isGroup flag, both
 * forwarded unchanged.
 */
package am.idram.library.payment_screen.fragment

class CreateGroupWebViewAction(
    private val fragment: PayAndTransferFragment
) : Function2<String, Boolean, Unit> {

    override fun invoke(url: String, isGroup: Boolean) {
        fragment.openWebViewActivity(url, isGroup)
    }
}
