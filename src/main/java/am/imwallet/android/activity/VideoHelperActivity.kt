/*
 * Shows up to two video cards plus a title and description from parcelable extras; tapping a card
 * opens the video outside the app with an ACTION_VIEW watch URL built from its id. The first video
 * info is required: without it the activity finishes. openVideo adds a VideoFragment and records
 * it in videoFragment and isVideoOpened, which onBackPressed reads to slide that fragment away
 * before falling back to default back.
 */
package am.imwallet.android.activity

import am.imwallet.android.R
import am.imwallet.android.data.VideInfoModel
import am.imwallet.android.data.VideoGeneralInfoModel
import am.imwallet.android.qrpayment.VideoFragment
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView

class VideoHelperActivity : BaseActivity() {
    /**
     * True only between openVideo and the next back press; it guards use of videoFragment, which
     * is assigned only in openVideo.
     */
    private var isVideoOpened = false
    private lateinit var videoFragment: VideoFragment

    companion object {
        @JvmStatic
        val EXTRA_VIDEO_INFO_FIRST = "extraVideoInfoFirst"
        @JvmStatic
        val EXTRA_VIDEO_INFO_SECOND = "extraVideoInfoSecond"
        @JvmStatic
        val EXTRA_VIDEO_GENERAL_INFO = "extraVideoInfoGeneral"
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_video_helper)

        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        // as? gives null when an extra is missing or is another Parcelable type.
        val firstVideoInfo = intent.getParcelableExtra<Parcelable>(EXTRA_VIDEO_INFO_FIRST) as? VideInfoModel
        val secondVideoInfo = intent.getParcelableExtra<Parcelable>(EXTRA_VIDEO_INFO_SECOND) as? VideInfoModel
        val videoGeneralInfo =
            intent.getParcelableExtra<Parcelable>(EXTRA_VIDEO_GENERAL_INFO) as? VideoGeneralInfoModel

        firstVideoInfo?.let {

            findViewById<ImageView>(R.id.img_first_video).setImageResource(it.videImageResourceId)
            findViewById<AppCompatTextView>(R.id.txt_firs_video).text = it.videoDescription
            findViewById<RelativeLayout>(R.id.btn_play_intro_1).setOnClickListener {
                // A null videoId becomes an empty string, so the URL ends with "v=".
                openVideoApp(firstVideoInfo?.videoId ?: "")
            }
        } ?: run {
            // finish does not stop the rest of setupView; the second card and the texts are still
            // bound and true is returned.
            finish()
        }

        secondVideoInfo?.let {
            findViewById<ImageView>(R.id.img_second_video).setImageResource(it.videImageResourceId)
            findViewById<AppCompatTextView>(R.id.txt_second_video).text = it.videoDescription
            findViewById<RelativeLayout>(R.id.btn_play_intro_2).visibility = View.VISIBLE

            findViewById<RelativeLayout>(R.id.btn_play_intro_2).setOnClickListener {
                openVideoApp(secondVideoInfo.videoId ?: "")
            }
        } ?: run {
            // Without a second video its card is hidden.
            findViewById<RelativeLayout>(R.id.btn_play_intro_2).visibility = View.GONE
        }

        // Missing general info sets null text on both views.
        findViewById<AppCompatTextView>(R.id.txt_video_title).text = videoGeneralInfo?.title
        findViewById<AppCompatTextView>(R.id.txt_video_description).text = videoGeneralInfo?.description

        return true
    }

    private fun openVideo(videoPath: String) {
        // Slides the fragment in upward; onBackPressed reverses this with the downward animations.
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
        videoFragment = VideoFragment.newInstance(videoPath)
        transaction.add(R.id.frame_lay, videoFragment)
        transaction.addToBackStack("video_fragment")
        transaction.commit()
        isVideoOpened = true
    }

    private fun openVideoApp(videoPath: String) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=${videoPath}")
            )
        )
    }

    override fun onBackPressed() {
        if (isVideoOpened) {
            val transaction =
                supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.slide_in_down,
                    R.anim.slide_out_down
                )
            // Removes the fragment in its own transaction, pops the "video_fragment" entry, then
            // clears the flag so the next back uses default handling.
            transaction.remove(videoFragment)
            transaction.commit()
            supportFragmentManager.popBackStack()
            isVideoOpened = false
        } else {
            super.onBackPressed()
        }
    }
}
