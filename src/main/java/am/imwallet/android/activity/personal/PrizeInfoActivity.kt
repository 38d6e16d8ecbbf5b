/*
 * Shows one prize draw's details and lets the user join it or open their coupons. The gift content
 * comes from the launching intent or from a 2001 response. The draw state comes from a 2002
 * response, requested on every resume. Either response can arrive first, so `carDrawText` and
 * `drawStateResponse` carry state between them until both are present. A 2003 response opens the
 * coupons page.
 */
package am.imwallet.android.activity.personal

import am.idram.library.authorization.data.OpenFrom
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.api.AuthorizationManager
import am.imwallet.android.gift.CarDrawText
import am.imwallet.android.gift.GiftContent
import am.imwallet.android.util.DialogUtils
import am.imwallet.android.util.Helper
import am.imwallet.android.view.Button

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.gson.Gson

import org.json.JSONObject

class PrizeInfoActivity : ApiClient<AuthorizationManager>() {

    /**
     * Set only together with `giftContent`, so while it is null the draw has not been loaded and
     * the UI setup is skipped.
     */
    private var carDrawText: CarDrawText? = null

    /**
     * The latest draw state, kept so it can be applied again once a later 2001 response loads the
     * content.
     */
    private var drawStateResponse: JSONObject? = null

    /**
     * Reading it before assignment throws `UninitializedPropertyAccessException`, which is why
     * `setupView` checks `isInitialized`.
     */
    private lateinit var giftContent: GiftContent

    override fun beforeViewCreated(savedInstanceState: Bundle?) {
        super.beforeViewCreated(savedInstanceState)
        // With no intent extra, the content is requested instead and arrives as response 2001.
        if (intent.hasExtra(EXTRA_GIFT_DATA)) {
            giftContent = intent.getSerializableExtra(EXTRA_GIFT_DATA) as GiftContent
            carDrawText = giftContent.getCurrentCarDraw(this)
        } else {
            apiManager.getDrawContent(Helper.getAuthToken(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the button state is refreshed after returning from the upgrade
        // or coupons screens.
        showProgressDialog()
        apiManager.getDrawState(Helper.getAuthToken(this))
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        dismissProgressDialog()
        when (id) {
            2001 -> {
                // Parses the response JSON as `GiftContent`, replacing any content taken from the
                // intent.
                giftContent = Gson().fromJson(response.toString(), GiftContent::class.java)
                carDrawText = giftContent.getCurrentCarDraw(this)
                initData()
                // Replays a state response that arrived before the content, so the button is
                // configured now rather than left unset.
                drawStateResponse?.let { handleResponse(2002, it) }
            }
            2002 -> {
                drawStateResponse = response
                // A missing `Result` object or `IsConfirmed` flag counts as not confirmed.
                val isAccepted = response.optJSONObject("Result")?.optBoolean("IsConfirmed", false)
                                ?: false
                // carDrawText is set only together with giftContent. Inside this block
                // openCouponsPage can therefore rely on giftContent. While it is still null, the
                // state response is kept and applied once the 2001 response arrives.
                carDrawText?.run {
                    if (isAccepted) {
                        findViewById<Button>(R.id.btn_view_coupons_or_participate).text = buttonText2
                        // Passing true enables the button whatever the checkbox state, because an
                        // already confirmed user needs no acceptance.
                        enableDisableActionButton(true)
                        findViewById<RelativeLayout>(R.id.lay_participate).visibility = View.GONE
                        findViewById<Button>(R.id.btn_view_coupons_or_participate).setOnClickListener {
                            openCouponsPage()
                        }
                    } else {
                        findViewById<Button>(R.id.btn_view_coupons_or_participate).text = buttonText1
                        // Passing false leaves the button enabled only if the terms checkbox is
                        // already checked.
                        enableDisableActionButton(false)
                        findViewById<RelativeLayout>(R.id.lay_participate).visibility = View.VISIBLE
                        initSpannable(getString(R.string.lottery_terms_and_conditions_info_text_key), urlLabel2, termsAndConditionUrl, findViewById<TextView>(R.id.txt_terms))
                        findViewById<Button>(R.id.btn_view_coupons_or_participate).setOnClickListener {
                            val account = Helper.getAccount(this@PrizeInfoActivity)
                            // status 1 means the account is premium plus
                            if (account.status != 1) {
                                // Cancel does nothing. OK opens the upgrade screen for premium
                                // plus, tagged as coming from the car draw.
                                DialogUtils.showCustomDialog(this@PrizeInfoActivity, DialogUtils.DialogType.DIALOG_INFO,
                                        getString(R.string.become_premium_plus_to_participate_key), getString(R.string.cancel_key), getString(R.string.ok_key), {}, {
                                    val intent = Intent(this@PrizeInfoActivity, UpgradeManagementActivity::class.java)
                                    intent.putExtra("only_premium_plus_extra", true)
                                    intent.putExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM, OpenFrom.CAR_DRAW)
                                    startActivity(intent)
                                })
                                // Stops here, so no participation request is sent for this
                                // account.
                                return@setOnClickListener
                            }
                            showProgressDialog()
                            // A 2003 response to this opens the coupons page.
                            apiManager.confirmDrawParticipation(Helper.getAuthToken(this@PrizeInfoActivity))
                        }
                    }
                }
            }
            2003 -> {
                openCouponsPage()
            }
        }
    }

    private fun initData() {
        carDrawText?.run {
            findViewById<AppCompatTextView>(R.id.txt_toolbar_title).text = carDrawName
            findViewById<AppCompatTextView>(R.id.txt_desc_1).text = carDrawShortDesc1
            initSpannable(carDrawShortDesc2, urlLabel1, landingPageUrl, findViewById<TextView>(R.id.txt_desc_2))
            Glide.with(this@PrizeInfoActivity)
                    .load(imageUrlMobile)
                    .into(findViewById<ImageView>(R.id.img_gift))

        }
        // The checkbox result is passed as `enable`. For example, checked gives true, so the
        // button is enabled. Unchecked gives false, so it is enabled only if the box is checked,
        // which it is not.
        findViewById<CheckBox>(R.id.checkbox_accept).setOnCheckedChangeListener { _, b -> enableDisableActionButton(b) }
        // The button stays hidden until content has been bound here.
        findViewById<Button>(R.id.btn_view_coupons_or_participate).visibility = View.VISIBLE
    }

    private fun openCouponsPage() {
        startActivity(Intent(this@PrizeInfoActivity, MyCouponsActivity::class.java).putExtra(EXTRA_GIFT_DATA, giftContent))
    }

    /**
     * Joins the two texts with a space and makes only `strSecond` a bold, underlined link that
     * opens `url`. For example, "Read" and "terms" give "Read terms", with the span covering
     * indices 5 to 10.
     */
    private fun initSpannable(strFirst: String, strSecond: String, url: String, textView: TextView) {
        val str = "$strFirst $strSecond"
        val ss = SpannableString(str)
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                ds.isUnderlineText = true
            }
        }
        // `lastIndexOf` targets the appended copy, even if `strFirst` also contains `strSecond`.
        ss.setSpan(span, str.lastIndexOf(strSecond), str.lastIndexOf(strSecond) + strSecond.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = ss
        // Without `LinkMovementMethod`, taps never reach the `ClickableSpan`.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun enableDisableActionButton(enable: Boolean) {
        val isAccepted = findViewById<CheckBox>(R.id.checkbox_accept).isChecked
        // Disabled only when both the flag and the checkbox are false. Any true value enables and
        // restyles the button.
        if (!enable && !isAccepted) {
            findViewById<Button>(R.id.btn_view_coupons_or_participate).isEnabled = false
            findViewById<Button>(R.id.btn_view_coupons_or_participate).setBackgroundResource(R.drawable.cashback_button_disabled_bg)
            findViewById<Button>(R.id.btn_view_coupons_or_participate).setTextColor(ContextCompat.getColor(this, R.color.white_op_75))
        } else {
            findViewById<Button>(R.id.btn_view_coupons_or_participate).isEnabled = true
            findViewById<Button>(R.id.btn_view_coupons_or_participate).setBackgroundResource(R.drawable.cashback_button_bg)
            findViewById<Button>(R.id.btn_view_coupons_or_participate).setTextColor(ContextCompat.getColor(this, R.color.white))
        }
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_prize_info)
        window.statusBarColor = resources.getColor(R.color.black_3)
        // set click listeners
        findViewById<View>(R.id.btn_back).setOnClickListener {
            // Starts `MainActivity` on tab index 3. This activity itself is not finished here.
            startActivity(Intent(this, MainActivity::class.java).putExtra("selectedTabIndex", 3))
        }
        // Only the intent path has content this early. Otherwise `initData` runs from the 2001
        // response.
        if (::giftContent.isInitialized) {
            initData()
        }
        return true
    }

    override fun createApiManager(): AuthorizationManager {
        return AuthorizationManager(this, this)
    }

    companion object {
        const val EXTRA_GIFT_DATA = "gift_data_extra"
    }
}
