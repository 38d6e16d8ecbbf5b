// Stand-in for the service-desk SDK's TicketsFragment (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from TicketsScrollRunnable, the ScrollToSelectedTab runnables and the *Dispatch references: the
// tickets list screen - its tabs and tickets lists, the scroll requests the runnables carry out, and dispatch, which
// sends the screen's messages out on [messages].
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenviren.pyrusservicedesk.R
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.adapters.ticket_list.ClosedTicketsTitleFingerprint
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.adapters.ticket_list.TicketHeadersListFingerprint
import com.zenviren.pyrusservicedesk.databinding.PsdTicketsListBinding
import com.zenviren.pyrusservicedesk.payload_adapter.PayloadListAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class TicketsFragment : Fragment(R.layout.psd_tickets_list) {

    lateinit var binding: PsdTicketsListBinding

    /** Set when the closed tickets were unfolded; the next list update scrolls to their title. */
    var needToScrollToClosedHeader = false

    /** Set when the list is to go back to its top with the next update. */
    var needToScrollUp = false

    val headersAdapter = PayloadListAdapter<TicketsView.Model.TicketsEntry>(
        TicketHeadersListFingerprint { dispatch(it) },
        ClosedTicketsTitleFingerprint { dispatch(it) },
    )

    private val messageFlow = MutableSharedFlow<TicketsContract.Message>(extraBufferCapacity = 64)

    val messages: Flow<TicketsContract.Message> = messageFlow

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PsdTicketsListBinding.bind(view)
        binding.tabRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.ticketsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.ticketsRv.adapter = headersAdapter
    }

    /** True while the list shows its first row, so tickets added above it stay in sight. */
    fun needToScrollTop(): Boolean =
        (binding.ticketsRv.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() == 0

    fun dispatch(message: TicketsContract.Message) {
        messageFlow.tryEmit(message)
    }
}
