/*
 * Calls the fragment's openGallery each time it is invoked.
 */
package am.idram.library.more_screen.fragment

internal class InitNavigationOpenGallery(
    private val fragment: MoreFragment
) {
    operator fun invoke() {
        fragment.openGallery()
    }
}
