/*
 * Renders one selectable loan product as a row of the loan options list. The row is built from the
 * product model alone. The LoanViewModel is read only for the user's language, through its
 * preferencesManager, to pick the title text. A click hands back the same item instance the row
 * was given, so the caller decides what opening a product means.
 */
package am.idram.library.banking_new.compose

import am.idram.library.R
import am.idram.library.banking_new.data.response_model.LoanProductsAccessibilityResponseModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * One loan product row of the loan options list: the product title in the app language, a dot in
 * the product's status colour and a chevron. A click hands the product to onItemClick.
 */
@Composable
fun LoanOptionItem(
    item: LoanProductsAccessibilityResponseModel,
    onItemClick: (LoanProductsAccessibilityResponseModel) -> Unit,
    viewModel: LoanViewModel
) {
    // clickable comes before padding, so the whole padded area is the tap target. Unlike the other
    // rows here, this click keeps the default ripple.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(item) }
            .padding(start = 16.dp, top = 16.dp, end = 12.dp, bottom = 16.dp)
    ) {
        // The dot takes its colour resource from the model's getStatusColor, so the
        // status-to-colour choice lives with the model.
        Box(
            Modifier
                .size(10.dp)
                .background(colorResource(item.getStatusColor()), CircleShape)
        )
        Spacer(modifier = Modifier.width(10.dp))
        // getTranslation picks productTitle's text for the stored language. A null result shows an
        // empty title rather than failing. weight(1f) pushes the chevron to the end.
        Text(
            text = getTranslation(item.productTitle, viewModel.preferencesManager.getLanguage()) ?: "",
            modifier = Modifier.weight(1f),
            style = CustomTextStyles.text17Neutral3Weight400.textStyleWithColor()
        )
        Icon(
            painter = painterResource(R.drawable.ic_chevron),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.neutral_5)
        )
    }
}
