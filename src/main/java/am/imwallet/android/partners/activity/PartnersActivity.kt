/*
 * Shows the partners of one category as a list or a map and loads them page by page from
 * PartnersApiManager. setupView reads the intent extras, builds the sort and filter chooser lists
 * and opens an empty list fragment. getLocation then decides whether coordinates can be used and
 * calls collectPartnerData, which turns the current search text, page, sort and filters into a
 * request. handleResponse and onError write the outcome into partnerModelList and push it to
 * whichever fragment is visible. pageCount, isLoadMore and isLoading are shared between these
 * handlers and the Paginate callbacks that fire onLoadMore when the user scrolls near the end.
 */
package am.imwallet.android.partners.activity

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PartnersApiManager
import am.imwallet.android.partners.data.ChooserModel
import am.imwallet.android.partners.data.Filter
import am.imwallet.android.partners.data.PartnerModel
import am.imwallet.android.partners.data.SortByFilter
import am.imwallet.android.partners.fragment.PartnerListFragment
import am.imwallet.android.partners.fragment.PartnersMapFragment
import am.imwallet.android.partners.fragment.SlideUpChooserFragment
import am.imwallet.android.partners.utils.EditTextHandleKeyCodeBack
import am.imwallet.android.util.DialogUtils
import am.imwallet.android.util.Helper
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.paginate.Paginate
import org.json.JSONObject
import java.util.LinkedList
import java.util.Queue

/**
 * Implements ApiClient callbacks for merchant requests, LocationListener to wait for a single GPS
 * fix, and Paginate.Callbacks so the list or map fragment's RecyclerView can request further
 * pages.
 */
class PartnersActivity : ApiClient<PartnersApiManager>(), LocationListener,
    Paginate.Callbacks, PartnerListFragment.AddLoadMoreFunction {

    private lateinit var partnerMapFragment: PartnersMapFragment

    private lateinit var partnerListFragment: PartnerListFragment

    private lateinit var slideUpChooserFragment: SlideUpChooserFragment

    /**
     * Holds every partner loaded so far across pages. Fragments get a fresh ArrayList copy when
     * they are opened.
     */
    private lateinit var partnerModelList: ArrayList<PartnerModel>

    private lateinit var locationManager: LocationManager

    private lateinit var txtSearch: EditTextHandleKeyCodeBack

    private lateinit var filterList: ArrayList<ChooserModel>

    private lateinit var sortByList: ArrayList<ChooserModel>

    /**
     * Stays null until a sort option is chosen. While it is null, no OrderBy parameter is sent.
     */
    private var sortByChooserModel: ChooserModel? = null

    private lateinit var imgAdditional: ImageView

    /**
     * Read from the intent, defaulting to 0. The value -1 makes collectPartnerData omit
     * CategoryId.
     */
    private var partnerCategoryId = 0

    /**
     * Decides which fragment receives responses and whether the toolbar icon switches to the list
     * or to the map.
     */
    private var isOpenedMapPage = false

    /**
     * Stays null until a last known fix or a location update arrives. While it is null, Lat and
     * Lng are left out of the request.
     */
    private var location: Location? = null

    /**
     * Set from the size of the last page in handleResponse and returned by hasLoadedAllItems.
     */
    private var hasMoreElements = true

    /**
     * True from the start of a request until its response or error, so Paginate does not start an
     * overlapping load.
     */
    private var isLoading = false

    /**
     * Set by onLoadMore. It tells handleResponse to append instead of replace, and tells onError
     * to roll back pageCount.
     */
    private var isLoadMore = false

    private lateinit var categoryName: String

    /**
     * Page size. It is used both for the Start/End window and for detecting a short final page.
     */
    private val limit = 30

    /**
     * Zero-based index of the last requested page.
     */
    private var pageCount: Int = 0

    /**
     * Each text edit is enqueued, and one entry is removed per non-load-more response.
     */
    private val searchedTextQueue : Queue<String> = LinkedList<String>()

    /**
     * Removes the fragment with a slide-down animation, then pops the back stack so the entry
     * pushed by the open methods is discarded as well.
     */
    fun closeFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager

        val fragmentTransaction = fragmentManager.beginTransaction()

        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_down,
                R.anim.slide_out_down
        )

        fragmentTransaction.remove(fragment)
        fragmentTransaction.commit()

        fragmentManager.popBackStack()
    }

    /**
     * Builds the three feature filters. backendValue comes from Filter so that collectPartnerData
     * can find entries by value rather than by position. The second argument of each entry is
     * computed from partnerCategoryId or categoryName.
     */
    private fun collectFilterList() : ArrayList<ChooserModel> {
        val list = ArrayList<ChooserModel>()

        list.add(ChooserModel(getString(R.string.all_key), partnerCategoryId != -1, false, Filter.ALL.value,R.drawable.all_filter_cashback))

        list.add(ChooserModel(getString(R.string.cashback_key), categoryName == getString(R.string.cashback_key), true,Filter.CASHBACK.value,R.drawable.cashback_filter_cashback))

        list.add(ChooserModel(getString(R.string.rocket_line_zero_key), categoryName == getString(R.string.rocket_line_zero_key),true, Filter.ROCKET_LINE.value,R.drawable.rocket_line_cashback_filter))

        return list
    }

    /**
     * Builds the merchant request from the current UI state. A fresh query (isLoadMore false)
     * first empties the list and restarts at page 0.
     */
    fun collectPartnerData(isLoadMore: Boolean = false) {
        isLoading = true
        if (!isLoadMore) {
            // Must run before Start/End are computed so that a fresh query asks for page 0.
            resetList()

        }
        val parameterMap = HashMap<String, Any>()

        // A category id of -1 sends no category at all.
        if (partnerCategoryId != -1) {
            parameterMap["CategoryId"] = partnerCategoryId
        }

        location?.let {
            parameterMap["Lat"] = it.latitude
            parameterMap["Lng"] = it.longitude
        }
        parameterMap["IncludeBranches"] = true

        // With search text, no Start/End window is sent and the list is cleared, so search results
        // arrive as one response. onLoadMore also refuses to page while text is present.
        if (!TextUtils.isEmpty(txtSearch.text.toString())) {
            parameterMap["Search"] = txtSearch.text.toString()
            partnerModelList.clear()
        } else {
            // Example: pageCount 2 gives Start 60 and End 90; pageCount 0 gives Start 0 and End
            // 30.
            parameterMap["Start"] = (limit * pageCount)
            parameterMap["End"] = (limit + limit * pageCount)
        }

        sortByChooserModel?.let {
            // The !! throws if the chosen model has no backendValue. collectSortByList sets one on
            // every sort option.
            parameterMap["OrderBy"] = it.backendValue!!
        }

        // Only selected entries add flags. The "all" entry matches neither branch, so it adds
        // nothing.
        for (it in 0 until filterList.size) {
            if (filterList[it].backendValue == Filter.ROCKET_LINE.value)  {
                if (filterList[it].isSelected)
                    parameterMap["HasRocketLine"] = true
            }
            if (filterList[it].backendValue == Filter.CASHBACK.value)  {
                if (filterList[it].isSelected)
                    parameterMap["OnlyPayment"] = false
            }

        }

        // The outcome is processed under PartnersApiManager.ID_GET_MERCHANT_LIST in handleResponse
        // or onError, which reset isLoading.
        apiManager.getMerchantList(parameterMap, Helper.getDeviceId(this))
    }

    /**
     * All three options start unselected. The sort listener in initView later marks the chosen
     * one.
     */
    private fun collectSortByList() : ArrayList<ChooserModel> {
        val list = ArrayList<ChooserModel>()
        list.add(ChooserModel(getString(R.string.newest_key), isSelected = false, backendValue = SortByFilter.NEWEST.value))

        list.add(ChooserModel(getString(R.string.a_to_z_key), isSelected = false, backendValue = SortByFilter.ALPHABETICALLY.value))

        list.add(ChooserModel(getString(R.string.by_cashback_descending_key), isSelected = false, backendValue = SortByFilter.BY_CASHBACK.value))

        return list
    }

    /**
     * When a rationale should be shown for fine location, data is fetched without coordinates.
     * Otherwise coordinates are used only if coarse or fine location is granted.
     */
    private fun getLocation() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
        ) {
            // The fetch goes ahead without a location only when both coarse and fine are denied.
            if (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                            this, Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                collectPartnerData(false)
            } else {
                getUserLocation()
            }
        } else {
            collectPartnerData(false)
        }
    }

    /**
     * The lint suppression relies on callers having checked or received the permission first.
     */
    @SuppressLint("MissingPermission")
    private fun getUserLocation() {
        // A last known network fix is used immediately. If there is none, GPS updates with 0 ms
        // and 0 m thresholds are requested, and onLocationChanged stops them after the first fix.
        val lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if (lastKnownLocation != null)
            location = lastKnownLocation
        else
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0L,
                    0f,
                    this
            )
        // Fetches right away even if no location is known yet. A later onLocationChanged then
        // triggers a second fresh fetch that includes coordinates.
        collectPartnerData(false)
    }

    private fun initView() {
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }

        val txtToolbarTitle = findViewById<TextView>(R.id.txt_toolbar_title)
        txtToolbarTitle.typeface = Helper.getDefaultBoldTypeface()
        txtToolbarTitle.text = categoryName

        txtSearch = findViewById(R.id.txt_search)
        imgAdditional = findViewById(R.id.img_additional)

        // Toggles between the list and the map, handing over the partners loaded so far.
        imgAdditional.setOnClickListener {
            if (isOpenedMapPage) {
                openListFragment(partnerModelList)
            } else {
                openMapFragment(partnerModelList)
            }
        }

        // The search action hides the keyboard and restarts the query from page 0.
        txtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Helper.closeKeyboard(this, txtSearch)
                txtSearch.clearFocus()
                collectPartnerData(false)
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }

        // Pressing back inside the search field is handled the same way as submitting the search.
        txtSearch.setHandleKeyCodeBack {
            Helper.closeKeyboard(this, txtSearch)
            txtSearch.clearFocus()
            collectPartnerData(false)
        }

        // Every edit starts a fresh first-page fetch and records the text in searchedTextQueue.
        txtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                searchedTextQueue.add(editable.toString())
                collectPartnerData(false)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<RelativeLayout>(R.id.lay_sort).setOnClickListener {
            openChooserFragment(
                    sortByList,
                    getString(R.string.sort_by_key),
                    false,
                    object: SlideUpChooserFragment.OnActionListener {
                        override fun onItemsChoose(pos: Int) {
                            closeFragment(slideUpChooserFragment)

                            // A position of -1 leaves the sort unchanged, but the chooser is still
                            // closed.
                            if (pos != -1) {
                                sortByChooserModel = sortByList[pos]
                                showProgressDialog()
                                collectPartnerData(false)
                                // Marks exactly one option as selected. The request itself reads
                                // sortByChooserModel, not these flags.
                                for (it in 0 until sortByList.size) {
                                    sortByList[it].isSelected = it == pos
                                }
                            }
                        }

                    },
                    null
            )
        }

        findViewById<RelativeLayout>(R.id.lay_filter).setOnClickListener {

            openChooserFragment(
                    filterList,
                    getString(R.string.filter_by_features_key),
                    true,
                    object : SlideUpChooserFragment.OnActionListener {

                        override fun onItemsChoose(pos: Int) {
                            closeFragment(slideUpChooserFragment)
                        }
                    },
                    object : SlideUpChooserFragment.OnMultipleSelectActionListener {

                        // Matches the returned items to filterList by value (the label), while
                        // collectPartnerData later matches by backendValue. Entries absent from
                        // the returned list keep their previous flag.
                        override fun onItemsChoose(list: List<ChooserModel>) {
                            closeFragment(slideUpChooserFragment)
                            for (it in 0 until list.size) {
                                for (chooser in 0 until filterList.size) {
                                    if (list[it].value == filterList[chooser].value) {
                                        filterList[chooser].isSelected = true
                                    }
                                }
                            }

                            showProgressDialog()
                            collectPartnerData(false)
                        }

                    }
            )
        }
    }

    /**
     * Closes the keyboard and adds the chooser over frame_container with a slide-up animation. It
     * goes on the back stack so onBackPressed can let super pop it.
     */
    private fun openChooserFragment(
            listOfChoose: ArrayList<ChooserModel>,
            title: String,
            hasConfirmButton: Boolean,
            onActionListener: SlideUpChooserFragment.OnActionListener?,
            onMultipleSelectActionListener: SlideUpChooserFragment.OnMultipleSelectActionListener?
    ) {
        Helper.closeKeyboard(this, findViewById(R.id.lay_sort))

        val fragmentTransaction = supportFragmentManager.beginTransaction()

        fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
        slideUpChooserFragment = SlideUpChooserFragment.newInstance(listOfChoose, title, hasConfirmButton = hasConfirmButton)
        slideUpChooserFragment.setOnActionListener(onActionListener)
        slideUpChooserFragment.setOnMultipleSelectActionListener(onMultipleSelectActionListener)
        fragmentTransaction.add(R.id.frame_container, slideUpChooserFragment)

        fragmentTransaction.addToBackStack("suff")
        fragmentTransaction.commit()
    }

    /**
     * Removes the map fragment if it is attached, then adds a new list fragment with a copy of the
     * data. The fragment is registered for load-more so it can hand over its RecyclerView.
     */
    private fun openListFragment(partnerModelList: List<PartnerModel>) {
        if (::partnerMapFragment.isInitialized)
            if (partnerMapFragment.isAdded)
                closeFragment(partnerMapFragment)

        isOpenedMapPage = false

        imgAdditional.setImageDrawable(getDrawable(R.drawable.branches_white_cashback))
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        partnerListFragment = PartnerListFragment.newInstance(ArrayList(partnerModelList))
        partnerListFragment.setLoadMoreFunction(this)
        fragmentTransaction.add(R.id.frame_partner, partnerListFragment)

        fragmentTransaction.addToBackStack("suff")
        fragmentTransaction.commit()
    }

    /**
     * Mirror of openListFragment: removes an attached list fragment and shows a new map fragment.
     */
    private fun openMapFragment(partnerModelList: List<PartnerModel>) {
        if (::partnerListFragment.isInitialized)
            if (partnerListFragment.isAdded)
                closeFragment(partnerListFragment)

        isOpenedMapPage = true

        imgAdditional.setImageDrawable(getDrawable(R.drawable.list_cashback))
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        partnerMapFragment = PartnersMapFragment.newInstance(ArrayList(partnerModelList))
        partnerMapFragment.setLoadMoreFunction(this)
        fragmentTransaction.add(R.id.frame_partner, partnerMapFragment)

        fragmentTransaction.addToBackStack("suff")
        fragmentTransaction.commit()
    }

    /**
     * Clearing the list and resetting pageCount together keeps the Start/End window aligned with
     * the list contents.
     */
    private fun resetList() {
        partnerModelList.clear()
        pageCount = 0
    }

    /**
     * Paginate calls onLoadMore when the user scrolls within 1 item of the end, unless isLoading()
     * or hasLoadedAllItems() returns true.
     */
    override fun addLoadMoreFunction(recyclerView: RecyclerView) {
        Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(1)
                .addLoadingListItem(false)
                .build()
    }

    /**
     * Returns true once a page came back shorter than limit. For example, 12 items stops further
     * paging, while 30 keeps it going.
     */
    override fun hasLoadedAllItems(): Boolean {
        return hasMoreElements
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    /**
     * Request code 11 is the app-settings screen started from the permission dialog. On return,
     * the permission state is checked again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11) {
            getLocation()
        }
    }

    /**
     * If the chooser is attached, super pops it. Otherwise the activity finishes, without
     * unwinding the list and map back-stack entries.
     */
    override fun onBackPressed() {
        if (::slideUpChooserFragment.isInitialized) {
            if (slideUpChooserFragment.isAdded) {
                super.onBackPressed()
                return
            }
        }
        finish()
    }

    /**
     * On a failed merchant request, the page increment is undone so the next onLoadMore asks for
     * the same page. For example, if page 3 fails, pageCount returns to 2. The visible fragment is
     * then refreshed from the current list.
     */
    override fun onError(id: Int, errorType: Int, exception: Exception?) {
        when(id) {
            PartnersApiManager.ID_GET_MERCHANT_LIST -> {
                dismissProgressDialog()
                isLoading = false
                if (isLoadMore) {
                    isLoadMore = false
                    pageCount--
                }
                if (isOpenedMapPage)
                    partnerMapFragment.setPartnerList(partnerModelList)
                else
                    partnerListFragment.setPartnerList(partnerModelList)
            }
            else -> super.onError(id, errorType, exception)
        }
    }

    /**
     * Paging is skipped while the list is empty or a search is active. pageCount is increased
     * before the request so collectPartnerData computes the next window.
     */
    override fun onLoadMore() {
        if (partnerModelList.isNotEmpty() && TextUtils.isEmpty(txtSearch.text.toString())) {
            pageCount++
            isLoadMore = true
            collectPartnerData(true)
        }
    }

    /**
     * Only the first fix is used: updates stop and the list reloads from page 0 with coordinates.
     */
    override fun onLocationChanged(location: Location) {
        locationManager.removeUpdates(this)

        this.location = location

        collectPartnerData(false)
    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }

    /**
     * For request code 10, a grant fetches the location. A denial shows a dialog whose settings
     * button opens the app details screen with request code 11, which onActivityResult handles.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10) {
            when (grantResults[0]) {
                PackageManager.PERMISSION_GRANTED -> getUserLocation()
                PackageManager.PERMISSION_DENIED -> {
                    DialogUtils.showCustomDialog(
                            this,
                            DialogUtils.DialogType.DIALOG_INFO,
                            getString(R.string.location_permission_request_message_key),
                            getString(R.string.cancel_key),
                            getString(R.string.settings_key),
                            { _ -> },
                            { _ ->
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.fromParts("package", packageName, null)
                                startActivityForResult(intent, 11)
                            }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stops location updates so callbacks do not reach a destroyed activity. The isInitialized
     * guard covers destruction before setupView has run.
     */
    override fun onDestroy() {
        if (::locationManager.isInitialized)
            locationManager.removeUpdates(this)
        super.onDestroy()
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }

    /**
     * Parses the Result array with Gson. The !! throws if the response object is null.
     */
    override fun handleResponse(id: Int, baseJsonObject: JSONObject?) {
        when (id) {
            PartnersApiManager.ID_GET_MERCHANT_LIST -> {
                dismissProgressDialog()
                isLoading = false
                val result = baseJsonObject!!.getJSONArray("Result")
                val list = Gson().fromJson(result.toString(), Array<PartnerModel>::class.java).asList()

                // For example, 30 items sets this to false and 18 sets it to true.
                hasMoreElements = list.size < limit

                // A non-load-more response replaces the list rather than appending to it.
                if (!isLoadMore) {
                    // Each replacing response removes the oldest queued search text.
                    searchedTextQueue.poll()
                    partnerModelList.clear()
                }
                // The page is appended after the optional clear, so partnerModelList always
                // mirrors what was shown.
                partnerModelList.addAll(list)
                // The map fragment either appends or replaces its data. The list fragment is
                // updated only while it is attached.
                if (isOpenedMapPage) {
                    if (isLoadMore) {
                        isLoadMore = false
                        partnerMapFragment.addPartnerList(list)
                    } else {
                        partnerMapFragment.setPartnerList(ArrayList(list))
                    }
                } else {
                    if (partnerListFragment.isAdded) {
                        if (isLoadMore) {
                            isLoadMore = false
                            partnerListFragment.addPartnerList(list)
                        } else {
                            partnerListFragment.setPartnerList(list)
                        }
                    }
                }
            }
        }

    }

    /**
     * Order matters: locationManager and categoryName must exist before initView uses them. The
     * list fragment must exist before getLocation starts a request whose response fills it. The
     * progress dialog is dismissed by the response handlers.
     */
    override fun setupView(): Boolean {
        setContentView(R.layout.activity_partners)

        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        partnerCategoryId = intent.getIntExtra(EXTRA_CATEGORY_ID, 0)
        partnerModelList = ArrayList()
        categoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME) ?: ""
        initView()
        if (partnerCategoryId == -1) {
            val tempList = ArrayList<ChooserModel>()
            if (categoryName == getString(R.string.cashback_key)) {
                tempList.add(ChooserModel(getString(R.string.cashback_key), true, true, Filter.CASHBACK.value))
            } else if (categoryName == getString(R.string.rocket_line_zero_key)) {
                ChooserModel(getString(R.string.rocket_line_zero_key), true, true, Filter.ROCKET_LINE.value)
            }
            filterList = tempList
        }
        sortByList = collectSortByList()
        filterList = collectFilterList()
        // Opening an empty list fragment here initializes partnerListFragment before any response
        // can reach handleResponse.
        openListFragment(ArrayList())
        showProgressDialog()
        getLocation()
        return true
    }

    override fun createApiManager(): PartnersApiManager {
        return PartnersApiManager(this, this)
    }

    /**
     * Intent extra keys read in setupView. A missing id defaults to 0 and a missing name to an
     * empty string.
     */
    companion object {
        @JvmStatic
        val EXTRA_CATEGORY_ID = "extra_category_id"

        @JvmStatic
        val EXTRA_CATEGORY_NAME = "extra_category_name"
    }
}
