package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.payment_screen.viewmodel.FromBankCardViewModel

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

// This excerpt is one part of a larger file. It holds the card-order finalization
// helpers that open the document links, track the consent checkboxes and submit the
// order, and the composable that lays out the card-payment information block.
// Used here, declared in other parts:
//   private fun isFirstChecked(state: MutableState<Boolean>): Boolean
//   private fun isSecondChecked(state: MutableState<Boolean>): Boolean
//   private fun setCheckedState(state: MutableState<Boolean>, z: Boolean)
//   fun FillCardDataView(modifier: Modifier?, fromBankCardViewModel: FromBankCardViewModel, title: String?, openCardReader: () -> Unit)
private fun openCardFeesAndRules(
    annotatedText: AnnotatedString,
    openUrl: (String) -> Unit,
    offset: Int
) {
    // Start and end are both the tapped offset, so only annotations covering that character match.
    // Both tags are checked separately, so a character under both would open both links; a tap
    // outside them opens nothing.
    annotatedText.getStringAnnotations(tag = "CARD_FEES", start = offset, end = offset).firstOrNull()?.let {
        // The braced placeholders are passed to openUrl unchanged; nothing here fills them in.
        openUrl("{{base_with_api_url}}/Templates/unified_bulletin_of_bank_cards_{{lang}}.pdf")
    }
    annotatedText.getStringAnnotations(tag = "CARD_RULES", start = offset, end = offset).firstOrNull()?.let {
        openUrl("{{base_with_api_url}}/Templates/card_service_rules_{{lang}}.pdf")
    }
}

/**
 * Thin wrapper so a checkbox callback can write the second consent state.
 */
private fun onSecondCheckedChange(mutableState: MutableState<Boolean>, boolean: Boolean) {
    setCheckedState(mutableState, boolean)
}
private fun openPassiveAndPersonalLinks(
    annotatedText: AnnotatedString,
    openUrl: (String) -> Unit,
    offset: Int
) {
    // Same offset lookup as the fee links, for the two consent documents.
    annotatedText.getStringAnnotations(tag = "PASSIVE_PROD", start = offset, end = offset).firstOrNull()?.let {
        openUrl("{{base_with_api_url}}/Templates/Passive_products_opening_consent_{{lang}}.pdf")
    }
    annotatedText.getStringAnnotations(tag = "PERSONAL_DATA", start = offset, end = offset).firstOrNull()?.let {
        openUrl("{{base_with_api_url}}/Templates/Personal_data_processing_consent_{{lang}}.pdf")
    }
}

private fun submitCardOrder(
    orderCardViewModel: OrderCardViewModel,
    onSubmit: (Boolean, Boolean, RefillCardOperationParams?) -> Unit,
    fromBankCardViewModel: FromBankCardViewModel,
    amount: Double,
    selectorButtonTypeState: MutableState<SelectorButtonType>,
    firstCheckedState: MutableState<Boolean>,
    secondCheckedState: MutableState<Boolean>
) {
    // True only for SECOND_POSITION; any other selection counts as not paying from a card.
    val payFromCard = getSelectedButtonType(selectorButtonTypeState) == SelectorButtonType.SECOND_POSITION
    // This runs before onSubmit, so whatever onSubmit triggers reads the current payment choice.
    orderCardViewModel.setPayFromCardCase(payFromCard)
    // The arguments are the first consent flag, the second consent flag, then the refill
    // parameters for this amount, which may be null.
    onSubmit(
        isFirstChecked(firstCheckedState),
        isSecondChecked(secondCheckedState),
        fromBankCardViewModel.getRefillCardDataParams(false, amount)
    )
}

private fun getSelectedButtonType(state: MutableState<SelectorButtonType>): SelectorButtonType {
    return state.value
}

private fun setSelectedButtonType(state: MutableState<SelectorButtonType>, type: SelectorButtonType) {
    state.value = type
}

@Composable
fun FromCardPayment(
    modifier: Modifier = Modifier,
    fromBankCardViewModel: FromBankCardViewModel,
    title: String?,
    openCardReader: () -> Unit,
) {
    // Two clipped layers draw the frame. The outer 13.dp shape in neutral_8 shows through a 1.dp
    // inset, and the inner shape uses 12.dp so the border stays 1.dp thick around the curved
    // corners. There is no top inset and the top corners are square, so the frame has no top edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(
                topStart = 0.dp, topEnd = 0.dp,
                bottomStart = 13.dp, bottomEnd = 13.dp
            ))
            .background(colorResource(R.color.neutral_8))
            .padding(start = 1.dp, top = 0.dp, end = 1.dp, bottom = 1.dp) // 1.dp border around the content
            .clip(RoundedCornerShape(
                topStart = 0.dp, topEnd = 0.dp,
                bottomStart = 12.dp, bottomEnd = 12.dp
            ))
            .background(colorResource(R.color.main_background))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FillCardDataView(fromBankCardViewModel = fromBankCardViewModel, title = title, openCardReader = openCardReader)

        Spacer(modifier = Modifier.height(20.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The empty description leaves the meaning to the text beside the icon.
            Image(painter = painterResource(id = R.drawable.ic_info_tiny), contentDescription = "")
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(id = R.string.bank_card_topup_service_commission_info_key),
                style = textStyleWithColor(CustomTextStyles.text12Neutral5Weight400)
            )
        }
        // Both info rows share this icon-text layout; Alignment.Top keeps the icon level with the
        // first line when the text wraps.
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(painter = painterResource(id = R.drawable.ic_info_tiny), contentDescription = "")
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(id = R.string.processing_info_key),
                style = textStyleWithColor(CustomTextStyles.text12Neutral5Weight400)
            )
        }


        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The security logos sit in a fixed order, 20.dp apart and centred vertically.
            Image(
                painter = painterResource(id = R.drawable.ic_arca_security), contentDescription = ""
            )
            Spacer(modifier = Modifier.width(20.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_master_card_security),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(20.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_visa_security),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(20.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_american_express_security),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(20.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_pci_security),
                contentDescription = ""
            )
        }
    }
}
