/*
 * Hosts the attach-card terms flow in one fragment container and acts as the navigation listener
 * for the fragments it holds. On first creation it reads the redirection type and card model from
 * the intent and opens the terms fragment. Later screens are added or replaced through
 * openFragment, and every one goes on the back stack under its tag. Leaving the last remaining
 * entry finishes the activity with RESULT_OK instead of leaving an empty container.
 */
package am.idram.library.banking_new.activity

import am.idram.library.R
import am.idram.library.banking_new.data.AttachCardRedirectionType
import am.idram.library.banking_new.fragment.AttachCardTermsAndConditionsFragment
import am.idram.library.base.BaseActivity
import am.idram.library.base.OpenFragmentListener
import am.idram.library.databinding.ActivityAttachCardTermsBinding
import am.idram.library.payment_screen.data.AttachCardModel
import android.os.Bundle
import androidx.fragment.app.Fragment

class AttachCardTermsActivity : BaseActivity(), OpenFragmentListener {

    companion object {
        const val EXTRA_CARD_MODEL = "cardModelExtra"
        const val EXTRA_CARD_DATA_MODEL = "cardDataModelExtra"
        const val EXTRA_REDIRECTION_TYPE = "redirectionTypeExtra"
    }

    private lateinit var binding: ActivityAttachCardTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAttachCardTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A restored activity gets its fragments back from the fragment manager, so adding the
        // terms fragment again would stack a duplicate.
        if (savedInstanceState == null) {
            // A missing redirection type falls back to BANKING. A missing card stays null and is
            // passed to the fragment as is.
            openFragment(
                AttachCardTermsAndConditionsFragment.newInstance(
                    redirectionType = intent.getSerializableExtra(EXTRA_REDIRECTION_TYPE) as AttachCardRedirectionType?
                        ?: AttachCardRedirectionType.BANKING,
                    card = intent.getParcelableExtra<AttachCardModel>(
                        EXTRA_CARD_DATA_MODEL
                    ),
                ),
                AttachCardTermsAndConditionsFragment.FRAGMENT_ATTACH_CARD_TERMS_TAG,
            )
        }
    }

    override fun closeFragment() {
        onBackPressed()
    }

    /**
     * The fragment goes into R.id.fragment_container under the given tag. With replace the current
     * fragment is swapped out; otherwise the new one is layered on top.
     */
    override fun openFragment(fragment: Fragment, tag: String, replace: Boolean, openIfExsist: Boolean, clearStack: Boolean) {
        if (clearStack) {
            // The count is taken before popping, so the loop queues one pop for each entry present
            // when the call began.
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

        // Even the first fragment is put on the back stack, which is why onBackPressed treats a
        // count of 1 as the last screen.
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
    }

    override fun openRootFragment() {
        // no root fragment
    }

    /**
     * Detaches and reattaches the fragment found under the tag so its view is rebuilt. An unknown
     * tag does nothing.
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
        // With one entry left, a normal back press would pop the first fragment and show a blank
        // container. Instead the activity closes and reports RESULT_OK.
        if (supportFragmentManager.backStackEntryCount == 1) {
            setResult(RESULT_OK)
            finish()
            return
        }

        super.onBackPressed()
    }

    override fun switchTab(index: Int) {
        // no tabs
    }
}
