/*
 * Shows property tax search pages for physical and legal entities in a tabbed pager, set up from
 * the period passed in the launching intent. The period sets the toolbar title. For the earlier
 * range it also hides the tabs, and since swiping is off, only the first page can show.
 */
package am.imwallet.android.activity.payment.property_tax

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import am.imwallet.android.R

class PhysicalOrLegalChooserActivity : AppCompatActivity() {

    private lateinit var pagerAdapter: EntityTypePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the "taxPeriod" extra is missing or is not a PeriodByYearEnum, so
        // every caller must supply it.
        val pbye = intent.getSerializableExtra("taxPeriod") as PeriodByYearEnum
        pagerAdapter = EntityTypePagerAdapter(this, pbye)
        setContentView(R.layout.activity_physical_or_legal_chooser)
        val toolbar: RelativeLayout = findViewById(R.id.toolbar)
        val serviceTitleTV: TextView = toolbar.findViewById(R.id.service_title)
        toolbar.findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        val layout: TabLayout = findViewById(R.id.tabs)
        val pager: ViewPager2 = findViewById(R.id.view_pager)

        when(pbye) {
            PeriodByYearEnum.TAX_FOR_2020_PREVIOUS -> { layout.visibility = View.GONE
                serviceTitleTV.text = getString(R.string.tax_for_2020_and_previous_years_key)
            }
            PeriodByYearEnum.TAX_FOR_2021_BEYOND -> { serviceTitleTV.text = getString(R.string.tax_for_2021_and_later_years_key) }
        }

        pager.adapter = pagerAdapter
        // With swiping off, pages change only through the tabs; when the tabs are hidden, the
        // physical page stays shown.
        pager.isUserInputEnabled = false
        // Keeps both pages retained, so switching tabs does not rebuild them.
        pager.offscreenPageLimit = 2
        TabLayoutMediator(layout, pager) { tab, position ->
            tab.text = when (position) {
                0 -> this@PhysicalOrLegalChooserActivity.resources.getString(EntityTypeEnum.PHYSICAL.stringId)
                else -> this@PhysicalOrLegalChooserActivity.resources.getString(EntityTypeEnum.LEGAL.stringId)
            }
        }.attach()
    }

    companion object {
        /**
         * Argument key the pager adapter uses to tell each search fragment its entity type.
         */
        const val ENTITY_TYPE_EXTRA_KEY = "entityTypeExtraKey"
    }
}
