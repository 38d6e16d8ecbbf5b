/*
 * Reusable Compose building blocks for an about-QR-payments screen, plus a helper that opens
 * another app. BenefitItem layers an optional full-size image under its text, LearnMoreItem lays
 * out a tappable row, and VideoItem draws a bordered tile with a square thumbnail. Each composable
 * holds no state of its own beyond a remembered interaction source, and each leaves every tap to
 * the caller's onClick lambda. The helper starts the app's launch activity when one exists and
 * otherwise falls back to a store page.
 */
package am.idram.library.generalQrPayment.aboutQrPayments.ComposeItems

import am.idram.library.R
import am.idram.library.infoHelper.data.VideoInfoModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import am.idram.library.util.makeLog
import am.idram.library.util.offsetShadow
import am.idram.library.util.onClick

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun BenefitItem(
    icon: Painter? = null,
    title: String,
    description: String,
    background: Brush? = null,
    onClick: () -> Unit = {}
) {
    // The card fills the width and is at least 86dp tall, so a long description makes it taller.
    // The brush is added through then() only when it is non-null, so a null background leaves the
    // modifier chain unchanged.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .borderRadius(radius = 12)
            .onClick(onClick)
            .heightIn(min = 86.dp)
            .then(if (background != null) Modifier.background(background) else Modifier),
        contentAlignment = Alignment.TopStart
    ) {

        // The image is drawn before the Column, so the text sits on top of it. matchParentSize
        // sizes it to whatever the Column makes the Box, rather than letting the image set the
        // card's size. FillWidth scales it to the card width and keeps its aspect ratio.
        if (icon != null) {
            Image(
                painter = icon,
                contentDescription = "", modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillWidth
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 140.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyleWithColor(CustomTextStyles.text14Static1Weight600),
            )
            // The description has no maxLines, so it wraps freely, and its height is what pushes
            // the card past the 86dp minimum.
            Text(
                text = description,
                style = textStyleWithColor(CustomTextStyles.text12Static1),
            )
        }
    }
}

@Composable
fun LearnMoreItem(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    title: String,
    onClick: () -> Unit
) {
    // The source is remembered so it survives recomposition. Passing it with a null indication
    // makes the row clickable without any ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (icon != null) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp),
                tint = colorResource(R.color.neutral_4)
            )

            // The gap is added only together with the icon, so a row without an icon starts its
            // title at the left edge.
            Spacer(modifier = Modifier.width(10.dp))
        }

        Text(
            text = title,
            style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight600),
        )

        // The weighted spacer takes up all the leftover width, which pins the chevron to the row's
        // end whatever the title length.
        Spacer(modifier = Modifier.weight(1f))

        Icon(
            painter = painterResource(R.drawable.ic_chevron),
            contentDescription = null,
            tint = colorResource(R.color.neutral_9)
        )

    }
}

@Composable
fun VideoItem(item: VideoInfoModel, onClick: () -> Unit) {
    // The single radius feeds the shadow corners, the border shape and the background shape, so
    // all three stay aligned.
    val radius = 8
    // Padding comes last in the chain, so the content is inset 10dp while the click area still
    // covers the whole tile.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .offsetShadow(
                color = colorResource(R.color.shadow_color),
                blurRadius = 15.dp,
                topLeft = radius.dp, topRight = radius.dp, bottomRight = radius.dp, bottomLeft = radius.dp,
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.table_stroke),
                shape = RoundedCornerShape(radius.dp)
            )
            .background(
                color = colorResource(R.color.table_bg),
                shape = RoundedCornerShape(radius.dp)
            )
            .onClick(onClick)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .paint(
                    painter = painterResource(item.imageId),
                    contentScale = ContentScale.FillBounds
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_play),
                contentDescription = null,
                tint = colorResource(R.color.static_1)
            )
        }

        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = item.title,
            style = textStyleWithColor(CustomTextStyles.text15Neutral3Weight600)
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = stringResource(R.string.tap_to_view_video_key),
            style = textStyleWithColor(CustomTextStyles.text13Neutral5)
        )
    }
}

internal fun openIdPlusApp(context: Context) {
    val packageName = "com.idplus.cashback"

    try {
        // This returns null when no launchable activity is found for the package, which sends
        // control to the store fallback.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)

        if (intent != null) {
            context.startActivity(intent)
        } else {
            // App is not installed: open its Play Store page instead
            val marketUri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            // The fallback is a web URL in an ACTION_VIEW intent, so any app that handles it can
            // open the page.
            val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
            context.startActivity(marketIntent)
        }
    } catch (e: Exception) {
        // Any Exception thrown while starting either intent is logged under this tag and not
        // rethrown, so the caller sees no failure.
        makeLog("APP_NOT_FOUND", e.toString())
    }
}
