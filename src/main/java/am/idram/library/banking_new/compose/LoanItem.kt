/*
 * Lays out one loan as a column: a title row with an optional badge, then optional account and
 * balance rows, then a row with the amount due and the due date, then the rate. Each optional row
 * keeps its spacer inside its own null-check block, so the spacing disappears together with the
 * row. The balance row's currency sign is currencyResId when set, otherwise currency. The amount
 * due resolves its own sign through getCurrencySign and falls back to that same sign.
 */
package am.idram.library.banking_new.compose

import am.idram.library.R
import am.idram.library.banking_new.compose.view.BankingBalanceView
import am.idram.library.banking_new.compose.view.getBalance
import am.idram.library.banking_new.compose.view.getCurrencyIcon
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * A loan row of the overdue loans page: title (with "new" for a loan opened in the last 48 hours),
 * account, remaining balance, then the amount due in accAmountColor, the due date and the rate.
 * Balances follow balanceVisible; a null balance row is left out.
 */
@Composable
fun LoanItem(
    modifier: Modifier = Modifier,
    isScrollingInProgress: Boolean = false,
    sectionTitle: String?,
    balance: String?,
    account: String?,
    currency: String,
    currencyResId: String?,
    newLabelValue: Boolean,
    balanceVisible: Boolean,
    accAmount: String?,
    accAmountCurrency: String?,
    accDueDate: String?,
    accAmountColor: Color?,
    rate: String?,
    isTimed: Boolean = false
) {
    // A non-null currencyResId wins even when it is empty. Example: currencyResId null and
    // currency "AMD" gives "AMD".
    val currencySign = currencyResId ?: currency
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight with fill = false lets the title shrink and ellipsize on its single line only
            // when the badge needs room. Without it the title would always fill the row and push
            // the badge to the far edge.
            Text(
                text = sectionTitle.orEmpty(),
                modifier = Modifier.weight(1f, fill = false),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = CustomTextStyles.text15Neutral3Weight600.textStyleWithColor()
            )
            // The badge and its leading spacer are drawn together, only when newLabelValue is
            // true.
            if (newLabelValue) {
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.new_key),
                    modifier = Modifier
                        .background(colorResource(R.color.primary_accent_1), RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    style = CustomTextStyles.text11Static1Weight500.textStyleWithColor()
                )
            }
        }
        account?.let {
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = it,
                style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor()
            )
        }
        // BankingBalanceView receives balanceVisible, so it decides how a hidden balance is shown.
        balance?.let {
            Spacer(modifier = Modifier.height(8.dp))
            BankingBalanceView(
                isBalanceVisible = balanceVisible,
                balance = it,
                currency = currencySign
            )
        }
        // This spacer and the amount row are always drawn. A null accAmount still reaches
        // getBalance, as an empty string.
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // accAmountColor replaces only the colour of the base style, and a null keeps the
            // style's own colour. The text and its masking come from getBalance together with
            // balanceVisible.
            Text(
                text = getBalance(balanceVisible, accAmount.orEmpty(), getCurrencySign(accAmountCurrency, currencySign)),
                style = CustomTextStyles.text14Neutral3Weight600.textStyleWithColor().let { style ->
                    accAmountColor?.let { style.copy(color = it) } ?: style
                }
            )
            // takeIf drops both null and empty dates, so the due-date label never shows without a
            // value. The date follows the label after one space, exactly as given.
            accDueDate?.takeIf { it.isNotEmpty() }?.let {
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "${stringResource(R.string.due_date_key)} $it",
                    style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor()
                )
            }
        }
        // A percent sign is appended to the rate as given, so "14.5" becomes "14.5%". A null or
        // empty rate hides the row along with its spacer.
        rate?.takeIf { it.isNotEmpty() }?.let {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "$it%",
                style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor()
            )
        }
    }
}

/**
 * Takes getCurrencyIcon's result first, then the raw currency code, then fallback. Example: if the
 * lookup gives null and the code is null too, the amount shows the balance row's sign.
 */
private fun getCurrencySign(currency: String?, fallback: String): String =
    getCurrencyIcon(currency) ?: currency ?: fallback
