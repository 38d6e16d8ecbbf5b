/*
 * Hosts the transaction-history screen by reading an account or card number and an open type from
 * the launching Intent and showing a TransactionFragment built from them in
 * R.id.fragment_container. It is also the OpenFragmentListener that fragments call to add,
 * replace, reattach or close fragments. Every opened fragment goes on the back stack under its
 * tag, so back handling finishes the activity once one entry remains.
 */
package am.imwallet.android.transactionhistory

import am.idram.library.base.BaseActivity
import am.idram.library.base.OpenFragmentListener
import am.idram.library.transactions.data.TransactionOpenModel
import am.idram.library.transactions.data.TransactionOpenTypeEnum
import am.idram.library.transactions.fragments.TransactionFragment
import am.imwallet.android.R
import android.os.Bundle
import androidx.fragment.app.Fragment

class TransactionHistoryActivity : BaseActivity(), OpenFragmentListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_history)

        // The account number wins when both extras are present; the card number is used only when
        // the account extra is missing.
        val accountNumber = intent.getStringExtra(EXTRA_ACCOUNT_NUMBER)

        val cardNumber = intent.getStringExtra(EXTRA_CARD_NUMBER)
        val openType = intent.getStringExtra(OPEN_TYPE)

        // Without an open type extra, the ALL_TRANSACTIONS name is looked up.
        val openTypeEnum: TransactionOpenTypeEnum = TransactionOpenTypeEnum.getOpenTypeEnum(
            openType ?: "ALL_TRANSACTIONS")
        val openModel: TransactionOpenModel = TransactionOpenModel(
            accountId = accountNumber ?: cardNumber,
            openTypeEnum = openTypeEnum)

        // On recreation the FragmentManager restores the existing fragment, so opening it again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            openFragment(TransactionFragment.newInstance(openModel), TransactionFragment.TRANSACTION_FRAGMENT_TAG)
        }
    }

    override fun onBackPressed() {
        // With one entry left, popping would leave the container empty, so the activity closes
        // instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun recreateFragment(tag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            supportFragmentManager
                .beginTransaction()
                .apply {
                    setReorderingAllowed(false)
                    detach(fragment).commitNow()
                    attach(fragment).commitNow()
                }
        }
    }

    override fun openFragment(fragment: Fragment, tag: String, replace: Boolean, openIfExsist: Boolean, clearStack: Boolean) {
        if (clearStack) {
            // The count is read once and one pop is queued per entry; popBackStack is
            // asynchronous, so the stack shrinks only when the pending pops run.
            val backStackCount = supportFragmentManager.backStackEntryCount
            for (i in 0 until backStackCount) {
                supportFragmentManager.popBackStack()
            }
        }
        val transaction = supportFragmentManager
            .beginTransaction()

        if (replace) {
            transaction.replace(R.id.fragment_container, fragment, tag)
        } else {
            transaction.add(R.id.fragment_container, fragment, tag)
        }

        transaction.addToBackStack(tag)
        transaction.commit()
    }

    override fun closeFragment() {
        // Routes through back handling, so closing the last fragment finishes the activity.
        onBackPressed()
    }
    override fun switchTab(index: Int) {
    }
    override fun openRootFragment() {
    }

    companion object {
        const val EXTRA_ACCOUNT_NUMBER = "account_number_extra"
        const val EXTRA_CARD_NUMBER = "card_number_extra"
        const val OPEN_TYPE = "open_type_extra"
    }
}
