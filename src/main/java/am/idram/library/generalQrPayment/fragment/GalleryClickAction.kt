/*
 * Wraps the fragment's onGalleryCLick handler as a no-argument callback.
 */
package am.idram.library.generalQrPayment.fragment

internal class GalleryClickAction(
    private val fragment: GeneralQrFragment
) : () -> Unit {

    override fun invoke() {
        fragment.onGalleryCLick()
    }
}
