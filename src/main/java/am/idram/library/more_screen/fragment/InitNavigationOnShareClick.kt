/*
 * Passes the given Picture unchanged to the fragment's onShareClick handler.
 */
package am.idram.library.more_screen.fragment

import android.graphics.Picture

internal class InitNavigationOnShareClick(
    private val fragment: MoreFragment
) {
    operator fun invoke(picture: Picture) {
        fragment.onShareClick(picture)
    }
}
