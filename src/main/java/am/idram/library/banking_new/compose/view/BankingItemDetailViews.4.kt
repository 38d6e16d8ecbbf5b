package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.response_model.BankingBondsResponseModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import kotlin.collections.listOf

/**
 * Shows the bond's details in two groups, followed by a warning box whose inline link calls
 * seeThereClick.
 */
@Composable
fun BondsDetailSectionView(
    model: BankingBondsResponseModel?,
    context: Context,
    bankingViewModel: BankingViewModel,
    seeThereClick: () -> Unit,
    showBalance: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When model is null, quantity falls back to an empty string, cost to "0.0" and currency
        // to "AMD". Every row passes false as its third value.
        val paramsList = listOf(
            Triple(R.string.type_key, context.getString(R.string.coupon_bond_key), false),
            Triple(R.string.number_of_bonds_key, model?.quantity ?: "", false),
            Triple(R.string.normal_price_of_one_bond_key, getBalance(showBalance, model?.cost ?: "0.0", model?.currency ?: "AMD"), false),
            Triple(R.string.coupon_payment_frequency_key, bankingViewModel.getLocalizedName(model?.perName?.translation), false),
            Triple(R.string.contract_term_key, "${model?.contractDate}-${model?.maturity}", false)
        )
        DetailSection(paramsList, false)

        Spacer(Modifier.height(20.dp))

        val paramsList2 = listOf(
            Triple(R.string.coupons_payment_account_key, model?.percentPayAccount ?: "", false),
            Triple(R.string.coupons_next_payment_date_key, model?.nextPayDate ?: "", false),
            Triple(R.string.coupons_next_payment_amount_key, getBalance(showBalance, model?.nextPayAmount ?: "0.0", model?.currency ?: "AMD"), false)
        )
        DetailSection(paramsList2, false)

        Spacer(Modifier.height(10.dp))

        // The warning color is used at 10% alpha for the fill and at full strength for the border.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.warning).copy(alpha = 0.1f), shape = RoundedCornerShape(8.dp))
                .border(1.dp, colorResource(R.color.warning), RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_info_tiny),
                contentDescription = "",
                modifier = Modifier
                    .padding(1.dp)
                    .size(12.dp)
            )

            Spacer(Modifier.width(4.dp))

            val seeThereKey = stringResource(id = R.string.see_there_key)

            val annotatedString = buildAnnotatedString {
                // The translated sentence contains the literal placeholder "see_there_key", which
                // is replaced with the localized link text. The link range is then found as the
                // first match of that link text in the result.
                val text = stringResource(id = R.string.coupons_info_key)
                    .replace("see_there_key", seeThereKey)
                append(text)
                val seeThereStart = text.indexOf(seeThereKey)
                val seeThereEnd = seeThereStart + seeThereKey.length

                // The link style and the click annotation use the same start and end, so the
                // underlined span is exactly the part that reacts to taps.
                addStyle(
                    style = SpanStyle(
                        color = colorResource(id = R.color.link),
                        textDecoration = TextDecoration.Underline
                    ),
                    start = seeThereStart,
                    end = seeThereEnd
                )

                // Add string annotation for the clickable part
                addStringAnnotation(
                    tag = "SEE_THERE",
                    annotation = "see_there",
                    start = seeThereStart,
                    end = seeThereEnd
                )
            }
            val textStyle = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor()
            ClickableText(
                text = annotatedString,
                style = textStyle,
                onClick = { offset ->
                    // Check if clicked on the "SEE_THERE" annotation
                    annotatedString.getStringAnnotations(tag = "SEE_THERE", start = offset, end = offset)
                        .firstOrNull()?.let {
                            seeThereClick()
                        }
                }
            )
        }
    }
}
