/*
 * Shows a partner help screen whose back button and intro tile are wired in setupView. Tapping the
 * tile hands any external viewer a web watch link built from the fixed intro video id. Another
 * path, openVideo, slides a VideoFragment into frame_lay and sets isVideoOpened. onBackPressed
 * reads that flag to slide the fragment out instead of closing the activity.
 */
package am.imwallet.android.partners.activity

import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import am.imwallet.android.qrpayment.VideoFragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout

private const val INTRO_VIDEO_ID = "7C0-c70Hckc"

class PartnerHelperViewActivity : BaseActivity() {

    /**
     * True only between openVideo and the next back press, and it decides whether back removes the
     * fragment or finishes normally.
     */
    private var isVideoOpened = false
    /**
     * Set only by openVideo, and onBackPressed reads it only while isVideoOpened is true, so it is
     * never used before it is initialised.
     */
    private lateinit var videoFragment: VideoFragment

    private fun openVideo(videoPath: String) {
        val fragmentManager = supportFragmentManager.beginTransaction()
        fragmentManager.setCustomAnimations(
            R.anim.slide_in_up, R.anim.slide_out_up
        )
        videoFragment = VideoFragment.newInstance(videoPath)
        fragmentManager.add(
            R.id.frame_lay, videoFragment
        )
        // Recording the transaction on the back stack is what lets onBackPressed pop it after
        // removing the fragment.
        fragmentManager.addToBackStack("video_fragment")
        fragmentManager.commit()
        isVideoOpened = true
    }

    private fun openVideoApp(videoPath: String) {
        // ACTION_VIEW with an http URL lets the system choose whichever installed app can open the
        // link.
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.youtube.com/watch?v=$videoPath")
        )
        startActivity(webIntent)
    }

    override fun onBackPressed() {
        if (isVideoOpened) {
            val fragmentManager = supportFragmentManager.beginTransaction()
            fragmentManager.setCustomAnimations(
                R.anim.slide_in_down, R.anim.slide_out_down
            )
            fragmentManager.remove(videoFragment)
            fragmentManager.commit()
            supportFragmentManager.popBackStack()
            isVideoOpened = false
        } else {
            super.onBackPressed()
        }
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_partner_helper)
        // The toolbar back button reuses onBackPressed, so it also closes an open video before
        // leaving.
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<RelativeLayout>(R.id.btn_play_intro_1).setOnClickListener {
            openVideoApp(INTRO_VIDEO_ID)
        }
        return true
    }

}
