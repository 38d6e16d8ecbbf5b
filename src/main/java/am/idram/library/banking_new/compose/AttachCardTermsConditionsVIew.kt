/*
 * Builds a full-screen terms-and-conditions sheet for attaching a card: a close row on top, then a
 * rounded panel with a translated title, an HTML body, a consent checkbox and a sign button. The
 * button stays disabled until the checkbox is ticked. The composable owns only the checkbox state.
 * Both click callbacks are passed through unchanged, and a loading overlay is drawn above
 * everything while the given LiveData holds true.
 */
package am.idram.library.banking_new.compose

import am.idram.library.R
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.more_screen.compose.composeUtil.toHtmlString
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.CustomCheckBox
import am.idram.library.util.OrangeButtonWithDisabledState
import am.idram.library.util.SetLoadingView
import am.idram.library.util.columnWithBorder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData

@Composable
@Preview
fun AttachCardTermsConditionsView(
    model: AttachCardModel? = null,
    language: AppLanguage? = null,
    onSignClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    loading: MutableLiveData<Boolean> = MutableLiveData()
) {

    // rememberSaveable keeps the tick across configuration changes such as rotation. Starting at
    // false means the sign button begins disabled.
    var checked by rememberSaveable { mutableStateOf(false) }
    // observeAsState gives null until the LiveData has been set, so the state type is Boolean?
    // rather than Boolean.
    val loadingState by loading.observeAsState()

    // The Box stacks the loading view on top of the column and centres it.
    Box(
        contentAlignment = Alignment.Center
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                SetCloseIcon(onClick = { onCloseClick() })
            }

            // Only the top corners are rounded, so the panel sits like a sheet over the static_2
            // background, and fillMaxHeight makes it take all space below the close row. Padding
            // comes after clip and background, so it insets the content while the coloured area
            // still reaches the edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clip(
                        RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .background(colorResource(id = R.color.main_background))
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 24.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(62.dp))
                Text(
                    text = getTranslation(model?.termsTitle, language) ?: "",
                    style = CustomTextStyles.text20BoldBlackOp80.textStyleWithColor(),
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The empty-string fallback is applied before toHtmlString, so the conversion
                // always receives a non-null string.
                Text(
                    text = (getTranslation(model?.termsText, language) ?: "").toHtmlString(),
                    lineHeight = 20.sp,
                    style = CustomTextStyles.text14BlackOp80Weight400.textStyleWithColor(),
                )

                Spacer(modifier = Modifier.height(20.dp))
                Row(
                    modifier = Modifier.columnWithBorder(12.dp, 16.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Spacer(modifier = Modifier.width(3.dp))
                        CustomCheckBox(
                            checked = checked,
                            onCheckedChange = {
                                checked = !checked
                            }
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                        Text(
                            text = (getTranslation(model?.termsCheckbox, language) ?: "").toHtmlString(),
                            style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                        )
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))
                // Binding enabled to checked is what blocks signing until consent is given.
                // Unticking the box disables the button again.
                OrangeButtonWithDisabledState(
                    label = stringResource(id = R.string.sign_key),
                    enabled = checked,
                    onClick = onSignClick
                )
            }
        }

        // Comparing with true treats both null (never set) and false as not loading. As a result,
        // SetLoadingView is only called, and only given a value, while loading is true.
        if (loadingState == true)
            SetLoadingView(loadingState)
    }
}
