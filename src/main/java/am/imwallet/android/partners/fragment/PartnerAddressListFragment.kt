/*
 * Shows a partner's branches, passed in through the fragment arguments, and lets the user dial a
 * branch, hand it to the host for an in-app map, or pick a routing target. On creation it tries to
 * get a device location and scans installed apps for a fixed set of map package names. From that
 * scan it builds two parallel lists: display names for the chooser, and models that carry the
 * package and flags. A route click stores the branch and slides in a child chooser fragment. The
 * picked index is looked up in the model list, so both lists must stay index-aligned.
 */
package am.imwallet.android.partners.fragment

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClientTabs
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.partners.adapter.BranchesAdapter
import am.imwallet.android.partners.data.BranchesModel
import am.imwallet.android.partners.data.MapChooserModel
import am.imwallet.android.util.DialogUtils

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.json.JSONObject

/**
 * Request code checked in onRequestPermissionsResult: a grant there fetches the location, a denial
 * shows the settings prompt.
 */
private const val LOCATION_REQUEST_CODE = 10

/**
 * Request code for the app-details settings screen; when that screen returns, onActivityResult
 * runs getLocation again so a permission granted there takes effect.
 */
private const val OPEN_SETTINGS_REQUEST_CODE = 11

class PartnerAddressListFragment :
    ApiClientTabs<PaymentApiManager>(),
    LocationListener,
    ChooserListFragment.ChooserListener {

    /**
     * Implemented by the host to show one branch on a map; map clicks do nothing until
     * setBranchMapListener supplies it.
     */
    interface OpenBranchMapListener {
        fun openBranchMap(branchesModel: BranchesModel)
    }

    companion object {
        /**
         * Key under which newInstance stores the branch list and onCreate reads it back.
         */
        @JvmStatic
        val EXTRA_PARTNER_BRANCH_LIST = "extra_partner_branch_list"

        /**
         * The list is stored as parcelables, so the fragment can read it again from its arguments
         * after being recreated.
         */
        @JvmStatic
        fun newInstance(param: ArrayList<BranchesModel>) =
            PartnerAddressListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(EXTRA_PARTNER_BRANCH_LIST, param)
                }
            }
    }

    /**
     * Names shown in the chooser; entry i here describes the same target as entry i in
     * mapChooserModelList.
     */
    private val mapNameList = ArrayList<String>()
    /**
     * chooseItem looks up the picked position here to decide between copying the address and
     * launching an app.
     */
    private val mapChooserModelList = ArrayList<MapChooserModel>()
    /**
     * Overlay shown while the chooser is open and hidden on close; it is assigned in
     * onViewCreated, which must run before the chooser opens or closes.
     */
    private lateinit var disableFrame: View
    /**
     * Replaced each time the chooser opens; closeFragment removes whichever instance was opened
     * last.
     */
    private lateinit var chooserListFragment: ChooserListFragment
    private lateinit var locationManager: LocationManager
    /**
     * Null until a cached or live fix is stored; openChooserFragment and chooseItem both read it.
     */
    private var location: Location? = null
    private var openBranchMapListener: OpenBranchMapListener? = null
    /**
     * Branch whose route button was tapped last; chooseItem uses its address or coordinates.
     */
    private var lastSelectedBranchModel: BranchesModel? = null

    /**
     * Read from the arguments in onCreate, falling back to an empty list when the key holds
     * nothing.
     */
    private lateinit var branchModelList: List<BranchesModel>
    private lateinit var branchesAdapter: BranchesAdapter

    /**
     * The order matters: the location manager must exist before getLocation may call
     * getUserLocation, and the adapter is built here so onViewCreated can attach it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        getLocation()
        getListOfDeviceMap()

        arguments?.let {
            branchModelList = it.getParcelableArrayList<BranchesModel>(EXTRA_PARTNER_BRANCH_LIST) ?: emptyList()
        }

        branchesAdapter = BranchesAdapter(
            branchModelList,
            requireContext(),
            object : BranchesAdapter.OnItemClick {
                // Stored before the chooser opens so chooseItem can still reach this branch after
                // the user picks.
                override fun routeItemCLick(branchesModel: BranchesModel) {
                    lastSelectedBranchModel = branchesModel
                    openChooserFragment(mapNameList)
                }

                override fun phoneItemClick(branchesModel: BranchesModel) {
                    call(branchesModel.phone)
                }

                override fun mapItemClick(branchesModel: BranchesModel) {
                    openBranchMapListener?.openBranchMap(branchesModel)
                }
            }
        )
    }

    /**
     * Walks every installed application and compares its process name with five package names;
     * each match adds an entry with isExtraMap true. For example, with two of them installed the
     * names end as [first, second, "Copy"], so Copy is always last and the lists are never empty.
     */
    private fun getListOfDeviceMap() {
        // Cleared first so that a repeated call does not duplicate entries.
        mapNameList.clear()
        mapChooserModelList.clear()

        val mapIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("geo:0,0?:q=")
        )
        val list = requireContext().packageManager.getInstalledApplications(PackageManager.MATCH_ALL)
        for (i in list) {
            when (i.processName) {
                "com.google.android.apps.maps" -> {
                    mapChooserModelList.add(MapChooserModel(getString(R.string.google_map_key), i.processName, true, false))
                    mapNameList.add(getString(R.string.google_map_key))
                }
                "com.mapswithme.maps.pro" -> {
                    mapChooserModelList.add(MapChooserModel(getString(R.string.maps_me_key), i.processName, true, false))
                    mapNameList.add(getString(R.string.maps_me_key))
                }

                "ru.yandex.yandexnavi" -> {
                    mapChooserModelList.add(MapChooserModel(getString(R.string.yandex_navigation_key), i.processName, true, false))
                    mapNameList.add(getString(R.string.yandex_navigation_key))
                }

                "ru.yandex.yandexmaps" -> {
                    mapChooserModelList.add(MapChooserModel(getString(R.string.yandex_map_key), i.processName, true, false))
                    mapNameList.add(getString(R.string.yandex_map_key))
                }

                "com.waze" -> {
                    mapChooserModelList.add(MapChooserModel(getString(R.string.yandex_map_key), i.processName, true, false))
                    mapNameList.add(getString(R.string.yandex_map_key))
                }
            }
        }

        // Copy entry: it has an empty package and isCopyFunction true, which sends chooseItem down
        // the clipboard path.
        mapChooserModelList.add(MapChooserModel("Copy", "", false, true))
        mapNameList.add("Copy")
    }

    protected override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_partner_branch_list, container, false)
    }

    protected override fun createApiManager(): PaymentApiManager? {
        return PaymentApiManager(requireContext(), this)
    }

    protected override fun handleResponse(id: Int, response: JSONObject?) {

    }

    /**
     * Attaches the adapter built in onCreate and looks up the overlay that the chooser open and
     * close steps toggle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.partner_branch_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = branchesAdapter

        disableFrame = view.findViewById<View>(R.id.disable_vie_frame)
    }

    /**
     * If the system reports that a rationale should be shown for fine location, a dialog offers
     * the settings screen. Otherwise the location is fetched when either coarse or fine access is
     * already granted. With neither granted and no rationale, nothing happens here.
     */
    private fun getLocation() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // The trailing lambda opens this app's details page in system settings; coming back
            // lands in onActivityResult with OPEN_SETTINGS_REQUEST_CODE.
            DialogUtils.showCustomDialog(requireActivity(), DialogUtils.DialogType.DIALOG_INFO, getString(R.string.location_permission_request_message_key), getString(R.string.cancel_key), getString(R.string.settings_key), {

            }) {
                val intentSettings = Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                )
                intentSettings.setData(
                    Uri.fromParts(
                        "package",
                        requireActivity().packageName,
                        null
                    )
                )
                startActivityForResult(intentSettings, OPEN_SETTINGS_REQUEST_CODE)
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                getUserLocation()
            }
        }
    }

    /**
     * resultCode is not checked; getLocation reads the permission state again itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OPEN_SETTINGS_REQUEST_CODE) {
            getLocation()
        }
    }

    /**
     * Lint's permission check is suppressed because both callers reach this method only after
     * finding a location permission granted.
     */
    @SuppressLint("MissingPermission")
    private fun getUserLocation() {
        // A cached network fix is used when present. Otherwise updates are requested with 0 ms and
        // 0 m limits, so the first fix arrives as soon as possible: from GPS when fine access is
        // granted, else from the network provider, which coarse access allows.
        val currentLoc: Location? =
            locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if (currentLoc != null) {
            location = currentLoc
        } else {
            val provider = if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
            locationManager.requestLocationUpdates(provider, 0L, 0f, this)
        }
    }

    /**
     * Updates stop after the first fix, so the listener acts as a one-shot request; the new fix
     * replaces any earlier one.
     */
    override fun onLocationChanged(location: Location) {
        locationManager.removeUpdates(this);
        this.location = location
    }

    /**
     * Updates are also removed here in case no fix arrived, so the location manager drops its
     * reference to this fragment.
     */
    override fun onDestroy() {
        locationManager.removeUpdates(this)
        super.onDestroy()
    }

    /**
     * No-op: only fixes matter to this fragment.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first grant result is read. A grant fetches the location; a denial shows
            // the same settings dialog that getLocation uses.
            LOCATION_REQUEST_CODE -> when (grantResults[0]) {
                PackageManager.PERMISSION_GRANTED -> getUserLocation()
                PackageManager.PERMISSION_DENIED -> {
                    DialogUtils.showCustomDialog(
                        requireActivity(),
                        DialogUtils.DialogType.DIALOG_INFO,
                        getString(R.string.location_permission_request_message_key),
                        getString(R.string.cancel_key),
                        getString(R.string.settings_key),
                        {

                        }
                    ) {
                        val intent = Intent(
                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        )
                        intent.setData(
                            Uri.fromParts(
                                "package",
                                requireActivity().packageName,
                                null
                            )
                        )
                        startActivityForResult(intent, OPEN_SETTINGS_REQUEST_CODE)
                    }
                }
            }
        }
    }

    /**
     * The chooser is closed first, then the model at the same position decides the action. Copy
     * puts the address on the clipboard; a missing branch yields the text "null". For a map app
     * the coordinates are joined, e.g. 40.1 and 44.5 give "40.1, 44.5".
     */
    override fun chooseItem(position: Int) {
        closeFragment()
        if (mapChooserModelList[position].isCopyFunction) {
            // "id" is only the clip label; the clip text is the address string.
            val clipData = ClipData.newPlainText("id", lastSelectedBranchModel?.address.toString())

            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            clipboard?.setPrimaryClip(clipData)
        } else {
            if (mapChooserModelList[position].isExtraMap) {
                val lat = "${lastSelectedBranchModel?.latitude}"
                val long = "${lastSelectedBranchModel?.longitude}"
                val location = "$lat, $long"
                // Only this package gets the navigation scheme, and the intent is not pinned to a
                // package, so the system resolves the handler.
                if ("com.google.android.apps.maps" == mapChooserModelList[position].mapPackageName) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(("google.navigation:q=$location"))
                        )
                    )
                } else {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("geo:0,0?q=$location")
                        ).apply {
                            // Pinning the intent to the chosen package sends the geo query to that
                            // app instead of any geo handler.
                            `package` = mapChooserModelList[position].mapPackageName
                        }
                    )
                }
            } else {
                // Reached only for entries with neither flag set; without a fix it retries
                // getLocation and stops.
                if (location == null) {
                    getLocation()
                    return
                }

                showDialog("progress_dialog")
            }
        }
    }

    /**
     * Called by the chooser's own close control; it runs the same removal as after a pick.
     */
    override fun closeAction() {
        closeFragment()
    }

    /**
     * Opens only when the name list is non-empty and the location is not exactly (0, 0); a null
     * location passes. For example, location null opens the chooser, while a 0.0, 0.0 fix does
     * nothing. The chooser is added with a slide animation, the overlay is shown, and a back-stack
     * entry is pushed.
     */
    private fun openChooserFragment(chooserList: List<String>?) {
        if (mapNameList.isNotEmpty() && !(location != null && location?.latitude == 0.0 && location?.longitude == 0.0)) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            chooserListFragment = ChooserListFragment.newInstance(ArrayList(chooserList ?: emptyList()))
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
            chooserListFragment.setChooserListener(this)
            disableFrame.visibility = View.VISIBLE
            fragmentTransaction.add(R.id.frame_container, chooserListFragment)
            fragmentTransaction.addToBackStack("suff")
            fragmentTransaction.commit()
        }
    }

    /**
     * Removes the chooser, hides the overlay, then pops the back-stack entry that
     * openChooserFragment pushed; it requires that a chooser was opened before.
     */
    private fun closeFragment() {
        val fm = childFragmentManager
        val fragmentTransaction = fm.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.slide_out_down, R.anim.slide_out_down)
        fragmentTransaction.remove(chooserListFragment)
        disableFrame.visibility = View.GONE
        fragmentTransaction.commit()
        fm.popBackStack()
    }

    /**
     * The host calls this so that map clicks reach it; the reference is held until it is replaced.
     */
    fun setBranchMapListener(
        openBranchMapListener: OpenBranchMapListener
    ) {
        this.openBranchMapListener = openBranchMapListener
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; a null number gives the URI
     * "tel:null".
     */
    private fun call(phoneNumber: String?) {
        startActivity(
            Intent(Intent.ACTION_DIAL).setData(
                Uri.parse("tel:" + phoneNumber)
            )
        )
    }
}
