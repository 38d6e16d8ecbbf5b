package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.util.formattedDateType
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

// One card of the slider: card image, type, balance, number with copy icon,
// expiry date, CVV row and embossed name.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CardSliderItem(
    item: BankCardModel,
    cardNumber: String?,
    balance: String,
    currency: String,
    isBalanceVisible: Boolean,
    copyNumber: (number: String?) -> Unit,
    cvv: String,
    getCvv: (viewMode: Boolean) -> Unit,
) {
    // The image is emitted first, so it sits behind the content. FillBounds stretches it to the
    // card size regardless of its aspect ratio.
    Box(contentAlignment = Alignment.Center) {
        //MAIN BACKGROUND
        GlideImage(
            model = item.imageUrl,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        //END BACKGROUND
        //SLIDE CONTENT HERE
        Column(
            Modifier
                .fillMaxSize()
                .padding(18.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "${item.ctype} ${item.description}",
                    style = CustomTextStyles.text14Static1Weight500.textStyleWithColor(true)
                )
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // A null alias flag counts as disabled.
                    if (item.isAliasEnabled == true)
                        Icon(
                            painter = painterResource(id = am.idram.library.R.drawable.ic_alias_tiny),
                            contentDescription = "",
                            tint = colorResource(id = am.idram.library.R.color.static_1),
                            modifier = Modifier
                                .border(
                                    1.dp,
                                    colorResource(id = am.idram.library.R.color.static_1),
                                    RoundedCornerShape(2.dp)
                                )
                                .padding(2.dp)
                                .size(16.dp)
                        )
                    // A null wallet flag returns from the Row content, so neither the spacer nor
                    // the badge is drawn. The alias icon above is already emitted and stays.
                    when (item.isGoogleWalletAttached ?: return@Row) {
                        true -> {
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(id = am.idram.library.R.drawable.ic_g_pay),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(30.dp)
                                    .height(16.dp)
                            )
                        }

                        false -> {}
                    }
                }
            }
            Spacer(modifier = Modifier.height(5.dp))
            BankingBalanceView(
                textStyle = CustomTextStyles.text20Static1Weight700,
                isBalanceVisible = isBalanceVisible,
                balance = balance,
                currency = currency,
                isBalanceLabelShown = true,
            )
            Spacer(modifier = Modifier.height(33.dp))
            // A null cardNumber hides the number and the copy icon. The spacers around them still
            // keep the gap to the expiry row.
            cardNumber?.let {
                // Groups the number in fours, e.g. "4111111111111111" becomes "4111 1111 1111
                // 1111". A length that is not a multiple of four leaves a shorter last group.
                val formattedNumber = it.chunked(4).joinToString(" ")
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = formattedNumber,
                        style = CustomTextStyles.text16Static1Weight700.textStyleWithColor(true)
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // Both icons share one Box, so the first drawn sits underneath. The blurred
                    // copy, shifted 1dp down, acts as the shadow and must stay first.
                    Box {
                        // SHADOW
                        Icon(
                            painter = painterResource(id = am.idram.library.R.drawable.ic_mn_copy),
                            contentDescription = "",
                            tint = colorResource(id = am.idram.library.R.color.text_shadow_color),
                            modifier = Modifier
                                .size(20.dp)
                                .offset(0.dp, 1.dp)
                                .blur(radius = 2.dp)
                        )
                        // Only this top icon takes clicks. indication = null suppresses the
                        // ripple, and the remembered interaction source survives recomposition.
                        Icon(
                            painter = painterResource(id = am.idram.library.R.drawable.ic_mn_copy),
                            contentDescription = "",
                            tint = colorResource(id = am.idram.library.R.color.static_1),
                            modifier = Modifier
                                .size(20.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Copies realNumber rather than the displayed cardNumber. A
                                    // null realNumber passes an empty string to copyNumber.
                                    copyNumber(item.realNumber ?: "")
                                }
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.5.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 13.dp)
            ) {
                Text(
                    text = stringResource(id = am.idram.library.R.string.valid_thru_key).uppercase(),
                    style = CustomTextStyles.text8Static1Weight500.textStyleWithColor(true)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Expects the expiry as "dd.MM.yyyy" and shows it as "MM/yy", e.g. "31.12.2027"
                // becomes "12/27".
                Text(
                    text = formattedDateType(
                        item.expiryDate ?: "",
                        "dd.MM.yyyy",
                        "MM/yy"
                    ),
                    style = CustomTextStyles.text16Static1Weight500.textStyleWithColor(true)
                )
                // Pushes the CVV group to the right edge, which sits 13dp in from the column
                // padding.
                Spacer(modifier = Modifier.weight(1f))
                // Every status other than the two listed shows the CVV label. The string in the
                // listed branch is only the when's value and draws nothing.
                when (item.cardStatusEnum) {
                    BankCardStatusType.STATUS_UNDEFINED, // тут cvv не должен показываться
                    BankCardStatusType.STATUS_IN_PROCESS -> "" // ничего не показывается

                    else -> {
                        val cvvLabel = stringResource(id = am.idram.library.R.string.cvc_cvv_key)

                        val cvvText = "$cvvLabel: $cvv"

                        Text(
                            text = cvvText,
                            style = CustomTextStyles.text16Static1Weight510.textStyleWithColor(true),
                            modifier = Modifier
                                .height(24.dp)
                                .align(Alignment.CenterVertically)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { }
                        )

                        // The eye button appears only while cvv is empty, so the label shows with
                        // no value beside it. Tapping it asks the caller for the CVV through
                        // getCvv(false), and the button disappears once a non-empty cvv comes
                        // back.
                        if (cvv.isEmpty())
                            // clickable comes before background, border and padding, so the whole
                            // 24dp circle is the touch target. The 2dp padding keeps the glyph
                            // inside the 1dp border.
                            Icon(
                                painter = painterResource(id = am.idram.library.R.drawable.ic_nb_eye_show),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) { getCvv(false) }
                                    .background(
                                        color = colorResource(id = am.idram.library.R.color.static_6),
                                        shape = CircleShape
                                    )
                                    .border(
                                        1.dp,
                                        colorResource(
                                            id = am.idram.library.R.color.pop_over_stroke
                                        ),
                                        CircleShape
                                    )
                                    .padding(2.dp),
                                tint = colorResource(id = am.idram.library.R.color.neutral_21)
                            )
                    }
                }

            }
            // Takes all remaining height so the embossed name sits at the bottom of the card.
            Spacer(modifier = Modifier.weight(1f))
            // A null embossed name returns from the Column content and leaves the bottom of the
            // card empty. The weighted spacer above is still emitted, so the layout above does not
            // shift.
            val embossedName = item.embossedName ?: run {
                return@Column
            }
            Text(
                text = embossedName,
                style = CustomTextStyles.text14Static1Weight700.textStyleWithColor(true)
            )
        }
        //END SLIDE CONTENT HERE
    }
}
