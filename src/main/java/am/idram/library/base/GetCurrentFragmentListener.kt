/*
 * Lets code ask its host for the fragment it currently shows, or null.
 */
package am.idram.library.base

import androidx.fragment.app.Fragment

interface GetCurrentFragmentListener {
    fun currentFragment(): Fragment?
}
