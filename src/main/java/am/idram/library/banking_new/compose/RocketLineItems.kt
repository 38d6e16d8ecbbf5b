/*
 * Holds the small pieces of the rocket line card: a restriction alert, an overdue error box, a
 * not-eligible notice and a settings toolbar. Each piece keeps no state: it draws from its
 * arguments and resources and hands taps straight to the lambda it was given, so navigation stays
 * with the caller. The alert has a styled overload, and a two-argument overload forwards to it
 * with the default styles. Every tap target here is ripple-less, built from a remembered
 * MutableInteractionSource and a null indication.
 */
package am.idram.library.banking_new.compose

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

/**
 * Tells that the rocket line is restricted: the message followed by "learn more"; a tap anywhere
 * on it calls onLearnMore.
 */
@Composable
fun RocketLineDisableAlertView(
    warningMessage: String,
    onLearnMore: () -> Unit,
    textStyle: TextStyle = CustomTextStyles.text14Static1Weight400.textStyleWithColor()
        .copy(textAlign = TextAlign.Center),
    acceptTextStyle: SpanStyle = CustomTextStyles.text14Static1Weight700.textStyleWithColor()
        .toSpanStyle()
) {
    val learnMore = stringResource(R.string.learn_more_key)
    Text(
        text = buildAnnotatedString {
            append(warningMessage)
            // One space separates the message from the link. An empty warningMessage leaves the
            // link with a leading space.
            append(" ")
            withStyle(acceptTextStyle) {
                // The link is styled text only, with no click of its own. The tap comes from the
                // clickable on the whole Text below, so tapping the message works the same as
                // tapping the link.
                append(learnMore)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(R.color.error).copy(alpha = 0.2f),
                RoundedCornerShape(12.dp)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onLearnMore
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        style = textStyle
    )
}

/**
 * The alert as the rocket line card calls it, with its default styles.
 */
@Composable
fun RocketLineDisableAlertView(warningMessage: String, action: () -> Unit) {
    // Passes action as onLearnMore, and textStyle and acceptTextStyle keep the defaults of the
    // overload above.
    RocketLineDisableAlertView(warningMessage = warningMessage, onLearnMore = action)
}

/**
 * Shown in place of the rocket line's increase button when overdue loans block it: a box in the
 * error colours that opens the overdue loans through action.
 */
@Composable
fun RocketLineErrorState(action: () -> Unit) {
    // The look matches the CES card: a 5% error fill and a 1dp error border on the same 12dp
    // rounded shape. clickable sits before padding, so the entire box, padding included, opens the
    // overdue loans.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(R.color.error).copy(alpha = 0.05f),
                RoundedCornerShape(12.dp)
            )
            .border(1.dp, colorResource(R.color.error), RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = action
            )
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_error_tiny),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.error)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) takes the space between the two icons, so the chevron stays at the end
        // whatever the text's length.
        Text(
            text = stringResource(R.string.overdue_key),
            modifier = Modifier.weight(1f),
            style = CustomTextStyles.text14ErrorWeight600.textStyleWithColor()
        )
        // This chevron is tinted in the error colour, unlike the neutral chevrons of the other
        // rows.
        Icon(
            painter = painterResource(R.drawable.ic_chevron),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.error)
        )
    }
}

/**
 * Shown when the user cannot get a rocket line here: the rocket line info and a link to the
 * bank's website, which onClick opens.
 */
@Composable
fun NotEligibleRocketView(onClick: () -> Unit) {
    // The outer horizontal padding insets the tinted box from the screen edges, and the inner
    // padding spaces the texts inside it.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.table_bg), RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The info text is centred by textAlign, while horizontalAlignment centres both Texts as
        // blocks within the column.
        Text(
            text = stringResource(R.string.rocket_line_info_key),
            textAlign = TextAlign.Center,
            style = CustomTextStyles.text14Neutral3Weight400.textStyleWithColor()
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Only the website text is clickable; the info text above it takes no taps.
        Text(
            text = stringResource(R.string.website_key),
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
            style = CustomTextStyles.text14Neutral3Weight700.textStyleWithColor()
                .copy(color = colorResource(R.color.primary_accent_1))
        )
    }
}

/**
 * Toolbar of the rocket line settings sheet: the title and a close icon that calls onClick.
 */
@Composable
fun RocketLineSettingsToolbar(title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This toolbar has no back arrow, unlike SettingsToolbar. The weighted title fills the row
        // and leaves the close icon at the end.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = CustomTextStyles.text17Static1Weight600.textStyleWithColor()
        )
        // SetCloseIcon is used with its default tint and 24dp size.
        SetCloseIcon(onClick = onClick)
    }
}
