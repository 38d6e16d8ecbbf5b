/*
 * Shows partner categories as a paged grid and, when the search box has text, a paged merchant
 * search list, both loaded through the partners API, plus a button that opens or finds the app
 * named by idPlusPackageName. setupView builds the view, adds an empty list fragment, sizes the
 * grid and asks for location permission. Every permission path ends in collectData, which picks
 * categories or merchant search by whether the search field is empty. Replies come back to
 * handleResponse by request id. pageCount, isLoading, isLoadMore and hasMoreElements are shared
 * between collectData, handleResponse and the Paginate callbacks, and onLoadMore must set
 * isLoadMore before the reply arrives so that results are appended.
 */
package am.imwallet.android.partners.activity

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PartnersApiManager
import am.imwallet.android.partners.adapter.PartnerCategoryAdapter
import am.imwallet.android.partners.data.Category
import am.imwallet.android.partners.data.PartnerCategoryType
import am.imwallet.android.partners.data.PartnerModel
import am.imwallet.android.partners.fragment.PartnerCategoryFragment
import am.imwallet.android.partners.fragment.PartnerListFragment
import am.imwallet.android.partners.utils.EditTextHandleKeyCodeBack
import am.imwallet.android.util.DialogUtils
import am.imwallet.android.util.Helper
import am.imwallet.android.view.Button

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.paginate.Paginate

import org.json.JSONObject

/**
 * Matched in onRequestPermissionsResult; it only needs to differ from OPEN_SETTINGS_REQUEST_CODE.
 */
private const val LOCATION_REQUEST_CODE = 10
/**
 * Request code for the app details settings screen; its result re-runs requestLocation, so
 * permission is checked again after the user returns.
 */
private const val OPEN_SETTINGS_REQUEST_CODE = 11

/**
 * Receives API replies through handleResponse and onError, and serves as the Paginate callback for
 * the list fragment's RecyclerView, which it wires up in addLoadMoreFunction.
 */
class PartnerCategoryActivity : ApiClient<PartnersApiManager>(), Paginate.Callbacks,
    PartnerListFragment.AddLoadMoreFunction {

    /**
     * Assigned in openListFragment during setupView, before any request is sent.
     */
    private lateinit var partnerListFragment: PartnerListFragment
    private lateinit var pagerAdapter: PagerAdapter
    private lateinit var txtSearch: EditTextHandleKeyCodeBack
    /**
     * Number of category rows that fit on screen; each category page holds rowCount * 4 items.
     */
    private var rowCount = 1
    private val idPlusPackageName = "com.idplus.cashback"
    /**
     * Set by onLoadMore and cleared by the next merchant-list reply, so handleResponse knows to
     * append rather than replace.
     */
    private var isLoadMore = false
    /**
     * Zero-based page index for merchant search; every call to collectData that is not paging
     * resets it to 0.
     */
    private var pageCount: Int = 0
    private val limit: Int = 30
    /**
     * True from each collectData call until a merchant-list reply; Paginate reads it through
     * isLoading() so it does not ask for overlapping pages.
     */
    private var isLoading: Boolean = false
    private var hasMoreElements: Boolean = true

    /**
     * The list fragment must exist before requestLocation, because some permission paths call
     * collectData at once and merchant replies go to partnerListFragment.
     */
    override fun setupView(): Boolean {
        setContentView(R.layout.activity_partner_category)
        initView()
        openListFragment(emptyList())
        // Subtracts five fixed heights totalling 296 dp from the screen height and divides by a
        // 130 dp row, truncating; e.g. an 816 dp screen leaves 520 dp, so 4 rows. The floor of 1
        // keeps rowCount * 4 above zero for the division and step in handleResponse.
        rowCount = ((getScreenHeight() - Helper.dpToPx(88) - Helper.dpToPx(72) - Helper.dpToPx(56) -
                Helper.dpToPx(32) - Helper.dpToPx(48)) / Helper.dpToPx(130)).coerceAtLeast(1)
        // Only handleResponse dismisses this, on either reply type.
        showProgressDialog()
        requestLocation()
        return true
    }

    override fun createApiManager() = PartnersApiManager(this, this)

    private fun initView() {
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txt_toolbar_title).apply {
            typeface = Helper.getDefaultBoldTypeface()
            setText(R.string.partners_key)
        }

        findViewById<Button>(R.id.btn_open).setOnClickListener { openIdPlus() }

        txtSearch = findViewById(R.id.txt_search)
        txtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Fires on every edit, so each keystroke sends a new request from the first page.
            override fun afterTextChanged(s: Editable?) {
                collectData()
            }
        })

        // Only the search action is consumed; any other action returns false so the default
        // handling goes on.
        txtSearch.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                Helper.closeKeyboard(this, txtSearch)
                txtSearch.clearFocus()
                collectData()
                true
            } else false
        }

        // The same close-and-reload step as the search key, run when the field reports the back
        // key.
        txtSearch.setHandleKeyCodeBack {
            Helper.closeKeyboard(this, txtSearch)
            txtSearch.clearFocus()
            collectData()
        }

    }

    /**
     * Full display height in pixels, used only to size rowCount.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    //toolbar actions
    override fun onBackPressed() {
        finish()
    }

    /**
     * With a launch intent, opens the app through a deep link that carries the account login,
     * member code and session id. With no intent, or if launching throws, it opens the package's
     * store page instead.
     */
    private fun openIdPlus() {
        try {
            val launchIntent: Intent? = packageManager.getLaunchIntentForPackage(idPlusPackageName)
            if (launchIntent != null) {
                launchIntent.data = Uri.parse(
                    "idplus://login/?phone=${Helper.getAccount(this).login}" +
                            "&memberNumber=${Helper.getAccount(this).memberCode}" +
                            "&sessionid=${Helper.getAuthToken(this).sessionId}"
                )
                launchIntent.setPackage(idPlusPackageName)

                startActivity(launchIntent)
            } else {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$idPlusPackageName"))
                startActivity(intent)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$idPlusPackageName"))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$idPlusPackageName"))
            startActivity(intent)
        }
    }

    /**
     * True if the package manager finds the package, false if it throws NameNotFoundException.
     */
    private fun hasIdPlus(packageName: String): Boolean {
        val packagemanager = packageManager
        try {
            packagemanager.getPackageInfo(packageName, 1)
            return true
        } catch (ex: PackageManager.NameNotFoundException) {
        }
        return false
    }

    /**
     * Called from onResume, so the label switches between open and view after the user installs or
     * removes the app and comes back.
     */
    private fun updateIdPlusInfo() {
        findViewById<Button>(R.id.btn_open).setText(
            getString(
                if (hasIdPlus(idPlusPackageName)) {
                    R.string.open_key
                } else {
                    R.string.view_key
                }
            )
        )
    }

    /**
     * Local entry with id -1 and empty text fields, shown before the server categories.
     */
    private fun getCashBack(): Category {
        return Category(
            -1,
            getString(R.string.cashback_key),
            null,
            "",
            "",
            "",
            "",
            PartnerCategoryType.CASHBACK.value
        )
    }

    /**
     * Same shape as getCashBack for the ROCKET_LINE type; it is placed first of all.
     */
    private fun getRocketLine(): Category {
        return Category(
            -1,
            getString(R.string.rocket_line_zero_key),
            null,
            "",
            "",
            "",
            "",
            PartnerCategoryType.ROCKET_LINE.value
        )
    }

    //fragment actions
    private fun openListFragment(partnerModelList: List<PartnerModel>) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = PartnerListFragment.newInstance(ArrayList(partnerModelList))
        partnerListFragment = fragment
        // Lets the fragment hand its RecyclerView to addLoadMoreFunction so paging can be
        // attached.
        partnerListFragment.setLoadMoreFunction(this)

        fragmentTransaction.add(R.id.frame_partner, fragment)

        fragmentTransaction.addToBackStack("suff")
        fragmentTransaction.commit()
    }

    private fun closeFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
            .remove(fragment)
            .commit()

        fragmentManager.popBackStack()
    }

    /**
     * With search text, shows the merchant list and asks for one page. With empty text, clears the
     * list, shows the category grid and asks for categories. Only onLoadMore passes more = true,
     * which keeps pageCount.
     */
    private fun collectData(more: Boolean = false) {
        val params = hashMapOf<String, Any>()
        isLoading = true
        if (!more) pageCount = 0
        if (!TextUtils.isEmpty(txtSearch.text)) {
            findViewById<FrameLayout>(R.id.frame_partner).visibility = View.VISIBLE
            params["Search"] = txtSearch.text.toString()
            // Start and End bound one page of limit items; e.g. pageCount 2 asks for Start 60 and
            // End 90.
            params["Start"] = limit * pageCount
            params["End"] = limit + limit * pageCount
            params["ThematicId"] = 0
            params["OnlyPayment"] = ""
            params["HasRocketLine"] = ""

            apiManager.getMerchantList(params, Helper.getDeviceId(this))

            findViewById<RelativeLayout>(R.id.lay_category).visibility = View.GONE
        } else {
            // The list is cleared only while the fragment is attached.
            if (::partnerListFragment.isInitialized) {
                partnerListFragment.apply {
                    if (this.isAdded) clearPartnerList()
                }
            }

            findViewById<FrameLayout>(R.id.frame_partner).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.lay_category).visibility = View.VISIBLE

            apiManager.getCategories(Helper.getDeviceId(this))
        }
    }

    /**
     * Permission is only asked for, never read afterward: every path reaches collectData, so the
     * data loads whether or not permission is granted.
     */
    private fun requestLocation() {
        // True after an earlier denial; then a dialog offers to go on without permission or to
        // open the app settings.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Request the permissions unless one of them is already granted.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    LOCATION_REQUEST_CODE
                )
            } else {
                collectData()
            }
        } else {
            // Cancel loads data at once; settings opens the details screen for a result, which
            // brings control back to requestLocation.
            DialogUtils.showCustomDialog(
                this, DialogUtils.DialogType.DIALOG_INFO,
                getString(R.string.location_permission_request_message_key), getString(R.string.cancel_key),
                getString(R.string.settings_key),
                { _ ->
                    collectData()
                },
                { dialog ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivityForResult(intent, OPEN_SETTINGS_REQUEST_CODE)
                })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_REQUEST_CODE) {
            // Only the first result is checked, which is fine location given the order of the
            // request array.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                collectData()
            } else if (grantResults.isEmpty()
                || grantResults[0] == PackageManager.PERMISSION_DENIED
            ) {
                // Permission is denied
                DialogUtils.showCustomDialog(
                    this, DialogUtils.DialogType.DIALOG_INFO,
                    getString(R.string.location_permission_request_message_key),
                    getString(R.string.cancel_key),
                    getString(R.string.settings_key),
                    { _ ->
                        collectData()
                    },
                    { dialog ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivityForResult(intent, OPEN_SETTINGS_REQUEST_CODE)
                    }
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == OPEN_SETTINGS_REQUEST_CODE) {
            requestLocation()
        }
    }

    override fun onResume() {
        super.onResume()
        updateIdPlusInfo()
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        if (id == PartnersApiManager.ID_GET_CATEGORIES) {
            val categories = mutableListOf<Category>()

            // Both reply types read a "Result" array and parse it with Gson.
            val categoriesJson = response!!.getJSONArray("Result")
            val categoryList = Gson().fromJson(categoriesJson.toString(), Array<Category>::class.java).asList()

            // The two local entries always come before the server categories.
            categories.add(getRocketLine())
            categories.add(getCashBack())
            categories.addAll(categoryList)

            val fragments = mutableListOf<PartnerCategoryFragment>()
            // If the categories fit on one page, they all go to a single page. Otherwise they are
            // cut into pages of rowCount * 4; e.g. rowCount 3 and 25 server categories make 27
            // items, split 12, 12 and 3.
            if (categories.size / (rowCount * 4) == 0) {
                fragments.add(PartnerCategoryFragment.newInstance(ArrayList(categories)))
            } else {
                for (i in categories.indices step rowCount * 4) {
                    // The last page takes only what remains, so subList stays inside the list.
                    val size = (rowCount * 4).coerceAtMost(categories.size - i)
                    fragments.add(
                        PartnerCategoryFragment
                            .newInstance(ArrayList(categories.subList(i, i + size)))
                    )
                }
            }

            // Each categories reply builds a new adapter; the tab layout shows one dot per page.
            pagerAdapter = PartnerCategoryAdapter(supportFragmentManager, fragments)
            findViewById<ViewPager>(R.id.category_view_pager).adapter = pagerAdapter
            findViewById<TabLayout>(R.id.tab_dots).setupWithViewPager(
                findViewById(R.id.category_view_pager), true
            )

            dismissProgressDialog()
        } else if (id == PartnersApiManager.ID_GET_MERCHANT_LIST) {
            dismissProgressDialog()
            isLoading = false

            val resultJson = response?.getJSONArray("Result")
            val list = Gson().fromJson(resultJson.toString(), Array<PartnerModel>::class.java).asList()

            // With limit 30, a page of 12 sets this to true and Paginate stops asking; a full page
            // of 30 leaves it false.
            hasMoreElements = list.size < limit
            if (isLoadMore) {
                isLoadMore = false
                // A paging request appends; a new search replaces the whole list.
                partnerListFragment.addPartnerList(list)
            } else
                partnerListFragment.setPartnerList(list)
        }
    }

    /**
     * A failed merchant search empties the list; other failures go to the base handling.
     */
    override fun onError(id: Int, errorType: Int, exception: java.lang.Exception?) {
        if (id == PartnersApiManager.ID_GET_MERCHANT_LIST) {
            if (::partnerListFragment.isInitialized) {
                partnerListFragment.apply {
                    if (this.isAdded) this.setPartnerList(listOf())
                }
            }
        } else {
            super.onError(id, errorType, exception)
        }
    }

    /**
     * Loading starts when one item is left before the end of the list, and no extra loading row is
     * shown.
     */
    override fun addLoadMoreFunction(recyclerView: RecyclerView) {
        Paginate.with(recyclerView, this)
            .setLoadingTriggerThreshold(1)
            .addLoadingListItem(false)
            .build()
    }

    /**
     * Moves to the next page and marks the request as paging, so its reply is appended.
     */
    override fun onLoadMore() {
        pageCount++
        isLoadMore = true
        collectData(true)
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    // hasMoreElements is true once a page shorter than the limit has arrived
    override fun hasLoadedAllItems(): Boolean {
        return hasMoreElements
    }
}
