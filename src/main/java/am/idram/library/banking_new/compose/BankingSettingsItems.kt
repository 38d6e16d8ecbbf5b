/*
 * Provides three small building blocks for banking screens: a tappable settings row, the add
 * button that bankingSection shows for an empty section, and a read-only label and value field.
 * Each one draws only from its parameters and string and color resources, and reports taps through
 * the callback it is given. The only state kept is a remembered interaction source, which lets the
 * clickables run with no ripple indication.
 */
package am.idram.library.banking_new.compose

import am.idram.library.R
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A settings row on table_bg: title, the current value when there is one, and a forward arrow.
 */
@Composable
fun BankingSettingsItem(
    onClick: () -> Unit,
    @StringRes title: Int,
    value: String? = null
) {
    // The background and the clickable come before the inner padding, so the rounded fill and the
    // tap area both cover the whole row, padding included. indication = null means a tap shows no
    // ripple.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.table_bg),
                RoundedCornerShape(13.dp)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 12.dp,
                bottom = 16.dp
            )
    ) {
        // weight(1f) gives the title all the width left over, which pushes the value and the arrow
        // to the end of the row.
        Text(
            text = stringResource(title),
            modifier = Modifier.weight(1f),
            style = CustomTextStyles.text17Neutral3Weight400.textStyleWithColor()
        )
        // Only a null value drops both the value text and its 8 dp gap; an empty string still adds
        // the gap.
        value?.let {
            Text(
                text = it,
                style = CustomTextStyles.text17Neutral5Weight400.textStyleWithColor()
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The arrow is decorative, so its content description is empty.
        Icon(
            painter = painterResource(R.drawable.ic_chevron),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.neutral_5)
        )
    }
}

/**
 * Shown in a section with no items: a button that adds an item of sectionType. Without a button
 * text the row shows the add-loan text for loans and the plain add text for the others.
 */
@Composable
fun AddToBankingSectionView(
    onAddToSectionClicked: () -> Unit,
    sectionType: BankingSectionType,
    @StringRes btnTextId: Int?
) {
    // An explicit btnTextId always wins. Without one, LOANS or ATTACHED_LOANS give add_loan_key,
    // and any other type, for example CARDS, gives add_key.
    val text = btnTextId?.let { stringResource(it) } ?: stringResource(
        when (sectionType) {
            BankingSectionType.LOANS, BankingSectionType.ATTACHED_LOANS -> R.string.add_loan_key
            else -> R.string.add_key
        }
    )
    // The first padding is an outer margin, so the border, the fill and the tap area sit 16 dp in
    // from each side, and the second padding insets the text inside the border.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .border(1.dp, colorResource(R.color.table_stroke), RoundedCornerShape(12.dp))
            .background(colorResource(R.color.table_bg), RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onAddToSectionClicked
            )
            .padding(vertical = 16.dp, horizontal = 16.dp)
    ) {
        // The text is centred, both by the row's arrangement and by its own alignment when it
        // wraps.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = CustomTextStyles.text15Neutral3Weight600.textStyleWithColor()
        )
    }
}

/**
 * A read-only field: the label above and the value below, on a greyed background. The value may
 * be given as value or as labelValue.
 */
@Composable
fun DisabledLabelValue(
    label: String,
    value: String? = null,
    labelValue: String? = null
) {
    // The background is drawn before the padding, so the grey rounded fill covers the label, the
    // gap and the value.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.neutral_10), RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is drawn in the small grey style above the value.
        Text(
            text = label,
            style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor()
        )
        // The gap between the label and the value is fixed at 4 dp.
        Spacer(modifier = Modifier.height(4.dp))
        // value is preferred over labelValue: null and "x" show "x". When both are null an empty
        // text is drawn, so the field keeps its shape.
        Text(
            text = value ?: labelValue.orEmpty(),
            style = CustomTextStyles.text17Neutral5Weight400.textStyleWithColor()
        )
    }
}
