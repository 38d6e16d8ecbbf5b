// Stand-in for the service-desk SDK's TicketMapper (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the BindFeature* flows: view events to outer messages, outer effects to view effects, and the
// state to the model - a ticket's comments as rows, with a date row before the first comment of each day.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket

import com.zenviren.pyrusservicedesk.R
import com.zenviren.pyrusservicedesk._ref.data.Comment
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.TicketContract.Effect
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.TicketContract.Message
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.TicketContract.RecordState
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.TicketContract.State
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.adapter.entries.CommentEntry
import com.zenviren.pyrusservicedesk._ref.utils.TextProvider
import com.zenviren.pyrusservicedesk.presentation.ui.navigation_page.ticket.cleanTags
import java.util.Calendar

class TicketMapper {

    fun map(event: TicketView.Event): Message.Outer = when (event) {
        is TicketView.Event.OnErrorCommentClick -> Message.Outer.OnErrorCommentClick(event.localId)
    }

    fun map(effect: Effect.Outer): TicketView.Effect = when (effect) {
        is Effect.Outer.MakeToast -> TicketView.Effect.MakeToast(effect.text)
        Effect.Outer.Exit -> TicketView.Effect.Exit
        is Effect.Outer.OpenPreview -> TicketView.Effect.OpenPreview(effect.fileData)
        is Effect.Outer.UpdateRecordWave -> TicketView.Effect.UpdateRecordWave(effect.segments)
        is Effect.Outer.CopyToClipboard -> TicketView.Effect.CopyToClipboard(effect.text)
        is Effect.Outer.OpenRatingComment -> TicketView.Effect.OpenRatingComment(effect.showRatingText)
        is Effect.Outer.ShowErrorCommentDialog -> TicketView.Effect.ShowErrorCommentDialog(effect.localId, effect.key)
        is Effect.Outer.ShowAttachVariants -> TicketView.Effect.ShowAttachVariants(effect.key)
        is Effect.Outer.ShowInfoBottomSheetFragment ->
            TicketView.Effect.ShowInfoBottomSheetFragment(effect.ticketId, effect.userName, effect.creationTime)
        Effect.Outer.ShowAudioRecordTooltip -> TicketView.Effect.ShowAudioRecordTooltip
    }

    fun map(state: State): TicketView.Model = when (state) {
        State.Loading -> TicketView.Model(emptyList(), null, false, true, false, RecordState.None, false)
        State.Error -> TicketView.Model(emptyList(), null, false, false, true, RecordState.None, false)
        is State.Content -> TicketView.Model(
            comments = mapComments(state.ticket?.comments ?: emptyList()),
            inputText = state.inputText,
            sendEnabled = state.canSend,
            isLoading = state.isLoading,
            showNoConnection = false,
            recordState = state.recordState,
            hasPendingRecord = state.pendingRecord != null,
        )
    }

    private fun mapComments(comments: List<Comment>): List<CommentEntry> {
        val entries = ArrayList<CommentEntry>()
        var lastDay: Calendar? = null
        for (comment in comments.sortedBy { it.creationTime }) {
            val day = Calendar.getInstance().apply { timeInMillis = comment.creationTime }
            if (lastDay == null || !day.isSameDay(lastDay)) {
                entries.add(CommentEntry.Date(TextProvider.Date(comment.creationTime, R.string.psd_date_format_d_m)))
                lastDay = day
            }
            val rating = comment.rating
            if (rating != null) {
                entries.add(CommentEntry.Rating(comment.id, rating, comment.hasError, comment.isLocal, comment.statusIcon(), comment.isLocal || comment.hasError))
            } else {
                entries.add(
                    CommentEntry.Comment.CommentText(
                        entryId = comment.id.toString(),
                        id = comment.id,
                        text = comment.body?.cleanTags() ?: "",
                        isInbound = comment.isSupport,
                        time = TextProvider.Date(comment.creationTime, R.string.psd_time_format),
                        hasError = comment.hasError,
                        isLocal = comment.isLocal,
                        statusIconRes = comment.statusIcon(),
                        statusIconIsVisible = comment.isLocal || comment.hasError,
                    )
                )
            }
        }
        return entries
    }

    private fun Comment.statusIcon(): Int = if (hasError) R.drawable.psd_error else R.drawable.psd_sync_clock

    private fun Calendar.isSameDay(other: Calendar): Boolean =
        get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
}
