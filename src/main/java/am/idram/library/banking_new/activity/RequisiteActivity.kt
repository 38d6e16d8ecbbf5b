/*
 * Shows the requisites screen for the request model passed in the intent, using a fresh empty
 * RequisitesRequestModel when the extra is missing. Fragments navigate through the
 * OpenFragmentListener methods. These add or replace fragments in one container and push each onto
 * the back stack under its tag. Pressing back on the last entry closes the activity without
 * setting a result. Root-fragment and tab callbacks are left empty because this screen has
 * neither.
 */
package am.idram.library.banking_new.activity

import am.idram.library.R
import am.idram.library.banking_new.data.request_model.RequisitesRequestModel
import am.idram.library.banking_new.fragment.RequisitesFragment
import am.idram.library.base.BaseActivity
import am.idram.library.base.OpenFragmentListener
import am.idram.library.databinding.ActivityRequisiteBinding
import android.os.Bundle
import androidx.fragment.app.Fragment

class RequisiteActivity : BaseActivity(), OpenFragmentListener {

    companion object {
        // keys
        const val EXTRA_REQUISITE_REQUEST_MODEL: String = "requisiteRequestModel"
    }

    // view binding
    private lateinit var binding: ActivityRequisiteBinding

    // data from intent
    private lateinit var requisitesRequestModel: RequisitesRequestModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRequisiteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // get data from intent
        requisitesRequestModel = intent.getParcelableExtra(EXTRA_REQUISITE_REQUEST_MODEL) ?: RequisitesRequestModel()

        // load first fragment
        if (savedInstanceState == null) {
            // On recreation this step is skipped because the fragment manager restores the
            // existing requisites fragment.
            openFragment(RequisitesFragment.newInstance(requisitesRequestModel),
                RequisitesFragment.REQUISITES_FRAGMENT_TAG,
            )
        }
    }

    override fun closeFragment() {
        onBackPressed()
    }

    /**
     * When clearStack is set, one pop is queued per entry counted up front before the new fragment
     * is committed. With replace the container's fragment is swapped; otherwise the new one is
     * layered on top.
     */
    override fun openFragment(fragment: Fragment, tag: String, replace: Boolean, openIfExsist: Boolean, clearStack: Boolean) {
        if (clearStack) {
            val count = supportFragmentManager.backStackEntryCount
            for (i in 0 until count) {
                supportFragmentManager.popBackStack()
            }
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()

        if (replace) {
            fragmentTransaction.replace(R.id.fragment_container, fragment, tag)
        } else {
            fragmentTransaction.add(R.id.fragment_container, fragment, tag)
        }

        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
    }

    override fun openRootFragment() {
        // no root fragment
    }

    /**
     * Rebuilds the view of the tagged fragment by detaching and reattaching it synchronously. If
     * no fragment has that tag, nothing happens.
     */
    override fun recreateFragment(tag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)

        fragment?.let {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.setReorderingAllowed(false)
            fragmentTransaction.detach(it).commitNow()
            fragmentTransaction.attach(it).commitNow()
        }
    }

    override fun onBackPressed() {
        // Every fragment, including the first, is on the back stack. So a count of 1 means the
        // requisites fragment is the only screen left, and the activity finishes rather than
        // showing an empty container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
            return
        }

        super.onBackPressed()
    }

    override fun switchTab(index: Int) {
        // no tabs
    }
}
