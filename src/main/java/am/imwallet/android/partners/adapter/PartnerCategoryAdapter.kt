/*
 * Pages through a caller-supplied list of fragments, one page per entry, keeping only the page on
 * screen resumed while the other pages stay no further than started.
 */
package am.imwallet.android.partners.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT

class PartnerCategoryAdapter(
   val fm: FragmentManager,
   var fragmentList : List<Fragment>
): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

     override fun getCount(): Int {
        return fragmentList.size
     }

     override fun getItem(position: Int): Fragment {
        return fragmentList[position]
     }

   override fun instantiateItem(container: ViewGroup, position: Int): Any {
      // The base class may return a fragment already held by the fragment manager instead of
      // calling getItem, so a changed fragmentList does not replace pages already created.
      val obj = super.instantiateItem(container, position) as Fragment
      return obj
   }

}
