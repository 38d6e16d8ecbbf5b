/*
 * Passes the isChecked flag unchanged to the fragment's signUpmConsent method.
 */
package am.idram.library.generalQrPayment.fragment

internal class SignUpConsentAction(
    private val fragment: GeneralQrFragment
) : (Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) {
        fragment.signUpmConsent(isChecked)
    }
}
