/*
 * Forwards each SdAudioWrapper call unchanged to the audioWrapper of
 * ZenvirenServiceDesk.injector().
 */
package com.zenviren.pyrusservicedesk._ref.utils

import com.zenviren.pyrusservicedesk.ZenvirenServiceDesk
import com.zenviren.pyrusservicedesk._ref.data.AudioData
import kotlinx.coroutines.flow.Flow

/**
 * This class holds no state of its own. The injector is queried on every call, so whichever
 * audioWrapper it returns at that moment receives the call.
 */
internal class PsdAudioWrapper : SdAudioWrapper {

    override fun getAudioDataFlow(url: String): Flow<AudioData> {
        return ZenvirenServiceDesk.injector().audioWrapper.getAudioDataFlow(url)
    }

    override fun playAudio(uri: String, fullUrl: String) {
        ZenvirenServiceDesk.injector().audioWrapper.playAudio(uri, fullUrl)
    }

    override fun stop() {
        ZenvirenServiceDesk.injector().audioWrapper.stop()
    }

    override fun waitForSeek(position: Long, url: String) {
        ZenvirenServiceDesk.injector().audioWrapper.waitForSeek(position, url)
    }

}
