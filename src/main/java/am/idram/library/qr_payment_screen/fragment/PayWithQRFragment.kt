/*
 * Scans a QR code from the live camera or from a gallery image and sorts it with
 * QrPaymentViewModel.handlePaymentStartResult according to the PayWithQrOpenAction passed in the
 * arguments. Depending on the resulting QrOpenAction, it either finishes the host activity with
 * "qr_data" and "qr_action" extras, checks the code on the server first, or starts terminal
 * verification. Terminal verification runs through a compose dialog, then biometric or PIN
 * confirmation, then TerminalViewModel.terminalAuthentication, and its outcome is handled by an
 * observer registered in onCreate. handleQr stores the decoded payload in qrInfo, and the check
 * observer reads it later, so a check result must always follow a handleQr call. Scanning resumes
 * after dialogs by building a new CameraScanner.
 */
package am.idram.library.qr_payment_screen.fragment

import android.Manifest
import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import am.idram.library.R
import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.OpenFrom
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.FragmentPayWithQrBinding
import am.idram.library.infoHelper.data.InfoHelperDataModel
import am.idram.library.infoHelper.data.VideoInfoModel
import am.idram.library.infoHelper.fragment.QRInfoFragment
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.viewmodel.OneQrViewModel
import am.idram.library.qr_payment_screen.compose.TerminalVerificationDialog
import am.idram.library.qr_payment_screen.data.CheckOneQrPayment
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
import am.idram.library.util.SynchronizationOpenSource
import am.idram.library.util.UPDATE_MANAGEMENT_ACTION
import am.idram.library.util.getStringValueFromJSon
import am.idram.library.util.makeLog
import am.idram.library.util.openPageFromCommonIntent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is the callback for both BiometricAuthenticator and CameraScanner, so scan results
 * and biometric outcomes arrive as calls on this class.
 */
class PayWithQRFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback, ScanResultListener {

    private lateinit var binding: FragmentPayWithQrBinding
    private val qrPaymentViewModel : QrPaymentViewModel by viewModel()
    /**
     * Flips on each light tap and is passed straight to toggleFlashlight; the scanner's own state
     * is never read back.
     */
    private var isFlashOn = false
    /**
     * Read from arguments in onCreateView before the scanner is created, so it is already set when
     * handleQr and inItTitles use it.
     */
    private lateinit var openAction: PayWithQrOpenAction
    private val userViewModel: UserViewModel by viewModel()
    private val terminalViewModel: TerminalViewModel by viewModel()
    private val preferencesManager: PreferencesManager by inject()

    /**
     * Lazy so that requireActivity is not called before the fragment is attached.
     */
    private val biometricAuthenticator: BiometricAuthenticator by lazy {
        BiometricAuthenticator(requireActivity(), this)
    }
    override fun onAuthenticationError(errorCode: Int, errorMsg: String?) {
    }

    override fun onAuthenticationFailed() {
    }

    /**
     * A successful biometric check takes the stored PIN from userViewModel and follows the same
     * path as a confirmed PIN page.
     */
    override fun onAuthenticationSucceeded() {
        onInputDialogResult(userViewModel.getUserPin())
    }

    private fun close() {
        requireActivity().finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * first.first is the payload forwarded to callers or to the server check, and second is the
     * classified action; first.second is not read in this class.
     */
    private lateinit var qrInfo: Pair<Pair<String, String?>, QrOpenAction>
    private val oneQrPaymentViewModel: OneQrViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as owner rather than the view, so it stays active across
        // view recreation. On error the activity is finished only for BACKEND_ERROR; other errors
        // just show the dialog and leave the screen open.
        terminalViewModel.terminalAuthLiveData.observe(this) { result ->
            when (result) {
                is IdramError -> showErrorDialog(returnItOrResourceString(result.errorModel.message)) {
                    if (result.errorModel.action == IdramErrorEnum.BACKEND_ERROR) {
                        requireActivity().finish()
                    }
                }

                is IdramSuccess -> showSuccess(getString(R.string.succesfully_verified_on_terminal_message_key)) {
                    requireActivity().finish()
                }

                is Loading -> {}
            }
        }
        // Posting false, for example when the dialog closes, rebuilds the scanner so scanning
        // continues; handleQr posts true to open the dialog.
        terminalViewModel.openTerminalDialogLiveData.observe(this) { isOpen ->
            if (!isOpen) {
                restartScaning()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            FragmentPayWithQrBinding.inflate(layoutInflater)
        // Handed to the base class so that startLoader and stopLoader have a view to show and
        // hide.
        val loaderView = binding.root.findViewById<View>(R.id.lay_loader)
        setLoaderView(loaderView)
        binding.needHelpTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        // newInstance always puts the enum here; the non-null cast throws if the fragment is
        // created without it.
        openAction = arguments?.getSerializable(OPEN_ACTION) as PayWithQrOpenAction
        inItTitles(openAction)
        binding.needHelpTv.setOnClickListener {
            openInfoHelper()
        }

        binding.galleryImage.setOnClickListener {
            // The storage permission is checked only up to Android 10 (Q). Later versions open the
            // picker directly, and after a grant requestPermissionLauncher opens the gallery.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                val permission = Manifest.permission.READ_EXTERNAL_STORAGE
                if (havePermission(permission)) {
                    openGallery()
                } else {
                    requestPermission(permission)
                }
            } else {
                openGallery()
            }
        }

        binding.closeImg.setOnClickListener {
            openFragmentListener.closeFragment()
        }

        binding.lightImage.setOnClickListener {
            isFlashOn = !isFlashOn
            scanner.toggleFlashlight(isFlashOn)
        }

        // Receives the server check started by handleQr's fallback branch. On success it finishes
        // with the server's data as "qr_data" and the action from qrInfo. On error it clears the
        // foreground flag that handleQr set and rescans once the dialog closes.
        oneQrPaymentViewModel.checkOneQrInfo.observe(viewLifecycleOwner) {
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    val morePaymentsAddIntent = Intent()
                    morePaymentsAddIntent.putExtra("qr_data", it.data)
                    morePaymentsAddIntent.putExtra("qr_action", qrInfo.second)
                    requireActivity().setResult(RESULT_OK, morePaymentsAddIntent)
                    requireActivity().finish()
                }

                is IdramError -> {
                    stopLoader()
                    CommonLibrary.getUpdateForegroundListener()
                        ?.updateForegroundListener(false)
                    showErrorDialog(returnItOrResourceString(it.errorModel.message)) {
                        restartScaning()
                    }
                }

                is Loading -> {
                    startLoader()
                    oneQrPaymentViewModel.loaderState.postValue(true)
                }
            }
        }

        // Created after binding and openAction are ready, because scan callbacks use both.
        initScanner()

        // The dialog gets the terminal view model and two callbacks: showPinConfirmation to start
        // PIN or biometric confirmation, and close to finish the activity.
        binding.composeView.setContent {
            TerminalVerificationDialog(
                terminalViewModel,
                ::showPinConfirmation,
                ::close
            )
        }
        return binding.root
    }

    /**
     * A failed scan only logs and clears the scan response; no dialog is shown and the scanner is
     * not rebuilt here.
     */
    override fun onScanFailed(error: String) {
        makeLog("SCANNER_ERROR", error)
        qrPaymentViewModel.qrScanResponseLiveData.value = null
    }

    override fun onScanSuccess(result: String) {
        handleQr(result)
    }

    /**
     * The loader starts before any branching. A null result and an ERROR classification both show
     * the same message choice: something_wrong_with_qr_code for ACTION_IDRAM, otherwise
     * invalid_child_qr_key. For example, an unreadable code scanned under ACTION_JUNIOR shows
     * invalid_child_qr_key and then cancels the activity.
     */
    private fun handleQr(result: String?) {
        startLoader()
        result?.let {
            // Set to true for every non-null scan; only the check error path below sets it back to
            // false.
            CommonLibrary.getUpdateForegroundListener()?.updateForegroundListener(true)
            qrInfo = qrPaymentViewModel.handlePaymentStartResult(it, payWithQrOpenAction = openAction)
            if (qrInfo.second == QrOpenAction.ERROR) {
                val error = if (openAction == PayWithQrOpenAction.ACTION_IDRAM) {
                    R.string.something_wrong_with_qr_code
                } else {
                    R.string.invalid_child_qr_key
                }
                showErrorQrDialog(getString(error))
                return
            }
            // JUNIOR_APPROVE, QR and TRANSFER_QR hand the raw payload back to the caller
            // immediately with RESULT_OK. Every other action except TERMINAL_AUTH goes to
            // checkOneQr, whose answer arrives in the checkOneQrInfo observer.
            when (qrInfo.second) {
                QrOpenAction.JUNIOR_APPROVE -> {
                    val approveIntent = Intent()
                    approveIntent.putExtra("qr_data", qrInfo.first.first)
                    approveIntent.putExtra("qr_action", qrInfo.second)
                    requireActivity().setResult(RESULT_OK, approveIntent)
                    requireActivity().finish()
                }

                QrOpenAction.QR -> {
                    val idramQrIntent = Intent()
                    idramQrIntent.putExtra("qr_data", qrInfo.first.first)
                    idramQrIntent.putExtra("qr_action", qrInfo.second)
                    requireActivity().setResult(RESULT_OK, idramQrIntent)
                    requireActivity().finish()
                }

                QrOpenAction.TRANSFER_QR -> {
                    val idramQrIntent = Intent()
                    idramQrIntent.putExtra("qr_data", qrInfo.first.first)
                    idramQrIntent.putExtra("qr_action", qrInfo.second)
                    requireActivity().setResult(RESULT_OK, idramQrIntent)
                    requireActivity().finish()
                }

                // The loader is stopped because no request is made yet. Non-premium users get an
                // info dialog: verify opens update management, close finishes the activity, and
                // dismissal rescans unless the activity is already finishing.
                QrOpenAction.TERMINAL_AUTH -> {
                    stopLoader()
                    if (userViewModel.getUserIdramStatus() == UserStatusEnum.STATUS_NON_PREMIUM_USER) {
                        showInfoDialog(getString(R.string.for_terminal_verification_must_verify_alert_message_key),
                            getString(R.string.pass_verification_key),
                            getString(R.string.close_key),
                            { openUpdateManagementPage() },
                            { requireActivity().finish() }) {
                            if (!requireActivity().isFinishing) {
                                restartScaning()
                            }
                        }
                    } else {
                        // The token is stored on the view model before the dialog is opened.
                        terminalViewModel.terminalToken = qrInfo.first.first
                        terminalViewModel.openTerminalDialogLiveData.postValue(true)
                    }
                }

                else -> oneQrPaymentViewModel.checkOneQr(CheckOneQrPayment(qrInfo.first.first))
            }
        } ?: run {
            val error = if (openAction == PayWithQrOpenAction.ACTION_IDRAM) {
                R.string.something_wrong_with_qr_code
            } else {
                R.string.invalid_child_qr_key
            }
            showErrorQrDialog(getString(error))
        }
    }

    /**
     * The help link is shown only for ACTION_IDRAM; junior mode hides it and uses child-QR texts.
     */
    private fun inItTitles(openAction: PayWithQrOpenAction) {
        when (openAction) {
            PayWithQrOpenAction.ACTION_IDRAM -> {
                binding.needHelpTv.visibility = View.VISIBLE
                binding.titleTv.text = getString(R.string.pay_with_qr_title_key)
                binding.descriptionTv.text = getString(R.string.pay_with_qr_info_key)
            }

            PayWithQrOpenAction.ACTION_JUNIOR -> {
                binding.needHelpTv.visibility = View.GONE
                binding.titleTv.text = getString(R.string.add_child_qr_scan_title_key)
                binding.descriptionTv.text = getString(R.string.add_child_qr_scan_info_key)
            }
        }
    }


    private lateinit var scanner: CameraScanner
    /**
     * Each call builds a new CameraScanner bound to the view lifecycle and replaces the previous
     * instance; restartScaning relies on this.
     */
    private fun initScanner() {
        scanner = CameraScanner(requireContext(), viewLifecycleOwner, binding.previewView, this)
    }

    /**
     * Registered as a field initializer so that registration happens before the fragment starts,
     * as the Activity Result API requires. Only a result with a content URI is loaded; Glide
     * decodes it to a bitmap for the current scanner.
     */
    private val galleryLauncherResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && result.data != null && result.data?.data != null) {
            Glide.with(this).asBitmap().load(result.data?.data)
                .apply(RequestOptions()).into(
                    object : CustomTarget<Bitmap>() {
                        // Only logs; the bitmap is not kept after decoding.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            makeLog("LoadInfo", placeholder.toString())
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            makeLog("LoadInfo", "onResourceReady")
                            // The image goes through the same scanner as camera frames.
                            scanner.decodeQRImage(resource)
                        }
                    }
                )

        }
    }

    private fun openGallery() {
        val intent = Intent()
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        galleryLauncherResult.launch(intent)
    }

    private fun havePermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), permission) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * A denied permission does nothing; the user stays on the camera screen.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) openGallery()
        }

    private fun requestPermission(permission: String) = requestPermissionLauncher.launch(permission)

    /**
     * Builds two tutorial entries whose links are the youtube_base_url value from the
     * constant_url.json asset joined with a fixed path, then opens them in QRInfoFragment through
     * the host's fragment listener.
     */
    private fun openInfoHelper() {
        val youtubeBaseUrl = requireContext().getStringValueFromJSon(
            "constant_url.json", "youtube_base_url"
        )
        val videoInfoList: MutableList<VideoInfoModel> = mutableListOf()
        videoInfoList.add(
            VideoInfoModel(
                R.drawable.qr_intro_video_1,
                getString(R.string.via_qr_on_receipt_key),
                youtubeBaseUrl + VIDEO_PATH_1
            )
        )
        videoInfoList.add(
            VideoInfoModel(
                R.drawable.qr_intro_video_2,
                getString(R.string.through_idram_sticker_key),
                youtubeBaseUrl + VIDEO_PATH_2
            )
        )

        openFragmentListener.openFragment(
            QRInfoFragment.newInstance(
                InfoHelperDataModel(
                    videoInfoList,
                    getString(R.string.qr_info_key),
                    getString(R.string.how_to_pay_with_qr_key)
                )
            ),
            QRInfoFragment.QR_INFO_FRAGMENT
        )
    }

    /**
     * Only RESULT_OK continues; the PIN itself is not returned in the result and is read from
     * userViewModel instead.
     */
    private val authResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onInputDialogResult(userViewModel.getUserPin())
        }
    }

    private fun openPinPage() {
        // Skipped when the fragment has no context, so a detached fragment never launches the PIN
        // page.
        context?.let {
            authResultLauncher.launch(
                Intent(it, ConfirmPinActivity::class.java)
                    .putExtra(ConfirmPinActivity.EXTRA_OPEN_APP_PIN_CONFIRM, true)
            )
        }
    }

    /**
     * Both the biometric and PIN paths end here; the outcome is delivered to terminalAuthLiveData
     * in onCreate.
     */
    private fun onInputDialogResult(pin: String) {
        terminalViewModel.terminalAuthentication(pin)
    }

    private fun openUpdateManagementPage() {
        // The extras limit the page to the premium-plus option and mark the home screen as the
        // source.
        val intent = requireActivity().openPageFromCommonIntent(UPDATE_MANAGEMENT_ACTION)
        intent.putExtra("only_premium_plus_extra", true)
        intent.putExtra("open_from_extra", OpenFrom.MAIN_ACTIVITY_HOME)
        intent.putExtra("syncOpenSource", SynchronizationOpenSource.SYNC_FLOW_HOME)

        startActivity(intent)
    }

    /**
     * Not cancelable, so only OK closes it. OK sets RESULT_CANCELED and finishes, which means an
     * invalid QR ends the screen instead of rescanning.
     */
    private fun showErrorQrDialog(error: String) {
        DialogFragmentFactory.Builder(requireActivity().supportFragmentManager)
            .setDescription(error)
            .setDialogType(DialogType.ERROR_DIALOG)
            .setTransparent(true)
            .setPositiveButtonText(getString(R.string.ok_key))
            .setCancelable(false).setPositiveButtonClick {
                requireActivity().setResult(RESULT_CANCELED)
                requireActivity().finish()
            }.build()
    }

    /**
     * Public so that dialogs and observers can resume scanning by rebuilding the scanner.
     */
    fun restartScaning() {
        initScanner()
    }

    private fun showPinConfirmation() {
        // Posted to the main looper so the check runs on the main thread after the compose
        // callback returns. Biometrics are used only if the device supports them and the parsed
        // settings are non-null with faceIdEnable true; otherwise the PIN page opens.
        Handler(Looper.getMainLooper()).post {
            // Saved user settings are stored as JSON and decide whether biometric login is used
            if (biometricAuthenticator.checkBiometric() &&
                Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                )?.faceIdEnable == true
            ) {
                biometricAuthenticator.startBiometric()
            } else {
                openPinPage()
            }
        }

    }

    companion object {

        /**
         * Appended to youtube_base_url in openInfoHelper.
         */
        private const val VIDEO_PATH_1 = "ZEsrrfSnNdY"
        private const val VIDEO_PATH_2 = "IILoEOfM49M"

        private const val PICK_IMAGE = 1021
        @JvmStatic
        val PAY_WITH_QR_FRAGMENT = "fragmentPayWithQR"
        /**
         * Bundle key written by newInstance and read back with getSerializable in onCreateView.
         */
        @JvmStatic
        val OPEN_ACTION = "openAction"

        /**
         * bundleOf stores the enum as a Serializable, which matches the getSerializable read in
         * onCreateView.
         */
        @JvmStatic
        fun newInstance(action: PayWithQrOpenAction): PayWithQRFragment {
            return PayWithQRFragment().apply {
                arguments = bundleOf(
                    OPEN_ACTION to action
                )
            }
        }
    }
}
