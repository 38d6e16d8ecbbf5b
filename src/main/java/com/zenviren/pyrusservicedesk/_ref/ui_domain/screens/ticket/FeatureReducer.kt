/*
 * Maps each ticket-screen message to state changes and effects to run. update sends Inner messages
 * (outcomes such as loaded comments, failures or finished audio) and Outer messages (user actions)
 * to separate handlers, then recomputes canSend. The screen moves from Loading or Error to Content
 * once comments load, and most handlers act only in Content. Voice recording runs as a small state
 * machine in recordState: Recording, HoldRecording once locked, PendingRecord after a locked stop,
 * and None. pendingRecord holds a finished file's path until it is sent or removed.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket

import android.util.Log

import com.zenviren.pyrusservicedesk.R
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.TicketContract.Effect
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.TicketContract.Message
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.TicketContract.RecordState
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket.TicketContract.State
import com.zenviren.pyrusservicedesk._ref.utils.ConfigUtils
import com.zenviren.pyrusservicedesk._ref.utils.GetTicketsError
import com.zenviren.pyrusservicedesk._ref.utils.textRes
import com.zenviren.pyrusservicedesk._ref.whitetea.core.logic.Logic

import java.util.UUID

internal class FeatureReducer : Logic<State, Message, Effect>() {

    override fun Result.update(message: Message) {
        when (message) {
            is Message.Inner -> handleInner(this, message)
            is Message.Outer -> handleOuter(this, message)
        }
        // The send button is available when there is text or a pending voice record
        val state = this.state
        // This runs after either handler, so canSend follows the state the handler left. For
        // example, inputText "  " with no pending record gives false, while "hi" or a pending
        // audio path gives true. Non-Content states are left alone.
        if (state is State.Content) {
            this.state { state.copy(canSend = state.inputText.isNotBlank() || state.pendingRecord != null) }
        }
    }

    private fun handleInner(result: Result, message: Message.Inner) {
        when (message) {
            is Message.Inner.UpdateCommentsCompleted -> {
                // From Content, the ticket is refreshed while the input, record and welcome fields
                // are kept. From Error or Loading, a full Content is built from the message,
                // including the saved draft as input text.
                val state = result.state
                when (state) {
                    is State.Content -> {
                        result.state {
                            state.copy(
                                ticket = message.ticket,
                                ticketId = message.ticket.ticketId,
                                isLoading = false,
                            )
                        }
                    }
                    // canSend set here is recomputed at once by update from the draft and the null
                    // pendingRecord.
                    State.Error, State.Loading -> {
                        result.state {
                            State.Content(
                                ticket = message.ticket,
                                ticketId = message.ticket.ticketId,
                                canSend = true,
                                inputText = message.draft,
                                welcomeMessage = if (message.ticket.comments.isNotEmpty() && message.ticket.comments.first().isSupport) {
                                    // The welcome message is hidden once the first comment comes
                                    // from support. It is also kept when there are no comments at
                                    // all.
                                    null
                                } else {
                                    message.welcomeMessage
                                },
                                isLoading = false,
                                userName = message.userName,
                                recordState = RecordState.None,
                                pendingRecord = null,
                                previousTicketLastCommentId = message.previousTicketLastCommentId,
                                voiceMessage = ConfigUtils.getVoiceMessage()
                            )
                        }
                    }
                }
                // Marking as read is requested in every branch above, including when the state was
                // already Content.
                if (!message.ticket.isRead) {
                    result.effects { +Effect.Inner.ReadTicket(message.ticket.ticketId) }
                }
            }
            is Message.Inner.UpdateCommentsFailed -> {
                val state = result.state
                when (state) {
                    is State.Content -> {
                        // Access-denied and no-data errors close the screen, and isLoading is left
                        // as it was. Any other error only stops the loading indicator and keeps
                        // the shown content.
                        when (message.getTicketsError) {
                            GetTicketsError.AuthorAccessDenied -> { result.effects { +Effect.Inner.Close } }
                            GetTicketsError.NoDataFound -> { result.effects { +Effect.Inner.Close } }
                            else -> { result.state { state.copy(isLoading = false) } }
                        }
                    }
                    is State.Loading -> result.state { State.Error }
                    // An error already shown is not changed by a repeated failure.
                    State.Error -> { /* ignore */ }
                }
            }
            is Message.Inner.CommentsUpdated -> {
                val state = result.state
                if (state is State.Content) {
                    // message.ticket may be null. In that case no read effect is sent, but the
                    // null still replaces the current ticket below.
                    message.ticket?.let {
                        if (!it.isRead) {
                            result.effects { +Effect.Inner.ReadTicket(it.ticketId) }
                        }
                    }
                    result.state {
                        state.copy(
                            ticket = message.ticket,
                        )
                    }
                }
            }
            is Message.Inner.ShowToast -> {
                result.effects { +Effect.Outer.MakeToast(message.message) }
            }
            Message.Inner.Exit -> {
                result.effects { +Effect.Outer.Exit }
            }

            is Message.Inner.OnOpenPreview -> {
                result.effects { +Effect.Outer.OpenPreview(message.fileData) }
            }

            is Message.Inner.OnAudioCancelled -> {
                Log.d("DFD", "message Inner.OnAudioCancelled")
                val state = result.state
                when (state) {
                    is State.Content -> {
                        // Any active or pending record state is reset to None. Only recordState
                        // changes, so an existing pendingRecord path stays set.
                        when (state.recordState) {
                            is RecordState.HoldRecording,
                            is RecordState.PendingRecord,
                            is RecordState.Recording -> {
                                result.state {
                                    state.copy(
                                        recordState = RecordState.None
                                    )
                                }
                            }
                            RecordState.None -> {

                            }
                        }
                    }
                    else -> {}
                }
            }

            is Message.Inner.OnAudioRecorded -> {
                Log.d("DFD", "message OnAudioRecorded")
                val state = result.state
                if (state is State.Content) {
                    // A recording stopped after being locked ends in PendingRecord, so its path is
                    // kept for review. Any other record state sends the file at once. For example,
                    // Recording then OnStopRecord gives None, and the next OnAudioRecorded emits
                    // SendAudio.
                    if (state.recordState == RecordState.PendingRecord) {
                        result.state {
                            state.copy(
                                pendingRecord = message.file.path,
                            )
                        }
                    } else {
                        val path = message.file.path
                        result.effects { +Effect.Inner.SendAudio(path) }
                    }
                }
            }
            is Message.Inner.OnRecordingProgressUpdated -> {
                // Wave segments pass straight to the UI without touching state.
                val segments = message.recordedSegmentValues
                result.effects { +Effect.Outer.UpdateRecordWave(segments) }
            }
        }
    }

    private fun handleOuter(result: Result, message: Message.Outer) {
        when (message) {
            is Message.Outer.OnBackClick -> {
                result.effects { +Effect.Inner.Close }
            }
            is Message.Outer.OnCloseClick -> {
                result.effects { +Effect.Inner.Close }
            }
            is Message.Outer.OnRefresh -> {
                val state = result.state
                // The isLoading check drops repeated refreshes until a completed or failed update
                // clears the flag.
                if (state is State.Content && !state.isLoading) {
                    result.state { state.copy(isLoading = true) }
                    result.effects { +Effect.Inner.UpdateComments(true, state.ticketId) }
                }
            }
            is Message.Outer.OnCopyClick -> {
                // Both effects are emitted together, so the toast shows with every copy.
                result.effects {
                    +Effect.Outer.CopyToClipboard(message.text)
                    +Effect.Outer.MakeToast(R.string.psd_copied_to_clipboard.textRes())
                }
            }
            is Message.Outer.OnMessageChanged -> {
                val state = result.state
                if (state is State.Content) {
                    // The draft is saved on every text change so it can come back as message.draft
                    // when Content is built again.
                    result.state { state.copy(inputText = message.text) }
                    result.effects { +Effect.Inner.SaveDraft(message.text) }
                }
            }
            is Message.Outer.OnButtonClick -> {
                val state = result.state
                // The text comes from the message, not from state.inputText, and blank text sends
                // nothing.
                if (state is State.Content && message.text.isNotBlank()) {
                    result.effects {
                        +Effect.Inner.SendTextComment(
                            text = message.text,
                            ticketId = state.ticketId
                        )
                    }
                }
            }
            is Message.Outer.OnPreviewClick -> {
                val state = result.state
                if (state is State.Content) {
                    // The comment is found by id, then its attachment by id. If the ticket,
                    // comment or attachment is missing, no effect is emitted.
                    state.ticket?.comments?.find { it.id == message.commentId }?.attachments?.find {
                        it.id == message.attachmentId
                    }?.let { attachment ->
                        val ticket = state.ticket
                        result.effects { +Effect.Inner.OpenPreview(attachment, ticket.userId) }
                    }
                }
            }
            is Message.Outer.OnRatingClick -> {
                val state = result.state
                if (state is State.Content) {
                    // The ticket is marked unread locally. The send uses the same ticketId,
                    // because the copy changes only the ticket.
                    result.state {
                        state.copy(
                            ticket = state.ticket?.copy(
                                isRead = false
                            )
                        )
                    }
                    result.effects {
                        +Effect.Inner.SendRatingComment(message.rating, message.ratingComment, (result.state as State.Content).ticketId)
                    }
                    // With no rating comment given, the rating-comment prompt opens, passing the
                    // ticket's showRatingText, which may be null.
                    if (message.ratingComment == null) {
                        result.effects { +Effect.Outer.OpenRatingComment(state.ticket?.showRatingText) }
                    }
                }
            }
            is Message.Outer.OnErrorCommentClick -> {
                val state = result.state
                if (state is State.Content) {
                    result.effects {
                        +Effect.Outer.ShowErrorCommentDialog(
                            localId = message.localId,
                            key = UUID.randomUUID().toString()
                        )
                    }
                }
            }
            is Message.Outer.OnSendClick -> {
                val state = result.state
                if (state is State.Content) {
                    val pendingRecord = state.pendingRecord
                    // A pending audio record takes priority. If both a record and text exist, only
                    // the audio is sent and the text stays in the input.
                    if (pendingRecord != null) {
                        // Playback is paused before the file is sent, and recordState and
                        // pendingRecord are cleared so the pending view goes away.
                        result.effects { +Effect.Inner.PauseAudioIf(pendingRecord) }
                        result.effects { +Effect.Inner.SendAudio(pendingRecord) }
                        result.state { state.copy(recordState = RecordState.None, pendingRecord = null) }
                    } else {
                        if (state.inputText.isNotBlank()) {
                            result.effects {
                                +Effect.Inner.SendTextComment(
                                    text = state.inputText,
                                    ticketId = state.ticketId
                                )
                            }
                        }
                    }
                }

            }
            is Message.Outer.OnShowAttachVariantsClick -> {
                val state = result.state
                if (state is State.Content) {
                    // Each request gets a new random key, like the error-comment dialog above.
                    result.effects { +Effect.Outer.ShowAttachVariants(key = UUID.randomUUID().toString()) }
                }
            }
            is Message.Outer.OnCancelUploadClick -> {
                val state = result.state
                if (state is State.Content) {
                    // Cancellation is keyed by both the comment's localId and the attachment id.
                    result.effects {
                        +Effect.Inner.CancelFileUpload(
                            localId = message.localId,
                            attachmentId = message.attachmentId,
                        )
                    }
                }
            }
            is Message.Outer.OnInfoClick -> {
                val state = result.state
                if (state is State.Content) {
                    result.effects {
                        +Effect.Outer.ShowInfoBottomSheetFragment(
                            ticketId = state.ticket?.ticketId ?: -1,
                            userName = state.userName,
                            creationTime = state.ticket?.comments?.firstOrNull()?.creationTime ?: -1,
                        )
                    }
                }
            }
            is Message.Outer.OnStartRecord -> {
                Log.d("DFD", "OnStartRecord")
                val state = result.state
                if (state is State.Content) {
                    // Recording starts and playback is paused. The start time in milliseconds is
                    // kept so it can carry over into HoldRecording.
                    result.effects { +Effect.Inner.StartRecord }
                    result.effects { +Effect.Inner.PauseAudio }
                    result.state {
                        state.copy(
                            recordState = RecordState.Recording(
                                recordStartTime = System.currentTimeMillis()
                            )
                        )
                    }
                }
            }
            is Message.Outer.OnStopRecord -> {
                Log.d("DFD", "OnStopRecord")
                val state = result.state
                if (state is State.Content) {
                    // A locked recording becomes PendingRecord, so the file reported later is kept
                    // rather than sent. An unlocked one returns to None, so that file is sent at
                    // once.
                    if (state.recordState is RecordState.HoldRecording) {
                        result.state { state.copy(recordState = RecordState.PendingRecord) }
                    } else {
                        result.state { state.copy(recordState = RecordState.None) }
                    }
                    result.effects { +Effect.Inner.StopRecord }
                }
            }
            is Message.Outer.OnStopEndSendRecord -> {
                Log.d("DFD", "OnStopEndSendRecord")
                val state = result.state
                if (state is State.Content) {
                    // This always goes to None, so if an OnAudioRecorded follows, that recording
                    // is sent immediately instead of being held.
                    result.state { state.copy(recordState = RecordState.None) }
                    result.effects { +Effect.Inner.StopRecord }
                }
            }
            is Message.Outer.OnMicShortClicked  -> {
                Log.d("DFD", "OnMicShortClicked")
                val state = result.state
                if (state is State.Content) {
                    // A short tap on the mic only shows a hint and does not change recordState.
                    result.effects { +Effect.Outer.ShowAudioRecordTooltip }
                }
            }
            is Message.Outer.OnCancelRecord -> {
                Log.d("DFD", "OnCancelRecord")
                val state = result.state
                if (state is State.Content) {
                    // Unlike OnAudioCancelled, this also asks for the recording itself to be
                    // cancelled.
                    result.state {
                        state.copy(recordState = RecordState.None)
                    }
                    result.effects { +Effect.Inner.CancelRecord }
                }
            }
            is Message.Outer.OnLockRecord -> {
                Log.d("DFD", "OnLockRecord")
                val state = result.state
                if (state is State.Content) {
                    val recordState = state.recordState
                    // Locking applies only from Recording, and it keeps the original start time.
                    // In any other record state, nothing happens.
                    if (recordState is RecordState.Recording) {
                        result.state {
                            state.copy(
                                recordState = RecordState.HoldRecording(recordState.recordStartTime)
                            )
                        }
                    }
                }
            }
            is Message.Outer.OnRemovePendingAudioClick -> {
                Log.d("DFD", "OnRemovePendingAudioClick")
                val state = result.state
                if (state is State.Content) {
                    val pendingRecord = state.pendingRecord
                    // Playback of the file is paused before it is deleted. The state is cleared
                    // even when no path was pending.
                    if (pendingRecord != null) {
                        result.effects { +Effect.Inner.PauseAudioIf(pendingRecord) }
                        result.effects { +Effect.Inner.DeleteFile(pendingRecord) }
                    }
                    result.state {
                        state.copy(recordState = RecordState.None, pendingRecord = null)
                    }
                }
            }

            is Message.Outer.SetAttachVariant -> {
                // This is forwarded in any state, without the Content check most outer handlers
                // use, together with the key and uri from the message.
                result.effects {
                    +Effect.Inner.ListenAttachVariant(
                        key = message.key,
                        uri = message.uri,
                    )
                }
            }

            is Message.Outer.SetErrorCommentResult -> {
                // This is forwarded in any state, passing the chosen action on with its localId
                // and key.
                result.effects {
                    +Effect.Inner.ListenErrorCommentAction(
                        localId = message.localId,
                        key = message.key,
                        action = message.action,
                    )
                }
            }
        }
    }
}
