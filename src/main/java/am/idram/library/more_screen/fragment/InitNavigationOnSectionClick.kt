/*
 * Passes the given section string unchanged to the fragment's onSectionClick.
 */
package am.idram.library.more_screen.fragment

internal class InitNavigationOnSectionClick(
    private val fragment: MoreFragment
) {
    operator fun invoke(section: String) {
        fragment.onSectionClick(section)
    }
}
