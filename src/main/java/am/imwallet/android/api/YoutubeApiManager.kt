/*
 * Requests video info by appending the video id and a fixed query suffix to YOUTUBE_REQ_URL, so
 * the parameter map stays empty.
 */
package am.imwallet.android.api

import android.content.Context

class YoutubeApiManager(context: Context?, apiListener: ApiManager.ApiListener) : ApiManager(context, apiListener) {
    fun getYoutubeVideoData(videoId: String?) {
        val parameters = HashMap<String, Any>()
        // A null videoId is concatenated as the text "null".
        executeWithServerFlag(
                YOUTUBE_REQ_URL  + videoId + "&html5=1&c=TVHTML5&cver=6.20180913",
                ID_YOUTUBE_VIDEO, parameters, null, "get", true
        )
    }

    companion object {
        const val YOUTUBE_REQ_URL = "https://www.youtube.com/get_video_info?video_id="
        @JvmStatic
        val ID_YOUTUBE_VIDEO = 2000
    }
}
