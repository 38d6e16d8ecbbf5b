package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.util.CustomDivider
import am.idram.library.util.getIdramString
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Total-debt block: a title row with an optional subtitle and info line, and an
// optional list of debt details separated by dividers.
@Composable
fun TotalDeptContent(
    model: TotalDeptModel?,
    list: List<DebtDetailModel>?,
    textRes: Int?, isHighlighted: Boolean
) {
    // Nothing here renders when model is null, not even the list or the closing line, so a
    // non-null list needs a non-null model to appear.
    model?.let {
        // A null title hides the whole row, including subtitle and info, but the list below still
        // renders.
        model.title?.let { title ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                val style = if (isHighlighted) CustomTextStyles.text17Neutral3Weight600 else CustomTextStyles.text14Neutral3Weight500
                Text(
                    getIdramString(LocalContext.current, textRes),
                    style = textStyleWithColor(style)
                )

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                    Text(
                        text = "$title ${stringResource(id = R.string.amd_key)}",
                        style = textStyleWithColor(CustomTextStyles.text17BlackOp80Bold)
                    )
                    // Each spacer sits inside its let, so a missing subtitle or info leaves no
                    // empty gap.
                    model.subTitle?.let {
                        Spacer(Modifier.height(4.dp))
                        Text(it, style = textStyleWithColor(CustomTextStyles.text15Neutral6Weight600))
                    }
                    model.info?.let {
                        Spacer(Modifier.height(10.dp))
                        Text(it, style = textStyleWithColor(CustomTextStyles.text13Neutral6))
                    }
                }
            }
        }
        // An empty non-null list still adds the 10dp gap but no rows; a null list adds neither.
        list?.let {
            Spacer(Modifier.height(10.dp))
            list.forEach {
                // The divider comes before each row, so the first row has one above it and the
                // last has none below.
                CustomDivider()
                RowKeyValue(
                    Modifier.padding(vertical = 10.dp),
                    key = getIdramString(LocalContext.current, it.key),
                    value = "${it.value} ${it.currency}",
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        DrawLine()
        Spacer(Modifier.height(16.dp))
    }
}
