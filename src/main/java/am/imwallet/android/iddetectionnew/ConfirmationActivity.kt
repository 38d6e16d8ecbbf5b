/*
 * Shows a captured document image so the user can accept it or retake it, then returns that choice
 * to the calling activity. setupView reads the side flag and document kind from the launching
 * intent and takes the bitmap from a static field on IdDetectionMainActivity. Both buttons finish
 * with RESULT_OK and echo isFrontImage back.
 */
package am.imwallet.android.iddetectionnew

import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ConfirmationActivity : BaseActivity() {
    /**
     * Defaults to true when the launching intent lacks the extra.
     */
    private var isFrontImage: Boolean = true

    private var image: Bitmap? = null
    fun confirmClicked(view: View) {
        val intent = Intent()
        intent.putExtra("Confirmed", true)
        intent.putExtra("isFrontImage", isFrontImage)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The result code is still RESULT_OK, so callers must read "Confirmed" to tell a retry from an
     * acceptance.
     */
    fun retryClicked(view: View) {
        val intent = Intent()
        intent.putExtra("Confirmed", false)
        intent.putExtra("isFrontImage", isFrontImage)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.image_confirmation)

        isFrontImage = getIntent().getBooleanExtra("isFrontImage", true)
        image = IdDetectionMainActivity.image

        var string = intent.getStringExtra("starting_with")

        val txt_title = findViewById<TextView>(R.id.txt_title)
        // Any other value, including null, keeps the layout's default title and background.
        if ("id_card" == string) {
            txt_title.setText(getString(R.string.capture_id_card_key))
            findViewById<View>(R.id.confirm_lay).setBackgroundResource(R.drawable.background_id)
        } else if ("passport" == string) {
            txt_title.setText(getString(R.string.capture_passport_key))
            findViewById<View>(R.id.confirm_lay).setBackgroundResource(R.drawable.background_passport)
        }

        val img = findViewById<ImageView?>(R.id.cropImage)
        val image = this.image
        if (image != null) {
            img?.setImageBitmap(image)
            img?.setScaleType(ImageView.ScaleType.FIT_CENTER)
        } else {
            findViewById<View>(R.id.confirmButtonLayout).setVisibility(View.GONE)
            img?.setVisibility(View.GONE)

            val txt_crop_info = findViewById<TextView>(R.id.txt_crop_info)
            string = getString(R.string.failed_crop_image_key)
            txt_crop_info.setText(string)
            txt_crop_info.setVisibility(View.VISIBLE)
        }
        return true
    }
}
