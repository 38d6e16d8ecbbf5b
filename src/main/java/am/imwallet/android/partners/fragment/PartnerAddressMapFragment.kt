/*
 * Shows a partner's branches as markers on a Google map beside a horizontal card list, and keeps
 * the map centred on whichever card is fully on screen. newInstance packs the branch list, extra
 * info and two icon URLs into arguments, which onCreate reads back. onViewCreated wires up the
 * list and starts the async map load, and onMapReady then places the markers through initLocation.
 * markerList is filled in the same order as branchModelList, so a card position indexes its marker
 * directly. Each fragment lifecycle call is forwarded to the MapView.
 */
package am.imwallet.android.partners.fragment

import am.imwallet.android.R
import am.imwallet.android.activity.BaseFragment
import am.imwallet.android.partners.activity.PartnerDetailsActivity
import am.imwallet.android.partners.adapter.BranchMapAdapter
import am.imwallet.android.partners.data.BranchAdditionalInfo
import am.imwallet.android.partners.data.BranchesModel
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
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class PartnerAddressMapFragment : BaseFragment(), OnMapReadyCallback {
    private var activeUrl: String = ""

    private var inActiveUrl: String = ""

    private lateinit var mapView: MapView
    private var googleMap: GoogleMap? = null

    private lateinit var branchMapAdapter: BranchMapAdapter
    private lateinit var branchModelList: List<BranchesModel>
    private var branchAdditionalInfo: BranchAdditionalInfo? = null

    private var currentMarker: Marker? = null
    /**
     * Holds one entry per branch, in list order. Entries are nullable because addMarker is reached
     * through a safe call on googleMap.
     */
    private val markerList = mutableListOf<Marker?>()

    private fun initLocation() {
        // initLocation is only called from onMapReady, so googleMap is already set here. An empty
        // list therefore returns before branchModelList[0] is read below.
        if (branchModelList.isEmpty() && googleMap != null) return
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        /** set marker for all location**/
        markerList.clear()
        for (i in branchModelList.indices) {
            val marker = googleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(branchModelList[i].latitude, branchModelList[i].longitude))
                    .title(branchModelList[i].name)
                    .snippet(branchModelList[i].address)
            )
            // Every marker starts with the inactive icon. Only the first one is switched to the
            // active icon further down.
            marker?.loadIcon(requireActivity(), inActiveUrl)
            markerList.add(marker)
        }
        // A zero coordinate is treated as missing. For example, latitude 0.0 with longitude 44.5
        // still returns, leaving the camera in place and no marker marked active.
        if (branchModelList[0].latitude == 0.0) return
        if (branchModelList[0].longitude == 0.0) return
        /** move camera to first location in list **/
        val yerevan = LatLng(
            branchModelList[0].latitude,
            branchModelList[0].longitude
        )
        // Zoom 15 matches the zoom used by the scroll handler, so the camera scale stays the same
        // while browsing.
        val updateCam = CameraUpdateFactory.newLatLngZoom(yerevan, 15f)

        markerList[0]?.loadIcon(requireActivity(), activeUrl)
        googleMap?.animateCamera(updateCam)
    }


    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_partners_map, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing list becomes an empty list, so the later isEmpty checks work instead of
            // reading a null.
            branchModelList =
                it.getParcelableArrayList(EXTRA_PARTNER_BRANCH_LIST) ?: emptyList()
            branchAdditionalInfo =
                it.getParcelable(EXTRA_PARTNER_BRANCH_ADDITIONAL_INFO)
            activeUrl = it.getString(EXTRA_ACTIVE_URL, "")
            inActiveUrl = it.getString(EXTRA_INACTIVE_URL, "")
        }
        // Clicking a card opens PartnerDetailsActivity for that card's branch id.
        branchMapAdapter =
            BranchMapAdapter(branchModelList, branchAdditionalInfo, requireContext()) {
                startActivity(
                    Intent(requireContext(), PartnerDetailsActivity::class.java)
                        .putExtra(PartnerDetailsActivity.EXTRA_PARTNER_ID, it.id)
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.partners_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recyclerView.adapter = branchMapAdapter
        // This reacts to scroll-state changes rather than every scrolled pixel. It focuses the
        // first card that is completely visible.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val currentlyVisiblePosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                // NO_POSITION comes back when no card is fully shown, for example mid-swipe with
                // two half-visible cards.
                if (currentlyVisiblePosition == RecyclerView.NO_POSITION) return
                if (branchModelList.isEmpty()) return
                // Together with the empty check, this keeps the position a valid index into
                // branchModelList.
                if (currentlyVisiblePosition >= branchModelList.size) return
                if (branchModelList[currentlyVisiblePosition].latitude == 0.0) return
                if (branchModelList[currentlyVisiblePosition].longitude == 0.0) return
                /** mark the visible branch active and move camera to it **/
                val yerevan = LatLng(
                    branchModelList[currentlyVisiblePosition].latitude,
                    branchModelList[currentlyVisiblePosition].longitude
                )
                val updateCam = CameraUpdateFactory.newLatLngZoom(yerevan, 15f)
                // markerList is still empty if the map has not loaded yet, so the position is
                // checked against its own indices.
                if (markerList.isNotEmpty() && currentlyVisiblePosition in markerList.indices) markerList[currentlyVisiblePosition]?.loadIcon(
                    requireActivity(),
                    activeUrl
                )
                googleMap?.animateCamera(updateCam)
                // Running this after the highlight leaves the visible card's marker as the only
                // one with the active icon.
                resetOtherMarker(currentlyVisiblePosition)
            }
        })
        // google map
        mapView = view.findViewById(R.id.map_view)
        // The MapView needs onCreate with the saved state before getMapAsync. onMapReady arrives
        // later, via this fragment's callback.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
        MapsInitializer.initialize(requireContext())
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwards the state only while a view exists, since the map was already destroyed in
        // onDestroyView.
        if (view != null) mapView.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // This is paired with mapView.onCreate in onViewCreated, so the map lives exactly as long
        // as the fragment's view.
        mapView.onDestroy()
        super.onDestroyView()
    }

    /**
     * Sets the inactive icon on every marker except the one at position. Null entries are skipped.
     */
    fun resetOtherMarker(position: Int) {
        for (i in markerList.indices) {
            if (i != position) {
                markerList[i]?.loadIcon(requireActivity(), inActiveUrl)
            }
        }
    }

    /**
     * Stores the map for the scroll handler, then places all branch markers.
     */
    override fun onMapReady(readyMap: GoogleMap) {
        googleMap = readyMap
        initLocation()
    }

    companion object {
        @JvmStatic
        val EXTRA_PARTNER_BRANCH_LIST = "extra_partner_branch_list"
        @JvmStatic
        val EXTRA_PARTNER_BRANCH_ADDITIONAL_INFO =
            "extra_partner_branch_additional_info"

        @JvmStatic
        val EXTRA_ACTIVE_URL = "extra_active_url"
        @JvmStatic
        val EXTRA_INACTIVE_URL = "extra_inActive_url"

        /**
         * Both URLs default to empty strings, and those empty values are what loadIcon is then
         * given for the active and inactive icons.
         */
        @JvmStatic
        fun newInstance(param: ArrayList<BranchesModel>,
                        branchAdditionalInfo: BranchAdditionalInfo?,
                        activeUrl: String = "",
                        inActiveUrl: String = "") =
            PartnerAddressMapFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(EXTRA_PARTNER_BRANCH_LIST, param)
                    putParcelable(EXTRA_PARTNER_BRANCH_ADDITIONAL_INFO, branchAdditionalInfo)

                    putString(EXTRA_ACTIVE_URL, activeUrl)
                    putString(EXTRA_INACTIVE_URL, inActiveUrl)
                }
            }
    }
}
