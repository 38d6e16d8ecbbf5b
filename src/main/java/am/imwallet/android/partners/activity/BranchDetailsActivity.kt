/*
 * Shows a partner's branches by reading the branch list, partner name and map extras from the
 * launching intent. It swaps a list fragment and a map fragment inside the same container.
 * isOpenedMapPage records which one is showing, and back navigation uses it to go from map to
 * list, or from list to closing the screen. The list fragment reports a chosen branch through
 * openBranchMap, which opens the map for that single branch.
 */
package am.imwallet.android.partners.activity

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PartnersApiManager
import am.imwallet.android.partners.data.BranchAdditionalInfo
import am.imwallet.android.partners.data.BranchesModel
import am.imwallet.android.partners.fragment.PartnerAddressListFragment
import am.imwallet.android.partners.fragment.PartnerAddressMapFragment
import am.imwallet.android.util.Helper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.json.JSONObject

class BranchDetailsActivity : ApiClient<PartnersApiManager>(), PartnerAddressListFragment.OpenBranchMapListener {

    /**
     * Callers must put their extras under these keys for setupView and initView to find them.
     */
    companion object {
        @JvmStatic
        val EXTRA_BRANCHES = "extra_branches"
        @JvmStatic
        val EXTRA_BRANCH_ADDITIONAL_INFO = "extra_branche_additional_info"
        @JvmStatic
        val EXTRA_PARTNER_NAME = "extra_partner_name"
        @JvmStatic
        val EXTRA_ACTIVE_URL="extra_active_url"
        @JvmStatic
        val EXTRA_INACTIVE_URL="extra_inActive_url"
    }

    private var branchAdditionalInfo: BranchAdditionalInfo? = null
    /**
     * Assigned in setupView before the first openListFragment call, and kept so that back
     * navigation from the map can rebuild the full list.
     */
    private lateinit var branchModelList: ArrayList<BranchesModel>
    /**
     * Both fragments are lateinit and the map one is created only on the first openBranchMap, so
     * each is checked with isInitialized before use.
     */
    private lateinit var partnerBranchListFragment: PartnerAddressListFragment
    private lateinit var partnerBranchMapFragment: PartnerAddressMapFragment
    /**
     * True while the map is showing; onBackPressed reads it to decide between returning to the
     * list and finishing.
     */
    private var isOpenedMapPage: Boolean = false
    /**
     * Left empty when the intent lacks the extra, and passed unchanged to the map fragment.
     */
    private var activeUrl: String = ""
    private var inActiveUrl: String = ""

    override fun createApiManager(): PartnersApiManager {
        return PartnersApiManager(this, this)
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_branche_details)
        initView()
        with(intent) {
            // A missing extra falls back to an empty list, so the list fragment still opens.
            branchModelList = getParcelableArrayListExtra(EXTRA_BRANCHES) ?: arrayListOf()
            branchAdditionalInfo = getParcelableExtra(EXTRA_BRANCH_ADDITIONAL_INFO)
            activeUrl = getStringExtra(EXTRA_ACTIVE_URL) ?: ""
            inActiveUrl = getStringExtra(EXTRA_INACTIVE_URL) ?: ""
        }
        openListFragment(branchModelList)
        return true
    }

    override fun handleResponse(id: Int, response: JSONObject) {

    }

    /**
     * Removes the fragment with a slide-down animation, then pops the top back-stack entry. Each
     * open adds one entry, so this keeps entries from piling up as the user switches views.
     */
    private fun closeFragment(fragment: Fragment) {
        val fm = supportFragmentManager
        fm.beginTransaction().run {
            setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
            remove(fragment)
            commit()
            fm.popBackStack()
        }
    }

    private fun initView() {
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txt_toolbar_title).apply {
            typeface = Helper.getDefaultBoldTypeface()
            text = intent.getStringExtra(EXTRA_PARTNER_NAME)
        }
        findViewById<ImageView>(R.id.img_additional).visibility = View.GONE
    }

    private fun openListFragment(branchModelList: ArrayList<BranchesModel>) {
        // Closes the map before the list is added, so only one fragment fills the container.
        if (this::partnerBranchMapFragment.isInitialized && partnerBranchMapFragment.isAdded)
            closeFragment(partnerBranchMapFragment)

        isOpenedMapPage = false
        val ft = supportFragmentManager.beginTransaction()
        ft.run {
            // A fresh list fragment is built each time and the listener is registered again, so
            // branch taps keep reaching this activity.
            partnerBranchListFragment = PartnerAddressListFragment.newInstance(branchModelList)
            partnerBranchListFragment.setBranchMapListener(this@BranchDetailsActivity)
            add(R.id.frame_partner_branch, partnerBranchListFragment)
            addToBackStack("suff")
            commit()
        }
    }

    private fun openMapFragment(branchModelList: ArrayList<BranchesModel>) {
        if (this::partnerBranchListFragment.isInitialized && partnerBranchListFragment.isAdded)
            closeFragment(partnerBranchListFragment)

        isOpenedMapPage = true
        val ft = supportFragmentManager.beginTransaction()
        ft.run {
            // The map receives a copy of the list together with the additional info and both URLs.
            partnerBranchMapFragment = PartnerAddressMapFragment.newInstance(ArrayList(branchModelList), branchAdditionalInfo,activeUrl,inActiveUrl)
            add(R.id.frame_partner_branch, partnerBranchMapFragment)
            addToBackStack("suff")
            commit()
        }
    }

    /**
     * Back is handled here rather than by the fragment back stack: from the map it rebuilds the
     * list, otherwise it finishes.
     */
    override fun onBackPressed() {
        if (isOpenedMapPage) {
            openListFragment(branchModelList)
        } else {
            finish()
        }
    }

    override fun openBranchMap(branchesModel: BranchesModel) {
        // The chosen branch is wrapped in a one-element list, so the map shows only that branch.
        val listBranch = ArrayList<BranchesModel>()
        listBranch.add(branchesModel)
        openMapFragment(listBranch)
    }
}
