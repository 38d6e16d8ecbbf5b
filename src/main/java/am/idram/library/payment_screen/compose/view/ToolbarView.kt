/*
 * Two stateless Compose toolbars for the payment screen. ToolbarView draws a back arrow, a title
 * and an optional round favorite toggle. ToolbarWithBackPressedAndClose chooses its leading and
 * trailing icons from which callbacks are non-null. Callers own the favorite and navigation state,
 * so after a callback fires they must recompose with new values for the toolbar to change.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The modifier parameter is applied only to the title Text, chained before weight(1f); it never
 * reaches the Row.
 */
@Composable
fun ToolbarView(
    modifier: Modifier = Modifier,
    title: String = "",
    onBackPressed: () -> Unit,
    isFavoriteButtonVisible: Boolean,
    onClickFavoriteButton: () -> Unit,
    isFavorite: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.main_background))
            .height(80.dp)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 20dp end padding sits inside the 44dp clickable area, so the tap target is wider
        // than the drawn arrow. A null indication means no ripple is shown on tap.
        Icon(
            painter = painterResource(R.drawable.arrow_back),
            contentDescription = "",
            modifier = Modifier
                .size(44.dp)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = { onBackPressed() }
                )
                .padding(end = 20.dp),
            tint = colorResource(R.color.neutral_2)
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives the title all remaining width, which pushes the favorite button against
        // the end edge.
        Text(
            text = title, modifier = modifier.weight(
                1f
            ),
            style = textStyleWithColor(textStyle = CustomTextStyles.toolbarTextStyle)
        )
        // clip comes before clickable and background, so both the touch area and the fill are a
        // 30dp circle. For example, isFavorite true gives a primary_accent_1 fill with the
        // ic_nb_favorite_on icon, and false gives static_5 with the off icon.
        if (isFavoriteButtonVisible) Column(
            modifier = Modifier
                .size(30.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClickFavoriteButton() }
                )
                .background(
                    if (isFavorite)
                        colorResource(id = R.color.primary_accent_1)
                    else
                        colorResource(id = R.color.static_5)
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = if (isFavorite) R.drawable.ic_nb_favorite_on else R.drawable.ic_nb_favorite_off),
                contentDescription = "",
                tint = Color.White,
            )
        }
    }
}

/**
 * The modifier parameter is shared by the back icon and the title Text, so a caller's modifier
 * affects both.
 */
@Composable
fun ToolbarWithBackPressedAndClose(
    modifier: Modifier = Modifier,
    title: String? = null,
    onBackPressed: (() -> Unit)?,
    onClose: (() -> Unit)?,
    showCloseButton: Boolean = true
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The let around Icon returns Unit, which is non-null, so the elvis branch runs only when
        // onBackPressed is null. The leading slot is the back arrow, or else the close icon, or
        // nothing when both callbacks are null.
        onBackPressed?.let {
            Icon(
                painter = painterResource(R.drawable.arrow_back),
                contentDescription = "",
                modifier = modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { it() }
                    ),
                tint = colorResource(R.color.static_1)
            )
        } ?: onClose?.let {
            SetCloseIcon(onClick = { onClose() })
        }

        // This spacer is added even when no leading icon was drawn.
        Spacer(modifier = Modifier.width(26.dp))

        // With a null title there is no weighted child, so a trailing close icon sits right after
        // the spacer instead of at the end edge.
        title?.let {
            Text(
                text = it, modifier = modifier.weight(
                    1f
                ),
                style = textStyleWithColor(textStyle = CustomTextStyles.text17Static1Weight600)
            )
        }

        // When onBackPressed is null, onClose is set and showCloseButton is true, the close icon
        // appears twice, once at the start and once here.
        if (showCloseButton) {
            onClose?.let {
                SetCloseIcon(onClick = { onClose() })
            }
        }
    }
}
