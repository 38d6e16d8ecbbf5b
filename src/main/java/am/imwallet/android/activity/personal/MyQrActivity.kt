/*
 * Shows the signed-in account's id as a QR code, lets the user copy the id, and shares a PNG
 * snapshot of the screen. setupView builds the views and wires the click handlers, then starts a
 * profile image request whose reply is handled in handleResponse. Sharing runs shareQr, then
 * takeScreenshotOfView, then openScreenshot. Below Android 13 a storage permission check comes
 * first, and onRequestPermissionsResult resumes the share once it is granted. The progress dialog
 * and share-info text set at the start of a share are reset either on a write failure or just
 * before the chooser opens.
 */
package am.imwallet.android.activity.personal

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.AuthorizationManager
import am.imwallet.android.data.Account
import am.imwallet.android.data.UserSettings
import am.imwallet.android.util.DialogUtils
import am.imwallet.android.util.Helper

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.makeramen.roundedimageview.RoundedImageView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.json.JSONObject

/**
 * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
 */
private const val STORAGE_REQUEST = 20
/**
 * Request code for the app details settings screen that both settings dialogs launch.
 */
private const val OPEN_SETTINGS_REQUEST_CODE = 21
class MyQrActivity : ApiClient<AuthorizationManager>() {

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_my_qr)
        window.statusBarColor = getColor(R.color.black_3)
        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<AppCompatTextView>(R.id.txt_toolbar_title).text = getString(R.string.my_qr_code_key)
        val account = Helper.getAccount(this)
        // Stays empty when there is no account, so the QR then encodes only the "#;" prefix and
        // the id text keeps its layout value.
        var id = ""
        if (account != null) {
            id = account.accountId
            findViewById<AppCompatTextView>(R.id.txt_id).text = id
        }

        val barcodeEncoder = BarcodeEncoder()
        // A zero margin drops the default quiet-zone border, so the modules fill the whole 220 dp
        // square.
        val hintMap = mutableMapOf<EncodeHintType, Any>().apply {
            put(EncodeHintType.MARGIN, 0)
        }
        // Encodes the id behind a "#;" prefix, so id 12345 gives "#;12345"; width and height are
        // both 220 dp converted to pixels.
        val bitmap = barcodeEncoder.encodeBitmap(
            "#;$id",
            BarcodeFormat.QR_CODE,
            Helper.dpToPx(220),
            Helper.dpToPx(220),
            hintMap
        )

        findViewById<AppCompatTextView>(R.id.txt_id).setOnClickListener {
            // Copies the id of the account captured above; the toast shows only when the clipboard
            // service was obtained.
            val clipboard: ClipboardManager? = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("id", account?.accountId)
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<ImageView>(R.id.img_qr).setImageBitmap(bitmap)
        findViewById<ImageView>(R.id.img_share).setOnClickListener {
            // On Android 13 and above the share goes straight ahead with no storage permission
            // request; older versions go through the checks below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                shareQr()
            } else {
                when {
                    // The rationale case is checked first, so an earlier denial shows the settings
                    // dialog instead of another request. A granted permission shares at once, and
                    // otherwise a request is made.
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        WRITE_EXTERNAL_STORAGE
                    ) -> {
                        DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_INFO, getString(R.string.open_storage_settings_key),
                            getString(R.string.cancel_key),
                            getString(R.string.settings_key),
                            { _ ->
                            },
                            { _ ->
                                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    // Opens this app's own details page, where the user can grant
                                    // storage access by hand.
                                    data = Uri.fromParts("package",packageName,null)
                                }
                                startActivityForResult(intent, OPEN_SETTINGS_REQUEST_CODE)
                            })
                    }
                    ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED -> {
                        shareQr()
                    }
                    else -> {
                        requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), STORAGE_REQUEST)
                    }
                }
            }
        }
        // The profile view shows the default user drawable until the image response arrives.
        setUserInfo(account)
        loadProfileImage()
        return true
    }

    private fun setUserInfo(account: Account?) {
        account?.let {
            var name = ""
            // Only "hy" uses firstName and lastName; "en" and every other language use the EN
            // getters.
            when(UserSettings(this).getLanguage()) {
                "hy" -> {
                    name = "${it.firstName} ${it.lastName}"
                }
                "en" -> {
                    name = "${it.getFirstNameEN()} ${it.getLastNameEN()}"
                }
                else -> {
                    name = "${it.getFirstNameEN()} ${it.getLastNameEN()}"
                }
            }
            // Falls back to firstName when both parts are blank. For example, empty EN names give
            // " ", which trims to empty.
            findViewById<AppCompatTextView>(R.id.txt_user_name).text = if (TextUtils.isEmpty(name.trim())) it.firstName else name
        }
    }

    private fun shareQr() {
        // This progress dialog is dismissed either in the IOException branch or in openScreenshot.
        showProgressDialog()
        // The text is swapped before capture so the snapshot carries the share text; it is set
        // back to my_qr_info_key afterwards.
        findViewById<AppCompatTextView>(R.id.txt_share_info).text = getString(R.string.qr_share_info_key)

        takeScreenshotOfView()
    }
    private fun takeScreenshotOfView() {
        findViewById<RelativeLayout>(R.id.lay_header).setLayerType(
            View.LAYER_TYPE_NONE,
            null
        )
        val scrollView = findViewById<ScrollView>(R.id.lay_main)
        scrollView
            .setLayerType(View.LAYER_TYPE_NONE, null)
        val mainWidth = scrollView.width
        val mainHeight = scrollView
            .height
        // The bitmap takes the ScrollView's laid-out width and height, so it is only valid after
        // layout has run.
        val mainBitmap = Bitmap.createBitmap(mainWidth, mainHeight, Bitmap.Config.ARGB_8888)
        val mainCanvas = Canvas(mainBitmap)

        // Paint the QR card background first so the image is not transparent
        val drawable = findViewById<LinearLayout>(R.id.lay_qr).background
        // The card background is drawn with its own bounds; if the layout has none, the canvas is
        // filled white instead.
        drawable?.draw(mainCanvas) ?: run {
            mainCanvas.drawColor(Color.WHITE)
        }
        scrollView.draw(mainCanvas)
        val externalFilesDirs =
            ContextCompat.getExternalFilesDirs(this, "AppFiles")
        // Takes the first app-specific external directory named "AppFiles", creating it if it is
        // missing.
        val file = externalFilesDirs.firstOrNull()
        val output = File(file.toString())
        if (!output.exists()) {
            val mkdir = output.mkdirs()
            println(mkdir)
        }
        // The fixed name means each share overwrites the previous snapshot.
        val screenshot =
            File(output, "my_qr.png")

        try {
            // use closes the stream even when compress throws; PNG is lossless, so the quality
            // value 100 has no effect.
            FileOutputStream(screenshot).use { out ->
                mainBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        } catch (e: IOException) {
            e.message
            // On a failed write, the dialog and text changes are undone and no share intent is
            // started.
            dismissProgressDialog()
            findViewById<AppCompatTextView>(R.id.txt_share_info).text = getString(R.string.my_qr_info_key)
            return
        }
        openScreenshot(screenshot)
    }
    private fun loadProfileImage() {
        findViewById<RoundedImageView>(R.id.img_profile).setImageResource(R.drawable.user)
        apiManager.getProfileImage(Helper.getAuthToken(this))
    }

    private fun openScreenshot(imageFile: File) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // The authority must match a FileProvider whose paths cover this file; otherwise
        // getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            this,
            applicationContext.packageName + ".my.package.name.provider",
            imageFile
        )
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // The read grant lets the receiving app open the content URI without storage permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The dialog and text are reset before the chooser opens, because the file is already
        // written.
        dismissProgressDialog()
        findViewById<AppCompatTextView>(R.id.txt_share_info).text = getString(R.string.my_qr_info_key)

        val chooser = Intent.createChooser(shareIntent, "Share Image")
        this.startActivityForResult(chooser, 99)
    }

    override fun createApiManager(): AuthorizationManager {
        return AuthorizationManager(this, this)
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        // Only request id 19 is handled. A missing or empty "Image" field restores the default
        // drawable; any other value is decoded from Base64.
        if (id == 19) {
            dismissProgressDialog()
            val data = response!!.optString("Image", "")
            if (!TextUtils.isEmpty(data)) {
                findViewById<RoundedImageView>(R.id.img_profile).setImageBitmap(Helper.convertBase64ToBitmap(data))
            } else {
                findViewById<RoundedImageView>(R.id.img_profile).setImageResource(R.drawable.user)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as from an interrupted request, is ignored.
        if (requestCode == STORAGE_REQUEST && grantResults.isNotEmpty()) {
            when{
                grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    shareQr()
                }
                // A denial shows the same settings dialog as the rationale path in setupView.
                grantResults[0] == PackageManager.PERMISSION_DENIED -> {
                    DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_INFO, getString(R.string.open_storage_settings_key)
                        ,getString(R.string.cancel_key),
                        getString(R.string.settings_key),
                        { _ ->
                        },
                        { _ ->
                            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package",packageName,null)
                            }
                            startActivityForResult(intent, OPEN_SETTINGS_REQUEST_CODE)
                        })
                }
            }
        }
    }
}
