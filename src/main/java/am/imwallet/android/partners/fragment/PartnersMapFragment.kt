/*
 * Shows partners both as a horizontal card list and as markers on a Google map, and keeps the two
 * in step. The partner list arrives through the fragment arguments in onCreate and feeds the
 * adapter. Once the map is ready, initLocation adds markers for each partner and its branches,
 * grouped by partner id in markerMap. When scrolling leaves a card fully visible, that partner's
 * markers switch to the active icon and the camera fits them, while every other partner's markers
 * return to the inactive icon. setPartnerList swaps in new data and rebuilds the markers.
 */
package am.imwallet.android.partners.fragment

import am.imwallet.android.R
import am.imwallet.android.activity.BaseFragment
import am.imwallet.android.partners.activity.PartnerDetailsActivity
import am.imwallet.android.partners.adapter.PartnerAdapter
import am.imwallet.android.partners.data.PartnerModel
import am.imwallet.android.partners.utils.PartnerViewType
import am.imwallet.android.partners.utils.loadIcon

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import kotlin.jvm.JvmStatic

class PartnersMapFragment : BaseFragment(), OnMapReadyCallback {

    /**
     * Receives the list's RecyclerView in onViewCreated so it can attach loading of more items; it
     * must be set before the view is created or the call is skipped.
     */
    private var addLoadMoreFunction: PartnerListFragment.AddLoadMoreFunction? = null

    private var currentMarker: Marker? = null

    private var googleMap: GoogleMap? = null
    private lateinit var mapView: MapView
    private lateinit var partnerAdapter: PartnerAdapter
    private lateinit var partnerModelList: List<PartnerModel>

    /**
     * Keyed by partner id; each list holds the partner's own marker first (when it has
     * coordinates), then one per branch. Entries are null if addMarker ran with no map, and a
     * repeated id keeps only the last partner's list.
     */
    private var markerMap = mutableMapOf<Int, MutableList<Marker?>>()

    /**
     * Called from onMapReady and setPartnerList; an empty list returns before touching the map.
     */
    private fun initLocation() {
        if (partnerModelList.isEmpty()) {
            return
        }

        googleMap?.uiSettings?.isMyLocationButtonEnabled = false

        for (i in partnerModelList.indices) {
            val markerList = mutableListOf<Marker?>()

            // A coordinate of exactly 0.0 counts as missing, so a partner at lat 40.18, lng 0.0
            // gets no marker of its own.
            if (partnerModelList[i].lat != 0.0 && partnerModelList[i].lng != 0.0) {
                val marker = googleMap?.addMarker(
                    MarkerOptions()
                        .position(LatLng(partnerModelList[i].lat, partnerModelList[i].lng))
                        .title(partnerModelList[i].name)
                        .snippet(partnerModelList[i].address)
                )
                marker?.loadIcon(requireActivity(), partnerModelList[i].category?.inActiveIconUrl)
                markerList.add(marker)
            }

            if (!partnerModelList[i].branches.isNullOrEmpty()) {
                // Branches without coordinates fall back to 0.0 and still get a marker; the title
                // is the branch address and the snippet is the partner's address.
                for (j in partnerModelList[i].branches!!.indices) {
                    val branchMarker = googleMap?.addMarker(
                        MarkerOptions()
                            .position(
                                LatLng(
                                    partnerModelList[i].branches?.get(j)?.latitude ?: 0.0,
                                    partnerModelList[i].branches?.get(j)?.longitude ?: 0.0
                                )
                            )
                            .title(partnerModelList[i].branches?.get(j)?.address)
                            .snippet(partnerModelList[i].address)
                    )
                    branchMarker?.loadIcon(requireActivity(), partnerModelList[i].category?.inActiveIconUrl)
                    markerList.add(branchMarker)
                }
            }

            markerMap[partnerModelList[i].id] = markerList
        }
        // Highlights the first partner; position 0 matches the index of partnerModelList[0].
        val markerList = markerMap[partnerModelList[0].id]
        if (markerList?.isNotEmpty() == true) {
            setMarkerActive(partnerModelList[0].id, 0)
        }
    }

    private fun removeAllMarkers() {
        markerMap.values.forEach {
            it.forEach { marker ->
                marker?.remove()
            }
        }
        // Assigned a fresh map after the markers are taken off the GoogleMap.
        markerMap = mutableMapOf()
    }

    private fun updatePartnerList(){
        partnerAdapter.setPartnerList(partnerModelList)
        partnerAdapter.notifyDataSetChanged()
    }

    /**
     * Appends cards to the adapter only; partnerModelList and markerMap stay as they were, so the
     * scroll listener's size check ignores the appended positions.
     */
    fun addPartnerList(partnerModelList: List<PartnerModel>){
        partnerAdapter.addPartnerItem(partnerModelList)
        partnerAdapter.notifyDataSetChanged()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_partners_map, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // newInstance stores the list under EXTRA_PARTNER_LIST; a null value becomes an empty
        // list, so partnerModelList is set before the adapter below reads it.
        arguments?.let {
            partnerModelList =
                it.getParcelableArrayList(EXTRA_PARTNER_LIST) ?: arrayListOf<PartnerModel>()
        }

        // The adapter gets its own mutable copy; tapping a card opens the details screen with that
        // partner's id.
        partnerAdapter =
            PartnerAdapter(partnerModelList.toMutableList(), PartnerViewType.MAP, requireContext()) { partner ->
                startActivity(
                    Intent(
                        requireContext(),
                        PartnerDetailsActivity::class.java
                    ).putExtra(PartnerDetailsActivity.EXTRA_PARTNER_ID, partner.id)
                )

            }
    }

    /**
     * Arrives asynchronously from getMapAsync; googleMap is null until then, so markers are built
     * here and not in onViewCreated.
     */
    override fun onMapReady(readyMap: GoogleMap) {
        googleMap = readyMap
        initLocation()
    }

    /**
     * The MapView has no lifecycle of its own, so resume, pause and destroy are forwarded from the
     * fragment.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val partnersRecyclerView = view.findViewById<RecyclerView>(R.id.partners_recycler_view)
        partnersRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        partnersRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on each scroll state change, idle included; the first fully visible card's
            // adapter position is used as an index into partnerModelList.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val recyclerViewLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position = recyclerViewLayoutManager.findFirstCompletelyVisibleItemPosition()

                if (position != RecyclerView.NO_POSITION && partnerModelList.isNotEmpty() && position < partnerModelList.size) {
                    val markerList = markerMap[partnerModelList[position].id]
                    if (markerList?.isNotEmpty() == true) {
                        setMarkerActive(partnerModelList[position].id, position)
                        resetOtherMarker(partnerModelList[position].id, position)
                    }
                }
            }
        })

        partnersRecyclerView.adapter = partnerAdapter

        // Runs after the adapter is attached, so the callback gets a fully set-up RecyclerView.
        addLoadMoreFunction?.addLoadMoreFunction(partnersRecyclerView)

        mapView = view.findViewById(R.id.map_view)
        // mapView.onCreate must come before getMapAsync, and it restores the map's saved state.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)

        MapsInitializer.initialize(requireContext())
    }

    /**
     * For each partner id other than partnerId, finds the matching partner by scanning the list
     * and reapplies its inactive icon to all of its markers.
     */
    fun resetOtherMarker(partnerId: Int, position: Int){
        for(itemMarader in markerMap){
            if(itemMarader.key != partnerId){
                val markerList = markerMap[itemMarader.key]
                for(i in partnerModelList.indices){
                    if(itemMarader.key == partnerModelList[i].id){
                        markerList?.forEach {
                            it?.loadIcon(requireActivity(), partnerModelList[i].category?.inActiveIconUrl)
                        }
                    }
                }
            }
        }
    }

    fun setLoadMoreFunction(addLoadMoreFunction: PartnerListFragment.AddLoadMoreFunction){
        this.addLoadMoreFunction = addLoadMoreFunction
    }

    /**
     * position must be the index of the partner whose id is markerListId, since its category
     * supplies the active icon. Null markers are dropped, and an empty or missing list leaves the
     * camera alone.
     */
    fun setMarkerActive(markerListId: Int, position: Int) {
        val markerList = markerMap[markerListId]?.filterNotNull()
        if (markerList.isNullOrEmpty()) return
        val bounds = LatLngBounds.Builder()
        markerList.forEach {
            it.loadIcon(requireActivity(), partnerModelList[position].category?.activeIconUrl)
            bounds.include(it.position)
        }
        // With padding 0, the outermost markers sit on the map's edge; with a single marker the
        // bounds is a single point, so the camera centres on it.
        val cu = CameraUpdateFactory.newLatLngBounds(bounds.build(), 0)
        googleMap?.animateCamera(cu)
    }

    fun setPartnerList(partnerModelList: List<PartnerModel>) {
        // Ignored while the fragment is not attached, so the old list and markers stay in place.
        if(isAdded){
            this.partnerModelList = partnerModelList
            removeAllMarkers()
            updatePartnerList()
            initLocation()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param: ArrayList<PartnerModel>) =
            PartnersMapFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(EXTRA_PARTNER_LIST, param)
                }
            }

        /**
         * Shared by newInstance and onCreate to pass the list through the arguments Bundle.
         */
        @JvmStatic
        val EXTRA_PARTNER_LIST = "extra_partner_list"
    }
}
