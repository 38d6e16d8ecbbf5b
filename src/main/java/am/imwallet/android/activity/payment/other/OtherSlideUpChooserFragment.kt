/*
 * A fragment for a slide-up chooser of other-service branches. It takes its branch list and
 * display options from the argument Bundle built by newInstance. In onCreate it wraps the list in
 * an OtherServiceSlideUpChooserAdapter whose row taps go to the OnActionListener. makeSearch
 * narrows the adapter to the entries whose company name contains the query and refreshes it, or
 * restores the full list when the query is empty.
 */
package am.imwallet.android.activity.payment.other

import am.idram.library.payment_screen.adapter.OtherServiceBranch
import am.imwallet.android.R
import am.imwallet.android.activity.BaseFragment
import am.imwallet.android.partners.data.ChooserModel
import am.imwallet.android.partners.fragment.PartnerCategoryFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class OtherSlideUpChooserFragment : BaseFragment() {

    private lateinit var slideUpChooserAdapter: OtherServiceSlideUpChooserAdapter
    private var onActionListener: OnActionListener? = null
    private var onMultipleSelectActionListener: OnMultipleSelectActionListener? = null
    private lateinit var chooserList: List<OtherServiceBranch>
    private var title: String? = ""
    private var subTitle: String? = ""
    private var haveSearch: Boolean = false
    private var hasConfirmButton: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        arguments?.let {
            chooserList = it.getParcelableArrayList(PartnerCategoryFragment.EXTRA_CATEGORY_LIST) ?: emptyList()
            title = it.getString(EXTRA_TITLE)
            subTitle = it.getString(EXTRA_SUB_TITLE)
            haveSearch = it.getBoolean(EXTRA_HAVE_SEARCH)
            hasConfirmButton = it.getBoolean(EXTRA_HAVE_CONFIRM_BUTTON)
        }

        // The lambda reads onActionListener only when a row is tapped. A listener set through
        // setOnActionListener after onCreate therefore still receives the selection, and a tap
        // with no listener set is ignored.
        slideUpChooserAdapter = OtherServiceSlideUpChooserAdapter(chooserList, requireContext()) { id ->
            onActionListener?.onItemsChoose(id)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_slide_up_chooser, container, false)
    }

    private fun makeSearch(newText: String?) {
        // Spaces are removed from both the query and the company name before comparing. Typing
        // "vivo c" therefore becomes "vivoc" and matches a company named "Vivo Cell" (normalised
        // to "vivocell").
        val mValue = newText?.lowercase()?.replace(" ", "") ?: ""
        val chooserModelList = chooserList.map { it.copy() }

        // A null or empty query skips filtering and puts the untouched original list back.
        // chooserList itself is never replaced, so earlier searches do not narrow later ones.
        if (newText.isNullOrEmpty()) {
            slideUpChooserAdapter.setChooserModelList(chooserList)
            slideUpChooserAdapter.notifyDataSetChanged()
        } else {
            // An entry whose company is null yields null here. Null is not equal to true, so such
            // entries are always left out of a non-empty search.
            val chooserKeys = chooserModelList.filter {
                it.company?.replace(" ", "")?.lowercase()?.trim()?.contains(mValue.lowercase().trim()) == true
            }

            slideUpChooserAdapter.setChooserModelList(chooserKeys)
            slideUpChooserAdapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    fun setOnActionListener(onActionListener: OnActionListener) {
        this.onActionListener = onActionListener
    }

    fun setOnMultipleSelectActionListener(onMultipleSelectActionListener: OnMultipleSelectActionListener?) {
        this.onMultipleSelectActionListener = onMultipleSelectActionListener
    }

    interface OnActionListener {
        fun onItemsChoose(otherServiceModel: OtherServiceBranch?)
    }

    interface OnMultipleSelectActionListener {
        fun onItemsChoose(chooseModelList: List<ChooserModel>)
    }

    companion object {
        @JvmStatic
        val EXTRA_CHOOSER_LIST: String = "extra_category_list"
        @JvmStatic
        val EXTRA_TITLE: String = "extra_title"
        @JvmStatic
        val EXTRA_SUB_TITLE: String = "extra_sub_title"
        @JvmStatic
        val EXTRA_HAVE_SEARCH: String = "extra_have_search"
        @JvmStatic
        val EXTRA_HAVE_CONFIRM_BUTTON: String = "extra_have_confirm_button"

        /**
         * Packs the branch list and display options into the argument Bundle that onCreate reads
         * back. The subtitle defaults to an empty string, and search and the confirm button
         * default to off.
         */
        @JvmStatic
        fun newInstance(
            otherServiceBranchList: ArrayList<OtherServiceBranch>,
            title: String,
            subTitle: String? = "",
            haveSearch: Boolean = false,
            hasConfirmButton: Boolean = false
        ): OtherSlideUpChooserFragment {
            val chooserFragment = OtherSlideUpChooserFragment()
            val args = Bundle()
            args.putParcelableArrayList(EXTRA_CHOOSER_LIST, otherServiceBranchList)
            args.putString(EXTRA_TITLE, title)
            args.putString(EXTRA_SUB_TITLE, subTitle)
            args.putBoolean(EXTRA_HAVE_SEARCH, haveSearch)
            args.putBoolean(EXTRA_HAVE_CONFIRM_BUTTON, hasConfirmButton)
            chooserFragment.arguments = args

            return chooserFragment
        }
    }
}
