// Stand-in for the service-desk SDK's TicketContract (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from the ticket FeatureReducer and the BindFeature* flows: the state, messages and effects of
// the ticket screen. Outer messages come from the view, Inner ones from the effect handlers; Outer effects go to the
// view, Inner ones to the effect handlers.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket

import android.net.Uri
import com.zenviren.pyrusservicedesk._ref.data.Attachment
import com.zenviren.pyrusservicedesk._ref.data.FileData
import com.zenviren.pyrusservicedesk._ref.data.FullTicket
import com.zenviren.pyrusservicedesk._ref.utils.GetTicketsError
import com.zenviren.pyrusservicedesk._ref.utils.TextProvider
import java.io.File

interface TicketContract {

    sealed interface State {
        object Loading : State
        object Error : State
        data class Content(
            val ticket: FullTicket?,
            val ticketId: Long,
            val canSend: Boolean,
            val inputText: String,
            val welcomeMessage: String?,
            val isLoading: Boolean,
            val userName: String?,
            val recordState: RecordState,
            val pendingRecord: String?,
            val previousTicketLastCommentId: Long?,
            val voiceMessage: Boolean,
        ) : State
    }

    sealed interface RecordState {
        object None : RecordState
        object PendingRecord : RecordState
        data class Recording(val recordStartTime: Long) : RecordState
        data class HoldRecording(val recordStartTime: Long) : RecordState
    }

    /** What the user chose in the dialog of a comment that failed to send. */
    enum class ErrorCommentAction { RETRY, DELETE }

    sealed interface Message {

        sealed interface Outer : Message {
            object OnBackClick : Outer
            object OnCloseClick : Outer
            object OnRefresh : Outer
            data class OnCopyClick(val text: String) : Outer
            data class OnMessageChanged(val text: String) : Outer
            data class OnButtonClick(val text: String) : Outer
            data class OnPreviewClick(val commentId: Long, val attachmentId: Long) : Outer
            data class OnRatingClick(val rating: Int, val ratingComment: String?) : Outer
            data class OnErrorCommentClick(val localId: Long) : Outer
            object OnSendClick : Outer
            object OnShowAttachVariantsClick : Outer
            data class OnCancelUploadClick(val localId: Long, val attachmentId: Long) : Outer
            object OnInfoClick : Outer
            object OnStartRecord : Outer
            object OnStopRecord : Outer
            object OnStopEndSendRecord : Outer
            object OnMicShortClicked : Outer
            object OnCancelRecord : Outer
            object OnLockRecord : Outer
            object OnRemovePendingAudioClick : Outer
            data class SetAttachVariant(val key: String, val uri: Uri) : Outer
            data class SetErrorCommentResult(val localId: Long, val key: String, val action: ErrorCommentAction?) : Outer
        }

        sealed interface Inner : Message {
            data class UpdateCommentsCompleted(
                val ticket: FullTicket,
                val draft: String,
                val welcomeMessage: String?,
                val userName: String?,
                val previousTicketLastCommentId: Long?,
            ) : Inner
            data class UpdateCommentsFailed(val getTicketsError: GetTicketsError) : Inner
            data class CommentsUpdated(val ticket: FullTicket?) : Inner
            data class ShowToast(val message: TextProvider) : Inner
            object Exit : Inner
            data class OnOpenPreview(val fileData: FileData) : Inner
            object OnAudioCancelled : Inner
            data class OnAudioRecorded(val file: File) : Inner
            data class OnRecordingProgressUpdated(val recordedSegmentValues: List<Float>) : Inner
        }
    }

    sealed interface Effect {

        sealed interface Outer : Effect {
            data class MakeToast(val text: TextProvider) : Outer
            object Exit : Outer
            data class OpenPreview(val fileData: FileData) : Outer
            data class UpdateRecordWave(val segments: List<Float>) : Outer
            data class CopyToClipboard(val text: String) : Outer
            data class OpenRatingComment(val showRatingText: String?) : Outer
            data class ShowErrorCommentDialog(val localId: Long, val key: String) : Outer
            data class ShowAttachVariants(val key: String) : Outer
            data class ShowInfoBottomSheetFragment(val ticketId: Long, val userName: String?, val creationTime: Long) : Outer
            object ShowAudioRecordTooltip : Outer
        }

        sealed interface Inner : Effect {
            data class ReadTicket(val ticketId: Long) : Inner
            object Close : Inner
            data class UpdateComments(val force: Boolean, val ticketId: Long) : Inner
            data class SendTextComment(val text: String, val ticketId: Long) : Inner
            data class SendAudio(val path: String) : Inner
            data class SendRatingComment(val rating: Int, val ratingComment: String?, val ticketId: Long) : Inner
            data class OpenPreview(val attachment: Attachment, val userId: String) : Inner
            data class SaveDraft(val text: String) : Inner
            data class PauseAudioIf(val path: String) : Inner
            object PauseAudio : Inner
            data class DeleteFile(val path: String) : Inner
            data class CancelFileUpload(val localId: Long, val attachmentId: Long) : Inner
            object StartRecord : Inner
            object StopRecord : Inner
            object CancelRecord : Inner
            data class ListenAttachVariant(val key: String, val uri: Uri) : Inner
            data class ListenErrorCommentAction(val localId: Long, val key: String, val action: ErrorCommentAction?) : Inner
        }
    }
}
