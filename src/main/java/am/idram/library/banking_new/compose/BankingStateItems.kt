/*
 * Provides the placeholder and error views for banking content. ItemLoadingState draws one
 * shimmering rounded block, BankingLoader stacks such blocks by section type, and ItemReloadState
 * shows an error icon, a message and an optional reload action. bankingSection uses BankingLoader
 * while a section loads and ItemReloadState for the errors it has no special view for, and
 * BankingSliderView uses ItemLoadingState at tile height.
 */
package am.idram.library.banking_new.compose

import am.idram.library.R
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.groups_new.compose.composeUtil.shimmerEffect
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shimmering placeholder of one banking item while its data loads.
 */
@Composable
fun ItemLoadingState(height: Dp = 72.dp) {
    // The clip comes before shimmerEffect so the shimmer keeps the rounded corners, and the first
    // padding leaves a 16 dp margin outside the block.
    Spacer(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(height)
            .clip(RoundedCornerShape(12.dp))
            .shimmerEffect()
    )
}

/**
 * Placeholders for a section whose data loads: one card-sized block for cards, three item rows
 * for the other sections.
 */
@Composable
fun BankingLoader(sectionType: BankingSectionType) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        when (sectionType) {
            // Cards get one 190 dp block; every other type gets three 72 dp rows with two 10 dp
            // gaps, 236 dp in all.
            BankingSectionType.CARDS, BankingSectionType.ATTACHED_CARDS -> ItemLoadingState(190.dp)
            else -> repeat(3) { ItemLoadingState() }
        }
    }
}

/**
 * A failed load: the message (text, else errorTextBody, else the generic loading error) and, when
 * onClick is given, a reload action that calls it.
 */
@Composable
fun ItemReloadState(
    modifier: Modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .background(colorResource(R.color.table_bg), RoundedCornerShape(12.dp))
        .padding(horizontal = 16.dp, vertical = 20.dp),
    text: String? = null,
    errorTextBody: String? = null,
    onClick: (() -> Unit)? = null
) {
    // The default modifier carries the margin, the background and the inner padding, so a caller
    // that passes its own modifier replaces all of them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_error_tiny),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.error)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // text wins, then errorTextBody: for example null and "X" show "X", and both null show
        // data_loading_error_key.
        Text(
            text = text ?: errorTextBody ?: stringResource(R.string.data_loading_error_key),
            textAlign = TextAlign.Center,
            style = CustomTextStyles.text14Neutral3Weight400.textStyleWithColor()
        )
        // With a null onClick only the icon and the message are shown, without the 12 dp gap or
        // the reload text.
        onClick?.let {
            Spacer(modifier = Modifier.height(12.dp))
            // The reload text has no ripple on tap, and copy replaces the style's color with the
            // accent color.
            Text(
                text = stringResource(R.string.reload_key),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = it
                ),
                style = CustomTextStyles.text14Neutral3Weight700.textStyleWithColor()
                    .copy(color = colorResource(R.color.primary_accent_1))
            )
        }
    }
}
