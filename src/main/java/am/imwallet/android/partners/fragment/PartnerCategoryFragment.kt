/*
 * Shows a fixed list of partner categories as a four-column grid and opens the partner list for
 * whichever category is tapped. newInstance puts the categories into the fragment arguments,
 * onCreate reads them back into categoryList, and onViewCreated hands them to the adapter, so the
 * arguments are the only source of the grid's data.
 */
package am.imwallet.android.partners.fragment

import am.imwallet.android.R
import am.imwallet.android.activity.BaseFragment
import am.imwallet.android.partners.activity.PartnersActivity
import am.imwallet.android.partners.adapter.CategoryAdapter
import am.imwallet.android.partners.data.Category
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.collections.emptyList
import kotlin.jvm.JvmStatic

class PartnerCategoryFragment : BaseFragment() {

    companion object {
        @JvmStatic
        val EXTRA_CATEGORY_LIST = "extra_category_list"

        @JvmStatic
        fun newInstance(param: ArrayList<Category>): PartnerCategoryFragment {
            return PartnerCategoryFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(EXTRA_CATEGORY_LIST, param)
                }
            }
        }
    }

    private var categoryList: List<Category>? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_partner_category, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // categoryList stays null when there are no arguments or the key is absent;
            // onViewCreated then falls back to an empty list.
            categoryList = it.getParcelableArrayList(EXTRA_CATEGORY_LIST)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click callback receives the tapped Category and passes its id and name to
        // PartnersActivity as extras.
        val categoryAdapter = CategoryAdapter(categoryList ?: emptyList(), requireContext()) {
            startActivity(Intent(requireContext(), PartnersActivity::class.java)
                .putExtra(PartnersActivity.EXTRA_CATEGORY_ID, it.id)
                .putExtra(PartnersActivity.EXTRA_CATEGORY_NAME, it.name))
        }

        val categoryReyclerView = view.findViewById<RecyclerView>(R.id.category_recycler_view)
        // Items fill rows of four, so for example 10 categories give three rows holding 4, 4 and 2
        // items.
        categoryReyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        categoryReyclerView.adapter = categoryAdapter

        // Consumes every touch event on the grid.
        categoryReyclerView.setOnTouchListener { _, _ ->
            true
        }
    }

}
