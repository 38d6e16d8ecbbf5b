/*
 * Shows partners in a vertical list, or an empty-result view when there are none, and opens a
 * partner's details when one is tapped. The starting list comes from the fragment arguments. The
 * host can later replace it with setPartnerList, pass more items to the adapter with
 * addPartnerList, or reset the adapter to the stored list with clearPartnerList. A load-more
 * callback registered with setLoadMoreFunction gets the RecyclerView once the view exists. Calls
 * that touch views, such as setPartnerList, assume onViewCreated has already run.
 */
package am.imwallet.android.partners.fragment

import am.imwallet.android.R
import am.imwallet.android.activity.BaseFragment
import am.imwallet.android.partners.activity.PartnerDetailsActivity
import am.imwallet.android.partners.adapter.PartnerAdapter
import am.imwallet.android.partners.data.PartnerModel
import am.imwallet.android.partners.utils.PartnerViewType
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.collections.emptyList
import kotlin.jvm.JvmStatic

class PartnerListFragment : BaseFragment() {

    /**
     * Lets the host attach its own paging behaviour to the list's RecyclerView, for example a
     * scroll listener.
     */
    interface AddLoadMoreFunction {
        fun addLoadMoreFunction(recyclerView: RecyclerView)
    }

    companion object {

        @JvmStatic
        val EXTRA_PARTNER_LIST = "extra_partner_list"

        @JvmStatic
        fun newInstance(param: ArrayList<PartnerModel>): PartnerListFragment {
            return PartnerListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(EXTRA_PARTNER_LIST, param)
                }
            }
        }
    }

    private var addLoadMoreFunction: AddLoadMoreFunction? = null

    private lateinit var partnerAdapter: PartnerAdapter
    private lateinit var partnerModelList: List<PartnerModel>
    private lateinit var layEmptyResult: ScrollView
    private lateinit var partnersRecyclerView: RecyclerView

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_partner_list, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If reading the arguments yields null, the list becomes empty rather than staying
            // unset.
            partnerModelList =
                it.getParcelableArrayList(PartnersMapFragment.EXTRA_PARTNER_LIST) ?: emptyList()
        }
        // The adapter starts with no items, and updatePartnerList fills it later; tapping a
        // partner opens PartnerDetailsActivity with that partner's id.
        partnerAdapter =
            PartnerAdapter(ArrayList(), PartnerViewType.LIST, requireContext()) {
                startActivity(Intent(requireContext(), PartnerDetailsActivity::class.java)
                    .putExtra(PartnerDetailsActivity.EXTRA_PARTNER_ID, it.id))
            }
    }

    fun setPartnerList(partnerModelList: List<PartnerModel>) {
        // Calls are ignored while the fragment is not attached.
        if (!isAdded)
            return
        this.partnerModelList = partnerModelList
        updatePartnerList()
    }

    fun addPartnerList(partnerModelList: List<PartnerModel>) {
        // Only the adapter receives these items; partnerModelList is left unchanged, so
        // clearPartnerList later drops them.
        partnerAdapter.addPartnerItem(partnerModelList)
        partnerAdapter.notifyDataSetChanged()
    }

    fun clearPartnerList() {
        // Restores the adapter to the list last stored by setPartnerList or read from the
        // arguments.
        partnerAdapter.setPartnerList(partnerModelList)
        partnerAdapter.notifyDataSetChanged()
    }

    fun setLoadMoreFunction(addLoadMoreFunction: AddLoadMoreFunction) {
        // This only takes effect if set before onViewCreated, because the callback is invoked only
        // there.
        this.addLoadMoreFunction = addLoadMoreFunction
    }

    private fun updatePartnerList() {
        // Swaps the RecyclerView and the empty-result view so that only one of them is visible.
        if (partnerModelList.isEmpty()) {
            partnersRecyclerView.visibility = View.GONE
            layEmptyResult.visibility = View.VISIBLE
        } else {
            partnersRecyclerView.visibility = View.VISIBLE
            layEmptyResult.visibility = View.GONE
        }
        partnerAdapter.setPartnerList(partnerModelList)
        partnerAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layEmptyResult = view.findViewById(R.id.lay_empty_result)
        partnersRecyclerView = view.findViewById(R.id.partners_recycler_view)
        partnersRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        partnersRecyclerView.adapter = partnerAdapter
        addLoadMoreFunction?.addLoadMoreFunction(partnersRecyclerView)
        // With an empty list, updatePartnerList is skipped, so both views keep the visibility set
        // in the layout.
        if (partnerModelList.isNotEmpty())
            updatePartnerList()
    }
}
