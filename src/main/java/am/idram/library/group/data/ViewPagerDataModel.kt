/*
 * One pager page, holding its fragment, its title and a flag that is off by default.
 */
package am.idram.library.group.data

import androidx.fragment.app.Fragment

data class ViewPagerDataModel(
    val fragment: Fragment,
    val title: String,
    val showAddGroup: Boolean = false
)
