/*
 * No-argument callable that forwards straight to the fragment's onCesLearnMoreClick.
 */
package am.idram.library.banking_new.fragment

internal class OnCesLearnMoreClick(private val fragment: BankingFragment) :
    () -> Unit {
    override fun invoke() {
       fragment.onCesLearnMoreClick()
    }

}
