package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import am.idram.library.util.getImageBaseUrl
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@Composable
fun SetCardIcons() {
    // Each logo adds its own padding after the white background, so the 54x36 box keeps its colour
    // while the image gets 32x32 (54-22, 36-4).
    val modifier = borderRadius(Modifier.height(36.dp).width(54.dp), 6).background(colorResource(R.color.white))
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.drawable.ic_arca),
            contentDescription = "",
            modifier = modifier.padding(horizontal = 11.dp, vertical = 2.dp)
        )
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_mastercard),
            contentDescription = "",
            modifier = modifier.padding(horizontal = 11.dp, vertical = 2.dp)
        )
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_visa_blue),
            contentDescription = "",
            modifier = modifier.padding(horizontal = 11.dp, vertical = 2.dp)
        )
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_amex),
            contentDescription = "",
            modifier = modifier.padding(horizontal = 11.dp, vertical = 2.dp)
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SetCustomerInfoColumnInCmtpl(
    userName: String? = "",
    customerFields: HashMap<String, Any?>? = null,
    manucatureLogoUrlOrResId: Any? = null,
    onClick: (() -> Unit)? = {}
) {
    // Passing indication = null with this remembered source gives taps no ripple. A null onClick
    // leaves the card clickable but doing nothing.
    val interactionSource = remember { MutableInteractionSource() }
    val modifier2 = borderRadius(
        Modifier.fillMaxWidth()
            .shadow(elevation = 10.dp, shape = RoundedCornerShape(12.dp))
            .background(colorResource(R.color.table_bg)),
        12
    )
        .background(colorResource(R.color.table_bg))
        .border(1.dp, colorResource(R.color.table_stroke), RoundedCornerShape(12.dp))
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick?.invoke() }
        )
    // The padding comes after clickable in the chain, so the whole card, including its inner
    // padding, responds to taps.
    Column(
        modifier = modifier2.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null logo leaves the row empty with no spacer. A value that is neither String nor
            // Painter draws nothing, yet the 8dp spacer is still added.
            manucatureLogoUrlOrResId?.let {
                // Each logo is 18dp square with a 1dp border, and the 1dp padding keeps the image
                // off that border.
                val modifier_ = Modifier.size(18.dp)
                    .border(BorderStroke(1.dp, colorResource(R.color.neutral_9)))
                    .padding(1.dp)
                when (it) {
                    is String -> {
                        GlideImage(
                            model = getImageBaseUrl() + manucatureLogoUrlOrResId,
                            contentDescription = "",
                            modifier = modifier_
                        )
                    }

                    is Painter -> {
                        Image(
                            painter = it,
                            contentDescription = "",
                            modifier = modifier_
                        )
                    }
                    else -> {
                    }
                }

                Spacer(Modifier.width(8.dp))
            }
        }

        // Throws NullPointerException if null is passed explicitly; only the default "" is
        // allowed. Removing plain spaces means a name of only spaces is hidden, but tabs or other
        // whitespace still count as text.
        if (userName!!.replace(" ", "").isNotEmpty()) {
            Text(
                text = userName,
                style = textStyleWithColor(CustomTextStyles.text13Neutral2Weight600)
            )
            Spacer(Modifier.height(4.dp))
        }

        // HashMap iteration order is unspecified, so fields may not appear in insertion order.
        // Entries with a null value are skipped.
        customerFields?.let {
            it.forEach { entry ->
                entry.value?.let { value ->
                    Text(
                        text = "${entry.key}: $value",
                        style = textStyleWithColor(CustomTextStyles.text12Neutral4Weight500)
                    )
                    // The 4dp gap also follows the last field.
                    Spacer(Modifier.height(4.dp))
                }
            }
        }
    }
}
