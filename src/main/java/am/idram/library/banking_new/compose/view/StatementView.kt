/*
 * Renders two Compose screens for requesting and viewing an account statement. StatementView shows
 * the statement period and a generate button. The period starts from the view model's default date
 * model and is replaced whenever calendarViewModel.calendarSelectedDate emits a value. The
 * generate button hands the start and end dates, formatted as dd/MM/yyyy, to the caller, and a
 * loading overlay appears while loaderState is true. ShowStatementPdfChooser shows a local PDF in
 * a full-screen bottom sheet with share, download and email icons, and reports the chosen
 * PdfReaderBtnAction back to the caller.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import unnamed.SettingsToolbarView
import am.idram.library.banking_new.data.PdfReaderBtnAction
import am.idram.library.base.OpenFragmentListener
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.ItemWithIconAndRightArrow
import am.idram.library.transactions.fragments.CalendarFragment
import am.idram.library.transactions.viewmodel.CalendarViewModel
import am.idram.library.util.SetLoadingView
import am.idram.library.util.formatCalendarDate
import am.idram.library.util.setDateText
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import com.rizzi.bouquet.ResourceType
import com.rizzi.bouquet.VerticalPDFReader
import com.rizzi.bouquet.rememberVerticalPdfReaderState
import java.io.File
import kotlinx.coroutines.launch

/**
 * Shows the PDF in a full-screen sheet. The sheet never performs the share, download or email
 * action itself; it only reports the chosen action through onBtnClick, and it leaves removing
 * itself to the caller through onDismissRequest.
 */
@Composable
fun ShowStatementPdfChooser(
    file: File?,
    onDismissRequest: () -> Unit,
    onBtnClick: (action: PdfReaderBtnAction) -> Unit
) {
    // state.hide() is a suspend function, so the close icon needs a scope tied to this composition
    // to launch it from a click.
    val scope = rememberCoroutineScope()

    // With skipPartiallyExpanded set, the sheet opens straight to its expanded state and has no
    // half-height stop.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // The sheet does not take focus, closes on back press, and takes its secure-window flag from
    // the parent window.
    val properties = ModalBottomSheetProperties(
        securePolicy = SecureFlagPolicy.Inherit,
        isFocusable = false,
        shouldDismissOnBackPress = true
    )

    // This callback fires on back press or a swipe down, and it simply forwards to the caller.
    ModalBottomSheet(
        onDismissRequest = {
            onDismissRequest.invoke()
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = state,
        shape = RoundedCornerShape(0.dp),
        containerColor = colorResource(R.color.static_2),
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The close icon first awaits the hide animation and only then calls
                // onDismissRequest, so the caller removes the sheet after it has slid away rather
                // than mid-animation.
                SetCloseIcon {
                    scope.launch {
                        state.hide()
                        onDismissRequest.invoke()
                    }
                }
            }

            Box(contentAlignment = Alignment.BottomCenter) {

                // Builds a file-scheme Uri so the reader can load the PDF from local storage.
                val fileUri: Uri = Uri.fromFile(file)

                // Holds the reader's loaded document and zoom state; zooming is turned on here.
                val vState = rememberVerticalPdfReaderState(
                    resource = ResourceType.Local(fileUri),
                    isZoomEnable = true,
                )

                // The reader is clipped with rounded top corners, and the icon row declared after
                // it is drawn over its bottom edge.
                VerticalPDFReader(
                    state = vState,
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .background(colorResource(R.color.main_background))
                )

                // Declared after the reader inside a BottomCenter Box, this row overlays the
                // bottom of the PDF. The 16dp vertical padding plus an extra 62dp bottom padding
                // keep the icons above the screen's lower edge.
                Row(
                    horizontalArrangement = Arrangement.SpaceAround,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.static_1))
                        .background(colorResource(R.color.neutral_11))
                        .padding(vertical = 16.dp)
                        .padding(bottom = 62.dp),
                    verticalAlignment = Alignment.Top
                ) {

                    // With indication set to null, a tap shows no ripple. Each icon remembers its
                    // own interaction source so their touch states stay separate.
                    val interactionSource = remember { MutableInteractionSource() }
                    Icon(
                        painter = painterResource(R.drawable.ic_nb_share),
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp)
                            .background(colorResource(R.color.static_5), CircleShape)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { onBtnClick.invoke(PdfReaderBtnAction.SHARE) }
                            )
                            .padding(7.dp),
                        tint = colorResource(R.color.static_1)
                    )

                    // A tap on the download icon reports PdfReaderBtnAction.DOWNLOAD.
                    val interactionSource2 = remember { MutableInteractionSource() }
                    Icon(
                        painter = painterResource(R.drawable.ic_mn_download),
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp)
                            .background(colorResource(R.color.static_5), CircleShape)
                            .clickable(
                                interactionSource = interactionSource2,
                                indication = null,
                                onClick = { onBtnClick.invoke(PdfReaderBtnAction.DOWNLOAD) }
                            ),
                        tint = colorResource(R.color.static_1)
                    )

                    // A tap on the email icon reports PdfReaderBtnAction.SEND_EMAIL.
                    val interactionSource3 = remember { MutableInteractionSource() }
                    Icon(
                        painter = painterResource(R.drawable.ic_mn_send_to_email),
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp)
                            .background(colorResource(R.color.static_5), CircleShape)
                            .clickable(
                                interactionSource = interactionSource3,
                                indication = null,
                                onClick = { onBtnClick.invoke(PdfReaderBtnAction.SEND_EMAIL) }
                            ),
                        tint = colorResource(R.color.static_1)
                    )
                }
            }
        },
        properties = properties
    )
}

/**
 * Holds four pieces of period state: the date model, its two dd/MM/yyyy strings and a display
 * label. All four are set together, first from the view model's default and then from each new
 * calendar selection.
 */
@Composable
fun StatementView(
    modifier: Modifier = Modifier,
    popBackStack: () -> Unit,
    calendarViewModel: CalendarViewModel,
    openFragmentListener: OpenFragmentListener,
    onClick: (startDate: String, endDate: String) -> Unit,
    loaderState: State<Boolean>
) {
    // The source of truth for the current period. It is also what CalendarFragment opens with.
    val dateModel = remember { mutableStateOf(calendarViewModel.getDefaultDateModel()) }
    // The formatted start date is what onClick receives, for example a start of 1 March yields
    // "01/03/yyyy" with the year filled in.
    val startDate = remember { mutableStateOf(formatCalendarDate(dateModel.value.startDate, "dd/MM/yyyy")) }
    val endDate = remember { mutableStateOf(formatCalendarDate(dateModel.value.endDate, "dd/MM/yyyy")) }
    // Only this label uses rememberSaveable; the other three states use plain remember.
    val statementDate = rememberSaveable { mutableStateOf(setDateText(dateModel.value.startDate, dateModel.value.endDate)) }

    // Turns the LiveData into Compose state, so a new calendar selection triggers recomposition.
    val selectedDate = calendarViewModel.calendarSelectedDate.observeAsState()
    // Keyed on the selected value, this effect reruns only when the selection changes. A null
    // value leaves the defaults in place.
    LaunchedEffect(selectedDate.value) {
        selectedDate.value?.let {
            dateModel.value = it
            startDate.value = formatCalendarDate(it.startDate, "dd/MM/yyyy")
            endDate.value = formatCalendarDate(it.endDate, "dd/MM/yyyy")
            // dateModel.value was set to it just above, so the label is built from the newly
            // selected range.
            statementDate.value = setDateText(dateModel.value.startDate, dateModel.value.endDate)
        }
    }

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart )
    {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(R.color.main_background))
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            SettingsToolbarView(title = stringResource(R.string.monthly_email_statements), onBackPressed = popBackStack)

            Spacer(Modifier.height(16.dp))

            // Opens the calendar seeded with the current period. This screen picks up a new period
            // only when calendarViewModel.calendarSelectedDate changes.
            ItemWithIconAndRightArrow(
                imageName = null,
                label = stringResource(R.string.statement_period_placeholder_key),
                subLabel = statementDate.value,
                onClick = {
                    openFragmentListener.openFragment(
                        fragment = CalendarFragment.newInstance(dateModel.value),
                        tag = CalendarFragment.CALENDAR_FRAGMENT_TAG
                    )
                },
            )

            Spacer(Modifier.height(32.dp))

            // Sends the current formatted strings, for example ("01/03/2024", "31/03/2024"), to
            // the caller, which owns the actual statement request.
            GreenButton(
                value = stringResource(R.string.generate_key),
                onClick = {
                    onClick.invoke(startDate.value, endDate.value)
                }
            )
        }
    }

    // Placed after the Box, the loading view draws on top of the whole screen whenever loaderState
    // is true.
    if (loaderState.value == true) {
        SetLoadingView(visible = loaderState.value)
    }
}
