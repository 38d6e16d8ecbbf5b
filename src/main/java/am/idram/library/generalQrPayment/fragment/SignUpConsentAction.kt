package am.idram.library.generalQrPayment.fragment

/**
 * Passes the consent flag straight through to the fragment, unchecked.
 */
internal class SignUpConsentAction(
    private val fragment: GeneralQrFragment
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        fragment.signUpmConsent(p1)
    }
}
