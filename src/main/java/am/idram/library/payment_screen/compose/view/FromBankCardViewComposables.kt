/*
 * Holds composable lambdas that each draw one fixed Text for a bank-card payment form, stored as
 * values so a caller can pass them straight into a composable slot. Each lambda reads its string
 * and colour from resources when it runs, so it must be invoked inside a composition.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import java.util.Locale

internal object FromBankCardViewComposables {
    val cardNumberPlaceholder: @Composable () -> Unit = {
        Text(text = stringResource(R.string.card_number_key), color = colorResource(R.color.static_1).copy(alpha = 0.5f), fontSize = 18.sp, fontWeight = FontWeight(700))
    }
    /**
     * Uses 16sp where the other half-alpha hints use 18sp; all of them share colour static_1 at
     * 50% alpha and weight 700.
     */
    val expiryDatePlaceholder: @Composable () -> Unit = {
        Text(text = stringResource(R.string.attach_bank_card_mm_yy_key), color = colorResource(R.color.static_1).copy(alpha = 0.5f), fontSize = 16.sp, fontWeight = FontWeight(700))
    }
    val amountLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.amount_key), style = textStyleWithColor(CustomTextStyles.text14Neutral7))
    }
    /**
     * Uppercases with the device's default locale, so casing follows that locale's rules.
     */
    val cardHolderNamePlaceholder: @Composable () -> Unit = {
        Text(text = stringResource(R.string.attach_bank_card_name_surename_key).uppercase(Locale.getDefault()), color = colorResource(R.color.static_1).copy(alpha = 0.5f), fontSize = 18.sp, fontWeight = FontWeight(700))
    }
}
