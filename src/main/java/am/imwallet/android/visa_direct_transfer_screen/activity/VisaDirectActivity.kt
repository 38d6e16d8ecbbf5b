/*
 * Hosts the Visa Direct transfer fragments in one container and serves as their
 * OpenFragmentListener, so fragments navigate through this activity. openFragment puts every
 * fragment, including the first one, on the back stack under its tag. The first fragment is opened
 * only on a fresh start. Back press closes the activity when one entry is left.
 */
package am.imwallet.android.visa_direct_transfer_screen.activity

import am.idram.library.base.BaseActivity
import am.idram.library.base.OpenFragmentListener
import am.imwallet.android.R
import am.imwallet.android.databinding.ActivityVisaDirectTransferBinding
import am.imwallet.android.visa_direct_transfer_screen.fragment.VisaDirectTransferFragment
import android.os.Bundle
import androidx.fragment.app.Fragment

class VisaDirectActivity : BaseActivity(),OpenFragmentListener {

    private lateinit var binding: ActivityVisaDirectTransferBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVisaDirectTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the fragment manager restores its fragments itself; opening the first
        // one again would stack a duplicate.
        if (savedInstanceState == null) {
            openFragment(VisaDirectTransferFragment.newInstance(), VisaDirectTransferFragment.VISA_DIRECT_TRANSFER_FRAGMENT_TAG)
        }
    }

    override fun onBackPressed() {
        // The first fragment is also a back-stack entry, so popping it would leave an empty
        // container; the activity finishes instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
    override fun openRootFragment() {

    }

    override fun openFragment(fragment: Fragment, tag: String, replace: Boolean, openIfExsist: Boolean, clearStack: Boolean) {
        // popBackStack only queues a pop, so the count read here stays fixed through the loop, and
        // the pops run before the transaction committed below.
        if (clearStack) {
            (0 until supportFragmentManager.backStackEntryCount).forEach { _ ->
                supportFragmentManager.popBackStack()
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (replace) {
            transaction.replace(R.id.fragment_container, fragment, tag)
        } else {
            transaction.add(R.id.fragment_container, fragment, tag)
        }
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    override fun switchTab(index: Int) {

    }

    /**
     * Detaching and then attaching tears down and rebuilds the fragment's view while keeping the
     * same instance; commitNow applies each step at once.
     */
    override fun recreateFragment(tag: String) {
        supportFragmentManager.findFragmentByTag(tag)?.let {
            val ft = supportFragmentManager.beginTransaction()
            ft.setReorderingAllowed(false)
            ft.detach(it).commitNow()
            // A transaction can be committed only once
            supportFragmentManager.beginTransaction().attach(it).commitNow()
        }
    }

    /**
     * Goes through onBackPressed, so closing the last remaining fragment finishes the activity.
     */
    override fun closeFragment() {
        onBackPressed()
    }
}
