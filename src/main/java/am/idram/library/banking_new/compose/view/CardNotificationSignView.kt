/*
 * Shows a full-height modal bottom sheet that asks the user to accept card-notification terms
 * before signing. A checkbox gates the sign button, which calls openWebView, and tapping the
 * linked terms phrase inside the consent sentence calls onClick. Two LiveData inputs drive the
 * sheet from outside: an IdramSuccess in setCardNotificationLiveData slides it away, and
 * loaderState shows a loading view. Both close paths hide the sheet first and call
 * closeBottomSheet only after hide() returns, so the caller removes the sheet once its animation
 * has finished.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.columnWithBorder
import am.idram.library.util.CustomCheckBox
import am.idram.library.util.SetLoadingView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

@Composable
fun CardNotificationSignView(
    modifier: Modifier = Modifier,
    closeBottomSheet: () -> Unit,
    loaderState: MutableLiveData<Boolean>,
    openWebView: () -> Unit,
    onClick: () -> Unit,
    setCardNotificationLiveData: MutableLiveData<IdramResult<Any>>
) {
    // Starts false, so the sign button is inactive until the user ticks the box. Because it is
    // held with remember and not rememberSaveable, it resets to false whenever this composable
    // leaves the composition.
    var customCheckBoxValue by remember {
        mutableStateOf(false)
    }
    // This scope is tied to this composition. The click and dismiss callbacks are not suspend
    // functions, so they use it to launch the suspend sheet animations.
    val coroutineScope = rememberCoroutineScope()

    // This stays null until the LiveData holds a value. A null result is not IdramSuccess, so it
    // leaves the sheet open.
    val result by setCardNotificationLiveData.observeAsState()
    val isLoading by loaderState.observeAsState()

    // With skipPartiallyExpanded set to true, the sheet opens straight to full height and never
    // rests half-expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scrollState = rememberScrollState()

    // This effect restarts each time result changes, but only a success hides the sheet. Any other
    // result leaves the sheet on screen.
    LaunchedEffect(key1 = result) {
        if (result is IdramSuccess) {
            sheetState.hide()
        }
    }

    Box(contentAlignment = Alignment.Center) {
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // hide() suspends until the slide-down animation ends, so closeBottomSheet
                    // runs only after the sheet is already off screen.
                    sheetState.hide()
                    closeBottomSheet()
                }
            },
            modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            containerColor = colorResource(id = R.color.static_2),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The close icon repeats the same hide-then-close sequence as a swipe or an
                // outside tap.
                SetCloseIcon(
                    onClick = {
                        coroutineScope.launch {
                            sheetState.hide()
                            closeBottomSheet()
                        }
                    }
                )
            }

            Box(contentAlignment = Alignment.Center) {
                // The order of these modifiers matters. The column is clipped before the
                // background is drawn, so the rounded top corners let the static_2 container
                // colour show through. Padding comes after the background, so it insets the
                // content and not the painted area.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .background(colorResource(id = R.color.main_background))
                        .padding(start = 16.dp, end = 16.dp, top = 40.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.idbank_cards_notifications_terms_confirmation_title_key),
                        style = textStyleWithColor(
                            textStyle = CustomTextStyles.text20Neutral3Weight700
                        )
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = stringResource(id = R.string.idbank_cards_notifications_terms_confirmation_info_key),
                        style = textStyleWithColor(
                            textStyle = CustomTextStyles.text14Neutral3
                        )
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth().columnWithBorder(
                            verticalPadding = 15.dp,
                            horizontalPadding = 15.dp
                        ),
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The handler flips the current state and does not use the value passed to
                        // the callback.
                        CustomCheckBox(
                            checked = customCheckBoxValue,
                            onCheckedChange = {
                                customCheckBoxValue = !customCheckBoxValue
                            }
                        )

                        // The localized sentence contains the literal marker public_terms_key. The
                        // text before and after that marker is split out so that the marker can be
                        // replaced with a styled link.
                        val firstText = stringResource(R.string.idbank_cards_notifications_terms_confirmation_key)
                        // If the marker is missing, both substringBefore and substringAfter return
                        // the whole string. The sentence would then show twice, once on each side
                        // of the link.
                        val subText = firstText.substringBefore("public_terms_key")
                        val lastText = firstText.substringAfter("public_terms_key")

                        val annotatedLinkString = buildAnnotatedString {
                            append(subText)

                            // The annotation covers only the text appended before pop(). This is
                            // what lets a tap be matched to the link phrase alone.
                            pushStringAnnotation(tag = "clickable", annotation = "clickable")
                            withStyle(
                                style = SpanStyle(
                                    color = colorResource(id = R.color.link),
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                append(stringResource(id = R.string.public_terms_key))
                            }
                            pop()

                            append(lastText)
                        }

                        // The click callback receives the tapped character offset. Passing that
                        // offset as both start and end returns only the annotations covering that
                        // character. For example, if subText is 10 characters and the link is 5, a
                        // tap at offset 12 finds the annotation and a tap at offset 3 finds
                        // nothing.
                        ClickableText(
                            text = annotatedLinkString,
                            style = textStyleWithColor(
                                textStyle = CustomTextStyles.text12Neutral5Weight500
                            ),
                            onClick = {
                                annotatedLinkString
                                    .getStringAnnotations(tag = "clickable", start = it, end = it)
                                    .firstOrNull()
                                    ?.let {
                                        coroutineScope.launch {
                                            onClick()
                                        }
                                    }
                            }
                        )
                    }

                    Spacer(modifier = Modifier.height(20.dp))

                    // The button's active flag follows the checkbox state directly.
                    GreenButton(
                        onClick = openWebView,
                        value = stringResource(id = R.string.sign_key),
                        active = customCheckBoxValue
                    )
                }
            }
        }
    }

    // isLoading is nullable before loaderState emits a value. Comparing with true treats that null
    // the same as false.
    if (isLoading == true) SetLoadingView(isLoading)
}
