// Stand-in for the service-desk SDK's TicketView (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the ticket screen's holders and BindFeature* flows: what the ticket screen sends (Event), is
// told to do (Effect, one for each outer effect of TicketContract) and shows (Model).
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket

import com.zenviren.pyrusservicedesk._ref.data.FileData
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.entries.CommentEntry
import com.zenviren.pyrusservicedesk._ref.utils.TextProvider

interface TicketView {

    sealed interface Event {
        data class OnErrorCommentClick(val localId: Long) : Event
    }

    sealed interface Effect {
        data class MakeToast(val text: TextProvider) : Effect
        object Exit : Effect
        data class OpenPreview(val fileData: FileData) : Effect
        data class UpdateRecordWave(val segments: List<Float>) : Effect
        data class CopyToClipboard(val text: String) : Effect
        data class OpenRatingComment(val showRatingText: String?) : Effect
        data class ShowErrorCommentDialog(val localId: Long, val key: String) : Effect
        data class ShowAttachVariants(val key: String) : Effect
        data class ShowInfoBottomSheetFragment(val ticketId: Long, val userName: String?, val creationTime: Long) : Effect
        object ShowAudioRecordTooltip : Effect
    }

    data class Model(
        val comments: List<CommentEntry>,
        val inputText: String?,
        val sendEnabled: Boolean,
        val isLoading: Boolean,
        val showNoConnection: Boolean,
        val recordState: TicketContract.RecordState,
        val hasPendingRecord: Boolean,
    )
}
