/*
 * Builds the More screen as a fragment that hosts a Compose NavHost with pages for the profile
 * section, security, exchange rates, contacts, company information and terms. Activity-result
 * launchers registered in onCreate handle the camera, gallery, camera permission and PIN
 * confirmation, and their callbacks feed the view models, for example by uploading a new profile
 * picture. Each security switch is first applied to a LiveData of switch states, then the PIN page
 * or biometric prompt is opened, and its result either saves that state to user settings or
 * reverts it. Contact actions become outside intents, falling back to a Play Store page when the
 * target app is missing. A user-data response can open an upgrade suggestion page, limited by a
 * stored timestamp.
 */
package am.idram.library.more_screen.fragment

import am.idram.library.R
import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.fragment.SuggestionFragmentNew
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.more_screen.compose.view.CompanyInformationView
import am.idram.library.more_screen.compose.view.ContactsView
import am.idram.library.more_screen.compose.view.ExchangeRateView
import am.idram.library.more_screen.compose.view.MoreSectionView
import am.idram.library.more_screen.compose.view.SecurityView
import am.idram.library.more_screen.compose.view.TermsAndConditionView
import am.idram.library.more_screen.data.ContactUsItemClickTypeEnum
import am.idram.library.more_screen.data.IdentifierEnum
import am.idram.library.more_screen.data.MorePageNavigationEnum
import am.idram.library.more_screen.data.SecuritySwipeStatesDataClass
import am.idram.library.more_screen.viewModel.ComposeMoreViewModel
import am.idram.library.more_screen.viewModel.MoreViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.settings.fragments.SettingsFragment
import am.idram.library.util.ApplicationTye
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SuggestionData
import am.idram.library.util.UPDATE_MANAGEMENT_ACTION
import am.idram.library.util.availableDate
import am.idram.library.util.createAndShareScreenshot
import am.idram.library.util.createBitmapFromPicture
import am.idram.library.util.getCurrentTimeStamp
import am.idram.library.util.getRotatedBitmapFromBitmap
import am.idram.library.util.getRotatedBitmapFromUri
import am.idram.library.util.openPageFromCommonIntent

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Picture
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.zenviren.pyrusservicedesk.ZenvirenServiceDesk
import com.zenviren.pyrusservicedesk.ServiceDeskConfiguration

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for the More screen that also receives biometric callbacks. Navigation between
 * sub-pages happens inside its own NavHost. Only the Settings and Notifications sections and the
 * root-level back press go through openFragmentListener.
 */
class MoreFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {
    private val userViewModel: UserViewModel by viewModel()
    private val composeMoreViewModel: ComposeMoreViewModel by viewModel()

    internal val moreViewModel: MoreViewModel by viewModel()
    private val authorizationViewModel by viewModel<AuthorizationViewModel>()

    private lateinit var navController: NavHostController
    private lateinit var pickImageLauncher: ActivityResultLauncher<Intent>
    private lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Records which security switch started the current PIN or biometric flow, so resultLauncher
     * knows which state to save or revert. It is set inside the posted task in
     * showPinConfirmation, just before the PIN page opens.
     */
    private var selectedIdentifierEnum: IdentifierEnum? = null
    val preferencesManager: PreferencesManager by inject()
    /**
     * Cached copy of the user settings. It is first assigned in onCreateView and refreshed in
     * openUpgradeStatusPage and saveChanges, so nothing reads it before the view is created.
     */
    private lateinit var userSettings: UserSettings

    /**
     * All launchers and observers are set up here, not in onCreateView. registerForActivityResult
     * must be called before the fragment reaches STARTED. The observers use the fragment as owner,
     * so they live until the fragment is destroyed, not just the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A logout signal from the view model, whether from the logout dialog or elsewhere, ends
        // in userLogOut(false) on the base fragment.
        authorizationViewModel.logoutLiveData.observe(this) {
            userLogOut(false)
        }

        // Result of the camera intent started by openCamera. The image is read as a Bitmap from
        // the "data" extra, which ACTION_IMAGE_CAPTURE returns when no output URI is given. There
        // is no resultCode check, so the upload runs only when such a Bitmap is actually present.
        cameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val bitmap: Bitmap? = result.data?.extras?.get("data") as? Bitmap
            bitmap?.let { original ->
                val correctedBitmap = getRotatedBitmapFromBitmap(original)
                moreViewModel.updateProfilePicture(correctedBitmap)
            }
        }

        // Result of the gallery chooser from openGallery. It acts only on RESULT_OK and prefers
        // the content URI, falling back to a Bitmap in the "data" extra. If neither is present,
        // correctedBitmap is null and nothing is uploaded.
        pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val imageUri = data?.data

                val correctedBitmap: Bitmap? = if (imageUri != null) {
                    getRotatedBitmapFromUri(imageUri, requireContext())
                } else {
                    val extras = data?.extras?.get("data") as Bitmap?
                    extras?.let { getRotatedBitmapFromBitmap(it) }
                }

                correctedBitmap?.let {
                    moreViewModel.updateProfilePicture(it)
                }
            }
        }
        // Result of the camera permission request from openPhotoTaker. If granted, the camera
        // opens at once. If denied, a dialog offers to open the app's system details page, where
        // the permission can be granted by hand.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                openCamera()
            } else {
                DialogFragmentFactory.Builder(childFragmentManager)
                    .setDescription(getString(R.string.open_camera_settings_key))
                    .setDialogType(DialogType.INFO_DIALOG)
                    .setTransparent(true)
                    .setTitle(getString(R.string.hey_wait_alert_title_key))
                    .setPositiveButtonText(getString(R.string.ok_key))
                    .setNegativeButtonText(getString(R.string.cancel_key))
                    .setCancelable(true)
                    .setNegativeButtonClick { }
                    .setPositiveButtonClick {
                        // Builds an app-details settings intent for this package. Uri.fromParts
                        // with the "package" scheme is the form that
                        // ACTION_APPLICATION_DETAILS_SETTINGS expects.
                        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", requireContext().packageName, null)
                        }
                        startActivity(settingsIntent)
                    }
                    .build()
            }
        }
        // After a successful upload, the profile image is fetched again so the screen shows the
        // new picture. Errors are shown in a dialog, and Loading is ignored.
        moreViewModel.uploadImageLiveData.observe(this) { response ->
            when (response) {
                is IdramSuccess -> {
                    userViewModel.getUserProfileImage()
                }

                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(response.errorModel.message))
                }

                is Loading -> {}
            }
        }
        // Response to getUserData, which is requested in onCreateView. Every successful response,
        // including ones after the view is recreated, is passed to openUpgradeStatusPage, which
        // decides whether to show the suggestion.
        userViewModel.userLiveData.observe(this) { response ->
            when (response) {
                is IdramSuccess -> {
                    openUpgradeStatusPage(response.data)
                }

                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(response.errorModel.message))
                }

                is Loading -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Starts the user data and profile image requests. Their results arrive through the
        // observers set up in onCreate.
        userViewModel.getUserData()
        userViewModel.getUserProfileImage()
        // Seeds the switch-state LiveData from the stored settings, so the Security page starts
        // from what is saved. postValue applies the value later on the main thread, not right
        // away.
        userSettings = userViewModel.getUserSettings()
        composeMoreViewModel.securitySwipeStatesDataClass.postValue(
            SecuritySwipeStatesDataClass(
                userSettings.openAppWithPin, userSettings.payWithPin, userSettings.faceIdEnable
            )
        )

        // Version label shown on the More page, built as "appVersion-appLastUpdate". For example,
        // version 5.1 and update 7 give "5.1-7".
        val version = "${CommonLibrary.appVersion}-${CommonLibrary.appLastUpdate}"
        return ComposeView(requireContext()).apply {
            setContent {
                // navController is assigned only once composition runs. Code outside Compose must
                // check that it is initialized, as navigateToHome does.
                navController = rememberNavController()

                InitNavigation(Pair(version, ""))
            }
        }
    }

    @Composable
    fun InitNavigation(versionInfo: Pair<String, String>) {
        NavHost(navController = navController,
            startDestination = MorePageNavigationEnum.More.graph,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
            builder = {
                composable(MorePageNavigationEnum.More.graph) {
                    // Root page. Logout asks for confirmation first: the logout call is attached
                    // to the negative button, whose text is the yes_key string, and the positive
                    // button (no_key) does nothing. Photo, gallery, section and branch clicks are
                    // passed to this fragment's methods.
                    MoreSectionView(moreViewModel, userViewModel, logoutClick = {
                        DialogFragmentFactory.Builder(childFragmentManager)
                            .setDescription(getString(R.string.are_you_sure_key))
                            .setDialogType(DialogType.INFO_DIALOG)
                            .setTransparent(true)
                            .setTitle(getString(R.string.hey_wait_alert_title_key))
                            .setPositiveButtonText(getString(R.string.no_key))
                            .setNegativeButtonText(getString(R.string.yes_key))
                            .setCancelable(true)
                            .setNegativeButtonClick { authorizationViewModel.userLogOut() }
                            .setPositiveButtonClick { }
                            .build()
                    }, authorizationViewModel, versionInfo, openGallery = {
                        openGallery()
                    }, takePhotoClick = {
                        openPhotoTaker()
                    }, onSectionClick = {
                        onSectionClick(it)
                    }, verificationSeeBranchClick = {
                        onVerificationSeeBranchClick()
                    })
                }
                composable(MorePageNavigationEnum.Security.graph) {
                    // Security page. Switch changes go through showPinConfirmation. The
                    // account-deletion action shows a dialog whose positive button dials the
                    // contact number through call.
                    SecurityView(openFragmentListener,
                        composeMoreViewModel,
                        navController,
                        userViewModel.getUserPhone(),
                        { identifier, isActive ->
                            showPinConfirmation(identifier, isActive)
                        },
                        {
                            showDialog(
                                getString(R.string.delete_idram_account_description_key),
                                getString(R.string.delete_idram_account_title_key),
                                getString(R.string.call_to_contact_center_key),
                                getString(R.string.cancel_key),
                                { call("+000 00 000000") },
                                null
                            )
                        })
                }
                composable(MorePageNavigationEnum.ExchangeRate.graph) {
                    // The constant key true means this effect starts once each time the
                    // destination enters composition. It builds InitNavigationRateInfo for this
                    // fragment and invokes it with the effect's coroutine scope.
                    LaunchedEffect(true) {
                        InitNavigationRateInfo(this@MoreFragment)(this)
                    }
                    // appConfig may be null. In that case both rate-message arguments are passed
                    // as null.
                    val appConfig = moreViewModel.appConfig
                    ExchangeRateView(
                        navController,
                        moreViewModel,
                        appConfig?.displayRateMessage,
                        appConfig?.amountForRateMessage
                    )
                }
                composable(MorePageNavigationEnum.IDBankContactsView.graph) {
                    // Each contact item type is mapped to an outside action. Phone numbers open
                    // the dialer, web items open a browser, and email items open a mail app with a
                    // fixed subject. A null type is ignored.
                    ContactsView(navController) { contactUsType, value ->
                        when (contactUsType) {
                            ContactUsItemClickTypeEnum.MOBILE_CALL -> call(value)
                            // The browser URL is built by moreViewModel.openIdBankWebPage from the
                            // clicked value, not used as given.
                            ContactUsItemClickTypeEnum.OPEN_IN_BROWSER -> openWebPage(
                                moreViewModel.openIdBankWebPage(
                                    value
                                )
                            )

                            ContactUsItemClickTypeEnum.WHATS_UP_CALL -> openWhatsApp(value)
                            ContactUsItemClickTypeEnum.ONLINE_CHAT_IDBANK -> openWebPage("https://direct.lc.chat/YOUR_LICENSE_ID/")
                            ContactUsItemClickTypeEnum.SEND_EMAIL_FEEDBACK -> sendMessage(
                                value,
                                "Support is needed"
                            )

                            ContactUsItemClickTypeEnum.SEND_EMAIL_TO_CUSTOMER_SERVICE -> sendMessage(
                                value,
                                "Customer feedback"
                            )

                            ContactUsItemClickTypeEnum.OPEN_TELEGRAM -> openTelegram()
                            ContactUsItemClickTypeEnum.OPEN_MESSENGER -> openMessenger()
                            ContactUsItemClickTypeEnum.ONLINE_CHAT_IDRAM -> {
                                // Starts the service-desk chat from the hosting activity. It is
                                // configured with the app's colors, title, welcome text and the
                                // current user's name as the chat user name.
                                ZenvirenServiceDesk.start(
                                    requireActivity(), ServiceDeskConfiguration.Builder()
                                        .setSendButtonColor(R.color.black)
                                        .setToolbarColor(R.color.orange_1)
                                        .setToolbarButtonColor(R.color.white)
                                        .setThemeColor(resources.getColor(R.color.orange_1))
                                        .setChatTitle(getString(R.string.support_chat_title_key))
                                        .setUserName(userViewModel.getUserName())
                                        .setStatusBarColor(R.color.black)
                                        .setAvatarForSupport(R.drawable.ic_idram)
                                        .setWelcomeMessage(getString(R.string.support_welcome_message_key))
                                        .build(), null
                                )
                            }

                            null -> {}
                        }
                    }
                }
                composable(MorePageNavigationEnum.CompanyInformationView.graph) {
                    // Company information page. Its errors go to the shared error dialog, and
                    // sharing is handled by onShareClick, which renders the page's Picture to an
                    // image.
                    CompanyInformationView(composeMoreViewModel, userViewModel, onError = {
                        showErrorDialog(returnItOrResourceString(it.message))
                    }, ::onShareClick, navController)
                }
                composable(MorePageNavigationEnum.TermsCondition.graph) {
                    TermsAndConditionView(
                        navController,
                        openFragmentListener,
                        moreViewModel,
                        userViewModel.getAppLanguage()
                    )
                }
            })

        // Back at the root More page closes this whole fragment through the listener. On any
        // sub-page, back pops one entry from the NavHost stack instead.
        BackHandler {
            navController.let {
                if (it.currentDestination?.route == MorePageNavigationEnum.More.graph) {
                    openFragmentListener.closeFragment()
                } else {
                    it.popBackStack()
                }
            }
        }
    }

    /**
     * Returns the NavHost to the root page. It does nothing if composition has not yet created
     * navController, or if the root page is already shown, which avoids pushing a second copy of
     * it.
     */
    override fun navigateToHome() {
        if (::navController.isInitialized && navController.currentDestination?.route != MorePageNavigationEnum.More.graph) {
            navController.navigate(MorePageNavigationEnum.More.graph)
        }
    }

    override fun onAuthenticationError(errorCode: Int, errorMsg: String?) {

    }

    override fun onAuthenticationFailed() {

    }

    /**
     * Biometric success flips fingerprintAdded and then saves. If the switch LiveData has no value
     * yet, nothing is flipped, but saveChanges still runs and finds no state to write.
     */
    override fun onAuthenticationSucceeded() {
        composeMoreViewModel.securitySwipeStatesDataClass.let {
            it.value?.fingerprintAdded?.let { fingerprintAdded ->
                it.postValue(it.value?.copy(fingerprintAdded = !fingerprintAdded))
            }
        }
        saveChanges()
    }

    /**
     * Opens the PIN confirmation activity through resultLauncher, flagged with
     * EXTRA_OPEN_APP_PIN_CONFIRM. When the fragment has no context it does nothing, so no result
     * ever arrives for that toggle.
     */
    protected fun openPinPage() {
        context?.let {
            resultLauncher.launch(
                Intent(
                    it, ConfirmPinActivity::class.java
                ).putExtra(ConfirmPinActivity.EXTRA_OPEN_APP_PIN_CONFIRM, true)
            )
        }
    }

    /**
     * Thin wrapper around DialogFragmentFactory for an info dialog. A null callback makes its
     * button do nothing, and positiveBtnText defaults to an empty string.
     */
    fun showDialog(
        errorMessage: String,
        title: String? = null,
        positiveBtnText: String = "",
        negativeBtnText: String? = null,
        onPositiveButtonClick: (() -> Unit)? = null,
        onNegativeButtonClick: (() -> Unit)? = null
    ) {
        DialogFragmentFactory.Builder(childFragmentManager)
            .setTitle(title)
            .setDescription(errorMessage)
            .setDialogType(DialogType.INFO_DIALOG)
            .setTransparent(true)
            .setPositiveButtonText(positiveBtnText)
            .setNegativeButtonText(negativeBtnText)
            .setCancelable(true)
            .setNegativeButtonClick { onNegativeButtonClick?.invoke() }
            .setPositiveButtonClick { onPositiveButtonClick?.invoke() }.build()
    }

    /**
     * Result of the PIN page. Here the switch has already been set by showPinConfirmation. On
     * RESULT_OK the new state is saved. Any other result reverts the PIN switches by flipping them
     * back, while a cancelled biometric change needs no revert because the biometric state was
     * never changed.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            if (resultCode == Activity.RESULT_OK) {
                when (selectedIdentifierEnum) {
                    // Turning the open-app PIN off passes through disableOpenAppPinCode. That
                    // method turns the payment PIN back on if it was off, so the two PIN options
                    // are never both disabled.
                    IdentifierEnum.OPEN_APP_WITH_PIN_CODE -> {
                        composeMoreViewModel.securitySwipeStatesDataClass.value?.let {
                            if (it.openWithPinEnabled) {
                                saveChanges()
                            } else disableOpenAppPinCode()
                        }
                    }

                    IdentifierEnum.PAYMENTS_WITH_PIN_CODE -> {
                        composeMoreViewModel.securitySwipeStatesDataClass.value?.let {
                            if (it.confirmPaymentPinEnabled) {
                                saveChanges()
                            } else disablePinCode()
                        }
                    }

                    // For biometrics, the switch state is flipped only after a successful PIN
                    // check, unlike the two PIN switches, which are changed before the check.
                    IdentifierEnum.OPEN_BIOMETRIC -> {
                        composeMoreViewModel.securitySwipeStatesDataClass.let {
                            it.postValue(
                                it.value?.copy(fingerprintAdded = !it.value!!.fingerprintAdded)
                            )
                        }
                        saveChanges()
                    }

                    else -> {}
                }
            } else {
                when (selectedIdentifierEnum) {
                    // Cancel undoes the optimistic toggle. For example, a switch set to true in
                    // showPinConfirmation is set back to false here.
                    IdentifierEnum.OPEN_APP_WITH_PIN_CODE -> {
                        composeMoreViewModel.securitySwipeStatesDataClass.value?.let {
                            composeMoreViewModel.securitySwipeStatesDataClass.postValue(
                                it.copy(
                                    openWithPinEnabled = !it.openWithPinEnabled
                                )
                            )
                        }
                    }

                    IdentifierEnum.PAYMENTS_WITH_PIN_CODE -> {
                        composeMoreViewModel.securitySwipeStatesDataClass.value?.let {
                            composeMoreViewModel.securitySwipeStatesDataClass.postValue(
                                it.copy(
                                    confirmPaymentPinEnabled = !it.confirmPaymentPinEnabled
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }
        }

    /**
     * Keeps at least one PIN option on. For example, with the open-app PIN just set false and the
     * payment PIN false, the payment PIN becomes true before saving. If the payment PIN was
     * already true, nothing changes.
     */
    private fun disableOpenAppPinCode() {
        composeMoreViewModel.securitySwipeStatesDataClass.let {
            if (it.value?.confirmPaymentPinEnabled == false) {
                it.postValue(
                    it.value?.copy(
                        confirmPaymentPinEnabled = true
                    )
                )
            }
        }
        saveChanges()
    }

    /**
     * Mirror of disableOpenAppPinCode: turning off the payment PIN while the open-app PIN is off
     * turns the open-app PIN back on, then saves.
     */
    private fun disablePinCode() {
        composeMoreViewModel.securitySwipeStatesDataClass.let {
            if (it.value?.openWithPinEnabled == false) {
                it.postValue(
                    it.value?.copy(
                        openWithPinEnabled = true
                    )
                )
            }
        }
        saveChanges()
    }

    /**
     * Action strings that match no MorePageNavigationEnum graph are ignored. Settings and
     * Notifications open separate fragments through the listener, and any other match is navigated
     * inside the NavHost. For example, the Security graph string shows SecurityView.
     */
    internal fun onSectionClick(actionType: String) {
        if (MorePageNavigationEnum.entries.find { it.graph == actionType } == null) return
        if (actionType == MorePageNavigationEnum.Settings.graph) {
            openFragmentListener.openFragment(
                SettingsFragment.newInstance(),
                SettingsFragment.SETTINGS_FRAGMENT_TAG
            )
        } else if (actionType == MorePageNavigationEnum.Notifications.graph) {
            openFragmentListener.openFragment(
                PushAndSmsNotificationFragment.newInstance(),
                "PushAndSmsNotificationFragmentTag"
            )
        }
        else {
            // The route is the enum's graph string. This works only for entries that
            // InitNavigation registers as composable destinations.
            navController.navigate(actionType)
        }
    }

    /**
     * Renders the captured Picture into a Bitmap and shares it as a screenshot titled with the
     * company-information string. If the Bitmap cannot be made, nothing is shared.
     */
    internal fun onShareClick(picture: Picture) {
        val bitmap = createBitmapFromPicture(picture)
        bitmap?.let { createAndShareScreenshot(it, getString(R.string.company_information_title_key)) }
    }

    internal fun onVerificationSeeBranchClick() {
        openWebPage(userViewModel.getBranchUrl())
    }

    /**
     * ACTION_DIAL only fills the number into the dialer; the user still places the call, so no
     * call permission is needed.
     */
    private fun call(phoneNumber: String) {
        startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:${phoneNumber}")))
    }

    /**
     * Asks for the front camera through several extra keys. A camera app may honour any of them or
     * none. No output URI is set, so the result comes back as a thumbnail Bitmap in
     * cameraLauncher.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)

        cameraLauncher.launch(intent)
    }

    internal fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // The chooser lets the user pick which app supplies the image. The result is handled by
        // pickImageLauncher.
        val chooser = Intent.createChooser(intent, "Select Picture")
        pickImageLauncher.launch(chooser)
    }

    /**
     * Opens a Messenger conversation by deep link, with a numeric id appended to the fb-messenger
     * URI. If no app can handle it, ActivityNotFoundException leads to the Messenger Play Store
     * page instead.
     */
    private fun openMessenger() {
        try {
            val intent1 = Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(
                "fb-messenger://user/".toUri(),
                97392528258L)
            )
            startActivity(intent1)
        } catch (e: PackageManager.NameNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.facebook.orca".toUri()
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.facebook.orca".toUri()
                )
            )
        }
    }

    /**
     * If the camera permission is missing, it is requested first, and permissionLauncher opens the
     * camera on grant. Otherwise the camera opens right away.
     */
    internal fun openPhotoTaker() {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) permissionLauncher.launch(Manifest.permission.CAMERA)
        else openCamera()
    }

    private fun openTelegram() {
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, "tg://resolve?domain=acmebot".toUri())
            )
        } catch (e: PackageManager.NameNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=org.telegram.messenger&hl=en".toUri()
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=org.telegram.messenger&hl=en".toUri()
                )
            )
        }
    }

    /**
     * Shows the upgrade suggestion only in the IDRAM application type and only for non-premium
     * users. Settings are reread so the stored suggestion time is current.
     */
    private fun openUpgradeStatusPage(userAccount: UserAccount?) {
        if (CommonLibrary.applicationTye == ApplicationTye.IDRAM) {
            if (userAccount != null && userAccount.userStatusEnum == UserStatusEnum.STATUS_NON_PREMIUM_USER) {
                userSettings = userViewModel.getUserSettings()
                // A time of -1 means the suggestion has never been shown. Otherwise availableDate
                // decides, given 86400000 ms (24 hours) and the last time it was shown.
                if (userSettings.undefinedUserSuggestionTime == -1L || availableDate(
                        86400000, userSettings.undefinedUserSuggestionTime
                    )
                ) {
                    val suggestionFragment = SuggestionFragmentNew.newInstance(
                        SuggestionData(
                            getString(R.string.upgrade_status_suggestion_title_key),
                            getString(R.string.upgrade_status_suggestion_info_key),
                            "",
                            listOf(
                                getString(R.string.upgrade_status_accecc_info_1_key),
                                getString(R.string.upgrade_status_accecc_info_2_key),
                                getString(R.string.upgrade_status_accecc_info_3_key),
                            ),
                            R.drawable.upgrade_status_image,
                            getString(R.string.upgrade_my_status_key),
                            getString(R.string.not_now_key),
                            false
                        )
                    )
                    // All three suggestion actions close the top fragment through the listener.
                    // The confirm action also starts the update-management page, flagged as coming
                    // from the suggestion page.
                    suggestionFragment.setCloseFragmentSuggestion(
                        object : SuggestionFragmentNew.CloseFragmentSuggestion {
                            override fun confirmButtonAction() {
                                openFragmentListener.closeFragment()
                                suggestionFragment.startActivity(openPageFromCommonIntent(
                                    suggestionFragment.requireContext() as FragmentActivity,
                                    UPDATE_MANAGEMENT_ACTION).apply {
                                    putExtra("isFromSuggestPageExtra", true)
                                })
                            }

                            override fun moreButtonAction() {
                                openFragmentListener.closeFragment()
                            }

                            override fun closeSuggestionPage() {
                                openFragmentListener.closeFragment()
                            }
                        })
                    // The show time is stored before the page opens, so later user-data responses
                    // skip the suggestion until availableDate allows it again.
                    userSettings.undefinedUserSuggestionTime = getCurrentTimeStamp()
                    userViewModel.updateUserSettings(userSettings)
                    openFragmentListener.openFragment(
                        suggestionFragment,
                        SuggestionFragmentNew.SUGGESTION_FRAGMENT_TAG
                    )
                }
            }
        }
    }

    /**
     * Any URL string is opened with ACTION_VIEW. There is no fallback here, so nothing catches a
     * missing handler for that scheme.
     */
    private fun openWebPage(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
    }

    /**
     * The web API link is bound to the WhatsApp package with setPackage. If WhatsApp is not
     * installed, startActivity throws ActivityNotFoundException and the Play Store page opens
     * instead.
     */
    private fun openWhatsApp(number: String) {
        try {
            val sendIntent = Intent(Intent.ACTION_VIEW)
            sendIntent.data = "https://api.whatsapp.com/send?phone=${number}".toUri()
            sendIntent.setPackage("com.whatsapp")
            startActivity(sendIntent)
        } catch (e: PackageManager.NameNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.whatsapp".toUri()
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.whatsapp".toUri()
                )
            )
        }
    }

    /**
     * Copies the three switch states into the stored user settings. It is called after every
     * confirmed security change.
     */
    private fun saveChanges() {
        // The swipe states are updated with postValue, which delivers later on the main thread, so
        // reading .value here could still return the old state. Settings are written from a
        // main-thread task queued after the posted value, so that task reads the updated state.
        Handler(Looper.getMainLooper()).post {
            composeMoreViewModel.securitySwipeStatesDataClass.value?.let {
                userViewModel.getUserSettings().let { settings ->
                    settings.openAppWithPin = it.openWithPinEnabled
                    settings.payWithPin = it.confirmPaymentPinEnabled
                    settings.faceIdEnable = it.fingerprintAdded

                    userViewModel.updateUserSettings(settings)
                }
            }
        }

        // Refreshes the cached copy right away. This runs before the posted write above.
        userSettings = userViewModel.getUserSettings()
    }


    /**
     * Opens a mail app addressed to one recipient, with the given subject and a fixed footer as
     * the body. There is no fallback if no app handles mailto.
     */
    private fun sendMessage(email: String, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:") // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, "----- Sent from the Acme Application for Android ----- ")
        startActivity(intent)
    }

    /**
     * Entry point for Security page switch changes. The work is posted to the main thread, so
     * postValue and the launch of the PIN page happen from a main-thread task. Both PIN switches
     * take the new value at once and open the PIN page. The biometric switch opens the biometric
     * prompt when isActive is false and the PIN page when it is true.
     */
    internal fun showPinConfirmation(identifierEnum: IdentifierEnum, isActive: Boolean) {
        Handler(Looper.getMainLooper()).post {
            selectedIdentifierEnum = identifierEnum
            when (identifierEnum) {
                IdentifierEnum.OPEN_APP_WITH_PIN_CODE -> {
                    composeMoreViewModel.securitySwipeStatesDataClass.let {
                        it.postValue(
                            it.value?.copy(openWithPinEnabled = isActive)
                        )
                    }
                    openPinPage()
                }

                IdentifierEnum.PAYMENTS_WITH_PIN_CODE -> {
                    composeMoreViewModel.securitySwipeStatesDataClass
                    composeMoreViewModel.securitySwipeStatesDataClass.let {
                        it.postValue(
                            it.value?.copy(confirmPaymentPinEnabled = isActive)
                        )
                    }
                    openPinPage()
                }

                IdentifierEnum.OPEN_BIOMETRIC -> {
                    if (!isActive) {
                        // Success comes back through onAuthenticationSucceeded, which flips and
                        // saves the biometric state. Error and failure callbacks leave the state
                        // as it is.
                        biometricAuthenticator.startBiometric(isActive)
                    } else {
                        openPinPage()
                    }
                }
            }
        }
    }

    /**
     * Created lazily because requireActivity is only valid once the fragment is attached. This
     * instance is passed as its callback.
     */
    private val biometricAuthenticator: BiometricAuthenticator by lazy {
        BiometricAuthenticator(requireActivity(), this)
    }

    companion object {
        @JvmStatic
        val MORE_PAYMENT_TAG = "morePaymentTag"

        private const val DATA_KEY = "data"

        @JvmStatic
        fun newInstance() = MoreFragment().apply {
            arguments = Bundle()
        }
    }
}
