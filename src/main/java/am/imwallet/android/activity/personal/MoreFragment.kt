/*
 * Profile tab listing the user's details and entry points to settings and info screens.
 * onViewCreated binds the views, wires each row to its activity, and shows the cached UserAccount.
 * It also requests the profile image and, when the application config allows it, the prize draw
 * content. onResume requests user data again each time the tab returns. handleResponse dispatches
 * on a numeric id: 8 refreshes the user and may offer a status upgrade, 9 finishes logout, 19 sets
 * the picture and 2001 fills the prize banner. The status bar colour is changed in onResume and
 * restored in onPause.
 */
package am.imwallet.android.activity.personal

import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.changeColorOfBgWithGradient
import am.idram.library.util.dpToPx
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClientTabs
import am.imwallet.android.activity.personal.power_one.PowerOneActivity
import am.imwallet.android.add_child.activity.AddChildActivity
import am.imwallet.android.api.AuthorizationManager
import am.imwallet.android.data.UserSettings
import am.imwallet.android.gift.GiftContent
import am.imwallet.android.util.Helper
import am.imwallet.android.util.InfoViewTimeoutCalculator
import am.imwallet.android.util.PreferenceUtil
import am.imwallet.android.util.SuggestActionListener
import am.imwallet.android.util.SuggestionData
import am.imwallet.android.util.SuggestionFragment
import am.imwallet.android.util.UiUtil
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import org.json.JSONObject

private const val USER_DETAILS_REQUEST_CODE = 9

class MoreFragment : ApiClientTabs<AuthorizationManager>(),
    SuggestionFragment.CloseFragmentSuggestion {

    /**
     * Local reference to the shared UserAccount.instance. It is set in onViewCreated and replaced
     * on an id 8 reply, then read by setUserInfo and the copy-to-clipboard handler.
     */
    private var userInfo: UserAccount? = null


    private lateinit var  txtUserIdramId: TextView
    private lateinit var imgProfile: ImageView
    private lateinit var layPersonalDetails: RelativeLayout
    private lateinit var logout: AppCompatTextView
    private lateinit var switchNotification: Switch
    private lateinit var txtUserName: TextView
    private lateinit var txtChosenLanguage: TextView
    /**
     * Host window status bar colour captured in createContentView and put back in onPause. If it
     * was never captured, 0 is used.
     */
    private var defaultStatusBarColor: Int? = null
    private lateinit var layOurContacts: RelativeLayout
    /**
     * Set only when the upgrade suggestion is opened. The three suggestion callbacks do nothing
     * while it is null.
     */
    private var suggestFragment: SuggestionFragment? = null
    private var suggestActionListener: SuggestActionListener? = null
    private lateinit var imgUserQr: ImageView
    private lateinit var oneDramLay:RelativeLayout
    private lateinit var imgOneDram:ImageView
    private lateinit var txtGiftName:TextView
    private lateinit var imgGift:ImageView
    private lateinit var winGiftLay:RelativeLayout
    /**
     * Draw data parsed from the id 2001 reply and sent to PrizeInfoActivity as "gift_data_extra".
     * Until that reply arrives, the click sends null.
     */
    private var giftContent: GiftContent? = null


    /**
     * The default picture is shown at once and stays until the id 19 reply supplies a decoded
     * image. Runs on view creation and again after UserDetailsActivity returns RESULT_OK.
     */
    private fun loadProfileImage() {
        imgProfile.setImageResource(R.drawable.user)
        apiManager.getProfileImage(
            Helper.getAuthToken(
                context
            )
        )
    }



    /**
     * Offers the upgrade only to an account with status 0. The stored last-view time must be
     * absent (-1) or accepted by availableViewSuggest for the interval. The same preference key is
     * passed to the suggestion as rememberSuggestionKey. Every id 8 reply calls this, so the check
     * repeats on each refresh.
     */
    private fun openUpgradeStatusPage(){
        val userAccount = Helper.getAccount(requireContext())
        if (userAccount!=null && userAccount.status == 0){
            val infoViewTimeoutCalculator = InfoViewTimeoutCalculator()
            val lastViewTime = PreferenceUtil.readLong(
                context,
                "undefinedUserUpgradeSuggestion",
                -1L
            )
            // the suggestion is shown at most once a day (86400000 ms)
            if (lastViewTime == -1L
                || infoViewTimeoutCalculator.availableViewSuggest(
                    86400000L,
                    lastViewTime
                )
            ) {
                val suggestionData: SuggestionData
                val title = getString(R.string.upgrade_status_suggestion_title_key)
                val subTitle =
                    getString(R.string.upgrade_status_suggestion_info_key)
                val info = ArrayList<String>()
                info.add(getString(R.string.upgrade_status_accecc_info_1_key))
                info.add(getString(R.string.upgrade_status_accecc_info_2_key))
                info.add(getString(R.string.upgrade_status_accecc_info_3_key))
                suggestionData = SuggestionData(
                    title = title,
                    subTitle = subTitle,
                    subSubTitle = "",
                    pointInfo = info,
                    resourceId = R.drawable.upgrade_status_image,
                    confirmButtonName = getString(R.string.upgrade_my_status_key),
                    moreButtonName = getString(R.string.not_now_key),
                    hasCloseButton = false,
                    rememberSuggestionKey = "undefinedUserUpgradeSuggestion"
                )
                // This fragment is registered as the suggestion's CloseFragmentSuggestion listener
                // and kept in suggestFragment, which the callbacks below depend on.
                val fragment = SuggestionFragment.newInstance(suggestionData)
                fragment.setCloseFragmentSuggestion(this)
                suggestFragment = fragment
                openFragmentListener?.openFragment(
                    fragment,
                    SuggestionFragment.SUGGESTION_FRAGMENT_TAG
                )
            }
        }
    }

    /**
     * Chooses the white logo by language. "hy", null and any other code, including an unmapped
     * "am", keep the _am drawable; "en" and "ru" both use the _en drawable.
     */
    private fun setOneDramLogo(){
        val userSettings = UserSettings(context)
        val language = userSettings.language
        var resource = R.drawable.one_dram_white_logo_am
        if (language!=null){
            when (language) {
                "hy" -> {
                    resource = R.drawable.one_dram_white_logo_am
                }
                "en" -> {

                    resource = R.drawable.one_dram_white_logo_en
                }
                "ru" -> {
                    resource = R.drawable.one_dram_white_logo_en

                }
            }
        }
        imgOneDram.setImageResource(resource)




    }

    /**
     * Builds the name from firstName/lastName for "hy" and from firstNameEN/lastNameEN for every
     * other code, including "am". If the joined name is blank (empty EN names give " ", which
     * trims to empty), firstName is used instead. Does nothing without a user or while detached
     * from a context.
     */
    private fun setUserInfo(){
        if (userInfo!=null) {
            if (context!=null) {
                val userSettings = UserSettings(context)
                var userFullName: String?
                val language = userSettings.language
                when (language) {
                    "hy" -> {
                        userFullName = "${userInfo?.firstName.orEmpty()} ${userInfo?.lastName.orEmpty()}"

                    }
                    "en" -> {
                        userFullName = "${userInfo?.firstNameEN.orEmpty()} ${userInfo?.lastNameEN.orEmpty()}"
                    }
                    else -> {
                        userFullName = "${userInfo?.firstNameEN.orEmpty()} ${userInfo?.lastNameEN.orEmpty()}"
                    }
                }
                if (TextUtils.isEmpty(userFullName.trim())) userFullName = userInfo?.firstName
                txtUserName.text = userFullName
                txtUserIdramId.text = ": ${userInfo?.accountId}"
            }
        }
    }




    override fun createApiManager(): AuthorizationManager {
        return AuthorizationManager(
            context,
            this
        )
    }

    /**
     * Closes through the host listener only if the suggestion was opened from this fragment.
     */
    override fun closeSuggestionPage() {
        if (suggestFragment != null) {
            openFragmentListener?.closeFragment()
        }

    }

    /**
     * Closes the suggestion, then opens UpgradeManagementActivity with isFromSuggestPageExtra set
     * to true.
     */
    override fun confirmButtonAction() {
        if (suggestFragment != null) {
            openFragmentListener?.closeFragment()
            startActivity(
                Intent(context, UpgradeManagementActivity::class.java)
                    .putExtra("isFromSuggestPageExtra", true)
            )
        }

    }

    override fun moreButtonAction() {
        if (suggestFragment != null) {
            openFragmentListener!!.closeFragment()
        }
    }

    /**
     * Records the host's status bar colour before onResume replaces it, so onPause can restore it.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        defaultStatusBarColor = requireActivity().window.statusBarColor
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    /**
     * Request code 9 matches the one used to start UserDetailsActivity. Only a RESULT_OK return
     * reloads the profile picture.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 9){
            if (resultCode == Activity.RESULT_OK){
                loadProfileImage()
            }
        }
    }

    /**
     * Restores the colour saved in createContentView, undoing the black_3 colour that onResume
     * sets.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().window.statusBarColor = defaultStatusBarColor ?: 0
    }

    override fun onResume() {
        super.onResume()
        // User data is requested on every resume, so the header is refreshed whenever the tab
        // comes back into view.
        apiManager.getUserData(Helper.getAuthToken(requireContext()))
        requireActivity().window.statusBarColor = resources.getColor(R.color.black_3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logout = view.findViewById(R.id.logout)
        view.findViewById<RelativeLayout>(R.id.lay_notification).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    PushAndSmsNotificationActivity::class.java
                )
            )
        }
        view.findViewById<RelativeLayout>(R.id.lay_login_authorize)
            .setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        UserLoginAuthorizationActivity::class.java
                    )
                )
            }

        view.findViewById<RelativeLayout>(R.id.lay_language).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    LanguageSettingsActivity::class.java
                )
            )
        }
        view.findViewById<RelativeLayout>(R.id.lay_chat_pay_keyboard)
            .setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        ChatAndPayInfoActivity::class.java
                    )
                )
            }

        view.findViewById<RelativeLayout>(R.id.lay_exchange_rate)
            .setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        ExchangeRateActivity::class.java
                    )
                )
            }

        view.findViewById<RelativeLayout>(R.id.lay_terms_and_condition)
            .setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        TermsAndConditionActivity::class.java
                    )
                )
            }


        view.findViewById<RelativeLayout>(R.id.lay_our_contact)
            .setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        ContactInfoActivity::class.java
                    )
                )
            }


        view.findViewById<RelativeLayout>(R.id.lay_our_address)
            .setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        AddressInfoActivity::class.java
                    )
                )
            }




        // The "No" text sits on the positive button, which does nothing. The "Yes" text sits on
        // the negative button, which shows the progress dialog and starts logout.
        logout.setOnClickListener {
            DialogFragmentFactory.Builder(childFragmentManager)
                .setDescription(getString(R.string.are_you_sure_key))
                .setDialogType(DialogType.INFO_DIALOG)
                .setTransparent(true)
                .setTitle(getString(R.string.hey_wait_alert_title_key))
                .setPositiveButtonText(getString(R.string.no_key))
                .setNegativeButtonText(getString(R.string.yes_key))
                .setCancelable(true)
                .setNegativeButtonClick {
                    showDialog("progress_dialog")
                    // Logout uses a new AuthorizationManager with this fragment as its second
                    // argument, the same as in createApiManager. The progress dialog is closed in
                    // the id 9 branch.
                    AuthorizationManager(requireContext(),this).logout(Helper.getAuthToken(requireContext()))
                }
                .setPositiveButtonClick {
                }
                .build()
        }


        layOurContacts = view.findViewById(R.id.lay_our_contact)


        imgProfile = view.findViewById(R.id.img_profile)
        loadProfileImage()


        txtUserIdramId = view.findViewById(R.id.txt_idram_id)
        // Copies the account id as plain text under the label "id". If no clipboard service is
        // returned, nothing is copied and no toast appears.
        txtUserIdramId.setOnClickListener {
            val clipboard: ClipboardManager? =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("id", userInfo?.accountId)
            if (clipboard!=null) {
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, "Copied to Clipboard", Toast.LENGTH_SHORT).show()
            }
        }
        imgUserQr = view.findViewById(R.id.img_user_qr)


        imgUserQr.setOnClickListener {
            startActivity(
                Intent(
                    context,
                    MyQrActivity::class.java
                )
            )
        }





        layPersonalDetails = view.findViewById(R.id.lay_personal_details)



        // Started for result with code 9 so that onActivityResult can reload the picture when
        // details are saved.
        layPersonalDetails.setOnClickListener {
            startActivityForResult(
                Intent(
                    context,
                    UserDetailsActivity::class.java
                ),
                9
            )
        }


        txtUserName = view.findViewById(R.id.txt_name)
        // The cached shared account fills the header straight away, before any fresh data arrives
        // from onResume.
        userInfo = UserAccount.instance
        setUserInfo()




        oneDramLay = view.findViewById(R.id.power_one_lay)
        imgOneDram = view.findViewById(R.id.img_one_dram)
        // The 1Dram row is shown and gets a click handler only when is1DramOn is set in the
        // application config. Otherwise it is hidden and has no listener.
        val appConf = Helper.getApplicationConfig(requireContext())
        val is1DramOn = appConf.is1DramOn
        if (is1DramOn){
            oneDramLay.visibility = View.VISIBLE
            setOneDramLogo()
            oneDramLay.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        PowerOneActivity::class.java
                    )
                )
            }
        }else{
            oneDramLay.visibility = View.GONE
        }



        winGiftLay = view.findViewById(R.id.win_gift_lay)
        txtGiftName = view.findViewById(R.id.txt_gift_name)
        imgGift = view.findViewById(R.id.img_gift)
        val applicationConfig = Helper.getApplicationConfig(requireContext())
        // Draw content is requested only when car draw is enabled, and the banner gets its click
        // handler only in that case. The banner is made visible later, in the id 2001 branch.
        if (applicationConfig.isCarDrawEnabled) {
            apiManager.getDrawContent(Helper.getAuthToken(requireContext()))

            winGiftLay.setOnClickListener {
                startActivity(
                    Intent(context, PrizeInfoActivity::class.java)
                        .putExtra(
                            "gift_data_extra",
                            giftContent
                        )
                )
            }
        }







        // The gradient with 10 dp corners is applied whatever the config says.
        // displayFamilyMambers decides only visibility, and the click listener is attached either
        // way.
        val familyLay = view.findViewById<RelativeLayout>(R.id.lay_family)
        familyLay.changeColorOfBgWithGradient(
            listOf(
                resources.getColor(R.color.family_gradient_start),
                resources.getColor(R.color.family_gradien_end)
            ),
            10.dpToPx().toFloat(),
            GradientDrawable.Orientation.LEFT_RIGHT
        )
        val displayFamilyMambers = Helper.getApplicationConfig(requireContext()).displayFamilyMambers
        if (displayFamilyMambers) {
            familyLay.visibility = View.VISIBLE

        } else {
            familyLay.visibility = View.GONE
        }




        familyLay.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    AddChildActivity::class.java
                )
            )
        }







        // The raw stored code is shown first, then replaced by a localized name for "hy" (also
        // used for "am"), "en" and "ru". Any other code stays on screen as is.
        val userSettings = UserSettings(context)
        txtChosenLanguage = view.findViewById(R.id.txt_chosen_language)
        txtChosenLanguage.text = userSettings.language
        var language = userSettings.language
        if ("am" == language) language = "hy"
        if (language!=null){
            when (language) {
                "hy" -> {
                    txtChosenLanguage.text = getString(R.string.armenian_key)
                }
                "en" -> {
                    txtChosenLanguage.text = getString(R.string.eng_key)

                }
                "ru" -> {
                    txtChosenLanguage.text = getString(R.string.rus_key)

                }
            }
        }
        val versionText = view.findViewById<TextView>(R.id.txt_version)
        // The version label is set only while a context is attached.
        if (context !=null) {
            val buildVersionKey = Helper.getVersionName(context)
            versionText.text = "${buildVersionKey}-10/02/2026"
        }
    }

    fun setSuggestActionListener(suggestActionListener: SuggestActionListener) {
        this.suggestActionListener = suggestActionListener
    }

    /**
     * Each branch dismisses the progress dialog before its own work, and ids other than 8, 9, 19
     * and 2001 are ignored.
     */
    override fun handleResponse(id: Int, response: JSONObject?) {
        if (id == 8) {
            dismissDialog("progress_dialog")
            // The whole response is parsed into UserAccount and published as the shared instance
            // before the header is redrawn. openUpgradeStatusPage then runs after every such
            // reply.
            val userAccount = Gson().fromJson(response.toString(), UserAccount::class.java)
            UserAccount.instance = userAccount
            userInfo = UserAccount.instance
            setUserInfo()
            openUpgradeStatusPage()
        }
        else if (id == 9){
            dismissDialog("progress_dialog")
            // Helper.logout runs before finishAffinity, which closes the host activity and the
            // ones below it with the same affinity.
            Helper.logout(requireActivity())
            requireActivity().finishAffinity()
        }
        else if (id == 19){
            dismissDialog("progress_dialog")
            // A missing or empty "Image" value shows the default picture instead of decoding
            // base64.
            val res = response!!.optString("Image", "")
            if (!TextUtils.isEmpty(res)) {
                val bitmap = Helper.convertBase64ToBitmap(res)
                imgProfile.setImageBitmap(bitmap)
            } else {
                imgProfile.setImageResource(R.drawable.user)
            }
        }
        else if (id == 2001){
            dismissDialog("progress_dialog")
            giftContent = Gson().fromJson(response.toString(),GiftContent::class.java)


            // The banner becomes visible only when getCurrentCarDraw returns a draw; giftContent
            // is kept either way for the click extra. The image is loaded at 74 dp square, and
            // DiskCacheStrategy.ALL caches both the source and the resized result.
            val currentCarDraw = giftContent?.getCurrentCarDraw(requireContext())
            if (currentCarDraw!=null){
                txtGiftName.text = currentCarDraw.carDrawName
                Glide.with(this)
                    .load(giftContent?.imageUrlMobile)
                    .apply(
                        RequestOptions()
                            .override(
                                UiUtil.convertDpToPixel(74f).toInt(),
                                UiUtil.convertDpToPixel(74f).toInt()
                            )
                            .diskCacheStrategy(
                                DiskCacheStrategy.ALL
                            )
                    )
                    .into(imgGift)

                winGiftLay.visibility = View.VISIBLE
            }

        }
    }

}
