/*
 * Shows a suggestion as a full-height modal bottom sheet with optional parts: a title and subtitle
 * that may contain a tappable link, a sub-subtitle, a bulleted list, an image, a confirm button
 * and a "more" link. Each part is drawn only when its field in SuggestionData is non-null, and the
 * parts always appear in the same top-to-bottom order. User actions go to the
 * CloseFragmentSuggestion callback object. The close icon, outside taps, back press and the "more"
 * link first suspend on hiding the sheet through the shared SheetState, then call the callback.
 * The confirm button calls its callback without hiding the sheet.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.fragment.SuggestionFragmentNew
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.SuggestionData
import am.idram.library.util.getIdramString

import android.annotation.SuppressLint

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy

import kotlinx.coroutines.launch

@SuppressLint("UnrememberedMutableInteractionSource")
@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun SuggestionView(
    data: SuggestionData? = SuggestionData(
        title = "some",
        subTitle = "any",
        subSubTitle = "subsub",
        pointInfo = listOf("test1", "test2"),
        resourceId = R.drawable.ic_idram,
        confirmButtonName = "btnText",
        moreButtonName = "MoreBtntext"
    ),
    suggestion: SuggestionFragmentNew.CloseFragmentSuggestion? = null,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // state.hide() is a suspend function and click handlers are not coroutines, so every action is
    // launched in this composition-bound scope, which is cancelled when the view leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Taken once here because the callbacks and string builders call getIdramString with it, and
    // they cannot read composition locals themselves.
    val context = LocalContext.current
    // The empty dragHandle removes the grab bar, and the insets keep 30dp free above the sheet.
    // SecureOn sets the window's secure flag, which blocks screenshots and screen recording of the
    // sheet. The gray_3 backdrop is drawn only while the target value is Expanded, so it switches
    // to transparent as soon as a hide animation starts.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                // hide() returns only after the slide-out finishes, so closeSuggestionPage runs
                // after the sheet has gone. The same order is used by the close icon and the
                // "more" link.
                state.hide()
                suggestion?.closeSuggestionPage()
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.98f)
            .background(color = if(state.targetValue == SheetValue.Expanded) colorResource(id = R.color.gray_3) else colorResource(
                id = R.color.transparent))
        ,
        sheetState = state,
        shape = RoundedCornerShape(topEnd = 10.dp, topStart = 10.dp),
        containerColor = colorResource(R.color.white),
        dragHandle = {},
        contentWindowInsets = { WindowInsets(left = 0.dp, right = 0.dp, top = 30.dp, bottom = 0.dp) },
        properties = ModalBottomSheetProperties(securePolicy = SecureFlagPolicy.SecureOn, isFocusable = true, shouldDismissOnBackPress = true)

    ) {
        // The column scrolls because the spacers alone add well over 400dp, and the sheet is
        // capped at 98% of the height.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.height(16.dp))
            // The close icon appears only when hasCloseButton is exactly true, so null data or a
            // null flag hides it.
            if (data?.hasCloseButton == true) {
                // Remembered so the source survives recomposition. With indication set to null,
                // the icon shows no ripple on tap.
                val interactionSource = remember { MutableInteractionSource() }
                // The icon is aligned to the end edge and then moved 16dp inward, so it is not
                // flush with the sheet's corner.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .align(alignment = Alignment.End)
                        .offset(x = (-16).dp)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            scope.launch {
                                state.hide()
                                suggestion?.closeSuggestionPage()
                            }
                        })
            }

            Spacer(modifier = Modifier.height(72.dp))

            // The whole title block, including the link handling, is skipped when data or title is
            // null.
            data?.title?.let {
                val spannableTitleTag = data.spannableTitleKey
                // When a link key is set, the title is split at the first occurrence of the key.
                // For example, "Read terms now" with the key "terms" gives "Read " and " now". The
                // link in the middle shows getIdramString's result for the key, not the raw key
                // text.
                if (!spannableTitleTag.isNullOrEmpty()) {
                    val textUrl: String = it.substringBefore(spannableTitleTag.toString())
                    val urlRemaining: String = it.substringAfter(spannableTitleTag.toString())

                    val annotatedText = buildAnnotatedString {
                        append(textUrl)
                        // The annotation starts here and pop() below closes it, so only the link
                        // text carries the "clickable" tag that the tap handler looks for.
                        pushStringAnnotation(
                            tag = "clickable",
                            annotation = "clickable"
                        )

                        // Each field of data.spanStyle overrides its own default on its own: the
                        // colour falls back to orange_1 and the weight falls back to Normal.
                        val linkStyle = SpanStyle(
                            color = data.spanStyle?.color ?: colorResource(id = R.color.orange_1),
                            fontWeight = data.spanStyle?.fontWeight ?: FontWeight.Normal
                        )

                        withStyle(style = linkStyle) {
                            append(getIdramString(context, spannableTitleTag))
                        }

                        pop()
                        append(urlRemaining)
                    }

                    // The handler receives the character offset of the tap. A zero-width query at
                    // that offset returns only the annotations covering it. In the example above,
                    // a tap at offset 2 lands in "Read " and finds nothing, so only taps on the
                    // link itself react.
                    ClickableText(
                        text = annotatedText,
                        modifier = Modifier
                            .padding(horizontal = 24.dp),
                        style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700).copy(textAlign = TextAlign.Center)
                    ) { offset ->
                        annotatedText.getStringAnnotations(
                            tag = "clickable",
                            start = offset,
                            end = offset
                        ).firstOrNull()?.let {
                            // Unlike the close paths, a link tap leaves the sheet open. When
                            // onSpannableClick is null, the tap does nothing.
                            scope.launch {
                                data.onSpannableClick?.invoke()
                            }
                        }
                    }
                } else {
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 30.dp),
                        textAlign = TextAlign.Center,
                        style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
                    )
                }
            }

            // The 38dp gap above the subtitle appears only when a subtitle exists.
            data?.subTitle?.let {
                Spacer(modifier = Modifier.height(38.dp))
                // Uses the same split and link logic as the title, with the smaller text14Gray1
                // style.
                val spannableSubTitleTag = data.spannableSubTitleKey
                if (!spannableSubTitleTag.isNullOrEmpty()) {
                    val textUrl = it.substringBefore(spannableSubTitleTag.toString())
                    val urlRemaining = it.substringAfter(spannableSubTitleTag.toString())

                    val annotatedText = buildAnnotatedString {
                        append(textUrl)
                        pushStringAnnotation(
                            tag = "clickable",
                            annotation = "clickable"
                        )

                        val linkStyle = SpanStyle(
                            color = data.spanStyle?.color ?: colorResource(id = R.color.orange_1),
                            fontWeight = data.spanStyle?.fontWeight ?: FontWeight.Normal
                        )

                        withStyle(style = linkStyle) {
                            append(getIdramString(context, spannableSubTitleTag))
                        }

                        pop()
                        append(urlRemaining)
                    }

                    ClickableText(
                        text = annotatedText,
                        modifier = Modifier
                            .padding(horizontal = 24.dp),
                        style = textStyleWithColor(CustomTextStyles.text14Gray1).copy(textAlign = TextAlign.Center)
                    ) { offset ->
                        annotatedText
                            .getStringAnnotations("clickable", start = offset, end = offset)
                            .firstOrNull()?.let {
                                scope.launch {
                                    data.onSpannableClick?.invoke()
                                }
                            }
                    }
                } else {
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        textAlign = TextAlign.Center,
                        style = textStyleWithColor(CustomTextStyles.text14Gray1)
                    )
                    // This 36dp gap follows only a plain subtitle. The link branch adds no space
                    // below itself.
                    Spacer(modifier = Modifier.height(36.dp))
                }
            }

            // Unlike the title and subtitle, the sub-subtitle is always passed through
            // getIdramString before it is shown.
            data?.subSubTitle?.let {
                Text(
                    text = getIdramString(context, it),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 36.dp),
                    textAlign = TextAlign.Center,
                    style = textStyleWithColor(CustomTextStyles.text14Orange)
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // An 8dp gap is added once, then 16dp before each item. For two items this gives 8 +
            // 16 + row + 16 + row.
            data?.pointInfo?.let { pointInfo ->
                Spacer(modifier = Modifier.height(8.dp))
                pointInfo.forEach {
                    Spacer(modifier = Modifier.height(16.dp))

                    Row(modifier = Modifier.padding(horizontal = 32.dp), verticalAlignment = Alignment.CenterVertically) {
                        // This spacer draws the bullet. It is clipped to a circle before the
                        // background is applied, so the 6dp orange fill is round instead of
                        // square.
                        Spacer(
                            modifier = Modifier
                                .size(6.dp)
                                .clip(CircleShape)
                                .background(colorResource(R.color.orange_1))
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(text = it, style = textStyleWithColor(CustomTextStyles.text12GrayOp75))
                    }
                }
            }

            // The image and its 42dp gap are skipped when resourceId is null. The value is
            // converted to Int before it is used as a drawable id.
            data?.resourceId?.toInt()?.let {
                Spacer(modifier = Modifier.height(42.dp))
                Image(
                    painter = painterResource(it),
                    contentDescription = "",
                    modifier = Modifier
                        .width(176.dp)
                        .height(125.dp)
                        .align(alignment = Alignment.CenterHorizontally)
                )
            }

            // This gap and the confirm button are always drawn, even when data is null.
            Spacer(modifier = Modifier.height(46.dp))
            // The flag chooses between a fixed 200x48 button coloured static_2 with no padding,
            // and an orange button sized to its label. Both variants call confirmButtonAction, and
            // neither hides the sheet, so what happens next is up to the callback.
            if (data?.isGooglePayButton == true) {
                Button(
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.static_2)),
                    modifier = Modifier
                        .width(200.dp)
                        .height(48.dp)
                        .align(alignment = Alignment.CenterHorizontally),
                    onClick = {
                        scope.launch {
                            suggestion?.confirmButtonAction()
                        }
                    },
                    contentPadding = PaddingValues(0.dp),
                    interactionSource = MutableInteractionSource(),
                    content = {}
                )
            } else {
                // The label comes from getIdramString applied to confirmButtonName. When data is
                // null, null is passed.
                Button(
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.orange_1)),
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally),
                    onClick = {
                        scope.launch {
                            suggestion?.confirmButtonAction()
                        }
                    },
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
                    interactionSource = MutableInteractionSource(),
                    content = {
                        Text(text = getIdramString(context, data?.confirmButtonName), textAlign = TextAlign.Center, style = textStyleWithColor(CustomTextStyles.text14White))
                    }
                )
            }

            // The link is shown only when the name is non-null and not blank. A tap hides the
            // sheet first and then calls moreButtonAction.
            data?.moreButtonName?.let {
                if (it.isNotBlank()) {
                    Spacer(modifier = Modifier.height(34.dp))
                    val interactionSource = remember { MutableInteractionSource() }
                    Text(
                        text = getIdramString(context, it),
                        modifier = Modifier
                            .align(alignment = Alignment.CenterHorizontally)
                            .clickable(interactionSource = interactionSource, indication = null) {
                                scope.launch {
                                    state.hide()
                                    suggestion?.moreButtonAction()
                                }
                            },
                        style = textStyleWithColor(CustomTextStyles.text14Orange)
                    )
                }
            }
            // Leaves 100dp of scrollable space below the last item.
            Spacer(modifier = Modifier.height(100.dp))
        }

    }
}
