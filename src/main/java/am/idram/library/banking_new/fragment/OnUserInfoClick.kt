/*
 * No-argument callable that forwards straight to the fragment's onUserInfoClick.
 */
package am.idram.library.banking_new.fragment

internal class OnUserInfoClick(private val fragment: BankingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.onUserInfoClick()
    }

}
