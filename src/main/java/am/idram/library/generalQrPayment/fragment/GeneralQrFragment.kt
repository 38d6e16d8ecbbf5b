/*
 * Runs a QR scanning screen inside a ComposeView. Camera scans and gallery images feed handleQr,
 * which asks QrPaymentViewModel to classify the text. The result is then returned to the calling
 * activity through setResult and finish, opens terminal verification, or is sent to
 * GeneralQrViewModel for a backend check. LiveData observers registered in onCreate turn
 * view-model results into dialogs, NavHost navigation or a camera restart. The signUpmConsent flag
 * decides whether a confirmed PIN or biometric result signs UPM consent or authenticates a
 * terminal. navController and scanner are only assigned in onCreateView, after those observers are
 * registered.
 */
package am.idram.library.generalQrPayment.fragment

import am.idram.library.R
import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.OpenFrom
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.generalQrPayment.compose.view.GeneralQrView
import am.idram.library.generalQrPayment.compose.view.QrPartnerInfoView
import am.idram.library.generalQrPayment.data.GeneralQrNavigationEnum
import am.idram.library.generalQrPayment.data.QrOrganization
import am.idram.library.generalQrPayment.data.QrTypeEnum
import am.idram.library.generalQrPayment.howToPay.HowToPayDialog
import am.idram.library.generalQrPayment.howToPay.HowToPayItem
import am.idram.library.generalQrPayment.viewmodel.GeneralQrViewModel
import am.idram.library.infoHelper.data.InfoHelperDataModel
import am.idram.library.infoHelper.data.VideoInfoModel
import am.idram.library.infoHelper.fragment.QRInfoFragment
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.qr_payment_screen.compose.TerminalVerificationDialog
import am.idram.library.qr_payment_screen.data.PayWithQrOpenAction
import am.idram.library.qr_payment_screen.data.QrOpenAction
import am.idram.library.qr_payment_screen.viewmodel.QrPaymentViewModel
import am.idram.library.qr_payment_screen.viewmodel.TerminalViewModel
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.CameraScanner
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.PreferencesManager
import am.idram.library.util.ScanResultListener
import am.idram.library.util.SpannableText
import am.idram.library.util.SynchronizationOpenSource
import am.idram.library.util.UPDATE_MANAGEMENT_ACTION
import am.idram.library.util.getIdramString
import am.idram.library.util.getStringValueFromJSon
import am.idram.library.util.makeLog
import am.idram.library.util.openPageFromCommonIntent

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Scans QR codes (camera or gallery), checks partner QR info,
 * and handles terminal verification and UPM consent signing.
 */
internal class GeneralQrFragment : BaseFragment(), ScanResultListener, BiometricAuthenticator.BiometricCallback {

    /**
     * Assigned inside setContent on each composition. Observers, onOrganizationClick and handleQr
     * navigate through it.
     */
    private lateinit var navController: NavHostController
    /**
     * Shared between CameraScanner and GeneralQrView, so both work on the same preview surface.
     */
    private lateinit var previewView: PreviewView

    /**
     * Built by initScanner with viewLifecycleOwner. The selectedQrRegion observer and
     * restartScaning call into it.
     */
    lateinit var scanner: CameraScanner
    /**
     * Result of handlePaymentStartResult: first.first is the scanned text passed on as qr_data or
     * as the terminal token, and second is the chosen action. The checkOneQrInfo success branch
     * reads qrInfo.second, so handleQr must assign it before calling checkQrInfo, which it does.
     */
    private lateinit var qrInfo: Pair<Pair<String, String?>, QrOpenAction>

    private val qrPaymentViewModel: QrPaymentViewModel by viewModel()
    private val generalQrViewModel: GeneralQrViewModel by viewModel()
    private val paymentViewModel: PaymentViewModel by viewModel()
    private val preferencesManager by inject<PreferencesManager>()
    private val userViewModel: UserViewModel by viewModel()
    private val terminalViewModel: TerminalViewModel by viewModel()

    /**
     * Lazy because requireActivity throws before the fragment is attached. The authenticator is
     * only built on first use in showPinConfirmation.
     */
    private val biometricAuthenticator: BiometricAuthenticator by lazy {
        BiometricAuthenticator(requireActivity(), this)
    }
    /**
     * Set by signUpmConsent and cleared when a terminal QR is handled. While true, every PIN or
     * biometric result signs the UPM consent instead of authenticating a terminal.
     */
    private var signUpmConsent: Boolean = false

    /**
     * Launchers are created at field initialisation because the Activity Result API needs
     * registration before the fragment is created.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The PIN is read back from userViewModel rather than from the result intent, then
                // routed by onInputDialogResult. Any result other than RESULT_OK does nothing.
                onInputDialogResult(userViewModel.getUserPin())
            }
        }

    private val galleryLauncherResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing URI is ignored. Otherwise Glide decodes the image as a Bitmap and
                // delivers it to a GalleryLoadTarget that holds this fragment.
                if (result.data?.data != null) {
                    Glide.with(this)
                        .asBitmap()
                        .load(result.data?.data)
                        .apply(RequestOptions())
                        .into(GalleryLoadTarget(this))
                }
            }
        }

    /**
     * If permission is denied, nothing happens and the gallery stays closed.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openGallery()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before initScanner runs in onCreateView, because the scanner is handed this
        // view.
        previewView = PreviewView(requireContext())

        generalQrViewModel.getRegions(requireContext())

        // Receives the backend result of checkQrInfo, started from the else branch of handleQr.
        generalQrViewModel.checkOneQrInfo.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    // On success, returns the backend data, the action from qrInfo, and the view
                    // model's checkRequest and defaultPartner to the caller, then closes the
                    // activity.
                    requireActivity().setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra("qr_data", it.data)
                            .putExtra("qr_action", qrInfo.second)
                            .putExtra("partner_request", generalQrViewModel.checkRequest)
                            .putExtra("partner", generalQrViewModel.defaultPartner)
                    )
                    requireActivity().finish()
                }
                is IdramError -> {
                    stopLoader()
                    // Passes false to undo the true that handleQr sent when the scan started.
                    // Dismissing the error dialog resumes scanning.
                    CommonLibrary.updateForegroundListener?.updateForegroundListener(false)
                    showErrorDialog(returnItOrResourceString(it.errorModel.message)) {
                        restartScaning()
                    }
                }
                is Loading -> {
                    this@GeneralQrFragment.startLoader()
                    // Loading starts the fragment loader and also marks loaderState, which the
                    // Compose views observe.
                    generalQrViewModel.loaderState.postValue(true)
                }
            }
        }

        // Selects the first source in a non-empty list. An empty list or an error leaves the
        // current selection unchanged.
        paymentViewModel.responseLiveData.observe(this) {
            if (it is IdramSuccess && it.data.isNotEmpty()) {
                paymentViewModel.selectedPaymentSourceLiveData.postValue(it.data[0])
            }
        }

        paymentViewModel.defaultPaymentSourceLiveData.observe(this) {
            if (it is IdramSuccess) {
                paymentViewModel.selectedPaymentSourceLiveData.postValue(it.data)
            }
        }

        // The final step of the source chain. Any non-null selection, from the list or the default
        // source, triggers checkUmpQr. The null posted by onOrganizationClick is skipped.
        paymentViewModel.selectedPaymentSourceLiveData.observe(this) { source ->
            source?.let { generalQrViewModel.checkUmpQr(it) }
        }

        // After the user dismisses the dialog, an error with action NAVIGATE_BACK pops the Compose
        // back stack, and any other action resumes the camera.
        generalQrViewModel.errorLiveData.observe(this) {
            showErrorDialog(getIdramString(requireContext(), it.message)) {
                if (it.action == IdramErrorEnum.NAVIGATE_BACK) {
                    navController.popBackStack()
                } else {
                    restartScaning()
                }
            }
        }

        // Skips empty routes and the route already shown, so no duplicate destination is pushed.
        // The value is reset to null only after a real navigation, so a re-delivered value does
        // not navigate again.
        generalQrViewModel.navigationLiveData.observe(this) { routeName ->
            routeName?.let {
                if (it.isNotEmpty() && it != navController.currentDestination?.route) {
                    navController.navigate(it)
                    generalQrViewModel.navigationLiveData.value = null
                }
            }
        }

        // Only success is handled. getDialogInfo builds the dialog content from the response, and
        // closing the dialog finishes the activity through success().
        generalQrViewModel.umpQrSuccessLiveData.observe(this) {
            if (it is IdramSuccess) {
                showAlipaySuccess(
                    qrSuccessDialogModel = generalQrViewModel.getDialogInfo(it.data, requireContext()),
                ) {
                    success()
                }
            }
        }

        // Any region change refreshes the camera view, whatever the new value is.
        generalQrViewModel.selectedQrRegion.observe(this) {
            scanner.updateCameraView()
        }

        // On true, the user data is reloaded and a message shown. Dismissing the message switches
        // to the payment QR type, opens it, and hides the consent dialog. A false value is
        // ignored.
        generalQrViewModel.umpConsentSuccessLiveData.observe(this) {
            if (it) {
                userViewModel.getUserData()
                showSuccess(getString(R.string.upm_consent_success_sign_key)) {
                    generalQrViewModel.selectedQrType.postValue(QrTypeEnum.PAYMENT_QR)
                    generalQrViewModel.openPaymentQr()
                    generalQrViewModel.showUpmConsentDialog.postValue(false)
                }
            }
        }

        // On error, only BACKEND_ERROR closes the activity after the dialog. Other errors leave
        // the verification screen open. On success, the activity closes once the message is
        // dismissed.
        terminalViewModel.terminalAuthLiveData.observe(this) { response ->
            when (response) {
                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(response.errorModel.message)) {
                        if (response.errorModel.action == IdramErrorEnum.BACKEND_ERROR) {
                            requireActivity().finish()
                        }
                    }

                }
                is IdramSuccess -> {
                    showSuccess(
                        message = getString(R.string.succesfully_verified_on_terminal_message_key)
                    ) {
                        requireActivity().finish()
                    }
                }
                is Loading -> Unit
            }
        }

        // False means the terminal dialog was closed, so scanning resumes. True is posted by
        // handleQr and needs nothing here.
        terminalViewModel.openTerminalDialogLiveData.observe(this) { open ->
            if (!open) {
                restartScaning()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Must run before setContent, so scanner exists when GeneralQrView first composes. It also
        // needs viewLifecycleOwner, which exists only from onCreateView on.
        initScanner()
        setContent {
            // rememberNavController returns the same controller across recompositions, so the
            // field keeps pointing at the live one.
            navController = rememberNavController()
            InitNavigation()
        }
    }

    @Composable
    fun InitNavigation() {
        // Three destinations: scanner, partner info and terminal verification. All transitions are
        // disabled so screens swap instantly.
        NavHost(
            navController = navController,
            startDestination = GeneralQrNavigationEnum.GENERAL_QR_VIEW.graph,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None }
        ) {
            composable(GeneralQrNavigationEnum.GENERAL_QR_VIEW.graph) {
                GeneralQrView(
                    generalQrViewModel = generalQrViewModel,
                    onGalleryClick = ::onGalleryCLick,
                    onClose = { requireActivity().finish() },
                    onOrganizationClick = ::onOrganizationClick,
                    scanner = scanner,
                    previewView = previewView,
                    signUpmConsent = ::signUpmConsent
                )
            }
            composable(GeneralQrNavigationEnum.QR_PARTNER_INFO_VIEW.graph) {
                QrPartnerInfoView(
                    navHostController = navController,
                    generalQrViewModel = generalQrViewModel,
                    paymentViewModel = paymentViewModel,
                    showHowToPayDialog = ::showHowToPayDialog
                )
            }
            composable(GeneralQrNavigationEnum.GENERAL_QR_VERIFICATION_VIEW.graph) {
                // Confirm starts the PIN or biometric flow. Close finishes the activity without
                // setting a result.
                TerminalVerificationDialog(
                    terminalViewModel = terminalViewModel,
                    onConfirmClick = ::showPinConfirmation,
                    close = ::close
                )
            }
        }
    }

    /**
     * Opens the partner info screen and starts the payment-source chain. The cleared selection and
     * QR code keep stale values from being shown. getDefaultPaymentSource answers through
     * defaultPaymentSourceLiveData, which feeds selectedPaymentSourceLiveData and then checkUmpQr.
     */
    fun onOrganizationClick(item: QrOrganization) {
        navController.navigate(GeneralQrNavigationEnum.QR_PARTNER_INFO_VIEW.graph)

        paymentViewModel.selectedPaymentSourceLiveData.postValue(null)
        generalQrViewModel.qrCodeLiveData.postValue(null)
        paymentViewModel.getDefaultPaymentSource(generalQrViewModel.getQrPaymentSourceRequestModel())
        generalQrViewModel.loaderState.postValue(true)
        generalQrViewModel.selectedQrOrganization = item
    }

    private fun initScanner() {
        // Bound to viewLifecycleOwner, so the camera follows the view lifecycle rather than the
        // fragment's.
        scanner = CameraScanner(
            context = requireContext(),
            lifecycleOwner = viewLifecycleOwner,
            qrScanResultListener = this,
            previewView = previewView
        )
    }

    override fun onScanSuccess(result: String) {
        handleQr(result)
    }

    /**
     * The loader is raised before any check. The ERROR and null paths end in a dialog whose OK
     * cancels and closes the activity. Terminal QRs open verification, three actions return the
     * text at once, and the rest go to the backend.
     */
    private fun handleQr(result: String?) {
        generalQrViewModel.loaderState.postValue(true)
        if (result != null) {
            // Tells the host a scan is being processed. The checkOneQrInfo error branch resets
            // this to false.
            CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
            qrInfo = qrPaymentViewModel.handlePaymentStartResult(
                paymentData = result,
                payWithQrOpenAction = PayWithQrOpenAction.ACTION_IDRAM
            )

            // ERROR is handled before the when, so the else branch below never receives it.
            if (qrInfo.second == QrOpenAction.ERROR) {
                generalQrViewModel.loaderState.postValue(false)
                showErrorQrDialog(getString(R.string.something_wrong_with_qr_code))
                return
            }
            when (qrInfo.second) {
                QrOpenAction.TERMINAL_AUTH -> {
                    stopLoader()
                    // Only non-premium users get the verification prompt. Every other status goes
                    // straight to terminal verification.
                    when (userViewModel.getUserIdramStatus()) {
                        UserStatusEnum.STATUS_NON_PREMIUM_USER -> {
                            showInfoDialog(
                                message = getString(R.string.for_terminal_verification_must_verify_alert_message_key),
                                positiveBtnText = getString(R.string.pass_verification_key),
                                negativeBtnText = getString(R.string.close_key),
                                onPositiveButtonClick = ::openUpdateManagementPage,
                                onNegativeButtonClick = { requireActivity().finish() },
                                onClose = {
                                    if (!requireActivity().isFinishing) {
                                        restartScaning()
                                    }
                                }
                            )
                        }
                        else -> {
                            // The token is the scanned text. Clearing the flag routes the later
                            // PIN result to terminalAuthentication instead of consent signing.
                            terminalViewModel.terminalToken = qrInfo.first.first
                            signUpmConsent = false
                            terminalViewModel.openTerminalDialogLiveData.postValue(true)
                            navController.navigate(GeneralQrNavigationEnum.GENERAL_QR_VERIFICATION_VIEW.graph)
                        }
                    }
                }
                // JUNIOR_APPROVE, QR and TRANSFER_QR all return the same two extras: the raw text
                // and the action. The second element of the inner pair is not passed on.
                QrOpenAction.JUNIOR_APPROVE -> {
                    requireActivity().setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra("qr_data", qrInfo.first.first)
                            .putExtra("qr_action", qrInfo.second)
                    )
                    requireActivity().finish()
                }
                QrOpenAction.QR -> {
                    requireActivity().setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra("qr_data", qrInfo.first.first)
                            .putExtra("qr_action", qrInfo.second)
                    )
                    requireActivity().finish()
                }
                QrOpenAction.TRANSFER_QR -> {
                    requireActivity().setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra("qr_data", qrInfo.first.first)
                            .putExtra("qr_action", qrInfo.second)
                    )
                    requireActivity().finish()
                }
                else -> {
                    // Every other action goes to the backend check. The answer comes back through
                    // the checkOneQrInfo observer in onCreate.
                    generalQrViewModel.checkQrInfo(qrInfo.first.first)
                }
            }
        } else {
            showErrorQrDialog(getString(R.string.something_wrong_with_qr_code))
        }
    }

    /**
     * Logs the error, clears qrScanResponseLiveData, and resumes the camera once the dialog is
     * dismissed.
     */
    override fun onScanFailed(error: String) {
        makeLog("SCANNER_ERROR", error)
        qrPaymentViewModel.qrScanResponseLiveData.value = null
        showErrorDialog(getString(R.string.something_wrong_with_qr_code)) {
            restartScaning()
        }
    }

    /**
     * Called after error dialogs, a closed terminal dialog or a dismissed non-premium prompt, to
     * let the user scan again.
     */
    fun restartScaning() {
        scanner.startScanning()
    }

    /**
     * Unlike showErrorDialog, confirming here returns RESULT_CANCELED and closes the activity
     * instead of resuming the scan.
     */
    private fun showErrorQrDialog(error: String) {
        DialogFragmentFactory.Builder(requireActivity().supportFragmentManager)
            .setDescription(error)
            .setDialogType(DialogType.ERROR_DIALOG)
            .setTransparent(true)
            .setPositiveButtonText(getString(R.string.ok_key))
            .setCancelable(true)
            .setPositiveButtonClick {
                requireActivity().setResult(Activity.RESULT_CANCELED)
                requireActivity().finish()
            }.build()
    }

    companion object {

        @JvmStatic
        val PAY_WITH_QR_FRAGMENT = "fragmentPayWithQR"
        /**
         * Appended to youtube_base_url in openInfoHelper to build the two video links.
         */
        private const val VIDEO_PATH_1 = "ZEsrrfSnNdY"
        private const val VIDEO_PATH_2 = "IILoEOfM49M"

        @JvmStatic
        fun newInstance() = GeneralQrFragment()
    }

    /**
     * Shows two steps. Each title has a highlighted substring drawn bold in neutral_3, and the
     * substring's resource entry name is passed as spannableKey.
     */
    internal fun showHowToPayDialog() {
        HowToPayDialog
            .Builder(requireActivity().supportFragmentManager)
            .setTitle(getString(R.string.how_to_pay_key))
            .setItems(
                listOf(
                    HowToPayItem(
                        title = getString(R.string.pay_with_alipay_key),
                        spannable = SpannableText(
                            spannableText = getString(R.string.pay_with_alipay_higlihgted_part_key),
                            spannableKey = resources.getResourceEntryName(R.string.pay_with_alipay_higlihgted_part_key),
                            typeFace = Typeface.DEFAULT_BOLD,
                            spanColor = resources.getColor(R.color.neutral_3)
                        )
                    ),
                    HowToPayItem(
                        title = getString(R.string.show_your_qr_code_key),
                        spannable = SpannableText(
                            spannableText = getString(R.string.show_your_qr_code_higlihgted_part_key),
                            spannableKey = resources.getResourceEntryName(R.string.show_your_qr_code_higlihgted_part_key),
                            typeFace = Typeface.DEFAULT_BOLD,
                            spanColor = resources.getColor(R.color.neutral_3)
                        )
                    )
                )
            )
            .setDescription(getString(R.string.how_to_pay_description_key))
            .setButtonText(getString(R.string.ok_got_it_key))
            .build()
    }

    private fun openInfoHelper() {
        // Reads youtube_base_url from the constant_url.json resource through
        // getStringValueFromJSon. Each video link is this value followed by a video path constant.
        val youtubeBaseUrl = requireContext().getStringValueFromJSon("constant_url.json", "youtube_base_url")
        val list = mutableListOf(
            VideoInfoModel(
                R.drawable.qr_intro_video_1,
                getString(R.string.via_qr_on_receipt_key),
                "$youtubeBaseUrl$VIDEO_PATH_1"
            ),
            VideoInfoModel(
                R.drawable.qr_intro_video_2,
                getString(R.string.through_idram_sticker_key),
                "$youtubeBaseUrl$VIDEO_PATH_2"
            )
        )
        // Hands the info fragment to openFragmentListener under the QR_INFO_FRAGMENT tag, so the
        // host performs the transaction.
        openFragmentListener.openFragment(
            QRInfoFragment.newInstance(
                InfoHelperDataModel(
                    videoInfoModelList = list,
                    textInfo = getString(R.string.qr_info_key),
                    title = getString(R.string.how_to_pay_with_qr_key)
                )
            ),
            QRInfoFragment.QR_INFO_FRAGMENT
        )
    }

    /**
     * Opens the update management page with premium-only, opened-from-home and home sync-flow
     * extras. The scanner activity stays open underneath.
     */
    private fun openUpdateManagementPage() {
        val intent = openPageFromCommonIntent(requireActivity(), UPDATE_MANAGEMENT_ACTION)
        intent.putExtra("only_premium_plus_extra", true)
        intent.putExtra("open_from_extra", OpenFrom.MAIN_ACTIVITY_HOME)
        intent.putExtra("syncOpenSource", SynchronizationOpenSource.SYNC_FLOW_HOME)
        startActivity(intent)
    }

    /**
     * A single failed biometric attempt is ignored, and the prompt stays up for another try.
     */
    override fun onAuthenticationFailed() {}

    override fun onAuthenticationError(errorCode: Int, errorMsg: String?) {
        // Only error code 7 falls back to the PIN page. Any other code leaves the user on the
        // verification screen with no action.
        if (errorCode == 7) {
            openPinPage()
        }
    }

    override fun onAuthenticationSucceeded() {
        // Same route as a confirmed PIN page: the stored PIN is read from userViewModel and handed
        // to onInputDialogResult.
        onInputDialogResult(userViewModel.getUserPin())
    }

    internal fun showPinConfirmation() {
        // Posted to the main looper, so the prompt or PIN page starts on the main thread after the
        // current click or composition work ends.
        Handler(Looper.getMainLooper()).post {
            if (biometricAuthenticator.checkBiometric()) {
                // Biometrics are used only when checkBiometric passes and the saved settings parse
                // with faceIdEnable true. Missing or unparsed settings fall back to the PIN page.
                val userSettings: UserSettings? = Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                )
                if (userSettings?.faceIdEnable == true) {
                    biometricAuthenticator.startBiometric()
                } else {
                    openPinPage()
                }
            } else {
                openPinPage()
            }
        }
    }

    private fun openPinPage() {
        // If the fragment is detached, context is null and no PIN page is launched.
        context?.let {
            resultLauncher.launch(
                Intent(it, ConfirmPinActivity::class.java)
                    .putExtra(ConfirmPinActivity.EXTRA_OPEN_APP_PIN_CONFIRM, true)
            )
        }
    }

    internal fun signUpmConsent(isChecked: Boolean) {
        // Set before the checkbox is tested. handleQr clears it when a terminal QR is handled.
        signUpmConsent = true
        // Only a ticked checkbox starts authentication. Otherwise the user gets a notification,
        // and the flag stays set.
        if (isChecked) {
            showPinConfirmation()
        } else {
            showNotification(getString(R.string.select_checkbox_alert_key))
        }
    }

    private fun onInputDialogResult(pin: String) {
        // The flag set by signUpmConsent, or cleared in handleQr, picks the target. The same PIN
        // goes either to consent signing or to terminal authentication.
        if (signUpmConsent) {
            generalQrViewModel.signUmpConsent(pin)
        } else {
            terminalViewModel.terminalAuthentication(pin)
        }
    }

    /**
     * Compares the current grant state with PERMISSION_GRANTED and asks the user nothing.
     */
    private fun havePermission(permission: String) =
        ContextCompat.checkSelfPermission(
            requireContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED

    private fun requestPermission(permission: String) {
        // The answer arrives in requestPermissionLauncher, which opens the gallery only when
        // permission is granted.
        requestPermissionLauncher.launch(permission)
    }

    private fun openGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        galleryLauncherResult.launch(intent)
    }

    internal fun onGalleryCLick() {
        // storage permission is only needed up to Android 10
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (havePermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openGallery()
            } else {
                // Opening the gallery is left to the permission callback, so it happens only after
                // the user grants access.
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        } else {
            openGallery()
        }
    }

    /**
     * Finishes the activity without calling setResult, so the caller gets whatever result was set
     * before, or none.
     */
    internal fun close() = requireActivity().finish()

    /**
     * Used after the UPM success dialog. It finishes the activity the same way as close, with no
     * result set here.
     */
    internal fun success() = requireActivity().finish()
}
