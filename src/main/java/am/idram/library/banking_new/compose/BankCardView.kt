/*
 * Draws one bank card in Compose. The image fills a rounded box whose height follows from its
 * width, and a column lays the two text lines over it at top and bottom. For any status other than
 * the two active cases, a translucent black layer covers the whole card.
 */
package am.idram.library.banking_new.compose

import am.idram.library.R
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * A bank card drawn at card proportions: its image, the type text at the top and the masked
 * number at the bottom. A card that is not active is dimmed; cardShadowColor, when given, is the
 * colour of the shadow under it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BankCardView(
    cardInfoText: String,
    cardImage: String,
    cardShadowColor: Color?,
    cardNumber: String,
    cardStatusType: BankCardStatusType
) {
    // Only STATUS_ACTIVE_FIRST_CASE and STATUS_ACTIVE_SECOND_CASE count as active, so
    // STATUS_TO_ACTIVATED and STATUS_BLOCKED_TEMPORARY cards, for example, are drawn dimmed.
    val isActive = cardStatusType == BankCardStatusType.STATUS_ACTIVE_FIRST_CASE ||
            cardStatusType == BankCardStatusType.STATUS_ACTIVE_SECOND_CASE
    // Modifier order matters here. Padding comes first, so the width fed to aspectRatio is the
    // inner one: 360dp across gives 328dp wide and 328 / 1.586 ≈ 207dp high. The shadow is added
    // before clip, so it is drawn around the rounded shape rather than cut away by it.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .aspectRatio(CARD_ASPECT_RATIO)
            .let {
                if (cardShadowColor != null) {
                    it.shadow(12.dp, RoundedCornerShape(12.dp), spotColor = cardShadowColor)
                } else it
            }
            .clip(RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the image to the box in both directions, so a picture of other
        // proportions is distorted rather than cropped.
        GlideImage(
            model = cardImage,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(18.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = cardInfoText,
                style = CustomTextStyles.text14Static1Weight500.textStyleWithColor(true)
            )
            // The weighted spacer takes all the height left between the two texts, which pins the
            // number to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = cardNumber,
                style = CustomTextStyles.text14Static1Weight500.textStyleWithColor(true)
            )
        }
        // Declared last in the Box so it draws above both the image and the texts.
        if (!isActive) {
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
            )
        }
    }
}

/** Width to height of a payment card (85.60 x 53.98 mm). */
private const val CARD_ASPECT_RATIO = 1.586f
