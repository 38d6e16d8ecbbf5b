/*
 * Drives identity-document verification: it captures the front, and for non-passport cards the
 * back, of a passport or ID card through the Norrilin camera, uploads each image to a document
 * instance, fetches the extracted data, then compares the document portrait with a live selfie
 * before submitting the images. Control runs through four ActivityResult launchers (document
 * camera, confirmation screen, face camera and liveness camera) and SDK listener objects that
 * receive this activity and call back into its internal methods. The document data fetch and the
 * selfie capture run at the same time. A worker thread in getData and the threads in
 * processFacialMatch and showResults coordinate by polling the capturingImageData,
 * capturingSelfieImage and capturingFacialMatch flags every 100 ms and then switching to the UI
 * thread. The SDK must be initialized before the camera opens, and cleanUpTransaction resets the
 * per-document state before a new front capture.
 */
package am.imwallet.android.iddetectionnew

import am.idram.library.authorization.data.OpenFrom
import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import am.imwallet.android.activity.ClientPassportInfoActivity
import am.imwallet.android.activity.bankcard.AttachCardActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.personal.BecomePremiumOrPlusActivity
import am.imwallet.android.activity.personal.PrizeInfoActivity
import am.imwallet.android.activity.personal.UserDetailsActivity
import am.imwallet.android.api.AuthorizationManager
import am.imwallet.android.coroutines.asyncOnIO
import am.imwallet.android.coroutines.launchOnUi
import am.imwallet.android.data.ClientData
import am.imwallet.android.data.UserSettings
import am.imwallet.android.util.DialogUtils
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PreferenceUtil

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.RelativeLayout

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.AppCompatTextView

import com.norrilin.acuantcamera.camera.NorrilinCameraActivity
import com.norrilin.acuantcamera.camera.NorrilinCameraOptions
import com.norrilin.acuantcommon.exception.NorrilinException
import com.norrilin.acuantcommon.initializer.NorrilinInitializer
import com.norrilin.acuantcommon.initializer.INorrilinPackageCallback
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantdocumentprocessing.NorrilinDocumentProcessor
import com.norrilin.acuantdocumentprocessing.documentresultmodel.Classification
import com.norrilin.acuantdocumentprocessing.documentresultmodel.DocumentImageType
import com.norrilin.acuantdocumentprocessing.documentresultmodel.IDResult
import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.AuthenticationResult
import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.DocumentSide
import com.norrilin.acuantdocumentprocessing.model.NorrilinIdDocumentInstance
import com.norrilin.acuantdocumentprocessing.model.EvaluatedImageData
import com.norrilin.acuantdocumentprocessing.model.IdInstanceOptions
import com.norrilin.acuantdocumentprocessing.service.listener.CreateIdInstanceListener
import com.norrilin.acuantdocumentprocessing.service.listener.GetIdDataListener
import com.norrilin.acuantdocumentprocessing.service.listener.UploadImageListener
import com.norrilin.acuantfacecapture.camera.NorrilinFaceCameraActivity
import com.norrilin.acuantfacecapture.model.CameraMode
import com.norrilin.acuantfacecapture.model.FaceCaptureOptions
import com.norrilin.acuantfacematchsdk.NorrilinFaceMatch
import com.norrilin.acuantfacematchsdk.model.FacialMatchData
import com.norrilin.acuantfacematchsdk.model.FacialMatchResult
import com.norrilin.acuantimagepreparation.NorrilinImagePreparation
import com.norrilin.acuantimagepreparation.initializer.ImageProcessorInitializer
import com.norrilin.acuantimagepreparation.model.NorrilinImage
import com.norrilin.acuantimagepreparation.model.CroppingData
import com.norrilin.acuantpassiveliveness.NorrilinPassiveLiveness
import com.norrilin.acuantpassiveliveness.model.PassiveLivenessData

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Deferred

class IdDetectionMainActivity : BaseActivity() {
    /**
     * Tap-to-capture area; hidden while a camera is running and shown again when the back side is
     * still needed or a capture is rejected.
     */
    lateinit var captureImgLayout: RelativeLayout

    /**
     * Set only on the UI thread from an initialization success callback; idPassPortClicked checks
     * it to decide whether to initialize the SDK before opening the camera.
     */
    private var isInitialized = false

    /**
     * Compared exactly, and case-sensitively, with the classification className when startingWith
     * is "id_card"; the passport constant below is used the same way for "passport".
     */
    private val classifiedDocTypeID = "Identification Card"
    private val classifiedDocTypePassport = "Passport"

    // keyless
    private var isRetrying = false
    /**
     * Stays true until getData's worker thread has downloaded the document portrait;
     * processFacialMatch polls it so the match never starts before capturedFaceImage is set.
     * cleanUpTransaction sets it back to true.
     */
    private var capturingImageData = true
    var isKeyless = false
    /**
     * Selfie decoded from the face or liveness camera; it becomes faceImageTwo in the facial
     * match.
     */
    var capturedSelfieImage: Bitmap? = null
    /**
     * Whether the front side has been accepted. While it is true, idPassPortClicked keeps the
     * transaction so the next capture is treated as the back side, and handleKeyless stops asking
     * for a back side.
     */
    var frontCaptured = false
    /**
     * Latest evaluated capture. The confirmation result copies it into the front or back slot, and
     * showConfirmation passes its bitmap to the confirmation screen.
     */
    var recentImage: NorrilinImage? = null
    /**
     * Document kind taken from the "starting_with" extra; "passport" and "id_card" change styling
     * and classification checks, and any other value, including the empty default, skips the type
     * check.
     */
    var startingWith = ""
    var language: String? = null

    /**
     * Created once per transaction in processFrontOfDocument and reused for the back upload and
     * getData; each of those does nothing while it is null.
     */
    private var documentIdInstance: NorrilinIdDocumentInstance? = null
    private var capturedFrontImage: NorrilinImage? = null
    private var capturedBackImage: NorrilinImage? = null
    /**
     * Portrait downloaded from the document results; becomes faceImageOne in the facial match.
     */
    private var capturedFaceImage: Bitmap? = null
    /**
     * Loaded from preferences in setupView, so failed face checks count across sessions;
     * showResults increments it on each failure, and checkFacialFailCounter writes it back.
     */
    private var facialFailCounter = 0

    /**
     * showResults counts a face check as failed when this is false, even if the faces matched.
     */
    var isLiveFace: Boolean = false
    /**
     * Parsed by showResults as newline-separated "name:value" lines, the format that
     * stringFromFacialMatchResult produces; null is treated as a failed match.
     */
    var facialResultString: String? = null
    /**
     * While true, getData's worker thread waits before showing results. showFrontCamera sets it,
     * and a declined error dialog or a missing face image clears it.
     */
    var capturingSelfieImage = false
    /**
     * showResults' thread waits while this is true before reading facialResultString.
     */
    var capturingFacialMatch = false


    // region ActivityResult API

    // Registration of Document Camera Launcher
    private val docCameraLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The progress dialog stays up while the listener evaluates (crops) the captured
                // bytes; nothing starts when the camera returns no bytes.
                showProgressDialogWithMsg(getString(R.string.cropping_key))
                val bytes = NorrilinCameraActivity.getLatestCapturedBytes(false)
                if (bytes != null) {
                    // The evaluation result reaches this activity through
                    // DocCameraEvaluateListener, which receives it as its constructor argument.
                    NorrilinImagePreparation.evaluateImage(
                        this,
                        CroppingData(bytes),
                        DocCameraEvaluateListener(this)
                    )
                }
            }
        }

    private val faceCameraLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    // The face camera returns a file path rather than image bytes; readFromFile
                    // returns an empty array for a null path, which decodeByteArray turns into a
                    // null bitmap.
                    val reference = result.data?.getStringExtra("imageUrl")
                    val frontData = readFromFile(reference)
                    val frontBitmap = BitmapFactory.decodeByteArray(frontData, 0, frontData.size)
                    capturedSelfieImage = frontBitmap
                    // Liveness and facial match start together. processFacialMatch still waits on
                    // capturingImageData, so the selfie can arrive before the document portrait
                    // has loaded.
                    NorrilinPassiveLiveness.processFaceLiveness(PassiveLivenessData(frontBitmap), FaceLivenessListener(this))
                    processFacialMatch()
                }
                // A cancel gets its own dialog, whose negative button leaves for the profile tab
                // instead of only closing.
                RESULT_CANCELED -> {
                    showFaceCaptureCanceled()
                }
                else -> {
                    // Any result code other than OK or canceled is treated as a capture error, and
                    // the user can retry through showFrontCamera.
                    showFaceCaptureError()
                }
            }
        }

    private val hgCameraLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The liveness camera returns a path as well; unlike the plain face camera, no
                // passive liveness call is made here, only the facial match.
                val selfieImagePath = result.data?.getStringExtra("imageUrl")
                val selfieData = readFromFile(selfieImagePath)
                val selfieBitmap = BitmapFactory.decodeByteArray(
                    selfieData,
                    0,
                    selfieData.size
                )
                capturedSelfieImage = selfieBitmap
                processFacialMatch()
            } else {
                // Every result code other than OK, including a cancel, shows the generic face
                // capture error dialog.
                showFaceCaptureError()
            }
        }

    // Registration of Confirmation Activity Launcher
    private val confirmationActivityLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Both extras default to true, so a result without extras counts as a confirmed
                // front image.
                val isFrontImage = result.data?.getBooleanExtra("isFrontImage", true)
                val returnResult = result.data?.getBooleanExtra("Confirmed", true)
                if (returnResult == true) {
                    if (isFrontImage == true) {
                        // The confirmed capture moves from recentImage into the front slot before
                        // the upload reads capturedFrontImage.
                        capturedFrontImage = recentImage
                        // processFrontOfDocument only starts the asynchronous upload, so
                        // frontCaptured becomes true right away; the upload listener sets it again
                        // on success.
                        processFrontOfDocument()
                        frontCaptured = true
                    } else {
                        // The back image needs an existing documentIdInstance created during the
                        // front step; without one the upload is skipped.
                        capturedBackImage = recentImage
                        showProgressDialogWithMsg(getString(R.string.getting_data_key))
                        uploadBackImageOfDocument()
                    }
                } else {
                    // On rejection the capture area is shown again and the camera reopens for the
                    // same side.
                    captureImgLayout.visibility = View.VISIBLE
                    showDocumentCaptureCamera()
                }
            }
        }

    // endregion


    companion object {
        /**
         * Static holder that hands the captured bitmap to the confirmation screen instead of an
         * intent extra; it keeps the last image until overwritten.
         */
        var image: Bitmap? = null
    }


    // region Method for Starting NorrilinCameraActivity
    fun showDocumentCaptureCamera() {
        // Auto-capture with the guide box enabled; the options travel to the camera activity under
        // the "cameraOptions" extra.
        val documentCameraOptions = NorrilinCameraOptions.DocumentCameraOptionsBuilder()
            .setAllowBox(true)
            .setAutoCapture(true)
            .build()

        val intent = Intent(this, NorrilinCameraActivity::class.java)
        intent.putExtra("cameraOptions", documentCameraOptions)
        docCameraLauncher.launch(intent)
    }
    // endregion

    // region Method for Starting NorrilinFaceCameraActivity
    private fun showFaceCapture() {
        // Default face capture options, unlike showHGLiveness, which passes showOval false and the
        // HgLiveness camera mode.
        val faceCaptureOptions = FaceCaptureOptions()

        val intent = Intent(this, NorrilinFaceCameraActivity::class.java)
        intent.putExtra("faceCaptureOptions", faceCaptureOptions)
        faceCameraLauncher.launch(intent)
    }
    // endregion

    protected override fun setupView(): Boolean {

        // The layout must be set before the findViewById calls below, and captureImgLayout must be
        // assigned before any click handler uses it.
        setContentView(R.layout.activity_id_detection_main)

        val model = UserSettings(this)
        language = model.language
        // A missing extra becomes an empty string, so the comparisons below never deal with null.
        startingWith = intent.getStringExtra("starting_with") ?: ""

        //styling ui between passport and card
        if ("passport" == startingWith) {
            // Passport mode shows the extra info image and the passport scan prompt; the else
            // branch only changes the background and title.
            this.findViewById<View>(R.id.pass_info_img).visibility = View.VISIBLE
            this.findViewById<AppCompatTextView>(R.id.txtTapToCaptureFront)
                .setText(R.string.passport_scan_info_key)
            this.findViewById<View>(R.id.LinearLayout1)
                .setBackgroundResource(R.drawable.background_passport)

            this.findViewById<AppCompatTextView>(R.id.txt_title)
                .text = getString(R.string.capture_passport_key)
        } else {
            this.findViewById<View>(R.id.LinearLayout1)
                .setBackgroundResource(R.drawable.background_id)
            this.findViewById<AppCompatTextView>(R.id.txt_title)
                .text = getString(R.string.capture_id_card_key)
        }

        // lateinit; reading it before this assignment would throw.
        captureImgLayout = findViewById<RelativeLayout>(R.id.capture_img_lay)

        // initializing norrilin SDK and also NorrilinImagePreparation.
        showProgressDialogWithMsg(getString(R.string.initializing_norrilin_key))
        // Initialization is asynchronous. The callback may run off the UI thread, hence
        // runOnUiThread, and only success sets isInitialized.
        initializeNorrilinSdk(object : INorrilinPackageCallback {
            override fun onInitializeSuccess() {
                runOnUiThread {
                    isInitialized = true
                    dismissProgressDialog()
                }
            }

            override fun onInitializeFailed(error: List<NorrilinError>) {
                runOnUiThread {
                    dismissProgressDialog()
                    showErrorAlert(getString(R.string.could_not_initialize_key))
                }
            }
        })
        // Restores the persisted fail count so the attempt limit spans sessions.
        facialFailCounter = PreferenceUtil.getFacialFailCounter(this)
        return true
    }


    // -----------------------------------BUTTON CLICK LISTENER-------------------------------------
    /**
     * OnClickListener for capturing ID of type ID card or Passport By Camera.
     *
     */
    fun idPassPortClicked(view: View) {
        // Capture is refused offline because every following step uploads to or downloads from the
        // document service.
        if (!Helper.isConnected(this)) {
            showErrorAlert(getString(R.string.no_internet_error_key))
            return
        }
        // Hidden before either branch; the initialization failure path does not show it again.
        captureImgLayout.visibility = View.GONE
        if (isInitialized) {
            // With no accepted front, the tap starts a fresh transaction; once the front is
            // accepted the state is kept and the camera captures the back side.
            if (!frontCaptured) {
                frontCaptured = false
                cleanUpTransaction()
            }
            showDocumentCaptureCamera()
        } else {
            // initializing norrilin SDK and also NorrilinImagePreparation.
            showProgressDialogWithMsg(getString(R.string.initializing_norrilin_key))
            // Fallback when the initialization started in setupView failed: initialize again, and
            // on success reset the transaction and open the camera in one step.
            initializeNorrilinSdk(object : INorrilinPackageCallback {
                override fun onInitializeSuccess() {
                    runOnUiThread {
                        isInitialized = true
                        dismissProgressDialog()
                        frontCaptured = false
                        cleanUpTransaction()
                        showDocumentCaptureCamera()
                    }
                }

                override fun onInitializeFailed(error: List<NorrilinError>) {
                    runOnUiThread {
                        dismissProgressDialog()
                        showErrorAlert(getString(R.string.could_not_initialize_key))
                    }
                }
            })
        }
    }
    // ----------------------------------END OF BUTTON CLICK LISTENER-------------------------------

    // ---------------------------------------CUSTOM METHODS---------------------------------------

    private fun initializeNorrilinSdk(callback: INorrilinPackageCallback) {
        // initialize can throw synchronously; asynchronous failures arrive through the callback
        // instead.
        try {
            // The caller's callback is wrapped in NorrilinInitCallback together with this
            // activity; the image preparation initializer is registered in the same call.
            NorrilinInitializer.initialize(
                "norrilin/config.xml",
                this,
                listOf(ImageProcessorInitializer()),
                NorrilinInitCallback(callback, this),
            )
        } catch (e: NorrilinException) {
            // Closes the dialog the callers opened before calling this method, then shows the
            // exception text.
            dismissProgressDialog()
            showErrorAlert(e.toString())
        }
    }

    /**
     * Returns an empty array for a null bitmap rather than throwing.
     */
    internal fun bitmapToByteArray(btm: Bitmap?): ByteArray {
        if (btm == null) {
            return byteArrayOf()
        }
        val outputStream = ByteArrayOutputStream()
        btm.compress(Bitmap.CompressFormat.PNG, 100, outputStream) // PNG is a lossless format, the compression factor (100) is ignored
        return outputStream.toByteArray()
    }

    /**
     * Runs resizeBitmap on the IO dispatcher through asyncOnIO and returns the Deferred; 600 is
     * the default target passed on when no size is given.
     */
    internal fun resizeBitmapAsync(image: Bitmap?, resizeTo: Int = 600): Deferred<Bitmap?> {
        return asyncOnIO { resizeBitmap(image, resizeTo) }
    }

    /**
     * Starts the selfie capture and the document data fetch at the same time; the two meet through
     * the polling flags in getData and processFacialMatch.
     */
    internal fun getDataAfterComplete() {
        showProgressDialogWithMsg(getString(R.string.getting_data_key))
        showFrontCamera()
        getData()
    }

    /**
     * First call for an ID card: switches the prompt to the back side and marks the front as
     * captured. For a passport, a null image, or a front that is already captured, it moves on to
     * the liveness selfie.
     */
    internal fun handleKeyless(kirImage: NorrilinImage?) {
        if (kirImage != null && !kirImage.isPassport && !frontCaptured) {
            // The UI changes go through runOnUiThread so this works when called from a listener
            // thread.
            this.runOnUiThread(Runnable {
                val keylessCaptureFront =
                    findViewById<AppCompatTextView>(R.id.txtTapToCaptureFront)
                keylessCaptureFront.text = getString(R.string.tap_to_capture_back_side_key)
                captureImgLayout.visibility = View.VISIBLE
                frontCaptured = true
            })
        } else {
            showHGLiveness()
        }
    }

    internal fun openProfile(){
        val intent = Intent(this, MainActivity::class.java)
        // Opens MainActivity on tab index 3.
        intent.putExtra("selectedTabIndex", 3)
        startActivity(intent)
    }

    internal fun openPersonalDetailsPage(){
        val intent = Intent(this@IdDetectionMainActivity, UserDetailsActivity::class.java)
        // The "after_sync_extra" flag goes to UserDetailsActivity.
        intent.putExtra("after_sync_extra", true)
        startActivity(intent)
    }
    // endregion

    private fun getUserData() {
        // Shows a success dialog, and its confirm action routes by the EXTRA_OPEN_FROM value this
        // activity was started with.
        DialogUtils.showSuccessDialog(
            this,
            getString(R.string.congratulations_key) + " Test Uset !",
            getString(R.string.you_have_become_premium_plus_user_key),
            getString(R.string.premium_plus_user_warnings_key),
            R.drawable.congratulation_premium_plus
        ) {
            // Without the extra, the flow goes to passport info when a synchronization source is
            // set and to personal details otherwise, then clears the task.
            if (intent.hasExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM)) {
                when (intent.getSerializableExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM)) {
                    OpenFrom.CAR_DRAW -> {
                        val prizeIntent = Intent(this, PrizeInfoActivity::class.java)
                        prizeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(prizeIntent)
                    }
                    OpenFrom.ATTACH_CARD -> {
                        // Sync flows that launched this screen for a result get RESULT_OK back and
                        // this screen closes.
                        setResult(RESULT_OK)
                        finish()
                    }
                    OpenFrom.ATTACH_CARD_PAYMENT_FLOW -> {
                        val attachIntent = Intent(this, AttachCardActivity::class.java)
                        attachIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        attachIntent.putExtra("isFromPaymentPage", true)
                        startActivity(attachIntent)
                        finish()
                    }
                    OpenFrom.PAYMENT_SYNC_FLOW -> {
                        setResult(RESULT_OK)
                        finish()
                    }
                    OpenFrom.BANK_CARD_SYNC -> {
                        setResult(RESULT_OK)
                        finish()
                    }
                    else -> {
                        // Any other OpenFrom value opens personal details and finishes every
                        // activity in the task.
                        openPersonalDetailsPage()
                        finishAffinity()
                    }
                }
            } else {
                // ClientData is a singleton, so this reads the synchronization state shared across
                // the app.
                if (ClientData.getInstance().synchronizationOpenSource != null) {
                    startActivity(Intent(this, ClientPassportInfoActivity::class.java))
                } else {
                    openPersonalDetailsPage()
                }
                finishAffinity()
            }
        }
    }

    /**
     * isLive false shows the "not a selfie" message, and true shows "images do not match". Retry
     * runs getDataAfterComplete again, which reopens the face camera and re-fetches the document
     * data.
     */
    private fun noCompleteFaceCapture(isLive: Boolean) {
        DialogUtils.showCustomDialog(
            this,
            DialogUtils.DialogType.DIALOG_INFO,
            getString(if (!isLive) R.string.not_selfie_key else R.string.images_not_match_key),
            getString(R.string.cancel_key),
            getString(R.string.retry_key),
            {
                openProfile()
                finishAffinity()
            },
            { getDataAfterComplete() }
        )
    }

    // Stores the failure count and blocks further attempts once the limit is reached.
    private fun checkFacialFailCounter(count: Int): Boolean {
        // The count is persisted before the check, so it is stored even when the limit stops
        // further attempts.
        PreferenceUtil.setFacialFailPreference(this, count)
        // Returns false below 10, so the caller shows the retry dialog. For example, a count of 9
        // returns false and a count of 10 shows the limit dialog and returns true.
        if (count < 10) {
            return false
        }
        // Both buttons end the flow on the profile tab; the positive one also opens the dialer
        // with the number given here.
        DialogUtils.showCustomDialog(
            this,
            DialogUtils.DialogType.DIALOG_INFO,
            getString(R.string.verification_try_limit_error_message_key),
            getString(R.string.cancel_key),
            getString(R.string.call_key),
            {
                openProfile()
                finishAffinity()
            },
            {
                openProfile()
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse("tel:5550100")
                startActivity(dialIntent)
                finishAffinity()
            }
        )
        return true
    }

    // region Method for Starting NorrilinFaceCameraActivity
    private fun showHGLiveness() {
        // No oval overlay and the HgLiveness camera mode; the result comes back through
        // hgCameraLauncher.
        val faceCaptureOptions = FaceCaptureOptions(
            showOval = false,
            cameraMode = CameraMode.HgLiveness
        )

        val intent = Intent(this, NorrilinFaceCameraActivity::class.java)
        intent.putExtra("faceCaptureOptions", faceCaptureOptions)
        hgCameraLauncher.launch(intent)
    }

    private fun processFacialMatch() {
        // A background thread blocks until getData's worker has loaded the document portrait,
        // polling every 100 ms, then builds the match request on the UI thread.
        thread {
            while (capturingImageData) {
                Thread.sleep(100)
            }
            runOnUiThread {
                val data = FacialMatchData()
                data.faceImageOne = capturedFaceImage
                data.faceImageTwo = capturedSelfieImage

                // The match needs both images. If either is missing, both capture flags are
                // cleared so the threads waiting in getData and showResults can continue.
                if (data.faceImageOne != null && data.faceImageTwo != null) {
                    showProgressDialogWithMsg(getString(R.string.processing_norrilin_key))
                    // Shows a progress dialog first; the result is delivered to
                    // FacialMatchResultListener, which receives this activity.
                    NorrilinFaceMatch.processFacialMatch(data, FacialMatchResultListener(this))
                } else {
                    capturingSelfieImage = false
                    capturingFacialMatch = false
                }
            }
        }
    }

    private fun showFaceCaptureError() {
        // Declining clears capturingSelfieImage so getData's waiting thread can continue;
        // accepting reopens the face camera.
        DialogUtils.showCustomDialog(
            this,
            DialogUtils.DialogType.DIALOG_ERROR,
            getString(R.string.error_capturing_face_msg_key),
            getString(R.string.no_key),
            getString(R.string.yes_key),
            { capturingSelfieImage = false },
            { showFrontCamera() }
        )
    }

    internal fun showFrontCamera() {
        try {
            // The flag is set before launching, so getData's worker waits for this selfie even if
            // launching throws; the exception is only printed.
            capturingSelfieImage = true
            showFaceCapture()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showFaceCaptureCanceled() {
        // Declining leaves for the profile tab and clears the task; accepting reopens the face
        // camera.
        DialogUtils.showCustomDialog(
            this,
            DialogUtils.DialogType.DIALOG_ERROR,
            getString(R.string.user_canceled_face_capture_msg_key),
            getString(R.string.no_key),
            getString(R.string.yes_key),
            {
                openProfile()
                finishAffinity()
            },
            { showFrontCamera() }
        )
    }

    // endregion


    // end of Keyless


    fun stringFromFacialMatchResult(result: FacialMatchResult?): String {
        // Builds a "name:value" line for each non-null declared field of FacialMatchResult, read
        // by reflection.
        val sb = StringBuilder()
        val classOfFacialResult: Class<*> = FacialMatchResult::class.java
        for (field in classOfFacialResult.getDeclaredFields()) {
            try {
                // Fields whose names start with "kCard" are left out of the result string.
                if (field.getName() != null && field.getName().startsWith("kCard")) {
                    continue
                }
                // Private fields cannot be read by reflection without this call.
                field.setAccessible(true) // Make private fields also accessible
                // Null fields are skipped, so showResults finds no score or isMatch line for them
                // and uses its defaults.
                if (field[result] != null) {
                    sb.append(field.getName())
                    sb.append(":")
                    sb.append(field[result])
                    sb.append(System.lineSeparator())
                }
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        return sb.toString()
    }

    // region Method to check document classification
    /**
     * Checks the classification of the carrying capability and checks if the
     * classification matches the document.
     *
     * @param classification the Classification Result to check returned from a successful classification callback
     * @param classifyResult   the boolean value determines if the class was able to classify the result
     * @return true if successful
     */
    internal fun checkDocumentClassification(
        classification: Classification?,
        classifyResult: Boolean,
    ): Boolean {
        // If Document Classification Failed
        if (!classifyResult) {
            // Each failure shows an alert whose dismissal finishes the activity, and returns false
            // so the caller stops the flow.
            showErrorAlert(getString(R.string.norrilin_invalid_doc_type_key),
                {
                    finish()
                })
            return false
        }

        // For example, startingWith "passport" with className "Identification Card" fails here,
        // and the same card passes when startingWith is "id_card".
        if ("passport" == startingWith) {
            if (classification?.type?.className != classifiedDocTypePassport) {
                showErrorAlert(getString(R.string.unable_to_detect_the_passport_key),
                    {
                        finish()
                    })
                return false
            }
        }

        if ("id_card" == startingWith) {
            if (classification?.type?.className != classifiedDocTypeID) {
                showErrorAlert(getString(R.string.unable_to_detect_the_id_key),
                    {
                        finish()
                    })
                return false
            }
        }
        // Reached when classification succeeded and either the type matched or startingWith is
        // neither "passport" nor "id_card".
        return true
    }
    // endregion

    // region Method for Showing ConfirmationActivity
    fun showConfirmation(isFrontImage: Boolean) {
        // Start ConfirmationActivity to ask for confirmation of captured image.
        val confirmationIntent = Intent(this, ConfirmationActivity::class.java)
        // The bitmap goes through the static companion field; the intent carries only the side and
        // the document kind.
        if (recentImage != null){ image = recentImage!!.image }
        // The side flag comes back in the result so confirmationActivityLauncher knows which slot
        // to fill.
        confirmationIntent.putExtra("isFrontImage", isFrontImage)
        confirmationIntent.putExtra("starting_with", startingWith)
        confirmationActivityLauncher.launch(confirmationIntent)
    }
    // endregion

    // region Method for Processing and Uploading Back Image of Document
    private fun uploadBackImageOfDocument() {
        // Without an instance nothing is uploaded; with an instance but no raw bytes an
        // unknown-error alert is shown.
        if (documentIdInstance != null) {
            if (capturedBackImage?.rawBytes != null) {
                // Completion is delivered to UploadImageCallback, which receives the instance and
                // this activity.
                documentIdInstance!!.uploadBackImage(
                    EvaluatedImageData(capturedBackImage?.rawBytes!!),
                    UploadImageCallback(documentIdInstance!!, this)
                )
            } else {
                showErrorAlert(getString(R.string.norrilin_unknown_error_key))
            }
        }
    }
    // end region

    // region Method for Processing and Uploading Front Image of Document
    /**
     * Upload and get classification result of the front image of the document
     *
     */
    private fun processFrontOfDocument() {
        // Wrapped in runOnUiThread so the dialog can be shown whichever thread calls this.
        runOnUiThread { showProgressDialogWithMsg(getString(R.string.uploading_and_classifying_key)) }

        val idInstanceOptions = IdInstanceOptions()

        // A retry reuses the instance already on file; otherwise a new instance is created and
        // stored before the front upload.
        if (isRetrying) {
            uploadFrontImageOfDocument(documentIdInstance)
        } else {
            NorrilinDocumentProcessor.createInstance(
                idInstanceOptions,
                object : CreateIdInstanceListener {
                    override fun instanceCreated(instance: NorrilinIdDocumentInstance) {
                        // Stored first so the back upload and getData later find the same
                        // instance.
                        documentIdInstance = instance
                        uploadFrontImageOfDocument(instance)
                    }

                    // Instance creation failures close the dialog and show the SDK's description.
                    override fun onError(error: NorrilinError) {
                        dismissProgressDialog()
                        showErrorAlert(error.errorDescription)
                    }
                })
        }
    }

    // endregion

    // region Method for Showing Classification Error
    fun showClassificationError() {
        // Generic classification message, used when the front upload fails with error code -2001.
        showErrorAlert(getString(R.string.classification_error_key))
    }
    // endregion

    // region Method for Getting data after Upload and Classify(Classification)
    /**
     * Upload front image of document
     *
     */
    fun uploadFrontImageOfDocument(documentInstance: NorrilinIdDocumentInstance?) {
        // A missing front image or missing raw bytes shows an unknown-error alert; a null instance
        // skips the upload without any message.
        if (capturedFrontImage?.rawBytes != null) {
            val scanResult = EvaluatedImageData(capturedFrontImage?.rawBytes!!)
            if (documentInstance != null) {
                showProgressDialog()
                documentInstance.uploadFrontImage(scanResult, object : UploadImageListener {
                    @Throws(MalformedURLException::class)
                    override fun imageUploaded() {
                        // Marks the front as accepted before classification;
                        // ImageUploadedClassificationListener receives this activity and handles
                        // the result.
                        frontCaptured = true
                        documentInstance.getClassification(ImageUploadedClassificationListener(this@IdDetectionMainActivity))
                    }

                    override fun onError(error: NorrilinError) {
                        runOnUiThread {
                            dismissProgressDialog()
                            // Error code -2001 shows the classification message and every other
                            // code shows the SDK description; both run on the UI thread.
                            if (error.errorCode == -2001)
                                showClassificationError()
                            else {
                                dismissProgressDialog()
                                showErrorAlert(error.errorDescription)
                            }
                        }
                    }
                })
            }
        } else {
            showErrorAlert(getString(R.string.norrilin_unknown_error_key))
        }
    }
    // endregion

    // region Method for Getting Data after Processing
    fun getData() {
        // Needs the instance created during the front step, otherwise nothing is requested.
        if (documentIdInstance != null) {
            documentIdInstance!!.getData(object : GetIdDataListener {
                override fun processingResultReceived(result: IDResult) {
                    var frontImagePath:String? = null
                    var backImagePath:String? = null
                    var doc_number:String = ""
                    var signImagePath:String? = null
                    var faceImagePath:String? = null
                    var MRZ: String? = ""
                    var resultString: String = ""
                    // Stays "ID1" unless the document class name is "Passport", which gives "ID3";
                    // "Driver License" and unknown classes both give "ID1".
                    var cardType: String = "ID1" // by default
                    var country: String = ""


                    // Only a few keys are picked out, matched on both key and type: class name and
                    // document number as strings, photo and signature as URIs, and MRZ of any
                    // type.
                    for (fld in result.fields) {
                        if (fld.key.equals("Document Class Name") && fld.type.equals("string")){
                            if(fld.value.equals("Driver License")){
                                cardType = "ID1"
                            }
                            else if(fld.value.equals("Passport")){
                                cardType = "ID3"
                            }
                        } else if (fld.key.equals("Document Number") && fld.type.equals("string")) {
                            doc_number = fld.value ?: ""
                        } else if (fld.key.equals("Photo") && fld.type.equals("uri")) {
                            faceImagePath = fld.value
                        } else if (fld.key.equals("Signature") && fld.type.equals("uri")) {
                            signImagePath = fld.value
                        } else if (fld.key.equals("MRZ")) {
                            MRZ = fld.value
                        }
                    }

                    // Sorts result image URIs by side; other sides are ignored and a missing side
                    // leaves its path null.
                    for (imgObj in result.images) {
                        if (imgObj.getSide() === DocumentSide.Front) {
                            frontImagePath = imgObj.uri
                        } else if (imgObj.getSide() === DocumentSide.Back) {
                            backImagePath = imgObj.uri
                        }
                    }

                    // A back image with no MRZ is rejected as the wrong document; the alert
                    // cancels and finishes, and no images are downloaded.
                    if (backImagePath != null && TextUtils.isEmpty(MRZ)) {
                        runOnUiThread {
                            showErrorAlert(getString(R.string.wrong_document_image_scanned_key),
                                {
                                    setResult(RESULT_CANCELED);
                                    finish()
                                })
                        }
                        return
                    }

                    // Builds one "key:value" line for each string-typed field. For example, a
                    // Document Number "123" adds "Document Number:123".
                    for (fld in result.fields) {
                        if (fld.type == "string") {
                            resultString += (fld.key + ":" + fld.value + System.lineSeparator())
                        }
                    }



                    // A missing result value is looked up as 0.
                    val authenticationResult  = AuthenticationResult.getByValue(if (result.result?.value != null) result.result?.value!! else 0)
                    // The authentication line goes first, followed by a blank line, then the field
                    // lines.
                    resultString = "Authentication Result : " + authenticationResult + System.lineSeparator() + System.lineSeparator() + resultString

                    // The downloads need the network, so they run on a plain thread rather than
                    // the UI thread.
                    Thread(Runnable {
                        // load images of user from results
                        val assureID =  com.norrilin.acuantcommon.model.Credential.get()

                        val docImg_front = loadAssureIDImage(frontImagePath, assureID)
                        val docImg_back = loadAssureIDImage(backImagePath, assureID)
                        val faceImg = loadAssureIDImage(faceImagePath, assureID)
                        val docImg_sign = loadAssureIDImage(signImagePath, assureID)

                        // The portrait is published before capturingImageData is cleared, so the
                        // waiting thread in processFacialMatch reads the loaded image.
                        capturedFaceImage = faceImg
                        capturingImageData = false

                        //waiting for takekeyless photo
                        while (capturingSelfieImage) {
                            // Polls until the selfie step clears capturingSelfieImage, then shows
                            // results on the UI thread.
                            Thread.sleep(100)
                        }

                        // showResults receives the dates, the document number, the four images,
                        // the result text, cardType and the issuer name (empty when missing).
                        runOnUiThread {
                            showResults(
                                result.biographic?.birthDate,
                                result.biographic?.expirationDate,
                                doc_number,
                                docImg_front,
                                docImg_back,
                                faceImg,
                                docImg_sign,
                                resultString,
                                cardType,
                                result.classification?.type?.issuerName ?: ""
                            )
                        }
                    }).start()
                }

                // Closes the progress dialog and shows the SDK's error description.
                override fun onError(error: NorrilinError) {
                    runOnUiThread { dismissProgressDialog() }
                    showErrorAlert(error.errorDescription)
                }
            })
        }
    }
    // endregion


    @Throws(IOException::class)
    fun loadAssureIDImage(url: String?, credential: Credential?): Bitmap? {
        // Returns null when either the URL or the credential is null; network and decode errors
        // propagate as IOException.
        var imageBm: Bitmap? = null
        if (url != null && credential != null) {
            val request = URL(url)
            val con: HttpURLConnection = request.openConnection() as HttpURLConnection
            // Builds the Basic scheme value from "username:password"; NO_WRAP keeps line breaks
            // out of the header.
            val credentialEncoded = Base64.encodeToString(
                (credential.username + ":" + credential.password).toByteArray(),
                Base64.NO_WRAP
            )
            con.setRequestProperty("Authorization", "Basic $credentialEncoded")
            // Caching is turned off so each request fetches the image again.
            con.useCaches = false
            try {
                con.connect()
                // use closes the stream, and finally disconnects even when decoding throws.
                imageBm = con.inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                con.disconnect()
            }
        }
        return imageBm
    }

    fun isBackSideRequired(classification: Classification?): Boolean {
        // Returns true when any supported image type has a light value of 0 and a side value of 1;
        // a null classification or an empty list returns false.
        val images: List<DocumentImageType>? = classification?.type?.supportedImages
        if (images != null) {
            if (images.isNotEmpty()) {
                for (i in 0 until images.size) {
                    val imageType = classification?.type?.supportedImages?.get(i)
                    // For example, supported images of (light 0, side 0) and (light 0, side 1)
                    // return true on the second entry.
                    if (imageType?.getLight()?.value == 0 && imageType?.getSide()?.value == 1) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun showResults(
        dateOfBirth: String?,
        dateOfExpiry: String?,
        documentNumber: String?,
        docImg_front: Bitmap?,
        docImg_back: Bitmap?,
        faceImg: Bitmap?,
        docImg_sign: Bitmap?,
        resultString: String?,
        cardType: String,
        country: String,
    ) {

        // Waiting for facial match to be done and call back to finish.
        thread {
            // Waits until capturingFacialMatch is false, then evaluates the match on the UI
            // thread.
            while (capturingFacialMatch) {
                Thread.sleep(100)
            }
            runOnUiThread {
                // updating facial string result from future gotten in processFacialMatch
                facialResultString = facialResultString ?: "Facial Match Failed"

                // Defaults used when no matching line is found, so a missing result counts as a
                // failure with score "0".
                var score = "0"

                var isMatched = false

                // For example, "score:0.87\nisMatch:true" gives score "0.87" and isMatched true.
                // The "isMatch" prefix is matched ignoring case, but "score" is case-sensitive.
                var faceStringList = facialResultString!!.split("\n")
                for (prop in faceStringList) {
                    if (prop.startsWith("score")) {
                        score = prop.substring(prop.indexOf(":") + 1)
                    } else if (prop.startsWith("isMatch", true)) {
                        isMatched = prop.substring(prop.indexOf(":") + 1).toBoolean()
                    }
                }
                // Either a failed match or a failed liveness check counts as one failed attempt,
                // and the server-side try count is updated as well.
                if (!isMatched || !isLiveFace) {
                    facialFailCounter++
                    AuthorizationManager(this,NoOpApiListener()).updateIdentificationTryCount(
                        Helper.getAuthToken(
                        this
                    ))
                    // The retry dialog appears only while the limit has not been reached; at the
                    // limit, checkFacialFailCounter shows its own dialog.
                    if (!checkFacialFailCounter(facialFailCounter)) {
                        noCompleteFaceCapture(isLiveFace)
                    }
                } else {
                    // The background matches the document kind; other startingWith values keep the
                    // current background.
                    if (startingWith == "id_card") {
                        findViewById<View>(R.id.lay_request)
                            .setBackgroundResource(R.drawable.background_id)
                    } else if (startingWith == "passport"){
                        findViewById<View>(R.id.lay_request)
                            .setBackgroundResource(R.drawable.background_passport)
                    }
                    findViewById<View>(R.id.lay_request).visibility = View.VISIBLE
                    // The ObjectRef is handed to the listener before its element is set, so the
                    // listener can reach the manager created on the next line.
                    val authorizationInstance = Ref.ObjectRef<AuthorizationManager?>()
                    // Created on the UI thread here, so the delayed task runs on the main looper.
                    val mainHandler = Handler()
                    // After 500 ms, creates the manager with ShowResultsApiListener and starts the
                    // upload of both document sides in a UI coroutine.
                    mainHandler.postDelayed({
                        authorizationInstance.element = AuthorizationManager(this, ShowResultsApiListener(this, authorizationInstance))
                        launchOnUi {
                            // The number and score are passed along; the score is wrapped in an
                            // ObjectRef, and a null document number becomes empty.
                            uploadIdentificationImages(this@IdDetectionMainActivity, docImg_front, docImg_back, authorizationInstance,
                                documentNumber.orEmpty(), Ref.ObjectRef<String>().apply { element = score }, country)
                        }
                    }, 500)
                }
            }
        }
    }

    fun cleanUpTransaction(){
        // Resets the per-document state. capturingImageData goes back to true so the next facial
        // match waits for freshly loaded document data; the selfie and match flags and the fail
        // counter are kept.
        facialResultString = null
        capturedFrontImage = null
        capturedBackImage = null
        capturedSelfieImage = null
        capturedFaceImage = null
        frontCaptured = false
        isRetrying = false
        capturingImageData = true
        documentIdInstance = null
    }

    /**
     * Returns an empty array for a null path; the buffer is sized from the file length, and read
     * errors are only printed.
     */
    private fun readFromFile(fileUri: String?): ByteArray {
        var ret = byteArrayOf()
        if (fileUri == null) {
            return ret
        }
        val imgFile = File(fileUri)
        // A file that does not exist has length 0, which gives an empty buffer.
        val size = imgFile.length().toInt()
        ret = ByteArray(size)
        try {
            val buf = BufferedInputStream(FileInputStream(imgFile))
            buf.read(ret, 0, ret.size)
            buf.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ret
    }

    internal fun getImage64(byteArrayImage: ByteArray?): String {
        // Base64.DEFAULT inserts line breaks in the output, unlike the NO_WRAP used for the
        // Authorization header.
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT)
    }

}
