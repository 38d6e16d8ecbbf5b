/*
 * Shows a terms-and-conditions screen: a toolbar with a back action, then a rounded content panel
 * holding an HTML title, an HTML body, and an agree button. A loading view is layered on top while
 * the loader state is true. The caller owns all behaviour through the two callbacks and the state
 * it passes in.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SettingsToolbar
import am.idram.library.more_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.compose.composeUtil.HtmlTextView
import am.idram.library.payment_screen.compose.composeUtil.toHtmlString
import am.idram.library.more_screen.compose.textStyle.CustomTextStyle
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.OrangeButton
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * Both texts may be null. titleId must be a string resource id, because it is resolved with
 * stringResource.
 */
@Composable
fun CombineTermsAndConditions(
    onDismiss: () -> Unit,
    titleId: Int,
    text1: String?,
    text2: String?,
    onBtnClick: () -> Unit,
    loaderState: State<Boolean>
) {
    // The Box stacks its children. The loader is emitted after the Column, so it draws over the
    // whole screen and is centred by contentAlignment.
    Box(
        contentAlignment = Alignment.Center
    ) {
        // The static_2 background fills the screen and shows around the panel's rounded top
        // corners.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(colorResource(R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Pressing back only calls onDismiss, so any closing or navigation is left to the
            // caller.
            SettingsToolbar(
                title = stringResource(titleId),
                onBack = { onDismiss() }
            )
            // weight(1f) gives the panel the height left below the toolbar. clip comes before
            // background so the background takes the rounded top-corner shape. padding comes after
            // background, so the coloured area includes the 16dp inset.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(colorResource(R.color.main_background))
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is parsed from HTML. A null text1 falls back to an empty
                // AnnotatedString, so the Text is still placed.
                Text(
                    text = text1?.let { it.toHtmlString() } ?: AnnotatedString(""),
                    style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
                )

                Spacer(modifier = Modifier.height(26.dp))

                // text2 is passed on unchanged, even when null. Text and link colours are read as
                // colour ints through the current Context.
                HtmlTextView(
                    s = text2,
                    textStyle = CustomTextStyle(
                        fontSize = 17f,
                        textColor = LocalContext.current.getColor(R.color.neutral_3),
                        linkColor = LocalContext.current.getColor(R.color.link),
                    )
                )
                Spacer(modifier = Modifier.height(30.dp))

                // The button calls onBtnClick directly; loaderState does not affect it here.
                OrangeButton(
                    text = stringResource(R.string.agree_key),
                    onClick = onBtnClick
                )

                Spacer(modifier = Modifier.height(60.dp))
            }
        }

        // Reading loaderState.value here makes the screen recompose when it changes. The value
        // handed to SetLoadingView is always true at this point.
        if (loaderState.value) SetLoadingView(loaderState.value)
    }
}
