/*
 * Calls the fragment's onVerificationSeeBranchClick with no arguments each time it is invoked.
 */
package am.idram.library.more_screen.fragment

internal class InitNavigationOnVerificationSeeBranchClick(
    private val fragment: MoreFragment
) {
    operator fun invoke() {
        fragment.onVerificationSeeBranchClick()
    }
}
