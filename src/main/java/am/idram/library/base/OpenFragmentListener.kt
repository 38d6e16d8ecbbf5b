/*
 * Navigation contract for a fragment host. It covers opening a fragment by tag with replace, reuse
 * and clear-stack options, closing, switching tabs, returning to the root and recreating by tag.
 */
package am.idram.library.base

import androidx.fragment.app.Fragment

interface OpenFragmentListener {
    fun openFragment(
        fragment: Fragment,
        tag: String,
        replace: Boolean = true,
        openIfExsist: Boolean = true,
        clearStack: Boolean = false
    )

    fun closeFragment()
    fun switchTab(index: Int)
    fun openRootFragment()
    fun recreateFragment(tag: String)
}
