package am.idram.library.util

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun ReloadErrorView(
    modifier: Modifier = Modifier,
    message: String = stringResource(id = R.string.data_loading_error_key),
    onReLoadClick: () -> Unit
) {
    // This Spacer sits outside the Column, so the caller's parent layout places it. Only in a
    // vertical parent does it add 28dp above the box.
    Spacer(modifier = Modifier.height(28.dp))
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.warning).copy(alpha = 0.05f),
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.warning),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 16.dp, vertical = 33.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = message,
            textAlign = TextAlign.Center,
            style = textStyleWithColor(CustomTextStyles.text14Neutral4)
        )
        // Remembered so the same source survives recomposition. With indication = null, the reload
        // text shows no ripple when tapped.
        val interactionSource = remember { MutableInteractionSource() }

        Text(
            text = stringResource(R.string.reload_key),
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onReLoadClick() }
            ),
            style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight700)
        )
    }
}

@Composable
fun ToolbarView(
    modifier: Modifier = Modifier,
    title: String = "",
    onBackPressed: () -> Unit,
    showFavoriteButton: Boolean,
    onClickFavoriteButton: () -> Unit,
    isFavorite: Boolean
) {
    // The caller's modifier is not applied here; it goes to the title Text below. Height 80dp
    // minus 16dp padding on each side leaves 48dp for content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.main_background))
            .height(80.dp)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start

    ) {
        // Padding comes after size, so the icon is drawn 24dp wide (44 − 20) inside a 44dp box.
        // With the 10dp spacer, the title starts 54dp after the padding.
        Icon(
            painter = painterResource(id = R.drawable.arrow_back),
            contentDescription = "",
            modifier = Modifier
                .size(44.dp)
                .onClick(onBackPressed)
                .padding(end = 20.dp)
        )
        Spacer(Modifier.width(10.dp))

        Text(
            text = title,
            modifier = modifier
                .weight(1F),
            style = textStyleWithColor(CustomTextStyles.toolbarTextStyle)
        )

        if (showFavoriteButton) {
            // This is remembered inside the if, so it is dropped while the button is hidden and
            // recreated when it shows again.
            val interactionSource = remember { MutableInteractionSource() }

            // The background comes after clip, so the fill is a 30dp circle. Its colour and the
            // icon both switch on isFavorite.
            Column(
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClickFavoriteButton() }
                    )
                    .background(
                        if (isFavorite)
                            colorResource(id = R.color.primary_accent_1)
                        else colorResource(
                            id = R.color.static_5
                        )
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // A white tint replaces the drawable's own colours on both backgrounds.
                Icon(
                    painter = painterResource(
                        id = if (isFavorite)
                            R.drawable.ic_nb_favorite_on
                        else
                            R.drawable.ic_nb_favorite_off
                    ),
                    contentDescription = "",
                    tint = Color.White,
                )

            }
        }
    }
}
