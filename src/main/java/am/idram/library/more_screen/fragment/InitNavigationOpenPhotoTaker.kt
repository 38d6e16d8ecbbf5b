/*
 * Calls the fragment's openPhotoTaker each time it is invoked.
 */
package am.idram.library.more_screen.fragment

internal class InitNavigationOpenPhotoTaker(
    private val fragment: MoreFragment
) {
    operator fun invoke() {
        fragment.openPhotoTaker()
    }
}
