/*
 * Sets up a help screen whose two buttons open intro videos by id through an ACTION_VIEW intent.
 * It can also place a VideoFragment in frame_lay; isVideoOpened makes a back press close that
 * fragment before closing the activity.
 */
package am.imwallet.android.qrpayment

import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout

private const val introVideoId1 = "ZEsrrfSnNdY"
private const val introVideoId2 = "IILoEOfM49M"

class QrHelperActivity : BaseActivity() {

    private var isVideoOpened: Boolean = false
    /**
     * This is assigned only in openVideo. onBackPressed reads it only while isVideoOpened is true,
     * and openVideo sets that flag after assigning the fragment.
     */
    private lateinit var videoFragment: VideoFragment

    private fun openVideo(videoId: String) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
        videoFragment = VideoFragment.newInstance(videoId)
        transaction.add(R.id.frame_lay, videoFragment)
        // onBackPressed pops this back stack entry along with its explicit remove.
        transaction.addToBackStack("video_fragment")
        transaction.commit()
        isVideoOpened = true
    }

    private fun openVideoApp(videoId: String) {
        // The id is appended to a watch URL, so any app that handles that link can open it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=$videoId"))
        startActivity(intent)
    }

    override fun onBackPressed() {
        if (isVideoOpened) {
            val transaction = supportFragmentManager.beginTransaction()
            val fm = supportFragmentManager
            transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
            transaction.remove(videoFragment)
            transaction.commit()
            fm.popBackStack()
            isVideoOpened = false
        } else {
            super.onBackPressed()
        }
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_qr_helper)
        // The on-screen back button uses the same back logic, so an open video closes first.
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<RelativeLayout>(R.id.btn_play_intro_1).setOnClickListener {
            openVideoApp(introVideoId1)
        }

        findViewById<RelativeLayout>(R.id.btn_play_intro_2).setOnClickListener {
            openVideoApp(introVideoId2)
        }
        return true
    }
}
