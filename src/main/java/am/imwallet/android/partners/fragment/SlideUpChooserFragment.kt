/*
 * Shows a titled slide-up list of ChooserModel items in a RecyclerView, with an optional search
 * area and an optional confirm button. newInstance packs the list and flags into arguments,
 * onCreate unpacks them and builds the adapter, and onViewCreated binds the views to those values.
 * Without a confirm button, each tap is passed at once to OnActionListener as a position. With
 * one, taps only change isSelected on the shared list, and confirm sends the selected items to
 * OnMultipleSelectActionListener. Callers must set the listeners, because a null listener drops
 * its events.
 */
package am.imwallet.android.partners.fragment

import am.imwallet.android.R
import am.imwallet.android.activity.BaseFragment
import am.imwallet.android.partners.adapter.SlideUpChooserAdapter
import am.imwallet.android.partners.data.ChooserModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SlideUpChooserFragment : BaseFragment() {

    private lateinit var slideUpChooserAdapter: SlideUpChooserAdapter
    /**
     * The adapter gets this same list, and the tap handler changes its items' isSelected in place.
     */
    private lateinit var chooserList: List<ChooserModel>
    /**
     * Gets tapped positions in single-tap mode, and -1 when the close button is pressed in either
     * mode.
     */
    private var onActionListener: OnActionListener? = null
    private var onMultipleSelectActionListener: OnMultipleSelectActionListener?=null
    private var title: String?     = ""
    private var subTitle: String?  = ""
    private var haveSearch         = false
    private var hasConfirmButton = false

    companion object {

        @JvmStatic
        val EXTRA_CHOOSER_LIST      = "extra_category_list"
        @JvmStatic
        val EXTRA_TITLE             = "extra_title"
        @JvmStatic
        val EXTRA_SUB_TITLE         = "extra_sub_title"
        @JvmStatic
        val EXTRA_HAVE_SEARCH       = "extra_have_search"
        @JvmStatic
        val EXTRA_HAVE_CONFIRM_BUTTON = "extra_have_confirm_button"

        /**
         * The only path here that fills arguments; subTitle defaults to empty, and search and
         * confirm default to off.
         */
        @JvmStatic
        fun newInstance(
            chooserModelList: ArrayList<ChooserModel>,
            title: String,
            subTitle: String = "",
            haveSearch: Boolean = false,
            hasConfirmButton: Boolean = false,
        ): SlideUpChooserFragment =
            SlideUpChooserFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList(EXTRA_CHOOSER_LIST, chooserModelList)
                        putString(EXTRA_TITLE, title)
                        putString(EXTRA_SUB_TITLE, subTitle)
                        putBoolean(EXTRA_HAVE_SEARCH, haveSearch)
                        putBoolean(EXTRA_HAVE_CONFIRM_BUTTON, hasConfirmButton)
                    }
                }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_slide_up_chooser, container, false)

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields keep their defaults, so a fragment made outside newInstance
        // has no list to show.
        arguments?.let {
            chooserList =
                it.getParcelableArrayList(PartnerCategoryFragment.EXTRA_CATEGORY_LIST) ?: emptyList()
            title = it.getString(EXTRA_TITLE)
            subTitle = it.getString(EXTRA_SUB_TITLE)
            haveSearch = it.getBoolean(EXTRA_HAVE_SEARCH)
            hasConfirmButton = it.getBoolean(EXTRA_HAVE_CONFIRM_BUTTON)
        }

        // The lambda gets the adapter position of the tapped row; hasConfirmButton decides whether
        // the tap is collected or reported at once.
        slideUpChooserAdapter = SlideUpChooserAdapter(chooserList, requireContext()) { pos ->
            if (hasConfirmButton) {
                // Multi-line items can be selected together, but the "all" item and any
                // single-line item are never selected alongside other items.
                if (chooserList[pos].isMultipleLine) {
                    // Choosing the "all" item clears every other choice; any other item clears "all"
                    if (chooserList[pos].value == context?.getString(R.string.all_key)) {
                        chooserList.forEach {
                            it.isSelected = it.value == context?.getString(R.string.all_key)
                        }
                    } else {
                        chooserList.forEach {
                            if (it.value == context?.getString(R.string.all_key)) {
                                it.isSelected = false
                            }
                        }
                        with(chooserList[pos]) {
                            this.isSelected = !this.isSelected
                        }
                    }
                    // Picking a multi-line item always clears every single-line item, so the two
                    // kinds never mix.
                    chooserList.forEach {
                        if (!it.isMultipleLine) {
                            it.isSelected = false
                        }
                    }
                } else {
                    // A single-line tap works like a radio button. With items [All, A, C], where C
                    // is single-line, tapping C selects only C.
                    chooserList.forEachIndexed { index, chooser ->
                        chooser.isSelected = index == pos
                    }
                }
                // Keep at least one item selected
                if (chooserList.none { it.isSelected }) {
                    chooserList[0].isSelected = true
                }
                // The adapter is given the list again and fully redrawn, because one tap can
                // change any number of rows.
                slideUpChooserAdapter.setChooserModelList(chooserList)
                slideUpChooserAdapter.notifyDataSetChanged()
            } else {
                // In single-tap mode nothing is stored, so the listener must act on the position.
                onActionListener?.onItemsChoose(pos)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RelativeLayout>(R.id.search_lay)
            .setVisibility(if (haveSearch) View.VISIBLE else View.GONE)
        view.findViewById<AppCompatTextView>(R.id.txt_title).text = title
        view.findViewById<AppCompatTextView>(R.id.txt_subtitle).text = subTitle
        view.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            // -1 is never a valid row, so it tells the OnActionListener the user closed without
            // choosing.
            onActionListener?.onItemsChoose(-1)
        }

        view.findViewById<Button>(R.id.btn_confirm).apply {
            setVisibility(if (hasConfirmButton) View.VISIBLE else View.GONE)
            // Collects selected items in list order. The list only holds more than one item when
            // they are all multi-line.
            setOnClickListener {
                val list = ArrayList<ChooserModel>()
                for (i in chooserList.indices) {
                    if (chooserList[i].isSelected) {
                        list.add(chooserList[i])
                    }
                }
                onMultipleSelectActionListener?.onItemsChoose(list)
            }
        }

        // Set up here, not in onCreate, because the view only exists after createContentView has
        // inflated it.
        view.findViewById<RecyclerView>(R.id.chooser_recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = slideUpChooserAdapter
        }
    }

    /**
     * Can be called before the view is shown, since the listener field is only read when an event
     * happens.
     */
    public fun setOnActionListener(onActionListener: OnActionListener?) {
        this.onActionListener = onActionListener
    }

    public fun setOnMultipleSelectActionListener(onMultipleSelectActionListener: OnMultipleSelectActionListener?) {
        this.onMultipleSelectActionListener = onMultipleSelectActionListener
    }

    /**
     * Gets a row position, or -1 when the chooser is closed.
     */
    interface OnActionListener {
        fun onItemsChoose(pos: Int)
    }

    /**
     * Gets the selected items in list order when confirm is pressed.
     */
    interface OnMultipleSelectActionListener {
        fun onItemsChoose(list: List<ChooserModel>)
    }
}
