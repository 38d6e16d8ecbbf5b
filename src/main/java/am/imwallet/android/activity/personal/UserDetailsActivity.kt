/*
 * Shows the signed-in user's profile and lets them change the photo, copy contact details, toggle
 * statement emails, upgrade their status or start account deletion. onResume requests user data,
 * and handleResponse dispatches on numeric response ids. It fills the screen from the parsed
 * UserAccount and, for bank clients, sends a second request for bank contact data, keeping the
 * progress dialog up until a branch dismisses it. Photo changes go through a bottom sheet, then
 * the camera or a gallery chooser. The result comes back in onActivityResult, where the bitmap is
 * uploaded as Base64. isFromCameraRequest keeps the return from those screens from reloading user
 * data.
 */
package am.imwallet.android.activity.personal

import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.fragment.SuggestionFragmentNew
import am.idram.library.util.SuggestionData
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.ClientPassportInfoActivity
import am.imwallet.android.activity.ClientSsnInfoActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.syncronization.BanCodeSynchronizationActivity
import am.imwallet.android.api.AuthorizationManager
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.api.PersonalDataManager
import am.imwallet.android.data.UserSettings
import am.imwallet.android.data.banking.ApplyLoanClientInfo
import am.imwallet.android.util.DialogUtils
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PreferenceUtil
import am.imwallet.android.util.UiUtil
import am.imwallet.android.view.Button
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import org.json.JSONObject

private const val CAMERA_REQUEST_CODE = 10
private const val OPEN_CAMERA_REQUEST = 11
private const val PICK_IMAGE = 12
private const val OPEN_SETTINGS_REQUEST_CODE = 13

/**
 * apiManager comes from ApiClient and is built by createApiManager. The activity is also the
 * callback target for the delete-account suggestion page.
 */
class UserDetailsActivity : ApiClient<AuthorizationManager>(), SuggestionFragmentNew.CloseFragmentSuggestion {
    /**
     * Created in openDeleteAccountSuggestion. closeSuggestionPage checks isInitialized, so it does
     * nothing if the page was never opened.
     */
    private lateinit var suggestionFragment: SuggestionFragmentNew
    /**
     * Parent of the dimming overlay disable_content_view. It is assigned in setupView, and any use
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var layImageChooser: RelativeLayout
    /**
     * Read from EXTRA_AFTER_SYNC in setupView. When true, back navigation opens MainActivity on
     * tab index 3 instead of finishing with RESULT_OK.
     */
    private var afterSync = false
    /**
     * Set before leaving for the camera, the gallery or the permission prompt, so the next
     * onResume skips reloading user data. onResume clears it again, so only one resume is skipped.
     */
    private var isFromCameraRequest = false
    /**
     * Filled by response id 8 and null until then. Handlers tapped earlier read null fields from
     * it.
     */
    private var userAccount: UserAccount? = null
    private val idramMobile: String = "+000 00 000000"
    /**
     * A separate manager, used here only to request bank client info once a bank client's user
     * data has arrived.
     */
    private val bankClientApiManger: BankClientApiManger = BankClientApiManger(this, this)

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. It needs no call permission and
     * does not place the call.
     */
    private fun call(phoneNumber: String) {
        startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + phoneNumber)))
    }

    /**
     * Reverses openPhotoChooseLay. It slides the sheet down by its own height while fading the
     * overlay out over the same 300 ms, then sets each view GONE when its animation ends.
     */
    private fun closePhotoChooseLay() {
        val layTakeImage = findViewById<LinearLayout>(R.id.lay_take_image)
        layTakeImage.animate().translationY(layTakeImage.height.toFloat())
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        layTakeImage.findViewById<LinearLayout>(R.id.lay_take_image).visibility = View.GONE
                        super.onAnimationEnd(animation)
                    }
                }).start()
        val animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 300
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                layImageChooser.findViewById<View>(R.id.disable_content_view).visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        layImageChooser.findViewById<View>(R.id.disable_content_view).startAnimation(animation)
    }

    /**
     * Fills the bank phone and email rows, then reveals the bank contact, bank status and main
     * sections together.
     */
    private fun initUserBankData(currentClientInfo: ApplyLoanClientInfo) {
        findViewById<AppCompatTextView>(R.id.txt_idbank_mobile_number).text = currentClientInfo.mobileNumber
        findViewById<AppCompatTextView>(R.id.txt_idbank_email).text = currentClientInfo.email
        findViewById<LinearLayout>(R.id.lay_idbank_contact).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.lay_idbank_status).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.lay_main).visibility = View.VISIBLE
    }

    /**
     * The status picks the label and the upgrade button. 0 shows the undefined label, the first
     * name only and the button. 2 shows the premium label, the full name and the button. 1 shows
     * premium plus, hides the button for bank clients and otherwise relabels it as becoming a bank
     * client. Any other status, or a null account, leaves the label and name unchanged. The phone,
     * id, email, statement switch and profile image are refreshed in every case.
     */
    private fun initUserData(userAccount: UserAccount?) {
        val userStatus = userAccount?.status
        if (userStatus != null) {
            if (userStatus == 0) {
                findViewById<Button>(R.id.btn_update_status).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.txt_idram_status).text = getString(R.string.undefined_key)
                findViewById<AppCompatTextView>(R.id.txt_user_name).text = userAccount.firstName
            } else if (userStatus == 2) {
                findViewById<AppCompatTextView>(R.id.txt_idram_status).text = getString(R.string.premium_key)
                initUserName(userAccount)
                findViewById<Button>(R.id.btn_update_status).visibility = View.VISIBLE
            } else if (userStatus == 1) {
                findViewById<AppCompatTextView>(R.id.txt_idram_status).text = getString(R.string.premium_plus_key)
                initUserName(userAccount)
                if (userAccount.isBankClient == true) {
                    findViewById<Button>(R.id.btn_update_status).visibility = View.GONE
                } else {
                    findViewById<Button>(R.id.btn_update_status).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btn_update_status).text = getString(R.string.become_idbank_client_key)
                }
            }
        }
        findViewById<AppCompatTextView>(R.id.txt_idram_mobile_number).text = userAccount?.phone
        findViewById<AppCompatTextView>(R.id.txt_idram_id).text = ": " + userAccount?.accountId
        findViewById<AppCompatTextView>(R.id.txt_idram_email).text = userAccount?.email
        // Setting isChecked here fires the switch listener, which ignores the change because the
        // button is not pressed.
        findViewById<Switch>(R.id.checkbox_get_statement).isChecked = userAccount?.emailNotify ?: false
        loadProfileImage()
    }

    /**
     * "hy" uses firstName and lastName, and every other language uses the EN fields. Missing parts
     * become empty strings, so a null account shows a single space.
     */
    private fun initUserName(userAccount: UserAccount?) {
        val language = UserSettings(this).language
        findViewById<AppCompatTextView>(R.id.txt_user_name).text = if (language == "hy") {
            userAccount?.firstName.orEmpty() + " " + userAccount?.lastName.orEmpty()
        } else if (language == "en") {
            userAccount?.firstNameEN.orEmpty() + " " + userAccount?.lastNameEN.orEmpty()
        } else {
            userAccount?.firstNameEN.orEmpty() + " " + userAccount?.lastNameEN.orEmpty()
        }
    }

    private fun initView() {
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<RelativeLayout>(R.id.lay_idram_mobile_number).setOnClickListener { startActivity(Intent(this, MobileChange::class.java)) }
        findViewById<RelativeLayout>(R.id.lay_idram_email).setOnClickListener { startActivity(Intent(this, EmailChange::class.java)) }
        findViewById<AppCompatTextView>(R.id.img_user_qr).setOnClickListener { startActivity(Intent(this, MyQrActivity::class.java)) }
        findViewById<ImageView>(R.id.img_edit_image).setOnClickListener { openPhotoChooseLay() }
        // Copies the account id into the clipboard and confirms with a toast. The next four
        // listeners do the same with the text currently shown in the phone and email rows. Nothing
        // is copied if the service lookup returns null.
        findViewById<AppCompatTextView>(R.id.txt_idram_id).setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("id", userAccount?.accountId)
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this@UserDetailsActivity, "Copied to Clipboard", Toast.LENGTH_SHORT).show()
            }
        }
        val txtIdramMobileNumber = findViewById<AppCompatTextView>(R.id.txt_idram_mobile_number)

        txtIdramMobileNumber.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("id", txtIdramMobileNumber.text)
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this@UserDetailsActivity, "Copied to Clipboard", Toast.LENGTH_SHORT).show()
            }
        }

        val txtIdramEmail = findViewById<AppCompatTextView>(R.id.txt_idram_email)

        txtIdramEmail.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("id", txtIdramEmail.text)
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this@UserDetailsActivity, "Copied to Clipboard", Toast.LENGTH_SHORT).show()
            }
        }

        val txtIdBankMobileNumber = findViewById<AppCompatTextView>(R.id.txt_idbank_mobile_number)

        txtIdBankMobileNumber.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("id", txtIdBankMobileNumber.text)
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this@UserDetailsActivity, "Copied to Clipboard", Toast.LENGTH_SHORT).show()
            }
        }

        val txtIdBankEmail = findViewById<AppCompatTextView>(R.id.txt_idbank_email)

        txtIdBankEmail.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("id", txtIdBankEmail.text)
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this@UserDetailsActivity, "Copied to Clipboard", Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener { closePhotoChooseLay() }
        findViewById<AppCompatTextView>(R.id.btn_take_photo).setOnClickListener { openPhotoTaker() }
        findViewById<AppCompatTextView>(R.id.btn_choose_photo).setOnClickListener { openPhotoChooser() }
        // Branches on the same status codes as initUserData. 0 opens the upgrade flow. 2 opens it
        // limited to premium plus unless facial checks are exhausted. 1 starts the bank-client
        // check. A null status does nothing.
        findViewById<Button>(R.id.btn_update_status).setOnClickListener {
            val status = userAccount?.status
            if (status != null) {
                if (status == 0) {
                    startActivity(Intent(this@UserDetailsActivity, UpgradeManagementActivity::class.java))
                } else if (status == 2) {
                    val facialCounter = PreferenceUtil.getFacialFailCounter(this@UserDetailsActivity)
                    // Three or more stored facial failures, or isIdentificationBlocked, replace
                    // the upgrade with a dialog whose second button opens the dialer.
                    if (facialCounter >= 3 || userAccount?.isIdentificationBlocked == true) {
                        DialogUtils.showCustomDialog(
                                this@UserDetailsActivity,
                                DialogUtils.DialogType.DIALOG_INFO,
                                getString(R.string.verification_try_limit_error_message_key), getString(R.string.cancel_key), getString(R.string.call_key), { view -> },
                                { view ->
                                    val callActionIntent = Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:0000000000000"))
                                    startActivity(callActionIntent)
                                })
                    } else {
                        startActivity(Intent(this@UserDetailsActivity, UpgradeManagementActivity::class.java).putExtra("only_premium_plus_extra", true))
                    }
                } else if (status == 1) {
                    // Without a social card number the user is first sent to the SSN info screen,
                    // and the bank check runs only when one is on file.
                    if (TextUtils.isEmpty(userAccount?.socialCard)) {
                        startActivity(Intent(this@UserDetailsActivity, ClientSsnInfoActivity::class.java))
                        dismissProgressDialog()
                        return@setOnClickListener
                    }
                    showProgressDialog()
                    apiManager.checkBankData(Helper.getAuthToken(this@UserDetailsActivity))
                }
            }
        }
        val checkboxGetStatement = findViewById<Switch>(R.id.checkbox_get_statement)
        // buttonView.isPressed separates real taps from programmatic changes, such as initUserData
        // or the dialog callbacks, so only a tap sends a request.
        checkboxGetStatement.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // Turning statements on with no email on file shows a dialog instead of saving.
                // Both buttons set the switch back off, and the second also opens EmailChange for
                // a result.
                if (isChecked && TextUtils.isEmpty(userAccount?.email)) {
                    DialogUtils.showCustomDialog(
                            this@UserDetailsActivity,
                            DialogUtils.DialogType.DIALOG_INFO,
                            getString(R.string.info_key),
                            getString(R.string.set_email_info_key),
                            { view -> checkboxGetStatement.isChecked = false },
                            { view ->
                                startActivityForResult(Intent(this@UserDetailsActivity, EmailChange::class.java), 0)
                                checkboxGetStatement.isChecked = false
                            })
                } else {
                    showProgressDialog()
                    // Sends the new state right away; the switch already shows it while the
                    // request is pending.
                    PersonalDataManager(this, this).setEmailNotificationSettings(Helper.getAuthToken(this), isChecked)
                }
            }
        }

        findViewById<LinearLayout>(R.id.lay_delete_account).setOnClickListener { openDeleteAccountSuggestion() }
    }

    /**
     * Resets to the default avatar before requesting the image, so a previous photo is not left on
     * screen while the request runs.
     */
    private fun loadProfileImage() {
        findViewById<RoundedImageView>(R.id.img_profile).setImageResource(R.drawable.user)
        apiManager.getProfileImage(Helper.getAuthToken(this))
    }

    /**
     * The three extras ask the camera app for the front camera. A camera app that does not read
     * these keys ignores them.
     */
    private fun openCamera() {
        isFromCameraRequest = true
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra("android.intent.extras.CAMERA_FACING", 1)
                .putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                .putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        // No EXTRA_OUTPUT is given, so the camera returns only a small thumbnail bitmap under
        // "data" in the result extras. onActivityResult reads that bitmap.
        startActivityForResult(cameraIntent, CAPTURE_CAMERA_REQUEST_CODE)
    }

    /**
     * Shows the delete-account page as a fragment replacing frame_container and adds it to the
     * back stack. The callbacks below close it, and one of them also dials support.
     */
    private fun openDeleteAccountSuggestion() {
        val suggestionData = SuggestionData(
                getString(R.string.delete_idram_account_title_key),
                getString(R.string.delete_idram_account_description_key),
                "",
                emptyList(),
                R.drawable.delete_account,
                getString(R.string.keep_account_open_key),
                getString(R.string.call_to_contact_center_key),
                false)
        suggestionFragment = SuggestionFragmentNew.newInstance(suggestionData)
        suggestionFragment.setCloseFragmentSuggestion(this)
        supportFragmentManager.beginTransaction()
                .replace(R.id.frame_container, suggestionFragment)
                .addToBackStack(null)
                .commit()
    }


    /**
     * Slides the sheet back to its resting position and makes it visible as the animation starts.
     * The overlay is shown and faded in over the same 300 ms.
     */
    private fun openPhotoChooseLay() {
        val layTakeImage = findViewById<LinearLayout>(R.id.lay_take_image)
        layTakeImage.animate().translationY(0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        (layTakeImage.findViewById<LinearLayout>(R.id.lay_take_image)).visibility = View.VISIBLE
                    }
                }).start()
        layImageChooser.findViewById<View>(R.id.disable_content_view).visibility = View.VISIBLE
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 300
        layImageChooser.findViewById<View>(R.id.disable_content_view).startAnimation(animation)
    }

    /**
     * Any image MIME type is accepted. The chooser result is handled in the first branch of
     * onActivityResult.
     */
    private fun openPhotoChooser() {
        isFromCameraRequest = true
        val galleryIntent = Intent()
        galleryIntent.type = "image/*"
        galleryIntent.action = Intent.ACTION_GET_CONTENT
        val chooser = Intent.createChooser(galleryIntent, "Select Picture")
        startActivityForResult(chooser, CAMERA_REQUEST_CODE)
    }

    /**
     * If no rationale is due, the app either asks for the camera permission or opens the camera
     * when it is already granted. If a rationale is due, after an earlier denial, the sheet closes
     * and a dialog offers the app's settings page.
     */
    private fun openPhotoTaker() {
        isFromCameraRequest = true
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            if (ContextCompat.checkSelfPermission(this@UserDetailsActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CODE_CAMERA)
            } else {
                openCamera()
            }
        } else {
            closePhotoChooseLay()
            DialogUtils.showCustomDialog(
                    this, DialogUtils.DialogType.DIALOG_INFO,
                    getString(R.string.open_camera_settings_key), getString(R.string.cancel_key), getString(R.string.settings_key),
                    { view -> }, { view ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivityForResult(intent, OPEN_SETTINGS_REQUEST_CODE)
            })
        }
    }

    override fun createApiManager(): am.imwallet.android.api.AuthorizationManager {
        return am.imwallet.android.api.AuthorizationManager(this, this)
    }

    /**
     * Removes only the fragment itself.
     */
    override fun closeSuggestionPage() {
        if (this::suggestionFragment.isInitialized) {
            supportFragmentManager.beginTransaction().remove(suggestionFragment).commit()
        }
    }

    override fun confirmButtonAction() {
        closeSuggestionPage()
    }

    /**
     * Closes the page, then opens the dialer with the fixed number in idramMobile.
     */
    override fun moreButtonAction() {
        closeSuggestionPage()
        call(idramMobile)
    }

    /**
     * A gallery pick is handled whenever data is present, without checking resultCode; a cancelled
     * pick normally returns null data. The camera branch also needs RESULT_OK and a "data" bitmap
     * in the extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (data != null) {
                showProgressDialog()
                // Glide decodes the picked URI limited to 70 by 70 dp, converted to pixels. The
                // upload starts only once the bitmap is ready, with the progress dialog already
                // showing.
                Glide.with(this).asBitmap().load(data.data)
                        .apply(
                                RequestOptions()
                                        .override(UiUtil.convertDpToPixel(70f).toInt(), UiUtil.convertDpToPixel(70f).toInt())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                apiManager.updateProfileImage(Helper.convertImageToBase64(resource), Helper.getAuthToken(this@UserDetailsActivity))
                            }
                        })
            }
        } else if (requestCode == CAPTURE_CAMERA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val extras = data.extras
                    if (extras != null) {
                        // The thumbnail is shown at once, so the new photo appears before the
                        // upload answers.
                        val bmp = extras["data"] as Bitmap?
                        findViewById<RoundedImageView>(R.id.img_profile).setImageBitmap(bmp)
                        showProgressDialog()
                        apiManager.updateProfileImage(Helper.convertImageToBase64(bmp), Helper.getAuthToken(this@UserDetailsActivity))
                    }
                }
            }
        }
        // Runs for every request code, including the return from the settings page, so the sheet
        // is closed after any result.
        closePhotoChooseLay()
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * An open photo sheet takes the back press first. Otherwise, after a sync this activity opens
     * MainActivity without finishing; in every other case it returns RESULT_OK to the caller.
     */
    override fun onBackPressed() {
        if (findViewById<LinearLayout>(R.id.lay_take_image).visibility == View.VISIBLE) {
            closePhotoChooseLay()
        } else {
            if (afterSync) {
                startActivity(Intent(this, MainActivity::class.java).putExtra("selectedTabIndex", 3))
            } else {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Granted opens the camera. Denied closes the sheet and offers the settings page, in the
        // same way as the rationale path in openPhotoTaker.
        if (requestCode == PERMISSION_REQUEST_CODE_CAMERA) {
            when (grantResults[0]) {
                PackageManager.PERMISSION_GRANTED -> openCamera()
                PackageManager.PERMISSION_DENIED -> {
                    closePhotoChooseLay()
                    DialogUtils.showCustomDialog(
                            this, DialogUtils.DialogType.DIALOG_INFO,
                            getString(R.string.open_camera_settings_key), getString(R.string.cancel_key), getString(R.string.settings_key),
                            { view -> }, { view ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivityForResult(intent, OPEN_SETTINGS_REQUEST_CODE)
                    })
                }
            }
        }
    }

    /**
     * User data is reloaded on each resume except the single one right after the camera, gallery
     * or permission flow.
     */
    override fun onResume() {
        super.onResume()
        if (!isFromCameraRequest) {
            showProgressDialog()
            apiManager.getUserData(Helper.getAuthToken(this))
        } else {
            isFromCameraRequest = false
        }
    }

    /**
     * Dispatches on the numeric response id, and ids not listed here are ignored. Each branch
     * either dismisses the progress dialog or starts another request that keeps it showing.
     */
    override fun handleResponse(id: Int, response: JSONObject?) {
        if (id == 18) {
            // Clears the cached photo preference and fetches the image again with the dialog
            // showing.
            PreferenceUtil.removeValue(this, "_PROFILE__PHOTO__PATH_")
            showProgressDialog()
            apiManager.getProfileImage(Helper.getAuthToken(this))
        } else if (id == 19) {
            dismissProgressDialog()
            // "Image" is read as a Base64 string. A non-empty one is cached under the preference
            // key that id 18 clears and is decoded for display; an empty or missing one restores
            // the default avatar.
            val photoPath = response!!.optString("Image", "")
            val ivProfileImage = findViewById<RoundedImageView>(R.id.img_profile)
            if (!TextUtils.isEmpty(photoPath)) {
                PreferenceUtil.writeValue(this, "_PROFILE__PHOTO__PATH_", photoPath)
                ivProfileImage.setImageBitmap(Helper.convertBase64ToBitmap(photoPath))
            } else {
                ivProfileImage.setImageResource(R.drawable.user)
            }
        } else if (id == 13331) {
            // OpCode 0 opens code synchronization and 83 opens passport info. 79, 85, 89 and 99
            // show the server's OpDesc, and confirming restarts MainActivity on tab 3 while
            // finishAffinity closes this task's activities. Any other code shows OpDesc as an
            // error.
            if (response != null && response.has("OpCode")) {
                val opCode = response.getInt("OpCode")
                if (opCode == 0) {
                    startActivity(Intent(this@UserDetailsActivity, BanCodeSynchronizationActivity::class.java))
                    dismissProgressDialog()
                } else if (opCode == 83) {
                    startActivity(Intent(this, ClientPassportInfoActivity::class.java))
                    dismissProgressDialog()
                } else if (opCode == 79 || opCode == 85 || opCode == 89 || opCode == 99) {
                    showAlert(getString(R.string.info_key),
                            response.getString("OpDesc"),
                            DialogInterface.OnClickListener { dialogInterface, i ->
                                val intent = Intent(this@UserDetailsActivity, MainActivity::class.java)
                                intent.putExtra("selectedTabIndex", 3)
                                startActivity(intent)
                                finishAffinity()
                            })
                } else {
                    showErrorAlert(response.getString("OpDesc"))
                }
            }
        } else if (id == 8) {
            // The raw JSON is parsed with Gson into the field and also published through
            // UserAccount.instance.
            userAccount = Gson().fromJson(response.toString(), UserAccount::class.java)
            UserAccount.instance = userAccount
            initUserData(userAccount)
            // For bank clients the dialog stays up for the follow-up bank request. Other users see
            // the main section without bank contacts. If isBankClient is null, neither branch
            // runs.
            userAccount?.isBankClient?.let {
                if (it) { // bank clients also get their bank contact data
                    bankClientApiManger.getClientInfo(Helper.getAuthToken(this))
                } else {
                    findViewById<LinearLayout>(R.id.lay_main).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.lay_idbank_contact).visibility = View.GONE
                    dismissProgressDialog()
                }
            }
        } else if (id == 224) {
            // OpCode 0 carries client data under "Result". Any other code hides the bank email and
            // phone rows but still shows the status row and sections. Both paths close the dialog.
            val code = response?.optInt("OpCode")
            if (code == 0) { // idBank
                val currentClientInfo = Gson().fromJson(response?.optJSONObject("Result")?.toString(), ApplyLoanClientInfo::class.java)
                initUserBankData(currentClientInfo!!)
            } else { // idram
                findViewById<RelativeLayout>(R.id.lay_idbank_email).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.lay_idbank_mobile_number).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.lay_idbank_status).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.lay_idbank_contact).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.lay_main).visibility = View.VISIBLE
            }
            dismissProgressDialog()
        } else if (id == 1000011) {
            dismissProgressDialog()
        }
    }

    /**
     * Assigns layImageChooser and afterSync before initView, so the handlers it wires find them
     * set.
     */
    override fun setupView(): Boolean {
        setContentView(R.layout.activity_personal_details_new)
        window.statusBarColor = resources.getColor(R.color.black_3)
        layImageChooser = findViewById<View>(R.id.lay_image_chooser) as RelativeLayout
        afterSync = intent.getBooleanExtra(EXTRA_AFTER_SYNC, false)
        initView()
        return true
    }

    companion object {
        /**
         * Intent extra key that callers set to true so that back navigation returns to
         * MainActivity's tab 3.
         */
        const val EXTRA_AFTER_SYNC = "after_sync_extra"

        /**
         * Request code for the runtime camera permission prompt, matched in
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE_CAMERA = 10
        /**
         * Request code for the camera capture, whose thumbnail is read in onActivityResult.
         */
        private const val CAPTURE_CAMERA_REQUEST_CODE = 11

        // request code of the gallery picker
        private const val CAMERA_REQUEST_CODE = 12
        private const val OPEN_SETTINGS_REQUEST_CODE = 13
    }
}
