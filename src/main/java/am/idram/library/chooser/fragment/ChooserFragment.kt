/*
 * Shows a searchable list that the user can pick one item from. The list comes from a shared view
 * model: the observer set in onCreate stores the full list in chooserList and shows it through
 * ChooserAdapter. As the user types, makeSearch filters a copy of that list and submits either the
 * matches or the full list. Tapping an item passes it to the listener given to newInstance, then
 * asks the host to close this screen.
 */
package am.idram.library.chooser.fragment

import am.idram.library.R
import am.idram.library.base.BaseFragment
import am.idram.library.chooser.adapters.ChooserAdapter
import am.idram.library.chooser.data.ChooserDataModel
import am.idram.library.chooser.viewmodel.ChooserViewModel
import am.idram.library.databinding.FragmentChooserBinding
import am.idram.library.databinding.SearchFieldBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

class ChooserFragment: BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(chooserItemSelectedListener: ChooserItemSelectedListener, title: String): ChooserFragment {
            val fragment = ChooserFragment()
            fragment.chooserItemSelectedListener = chooserItemSelectedListener
            // The title goes into the arguments bundle, while the listener is only set on this
            // instance's field.
            fragment.arguments = bundleOf(CHOOSER_TITLE to title)
            return fragment
        }

        @JvmStatic
        val CHOOSER_FRAGMENT_TAG = "fragmentChooserTag"
        private const val CHOOSER_TITLE = "chooserTitle"
    }

    private lateinit var binding: FragmentChooserBinding
    private var chooserItemSelectedListener: ChooserItemSelectedListener? = null
    private lateinit var searchField: SearchFieldBinding
    private val chooserAdapter = ChooserAdapter(this::onChooserItemClick)
    private var chooserList = ArrayList<ChooserDataModel>()

    private val chooserViewModel by sharedViewModel<ChooserViewModel>()

    // Filters by name, ignoring case and spaces
    private fun makeSearch(text: String?) {
        // Example: a query of "New Y" becomes "newy", and the name "New York" becomes "newyork",
        // so the item matches.
        val searchText = text?.lowercase(Locale.ROOT)?.replace(" ", "") ?: ""

        val chooserListCopy = ArrayList<ChooserDataModel>(chooserList.map { it.copy() })

        // This checks the raw text, not searchText. A query of only spaces still takes the filter
        // branch, but searchText is then empty, and every name contains the empty string, so every
        // item stays visible.
        if (!text.isNullOrEmpty()) {
            val searchResult = chooserListCopy.filter {
                it.name.lowercase(Locale.ROOT).replace(" ", "")
                    .contains(searchText.lowercase(Locale.ROOT).trim())
            }
            chooserAdapter.submitList(searchResult)
            chooserAdapter.notifyDataSetChanged()
        } else {
            chooserAdapter.notifyDataSetChanged()
            chooserAdapter.submitList(chooserList)
        }
    }

    private fun onChooserItemClick(dataModel: ChooserDataModel) {
        chooserItemSelectedListener?.onItemChoose(dataModel)
        // The listener is told first, so it receives the item before the fragment is closed.
        openFragmentListener.closeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        chooserViewModel.selectedChooserLiveData.observe(this) { list ->
            chooserAdapter.submitList(list)
            // Keeping the unfiltered list here lets a cleared query restore every item. The `!!`
            // throws if the LiveData emits null.
            chooserList = list!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        binding = FragmentChooserBinding.inflate(layoutInflater)
        // The search field is an included layout, so it is found by id and bound on its own.
        searchField = SearchFieldBinding.bind(binding.root.findViewById(R.id.search_layout))

        binding.chooserRecycler.adapter = chooserAdapter
        binding.titleTv.text = arguments?.getString(CHOOSER_TITLE) ?: ""

        binding.closeImg.setOnClickListener {
            openFragmentListener.closeFragment()
        }

        searchField.searchEdt.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                makeSearch(newText)
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                makeSearch(query)
                hideKeyboard(searchField.searchEdt)
                // Returning true marks the submit as handled once the keyboard is hidden. Text
                // changes return false, so SearchView keeps its default handling for them.
                return true
            }
        })

        return binding.root
    }

    interface ChooserItemSelectedListener {
        fun onItemChoose(chooseItem: ChooserDataModel)
    }

}
