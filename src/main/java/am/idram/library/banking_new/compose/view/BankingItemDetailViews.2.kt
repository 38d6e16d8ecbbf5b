package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.BankingInnerSliderData
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Renders one card of the banking slider. Every field of data is optional, and a null data still
 * draws the balance from balance and currency. isPublic is passed to both the main balance and the
 * amount row.
 */
@Composable
fun BankingCardSliderItem(
    data: BankingInnerSliderData?,
    isPublic: Boolean,
    balance: String,
    currency: String
) {
    // Read during composition so the click lambda below can reach the clipboard service.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .borderRadius(radius = 16)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        // Using a Composable-context function for resource colors
                        colorResource(id = R.color.table_bg_static_gradient_start),
                        colorResource(id = R.color.table_bg_static_gradient_end)
                    )
                )
            )
            .padding(24.dp, 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title takes weight 1f, so a long title shrinks to one ellipsized line and leaves
        // room for the icon and rate on the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // --- TITLE AND RATE ---
            Text(
                text = data?.itemTitle ?: "",
                style = CustomTextStyles.text14Neutral4Weight400.textStyleWithColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f)
            )

            Spacer(Modifier.width(8.dp))
            Row(verticalAlignment = Alignment.Top) {
                // --- Image ---
                data?.icon?.let {
                    Icon(
                        painter = painterResource(id = it),
                        contentDescription = "",
                        modifier = Modifier
                            .size(18.dp)
                            .border(
                                width = 1.dp,
                                color = colorResource(id = R.color.neutral_2),
                                shape = RoundedCornerShape(2.dp)
                            ),
                        tint = colorResource(id = R.color.neutral_2)
                    )
                    Spacer(Modifier.width(5.dp))
                }


                // A rate that does not parse or is not above zero shows as "0%" on the
                // primary_accent_1 background. For example, "12.5" shows "12.5%" on success_2,
                // while "-3" or "abc" shows "0%".
                data?.rate?.let { rate ->
                    val rateVal =
                        if (rate.toDoubleOrNull() ?: 0.0 > 0.0) rate else "0"
                    val percentage = if ((rate.toDoubleOrNull() ?: 0.0) <= 0.0) "0%" else "$rate%"

                    Text(
                        text = percentage,
                        modifier = Modifier
                            .background(
                                color = colorResource(
                                    id = if ((rateVal.toDoubleOrNull()
                                            ?: 0.0) > 0.0
                                    ) R.color.success_2 else R.color.primary_accent_1
                                ),
                                shape = RoundedCornerShape(3.dp)
                            )
                            .padding(horizontal = 4.dp, vertical = 0.dp),
                        style = CustomTextStyles.text15Static1Weight600.textStyleWithColor()
                    )
                }
            }
        }

        Spacer(Modifier.height(5.dp))

        // --- ACCOUNT NUMBER ---
        data?.account?.let { account ->
            Row(verticalAlignment = Alignment.Top) {
                Text(
                    text = account,
                    style = CustomTextStyles.text16Neutral4Weight700.textStyleWithColor()
                )
                Spacer(Modifier.width(5.dp))
                // Tapping this icon copies the account text. indication = null removes the ripple,
                // and the remembered interaction source keeps the same instance across
                // recompositions.
                Icon(
                    painter = painterResource(id = R.drawable.ic_mn_copy),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            copyBankingCardSliderAccount(context, account)
                        },
                    tint = colorResource(id = R.color.neutral_8)
                )
            }
        }
        // This spacer and the one after the balance share the leftover height equally. That keeps
        // the balance in the middle and pushes the date rows to the bottom, which relies on the
        // bounded height from fillMaxSize.
        Spacer(modifier = Modifier.weight(1f))

        // --- BALANCE ---
        Text(
            text = data?.balanceTitle ?: "",
            style = CustomTextStyles.text14Neutral4Weight400.textStyleWithColor()
        )

        Spacer(modifier = Modifier.height(5.dp))

        BankingBalanceView(
            titleStyle = CustomTextStyles.text20Neutral3Weight700,
            isPublic = isPublic,
            balance = balance,
            currency = currency
        )
        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is shown only when infoIconAndColor is set. That value is used as the tint
            // colour resource.
            data?.infoIconAndColor?.let {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_tiny),
                    contentDescription = "",
                    modifier = Modifier.sizeIn(minWidth = 12.dp),
                    tint = colorResource(id = it)
                )
                Spacer(Modifier.width(5.dp))
            }
            // The error style is used only when isOverdue is exactly true, so null counts as not
            // overdue. The title takes the free width and ellipsizes, while the date keeps its
            // full width.
            Text(
                text = data?.dateTitle ?: "",
                style = (if (data?.isOverdue == true) CustomTextStyles.text14Error else CustomTextStyles.text14Neutral4Weight400).textStyleWithColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f)
            )
            Spacer(Modifier.width(5.dp))
            Text(
                text = data?.date ?: "",
                style = CustomTextStyles.text14Neutral2Weight700.textStyleWithColor(),
                maxLines = 1
            )
        }

        Spacer(Modifier.height(5.dp))

        // The accrued-amount row appears only for a non-null, non-empty amount. A missing title
        // falls back to the accrued_interest_key string, and a missing currency falls back to
        // "AMD".
        data?.amount?.let { amount ->
            if (amount.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = data?.amountTitle ?: stringResource(id = R.string.accrued_interest_key),
                        style = CustomTextStyles.text14Neutral4Weight400.textStyleWithColor(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(Modifier.width(5.dp))
                    Text(
                        text = getBalance(
                            isPublic,
                            data?.amount ?: "0.0",
                            data?.amountCurrency ?: "AMD"
                        ),
                        style = CustomTextStyles.text14Neutral2Weight700.textStyleWithColor(),
                        maxLines = 1
                    )
                }
            }
        }

        // This row is placed straight after the amount row, with no spacer between them.
        data?.notification?.let { desc ->
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.drawable.ic_info_tiny), contentDescription = "")
                Spacer(Modifier.width(5.dp))
                Text(
                    text = desc,
                    style = CustomTextStyles.text14Neutral4Weight400.textStyleWithColor()
                )
            }
        }
    }
}

/**
 * Sets the account as plain text with the label "Account", replacing the current primary clip. No
 * confirmation is shown here.
 */
private fun copyBankingCardSliderAccount(context: Context, account: String) {
    val clipboard =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Account", account)
    clipboard.setPrimaryClip(clip)
}
