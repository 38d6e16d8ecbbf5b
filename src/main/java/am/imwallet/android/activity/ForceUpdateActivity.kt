/*
 * Shows an update screen whose content depends on the ForceUpdateType extra read in setupView: a
 * suggestion shows a dismissable layout and records when it was shown, while a forced update hides
 * the dismiss link and shows the forced layout. Both variants share the update button, which opens
 * the store page for this package, and a description in which the inserted no-longer-supported
 * phrase is colored and bolded. forceUpdateType must be set by setupView before onBackPressed
 * runs, because the back handler branches on it.
 */
package am.imwallet.android.activity

import am.imwallet.android.R
import am.imwallet.android.data.ForceUpdateType
import am.imwallet.android.util.PreferenceUtil
import am.imwallet.android.view.Button
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

class ForceUpdateActivity : BaseActivity() {

    /**
     * Assigned only in setupView from the intent extra; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var forceUpdateType: ForceUpdateType

    /**
     * Back never reaches super here: a suggestion records RESULT_OK and finishes, while a forced update
     * closes every activity in this task so the app cannot be used without updating.
     */
    override fun onBackPressed() {
        when (forceUpdateType) {
            ForceUpdateType.SUGGESTION -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            ForceUpdateType.FORCE_UPDATE -> {
                finishAffinity()
            }
        }
    }

    override fun setupView(): Boolean {
    
        setContentView(R.layout.activity_force_update)
        // The extra is cast without a null check, so whoever starts this activity has to put a
        // ForceUpdateType under EXTRA_FORCE_UPDATE_TYPE.
        forceUpdateType = intent.getSerializableExtra(EXTRA_FORCE_UPDATE_TYPE) as ForceUpdateType

        when (forceUpdateType) {
            ForceUpdateType.SUGGESTION -> {
                findViewById<ImageView>(R.id.img_force_update).setImageResource(R.drawable.whats_new_image)
                findViewById<AppCompatTextView>(R.id.txt_not_now).visibility = View.VISIBLE

                findViewById<LinearLayout>(R.id.lay_force_update_update).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lay_suggestion_update).visibility = View.VISIBLE

                // Stores the current epoch milliseconds under "userUpdateAppSuggestion" each time
                // the suggestion variant is set up.
                PreferenceUtil.writeValue(this, "userUpdateAppSuggestion", System.currentTimeMillis())
            }
            ForceUpdateType.FORCE_UPDATE -> {
                findViewById<AppCompatTextView>(R.id.txt_title).text = getString(R.string.we_are_better_than_ever_key)
                setSpannable()
                findViewById<LinearLayout>(R.id.lay_force_update_update).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.lay_suggestion_update).visibility = View.GONE

                findViewById<ImageView>(R.id.img_force_update).setImageResource(R.drawable.force_update)
                findViewById<AppCompatTextView>(R.id.txt_not_now).visibility = View.GONE
            }
        }
        // Bound for both variants, since both layouts lead to the same store page.
        findViewById<Button>(R.id.btn_update).setOnClickListener {
            openPlayStoreApplicationPage()
        }
        // The link is made visible only for a suggestion, so in practice it ends the screen with
        // RESULT_OK just as back does in that case.
        findViewById<AppCompatTextView>(R.id.txt_not_now).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

        // Runs for every type, so the suggestion variant also gets the styled description text.
        setSpannable()

        return true
    }

    private fun openPlayStoreApplicationPage() {
        val appPackageName = this@ForceUpdateActivity.packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=$appPackageName"
                    )
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=$appPackageName"
                    )
                )
            )
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun setSpannable() {
        val commendStr = getString(R.string.current_version_is_no_longer_supported_info_key)
        val androidStr = getString(R.string.no_longer_supported_key)
        val target = "no_longer_supported_key"
        // The info string holds the literal token in target; replace swaps every occurrence for
        // the localized phrase so the span can be found by that phrase.
        val comment = commendStr.replace(target, androidStr)

        val spannableString = SpannableString(comment)
        // indexOf takes the first occurrence; e.g. comment "Version is no longer supported." with
        // phrase "no longer supported" gives start 11 and end 30.
        val foo = comment.indexOf(androidStr)
        val noLongerSupportedStartIndex = foo
        val noLongerSupportedEndIndex = foo + androidStr.length
        val noLongerSupportedClick: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

            }

            // The span only changes appearance: the phrase is painted red without the default link
            // underline, and its click does nothing.
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = resources.getColor(R.color.red_1)
                textPaint.isUnderlineText = false
            }
        }

        spannableString.setSpan(
            noLongerSupportedClick,
            noLongerSupportedStartIndex,
            noLongerSupportedEndIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Adds a bold StyleSpan over the same range as the colored span.
        spannableString.bold(noLongerSupportedStartIndex, noLongerSupportedEndIndex)

        findViewById<AppCompatTextView>(R.id.txt_description_forc_update).text = spannableString
    }

    // bold extension function can be call to any instance of Spannable type string. Not for simple String type but can be created from String.
    fun SpannableString.bold(startIndex: Int, endIndex: Int): SpannableString {
        this.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, 0)
        return this
    }

    companion object {
        /**
         * JvmStatic exposes the key as a static getter for Java callers.
         */
        @JvmStatic
        val EXTRA_FORCE_UPDATE_TYPE = "extraForceUpdateType"
    }
}
