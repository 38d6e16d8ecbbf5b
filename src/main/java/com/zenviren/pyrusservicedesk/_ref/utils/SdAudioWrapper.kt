/*
 * Contract for audio by URL: a flow of AudioData, plus play, stop and seek-to-position calls.
 */
package com.zenviren.pyrusservicedesk._ref.utils

import com.zenviren.pyrusservicedesk._ref.data.AudioData
import kotlinx.coroutines.flow.Flow

internal interface SdAudioWrapper {
    fun getAudioDataFlow(url: String): Flow<AudioData>
    fun playAudio(uri: String, fullUrl: String)
    fun stop()
    fun waitForSeek(position: Long, url: String)
}
