/*
 * Hosts the rocket-line banking screens in one fragment container. setupView opens a
 * BankingFragment for the ROCKET_LINES section as the first back-stack entry. The fragment then
 * navigates through the OpenFragmentListener methods, which push, pop, clear or rebuild fragments
 * on the same back stack. onBackPressed finishes the activity once only that root entry is left.
 * Action clicks either send users who are not bank clients to the synchronization chooser or start
 * ProvideRocketLineActivity. The spannable helpers each turn a localized sentence into text with
 * one clickable, styled link.
 */
package am.imwallet.android.activity.banking

import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.RocketActionEnum
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.base.OpenFragmentListener
import am.idram.library.util.SynchronizationOpenSource
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.VideoHelperActivity
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity
import am.imwallet.android.api.PersonalDataManager
import am.imwallet.android.data.UserSettings
import am.imwallet.android.data.VideInfoModel
import am.imwallet.android.data.VideoGeneralInfoModel
import am.imwallet.android.databinding.ActivityRocketLineBinding
import am.imwallet.android.util.Helper
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import org.json.JSONObject

class RocketLineActivity : ApiClient<PersonalDataManager>(), OpenFragmentListener {

    private var isFirstTimeAccountReceived = false
    private var processId: String = ""
    private var isGetNewLimit = false
    /**
     * Assigned in setupView; reading it before that throws UninitializedPropertyAccessException,
     * as with any lateinit property.
     */
    private lateinit var binding: ActivityRocketLineBinding
    private var isRestoreState = false

    /**
     * The root fragment from setupView is itself a back-stack entry, so popping it would empty the
     * container. Finishing at a count of 1 avoids that. For example, at a count of 2 one press
     * pops to 1, and the next press finishes the activity.
     */
    override fun onBackPressed() {

        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
            return
        }
        supportFragmentManager.popBackStack()
    }

    /**
     * Turns three nullable flags into one action by priority: apply, then verify, then increase
     * limit. Null and false both count as unset, so (null, true, true) gives VERIFY_ACTION and
     * (null, null, null) gives NO_ACTION.
     */
    private fun setActionType(applyAction: Boolean?, verifyAction: Boolean?, increaseAction: Boolean?): RocketActionEnum {

        return if (applyAction == true) {
            RocketActionEnum.APPLY_ACTION

        } else if (verifyAction == true) {
            RocketActionEnum.VERIFY_ACTION

        } else if (increaseAction == true) {
            RocketActionEnum.INCREASE_LIMIT_ACTION

        } else {
            RocketActionEnum.NO_ACTION
        }
    }

    /**
     * Apply and verify require the account to be a bank client. Increase limit skips that check.
     * Both launches carry processId and EXTRA_GET_NEW_LIMIT set to true.
     */
    private fun onActionClick(type: RocketActionEnum) {

        when (type) {

            RocketActionEnum.VERIFY_ACTION,
            RocketActionEnum.APPLY_ACTION -> {

                // Users who are not bank clients go to the chooser, tagged with the ROCKET_LINE
                // open source. The return stops them from also reaching the provide screen.
                if (!Helper.getAccount(this).isBankClient) {
                    startActivity(
                        Intent(this, SynchronizationChooserActivity::class.java)
                            .putExtra(
                                SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE,
                                SynchronizationOpenSource.ROCKET_LINE
                            )
                    )
                    return
                }

                startActivity(
                    Intent(this, ProvideRocketLineActivity::class.java)
                        .putExtra(
                            ProvideRocketLineActivity.EXTRA_LOAN_PROCESS_ID,
                            processId
                        )
                        .putExtra(ProvideRocketLineActivity.EXTRA_GET_NEW_LIMIT, true)
                )
            }
            RocketActionEnum.INCREASE_LIMIT_ACTION -> {
                startActivity(
                    Intent(this, ProvideRocketLineActivity::class.java)
                        .putExtra(
                            ProvideRocketLineActivity.EXTRA_LOAN_PROCESS_ID,
                            processId
                        )
                        .putExtra(ProvideRocketLineActivity.EXTRA_GET_NEW_LIMIT, true)
                )
            }
            RocketActionEnum.NO_ACTION -> {}
        }
    }


    /**
     * The description resource holds a literal token spelled like the link resource's name.
     * replace swaps that token for the link text, and the span range is then the first occurrence
     * of that text. For example, an 8-character link found at index 20 gives the span 20 to 28,
     * with the end exclusive. The link text must appear in the resolved description, or indexOf
     * returns -1.
     */
    private fun initSeeMoreSpannable() {

        val allText = getString(R.string.how_to_pay_with_rocket_line_description_key).replace(
            "how_to_pay_with_rocket_line_description_link_key",
            getString(R.string.how_to_pay_with_rocket_line_description_link_key)
        )
        val indexOfStart =
            allText.indexOf(getString(R.string.how_to_pay_with_rocket_line_description_link_key))
        val indexOfEnd =
            indexOfStart + getString(R.string.how_to_pay_with_rocket_line_description_link_key).length

        val ss = SpannableString(allText)

        // A click opens the video helper with a title/info model and two video entries. Each entry
        // pairs a drawable, a localized name and an id string.
        val spanClickSeeMore: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {


                startActivity(
                    Intent(this@RocketLineActivity, VideoHelperActivity::class.java)
                        .putExtra(
                            VideoHelperActivity.EXTRA_VIDEO_GENERAL_INFO,
                            VideoGeneralInfoModel(
                                getString(R.string.how_to_pay_with_rocket_line_title_key),
                                getString(R.string.rocket_line_info_key )
                            ))
                        .putExtra(
                            VideoHelperActivity.EXTRA_VIDEO_INFO_FIRST,
                            VideInfoModel(
                                R.drawable.qr_intro_video_2,getString(R.string.pay_with_rocket_line_video_name_key),
                                "as4Uh5BfsK8"
                            )

                        )
                        .putExtra(
                            VideoHelperActivity.EXTRA_VIDEO_INFO_SECOND,
                            VideInfoModel(
                                R.drawable.qr_intro_video_1,getString(R.string.pay_with_rocket_line_zero_video_name_key),
                                "7C0-c70Hckc&t=19s"
                            ))

                )
            }

            // Replaces the default link drawing with the link color, a bold typeface and an
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                ds.isUnderlineText = true
            }
        }
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span, and text
        // inserted at its end does not.
        ss.setSpan(
            spanClickSeeMore,
            indexOfStart,
            indexOfEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    private fun showOverDueLoan(reason: Int?) {}

    /**
     * Uses the same replace-then-indexOf approach as initSeeMoreSpannable, applied to the
     * cancellation text. Its link opens LoanInfoActivity with a boolean extra set to true.
     */
    private fun initRocketLineCanceledSpannable() {

        val allText = getString(R.string.rocket_line_cancellation_with_details_info_key).replace(
            "rocket_line_cancellation_with_details_info_link_key",
            getString(R.string.rocket_line_cancellation_with_details_info_link_key)
        )
        val indexOfStart =
            allText.indexOf(getString(R.string.rocket_line_cancellation_with_details_info_link_key))
        val indexOfEnd =
            indexOfStart + getString(R.string.rocket_line_cancellation_with_details_info_link_key).length

        val ss = SpannableString(allText)

        val spanClickMoreInfo: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {


                startActivity(
                    Intent(this@RocketLineActivity, LoanInfoActivity::class.java).putExtra(
                        "loaInfoSectionAvailable",
                        true
                    )
                )
            }

            // Unlike the other two spans, this one leaves ds.color untouched, so the link keeps
            // the surrounding text color and only turns bold and underlined.
            override fun updateDrawState(ds: TextPaint) {
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                ds.isUnderlineText = true
            }
        }
        ss.setSpan(
            spanClickMoreInfo,
            indexOfStart,
            indexOfEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

    }

    /**
     * Uses the same replace-then-indexOf approach, applied to the "what is" text. Its link opens a
     * terms PDF in WebViewActivity.
     */
    private fun initMoreInfoSpannable() {

        val allText = getString(R.string.what_is_rocket_line_more_details_key).replace(
            "what_is_rocket_line_more_details_link_key",
            getString(R.string.what_is_rocket_line_more_details_link_key)
        )
        val indexOfStart =
            allText.indexOf(getString(R.string.what_is_rocket_line_more_details_link_key))
        val indexOfEnd =
            indexOfStart + getString(R.string.what_is_rocket_line_more_details_link_key).length

        val ss = SpannableString(allText)

        val spanClickMoreInfo: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Settings are created inside onClick, so the language is read when the link is
                // tapped, not when the span is built.
                val userSettings=UserSettings(this@RocketLineActivity)

                // "ru" and "en" pick their own files. Any other language value, including null,
                // falls back to the AM file under Helper.APP_URL.
                val fileUrl = when(userSettings.language){
                    "ru" -> "${Helper.APP_URL}/Templates/Rocket_line_credit_terms_and_conditions_RU.pdf"
                  "en" ->  "${Helper.APP_URL}/Templates/Rocket_line_credit_terms_and_conditions_EN.pdf"
                    else -> "${Helper.APP_URL}/Templates/Rocket_line_credit_terms_and_conditions_AM.pdf"
                }

                startActivity(
                    Intent(this@RocketLineActivity, WebViewActivity::class.java)
                        .putExtra("url", fileUrl)
                        .putExtra("type", "pdf")
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                ds.isUnderlineText = true
            }
        }
        ss.setSpan(
            spanClickMoreInfo,
            indexOfStart,
            indexOfEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

    }

    /**
     * Routes through onBackPressed, so closing the last remaining fragment finishes the activity
     * instead of leaving an empty container.
     */
    override fun closeFragment() {
        onBackPressed();
    }

    override fun onResume() {
        super.onResume()
    }

    override fun switchTab(index: Int) {}

    override fun openRootFragment() {}

    override fun onError(id: Int, errorType: Int, exception: Exception?) {
        super.onError(id, errorType, exception)
    }

    /**
     * Every call adds the transaction to the back stack under the given tag, so a back press
     * reverses it. With replace, the previous fragment's view is removed; with add, the new
     * fragment stacks on top.
     */
    override fun openFragment(
        fragment: Fragment,
        tag: String,
        replace: Boolean,
        openIfExsist: Boolean,
        clearStack: Boolean
    ) {
        // The count is read once when the range is built, so a stack of 3 queues exactly three
        // pops. These pops are queued ahead of the commit below and run in order, which leaves the
        // new fragment as the only entry.
        if (clearStack) {
            for (i in 0 until supportFragmentManager.backStackEntryCount) {
                supportFragmentManager.popBackStack()
            }
        }
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (replace) {
            transaction.replace(R.id.fragment_container, fragment, tag)
        } else {
            transaction.add(R.id.fragment_container, fragment, tag)
        }
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    /**
     * Detaching and then attaching destroys and rebuilds the fragment's view while keeping the
     * same instance. commitNow runs each step at once, so the detach is complete before the attach
     * starts. Reordering is off so the pair is not merged into nothing. An unknown tag does
     * nothing.
     */
    override fun recreateFragment(tag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        fragment?.let {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.setReorderingAllowed(false)
            fragmentTransaction.detach(fragment).commitNow()
            // A committed transaction cannot be reused, so attach in a new one
            val attachTransaction = supportFragmentManager.beginTransaction()
            attachTransaction.setReorderingAllowed(false)
            attachTransaction.attach(fragment).commitNow()
        }
    }

    private fun showErrorInfo(reason: Int?) {}

    override fun handleResponse(id: Int, response: JSONObject) {}

    override fun createApiManager(): PersonalDataManager {

        return PersonalDataManager(this, this);

    }

    /**
     * The binding must be inflated and set as content first, because R.id.fragment_container lives
     * in that layout. The banking fragment opened here is the root entry that onBackPressed counts
     * as 1.
     */
    override fun setupView(): Boolean {
        binding = ActivityRocketLineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        openFragment(
            BankingFragment.newInstance(BankingSectionType.ROCKET_LINES),
            "BankingFragmentTag"
        )
        return true
    }
}
