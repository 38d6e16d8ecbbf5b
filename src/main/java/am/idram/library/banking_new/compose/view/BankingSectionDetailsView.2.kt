package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.getIdramString
import am.idram.library.util.onClick
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

// Toolbar for the banking details screen: lays out an optional back icon, a title,
// an eye toggle and a settings icon in one row.
@Composable
fun BankingDetailsToolbar(
    title: String?,
    isHidden: Boolean,
    onSettingsClick: (() -> Unit)?,
    onEyeClick: (() -> Unit)?,
    onBackClick: (() -> Unit)?,
) {
    // isHidden = true shows the hidden-eye drawable.
    val eyeIcon = if (isHidden) R.drawable.ic_eye_hidden else R.drawable.ic_eye_show
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(colorResource(id = R.color.main_background))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (onBackClick != null) {
            // This interaction source is only created while a back handler exists. With indication
            // = null, the tap shows no ripple.
            val clickableModifier = remember { MutableInteractionSource() }
            // The 44dp size and the 20dp end padding both sit inside the clickable area. The arrow
            // is drawn in the remaining 24dp width, but the whole 44dp box takes taps.
            Icon(
                modifier = Modifier
                    .size(44.dp)
                    .clickable(interactionSource = clickableModifier, indication = null, onClick = { onBackClick() })
                    .padding(end = 20.dp),
                painter = painterResource(id = R.drawable.arrow_back),
                contentDescription = "",
                tint = colorResource(R.color.neutral_2)
            )
        }
        // Only the title takes weight 1f, so it fills the free width and pushes the eye and
        // settings icons to the row's end. Without a title nothing stretches, and under
        // Arrangement.Start those icons sit right after the back arrow.
        title?.let { title ->
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp),
                text = LocalContext.current.getIdramString(title),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomTextStyles.text17Neutral2Weight600.textStyleWithColor()
            )
        }
        if (onEyeClick != null) {
            Icon(
                modifier = Modifier
                    .size(
                        width = 30.dp,
                        height = 30.dp
                    )
                    .background(
                        color = colorResource(R.color.static_5).copy(alpha = 1f),
                        shape = CircleShape
                    )
                    .padding(6.dp)
                    .onClick(onEyeClick)
                    .align(Alignment.CenterVertically),
                painter = painterResource(id = eyeIcon),
                contentDescription = "",
                tint = colorResource(id = R.color.white)
            )
        }
        if (onSettingsClick != null) {
            // The 16dp gap exists only together with the settings icon, so hiding settings leaves
            // no trailing space.
            Spacer(modifier = Modifier.width(16.dp))
            val clickableModifier = remember { MutableInteractionSource() }
            Icon(
                modifier = Modifier
                    .size(
                        width = 30.dp,
                        height = 30.dp
                    )
                    .background(
                        color = colorResource(R.color.static_5).copy(alpha = 1f),
                        shape = CircleShape
                    )
                    .clickable(interactionSource = clickableModifier, indication = null, onClick = { onSettingsClick() }),
                painter = painterResource(id = R.drawable.ic_nb_settings_alt),
                contentDescription = "",
                tint = colorResource(id = R.color.white)
            )
        }
    }
}
