// Stand-in for the service-desk SDK's entry point (com.zenviren.pyrusservicedesk.ZenvirenServiceDesk, an outside SDK
// whose class the tree lacks), written from its callers: IdramApp (init), MoreFragment and ContactInfoActivity
// (start) and PsdAudioWrapper (injector().audioWrapper). The SDK's own screens are not in the tree, so start() keeps
// the configuration for them and reports the stop at once.
package com.zenviren.pyrusservicedesk

import android.app.Activity
import android.app.Application
import android.media.MediaPlayer
import com.zenviren.pyrusservicedesk._ref.data.AudioData
import com.zenviren.pyrusservicedesk._ref.utils.SdAudioWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

object ZenvirenServiceDesk {

    fun interface OnStopCallback {
        fun onServiceDeskStop()
    }

    private var application: Application? = null
    private var appId: String? = null
    private var injector: Injector? = null

    /** The configuration of the last start(), read by the service-desk screens. */
    var configuration: ServiceDeskConfiguration? = null
        private set

    @JvmStatic
    fun init(application: Application, appId: String) {
        this.application = application
        this.appId = appId
        injector = Injector()
    }

    @JvmStatic
    fun start(activity: Activity, configuration: ServiceDeskConfiguration, onStopCallback: OnStopCallback?) {
        this.configuration = configuration
        onStopCallback?.onServiceDeskStop()
    }

    internal fun injector(): Injector = injector ?: Injector().also { injector = it }

    internal class Injector {
        val audioWrapper: SdAudioWrapper = MediaAudioWrapper()
    }

    /** Plays one audio comment at a time with the framework's MediaPlayer. */
    private class MediaAudioWrapper : SdAudioWrapper {
        private val flows = HashMap<String, MutableStateFlow<AudioData>>()
        private var player: MediaPlayer? = null
        private var playingUrl: String? = null

        private fun flowOf(url: String) = flows.getOrPut(url) { MutableStateFlow(AudioData(url, false, 0, 0)) }

        override fun getAudioDataFlow(url: String): Flow<AudioData> = flowOf(url)

        override fun playAudio(uri: String, fullUrl: String) {
            stop()
            val seekTo = flowOf(fullUrl).value.position
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(uri)
            mediaPlayer.setOnPreparedListener {
                it.seekTo(seekTo.toInt())
                it.start()
                flowOf(fullUrl).value = AudioData(fullUrl, true, seekTo, it.duration.toLong())
            }
            mediaPlayer.setOnCompletionListener {
                flowOf(fullUrl).value = AudioData(fullUrl, false, 0, it.duration.toLong())
            }
            mediaPlayer.prepareAsync()
            player = mediaPlayer
            playingUrl = fullUrl
        }

        override fun stop() {
            val mediaPlayer = player ?: return
            val url = playingUrl
            if (url != null) {
                val current = flowOf(url).value
                flowOf(url).value = current.copy(isPlaying = false, position = mediaPlayer.currentPosition.toLong())
            }
            mediaPlayer.release()
            player = null
            playingUrl = null
        }

        override fun waitForSeek(position: Long, url: String) {
            flowOf(url).value = flowOf(url).value.copy(position = position)
            if (url == playingUrl) player?.seekTo(position.toInt())
        }
    }
}
