/*
 * Lets a host open or close a given fragment.
 */
package am.imwallet.android.util

import androidx.fragment.app.Fragment

interface SuggestActionListener {
    fun openFragment(fragment: Fragment)
    fun closeFragment(fragment: Fragment)
}
