/*
 * Feeds the onboarding pager one WelcomeFragment per data model, handing each the same openPage
 * callback; the page count is the list size and FragmentStateAdapter creates pages on demand, tied
 * to the host fragment's lifecycle.
 */
package am.idram.library.authorization.adapters

import am.idram.library.authorization.data.OnBoardingDataModel
import am.idram.library.authorization.fragments.WelcomeFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnBoardingAdapter(
    val fragment: Fragment,
    private val itemList: List<OnBoardingDataModel>,
    val openPage: () -> Unit,
) : FragmentStateAdapter(fragment)
{
    override fun getItemCount(): Int = itemList.size

    override fun createFragment(position: Int): Fragment {
        return WelcomeFragment.newInstance(itemList[position], openPage)
    }
}
