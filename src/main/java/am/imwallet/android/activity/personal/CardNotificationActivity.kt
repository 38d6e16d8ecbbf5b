/*
 * Lists the user's cards with their push and SMS notification state, and opens a settings screen
 * for one card on tap. setupView builds the adapter with an empty list and a tap callback before
 * initView attaches it. Each onResume shows a progress dialog and requests the settings, and
 * handleResponse fills the adapter when the reply comes. A tap pushes a BankingFragment into
 * fragment_container on the back stack, which Back and closeFragment pop.
 */
package am.imwallet.android.activity.personal

import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.CardNotificationModel
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.base.OpenFragmentListener
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.util.Helper

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import org.json.JSONObject

class CardNotificationActivity : ApiClient<BankClientApiManger>(), OpenFragmentListener {
    companion object {
        @JvmStatic
        val EXTRA_CARDS = "cardsExtra"
    }

    /**
     * Assigned in setupView before initView reads it; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardNotificationAdapter: CardNotificationAdapter
    private fun initView() {
        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.txt_toolbar_title).apply {
            typeface = Helper.getDefaultBoldTypeface()
            setText(R.string.card_notifications_key)
        }

        findViewById<RecyclerView>(R.id.card_notification_recycle_view).apply {
            layoutManager = LinearLayoutManager(this@CardNotificationActivity)
            adapter = cardNotificationAdapter
        }
    }


    /**
     * With exactly one back-stack entry, which is the card settings fragment opened from the list,
     * Back only pops it and the list stays on screen. Any other count goes to the default
     * handling.
     */
    override fun onBackPressed() {
        when {
            supportFragmentManager.backStackEntryCount == 1 -> {
                supportFragmentManager.popBackStack()
            }
            else -> super.onBackPressed()
        }

    }

    override fun createApiManager(): BankClientApiManger {
        return BankClientApiManger(this,this)
    }


    override fun closeFragment() {
        onBackPressed()
    }

    /**
     * Fetches the list again each time the activity returns to the foreground; handleResponse
     * dismisses the dialog.
     */
    override fun onResume() {
        super.onResume()
        showProgressDialog()
        apiManager.getGetClientCardNotification(Helper.getAuthToken(this))
    }

    /**
     * Rebuilds the tagged fragment's view by detaching and then re-attaching it. Two commitNow
     * calls make the detach finish before the attach starts. An unknown tag does nothing.
     */
    override fun recreateFragment(tag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setReorderingAllowed(false)
            transaction.detach(fragment).commitNow()
            val attachTransaction = supportFragmentManager.beginTransaction()
            attachTransaction.setReorderingAllowed(false)
            attachTransaction.attach(fragment).commitNow()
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

        // The entry count is read once before any pop, so each entry present at that moment gets
        // one pop request.
        if (clearStack) {
            for (i in 0 until supportFragmentManager.backStackEntryCount) {
                supportFragmentManager.popBackStack()
            }
        }
        supportFragmentManager.beginTransaction().apply {
            if (replace) {
                replace(R.id.fragment_container, fragment, tag)
            } else {
                add(R.id.fragment_container, fragment, tag)
            }
            // Each opened fragment joins the back stack under its tag, so after the first card tap
            // onBackPressed sees a count of 1.
            addToBackStack(tag)
        }.commit()
    }

    override fun switchTab(index: Int) {
    }

    override fun handleResponse(callId: Int, data: JSONObject?) {
        dismissProgressDialog()
        // 251: client card notification settings request
        if (callId == 251) {
            // If the body or its Result object is missing, the method stops here with the dialog
            // already dismissed and the list unchanged.
            val result = data?.optJSONObject("Result") ?: return
            val cardNotificationModel =
                Gson().fromJson(result.toString(), CardNotificationModel::class.java)
            cardNotificationAdapter.setCardNotificationSettingList(cardNotificationModel.settings!!)
            cardNotificationAdapter.notifyDataSetChanged()
        }
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_card_notifications)
        window.statusBarColor = resources.getColor(R.color.black_3)
        cardNotificationAdapter =
            CardNotificationAdapter(
                this, emptyList()
            ) {
                // A row tap adds the settings fragment over the list instead of replacing it, and
                // passes it that card's settings.
                openFragment(
                    BankingFragment.newInstance(
                        BankingSectionType.CARDS,
                        BankingNavigationEnum.CARD_NOTIFICATION_SETTINGS_VIEW,
                        it
                    ),"BankingFragmentTag",false
                )
            }
        initView()
        return true
    }
}
