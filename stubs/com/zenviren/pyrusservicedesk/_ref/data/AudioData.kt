// Stand-in for the service-desk SDK's AudioData (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from SdAudioWrapper.getAudioDataFlow: the playback state of one audio comment.
package com.zenviren.pyrusservicedesk._ref.data

internal data class AudioData(
    val url: String,
    val isPlaying: Boolean,
    val position: Long,
    val duration: Long,
)
