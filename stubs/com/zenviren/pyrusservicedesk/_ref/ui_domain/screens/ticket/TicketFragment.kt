// Stand-in for the service-desk SDK's TicketFragment (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from TicketAudioLoader and the TicketDispatchFunction* references: the ticket screen. Its view
// events go out on [events] (BindFeatureMessageFlow maps them to the store's messages); applyAudioData shows the
// playback of the pending voice record.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenviren.pyrusservicedesk.R
import com.zenviren.pyrusservicedesk.ZenvirenServiceDesk
import com.zenviren.pyrusservicedesk._ref.data.AudioData
import com.zenviren.pyrusservicedesk._ref.utils.SdAudioWrapper
import com.zenviren.pyrusservicedesk.databinding.PsdFragmentTicketBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.Locale

internal class TicketFragment : Fragment(R.layout.psd_fragment_ticket) {

    val audioWrapper: SdAudioWrapper get() = ZenvirenServiceDesk.injector().audioWrapper

    private val eventFlow = MutableSharedFlow<TicketView.Event>(extraBufferCapacity = 64)

    val events: Flow<TicketView.Event> = eventFlow

    private var binding: PsdFragmentTicketBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PsdFragmentTicketBinding.bind(view)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun dispatch(event: TicketView.Event) {
        eventFlow.tryEmit(event)
    }

    fun applyAudioData(audioData: AudioData) {
        val binding = binding ?: return
        binding.playButton.setImageResource(if (audioData.isPlaying) R.drawable.psd_ic_audio_pause else R.drawable.psd_ic_audio_play)
        binding.playerProgressBar.max = audioData.duration.toInt()
        binding.playerProgressBar.progress = audioData.position.toInt()
        val seconds = audioData.position / 1000
        binding.trackCurrentTime.text = String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
    }
}
