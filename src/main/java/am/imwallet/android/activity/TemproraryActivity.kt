/*
 * Hosts fragments in one container and acts as the OpenFragmentListener for them, where every open
 * request adds the fragment on top of the back stack. On first creation it opens the
 * pay-and-transfer fragment when OPEN_FRAGMENT_PAGE asks for it. Back either starts MainActivity
 * and finishes when IS_GO_TO_HOME was set, or pops fragments and finishes once a single entry
 * remains.
 */
package am.imwallet.android.activity

import am.idram.library.base.BaseActivity
import am.idram.library.base.OpenFragmentListener
import am.idram.library.payment_screen.data.RedirectionType
import am.imwallet.android.R
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.databinding.ActivityTemproraryBinding
import am.imwallet.android.home.fragment.PayTransferFragment
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

class TemproraryActivity : BaseActivity(), OpenFragmentListener {

    private lateinit var binding: ActivityTemproraryBinding
    private var isGoToHome: Boolean = false

    companion object {
        const val OPEN_FRAGMENT_PAGE = "openFragmentPage"
        const val IS_GO_TO_HOME = "isGoToHome"
        const val OPEN_PAY_AND_TRANSFER_PAGE = "openPayTransferPage"
    }

    /**
     * These listener callbacks do nothing in this host.
     */
    override fun recreateFragment(tag: String) {

    }

    override fun openRootFragment() {

    }

    override fun switchTab(index: Int) {

    }

    override fun openFragment(
        fragment: Fragment,
        tag: String,
        replace: Boolean,
        openIfExsist: Boolean,
        clearStack: Boolean
    ) {
        // replace, openIfExsist and clearStack are not used; each request is handled as a plain
        // add.
        openFragment(fragment, tag)
    }

    private fun openFragment(fragment: Fragment, tag: String) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // add keeps earlier fragments under the new one, and addToBackStack with the tag lets back
        // pop it.
        transaction.add(R.id.fragment_container, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    override fun closeFragment() {
        // Goes through the same back logic, so with isGoToHome set a close leaves to MainActivity
        // instead of popping.
        onBackPressed()
    }

    override fun onBackPressed() {
        if (isGoToHome) {
            startActivity(Intent(this@TemproraryActivity, MainActivity::class.java))
            finish()
        } else {
            val count = supportFragmentManager.backStackEntryCount
            // With one entry, popping would leave an empty container, so the activity finishes
            // instead; e.g. only the pay-transfer fragment added gives count 1.
            if (count == 1) finish()
            else super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTemproraryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val openFragment = intent.getStringExtra(OPEN_FRAGMENT_PAGE)

        // Read on every creation, including recreation, unlike the fragment opening below.
        isGoToHome = intent.getBooleanExtra(IS_GO_TO_HOME, false)

        // Only this page value opens a fragment, and only on first creation; any other value
        // leaves the container empty.
        if (savedInstanceState == null && openFragment == OPEN_PAY_AND_TRANSFER_PAGE) {
            val payTransferFragment =
                PayTransferFragment.newInstance(RedirectionType.MAIN_FROM_OTHER_PLACE)
            openFragment(payTransferFragment, PayTransferFragment.PAY_TRANSFER_FRAGMENT_TAG)
        }
    }
}
