/*
 * Hosts the add-child flow in one fragment container and picks its first screen from an optional
 * QR string in the launching intent. With no string it opens FamilyFragment; otherwise it opens
 * ChildInfoFragment seeded with that string and the HOME source type. Every screen goes through
 * openFragment, which adds a back-stack entry named by the fragment's tag. onBackPressed and
 * closeFragment walk that stack and finish the activity once only the first screen is left.
 */
package am.imwallet.android.add_child.activity

import am.idram.library.base.BaseActivity
import am.idram.library.base.CommonLibrary
import am.idram.library.base.OpenFragmentListener
import am.idram.library.util.VerificationOpenSourceType
import am.imwallet.android.R
import am.imwallet.android.add_child.fragments.ChildInfoFragment
import am.imwallet.android.family_members_screen.fragment.FamilyFragment

import android.os.Bundle

import androidx.fragment.app.Fragment

class AddChildActivity : BaseActivity(), OpenFragmentListener {

    /**
     * Intent extra key under which callers pass the scanned QR string that onCreate reads.
     */
    companion object {
        @JvmStatic
        val QR_DATA = "familyFragmentTag"
    }

    override fun closeFragment() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // The first screen is itself a back-stack entry, so a count of 1 means popping would leave
        // an empty container; the activity finishes instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
        setContentView(R.layout.activity_authorization)
        val qrData = intent.getStringExtra(QR_DATA)
        // After recreation the fragment manager restores the stack itself, and adding the first
        // screen again here would duplicate it.
        if (savedInstanceState != null) return
        if (qrData.isNullOrEmpty()){
            openFragment(FamilyFragment.newInstance(), FamilyFragment.FAMILY_FRAGMENT_TAG)
        }else{
            openFragment(ChildInfoFragment.newInstance(qrData, VerificationOpenSourceType.HOME), ChildInfoFragment.CHILD_INFO_FRAGMENT_TAG)
        }
    }

    override fun openRootFragment() {
    }

    override fun openFragment(
        fragment: Fragment,
        tag: String,
        replace: Boolean,
        openIfExsist: Boolean,
        clearStack: Boolean
    ) {
        // popBackStack only queues each pop, so all existing entries are popped before the
        // transaction committed below, leaving the new fragment as the only entry.
        if (clearStack) {
            val count = supportFragmentManager.backStackEntryCount
            for (i in 0 until count) {
                supportFragmentManager.popBackStack()
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (replace) {
            transaction.replace(R.id.fragment_container, fragment, tag)
        } else {
            transaction.add(R.id.fragment_container, fragment, tag)
        }
        // Each fragment is recorded under its tag, so the entry count that onBackPressed checks
        // grows by one per call.
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    override fun switchTab(index: Int) {
    }

    override fun recreateFragment(tag: String) {
        // Does nothing when no fragment carries the given tag.
        supportFragmentManager.findFragmentByTag(tag)?.let { oldFragment ->
            with(supportFragmentManager.beginTransaction()) {
                setReorderingAllowed(false)
                detach(oldFragment).commitNow()
                attach(oldFragment).commitNow()
            }
        }
    }
}
