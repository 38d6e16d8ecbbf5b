/*
 * Plays a video whose id arrives in the fragment arguments. Once the view is built, it shows a
 * progress dialog and asks YoutubeApiManager for the video data. handleResponse closes the dialog
 * and picks the first entry in streamingData.formats with quality "hd720". It passes that entry's
 * url to initVideo, which attaches a controller that stays on screen until hidden and removes the
 * overlay view once playback is prepared.
 */
package am.imwallet.android.qrpayment

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClientTabs
import am.imwallet.android.api.YoutubeApiManager
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import org.json.JSONArray
import org.json.JSONObject

private const val ARG_VIDEO_ID = "video_id_arg"

class VideoFragment : ApiClientTabs<YoutubeApiManager>() {

    /**
     * Read from the arguments in onCreate, and null when the fragment was not built through
     * newInstance.
     */
    private var videoId: String? = null

    private var mediaController: MyMediaController? = null
    private lateinit var videoView: VideoView
    private lateinit var disableView: View

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoId = it.getString(ARG_VIDEO_ID)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.apply {
            findViewById<View>(R.id.btn_back).setOnClickListener {
                activity?.run {
                    this@VideoFragment.mediaController?.hide()
                    // The controller is hidden first, and back is not pressed again for an
                    // activity that is already finishing.
                    if (!isFinishing) {
                        onBackPressed()
                    }
                }
            }
            // Both lateinit views are bound here, before the request is sent, so handleResponse
            // and initVideo can use them.
            videoView = findViewById(R.id.video_view)
            disableView = findViewById(R.id.disable_view)

        }

        showDialog("progress_dialog")
        apiManager.getYoutubeVideoData(videoId)
    }

    override fun createApiManager(): YoutubeApiManager {
        return YoutubeApiManager(context, this)
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        dismissDialog("progress_dialog")
        if (id == YoutubeApiManager.ID_YOUTUBE_VIDEO) {
            var gi: JSONObject? = null
            var grArray: JSONArray? = null
            gi = response.optJSONObject("streamingData")
            if (gi != null) {
                grArray = gi.optJSONArray("formats")
                if (grArray != null) {
                    // Stops at the first hd720 format. With none, or with no streamingData,
                    // nothing plays and disableView stays visible.
                    for (i in 0 until grArray.length()) {
                        gi = grArray.get(i) as JSONObject
                        val quality = gi.optString("quality")
                        if ("hd720" == quality) {
                            val videoPath = gi.optString("url", "")
                            initVideo(videoPath)
                            break
                        }
                    }
                }
            }
        }
    }

    private fun initVideo(path: String) {
        mediaController = MyMediaController(context)
        mediaController?.setAnchorView(videoView)
        videoView.setVideoPath(path)
        videoView.setMediaController(mediaController)
        videoView.setOnPreparedListener {
            disableView.visibility = View.GONE
            // The 5000 timeout has no effect, because MyMediaController.show replaces it with 0.
            mediaController?.show(5000)
        }
        videoView.start()
    }

    companion object {

        fun newInstance(videoId: String) =
                VideoFragment().apply {
                    // Storing the id in the arguments bundle lets onCreate read it back, including
                    // after the fragment is recreated.
                    arguments = Bundle().apply {
                        putString(ARG_VIDEO_ID, videoId)
                    }
                }
    }

    // Custom Media Controller to disable auto hide when displayed

    private inner class MyMediaController : MediaController {

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

        constructor(context: Context?) : super(context)

        /**
         * A timeout of 0 keeps MediaController visible until hide() is called, whatever timeout
         * the caller passes.
         */
        override fun show(timeout: Int) {
            super.show(0)
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            // Back hides the controller and goes back in the activity. Every other key is reported
            // as unhandled.
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                hide()
                activity?.onBackPressed()
                return true
            }
            return false
        }
    }
}
