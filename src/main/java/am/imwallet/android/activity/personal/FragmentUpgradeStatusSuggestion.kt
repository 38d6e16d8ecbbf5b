/*
 * Offer screen with three jobs. It stamps the time it was shown. Its button opens
 * UpgradeManagementActivity on top, and its link-styled not now text sends the user back to Tabs
 * at tab index 4.
 */
package am.imwallet.android.activity.personal

import am.imwallet.android.R
import am.imwallet.android.activity.BaseFragment
import am.imwallet.android.activity.Tabs
import am.imwallet.android.util.PreferenceUtil
import am.imwallet.android.view.Button
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class FragmentUpgradeStatusSuggestion : BaseFragment() {

    override fun createContentView(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): View {

        return inflater.inflate(R.layout.fragment_upgrade_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stamps the display time in milliseconds under undefinedUserUpgradeSuggestion each time
        // the view is created, so reopening the fragment overwrites the earlier time.
        PreferenceUtil.writeValue(context, "undefinedUserUpgradeSuggestion", System.currentTimeMillis())

        requireView().findViewById<Button>(R.id.btn_upgrade_status).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The upgrade screen opens on top of this one, with isFromSuggestPageExtra set to
                // true in its intent.
                startActivity(Intent(context, UpgradeManagementActivity::class.java).putExtra("isFromSuggestPageExtra", true))
            }
        })

        val spannableString = SpannableString(getString(R.string.not_now_key))

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing Tabs instance in
                // the task instead of stacking a new one. setFlags replaces any flags already on
                // the intent.
                startActivity(Intent(context, Tabs::class.java).putExtra("selectedTabIndex", 4).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.orange_1)
                ds.isUnderlineText = true
            }
        }

        // The span covers the whole not now string, from 0 to its length, so a tap anywhere on the
        // text counts.
        spannableString.setSpan(clickableSpan, 0, getString(R.string.not_now_key).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(R.id.txt_not_now).text = spannableString
        // LinkMovementMethod delivers taps to the ClickableSpan; without it the text would show
        // only the orange underlined styling.
        requireView().findViewById<TextView>(R.id.txt_not_now).movementMethod = LinkMovementMethod.getInstance()
    }

    private var onTabSelectedAction: OnTabSelectedAction? = null

    fun setOnTabSelectedListener(onTabSelectedAction: OnTabSelectedAction?) {
        this.onTabSelectedAction = onTabSelectedAction
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnTabSelectedAction {
        fun openMorePage()
    }


    companion object {

        @JvmStatic
        fun newInstance() = FragmentUpgradeStatusSuggestion()
    }
}
