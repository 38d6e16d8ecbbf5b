/*
 * Streams audio data for one key from the fragment's audio wrapper and applies each value to the
 * fragment.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket

internal class TicketAudioLoader(
    private val fragment: TicketFragment,
    private val key: String,
) {

    /**
     * Suspends while the audio flow emits; cancelling the calling coroutine stops it.
     */
    suspend fun load() {
        fragment.audioWrapper.getAudioDataFlow(key).collect { audioData ->
            fragment.applyAudioData(audioData)
        }
    }

}
