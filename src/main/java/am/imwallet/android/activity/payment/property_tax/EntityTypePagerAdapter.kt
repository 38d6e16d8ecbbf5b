/*
 * Supplies a two-page ViewPager2 with one search fragment per entity kind. Both pages are built up
 * front and carry the same tax period in their arguments.
 */
package am.imwallet.android.activity.payment.property_tax

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class EntityTypePagerAdapter(fragmentActivity: FragmentActivity, taxPeriod: PeriodByYearEnum) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Holds the pages built in init, keyed by positions 0 and 1.
     */
    private val fragmentMap: MutableMap<Int, Fragment> = HashMap()

    init {
        fragmentMap[0] = PropertyTaxSearchFragment().apply {
            arguments = bundleOf(PhysicalOrLegalChooserActivity.ENTITY_TYPE_EXTRA_KEY to EntityTypeEnum.PHYSICAL.type,
                "taxPeriod" to taxPeriod)
        }
        fragmentMap[1] = PropertyTaxSearchFragment().apply {
            arguments = bundleOf(PhysicalOrLegalChooserActivity.ENTITY_TYPE_EXTRA_KEY to EntityTypeEnum.LEGAL.type,
                "taxPeriod" to taxPeriod)
        }
    }

    /**
     * Any position other than 0 yields the legal page. The Fragment() fallback would only apply to
     * a missing key, and init fills both.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> fragmentMap[0] ?: Fragment()
            else -> fragmentMap[1] ?: Fragment()
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
