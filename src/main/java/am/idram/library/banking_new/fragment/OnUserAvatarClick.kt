/*
 * No-argument callable that forwards straight to the fragment's onUserAvatarClick.
 */
package am.idram.library.banking_new.fragment

internal class OnUserAvatarClick(private val fragment: BankingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.onUserAvatarClick()
    }
}
