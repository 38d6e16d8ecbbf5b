/*
 * Shows a card-blocking screen where the user picks one reason from a list and confirms it.
 * BlockBankCardView observes the reason list and a loader flag from BankingViewModel, draws each
 * reason through BlockReasonItemView, and keeps the chosen reason in local Compose state. A tap
 * sets isChecked directly on the shared list items. The write to selected, a Compose state, then
 * recomposes the screen so the items redraw with their new flags. The confirm button passes the
 * chosen reason's id and description to onBlockClick, and a loading view is drawn over the content
 * while the loader flag is true.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.chooser.data.ChooserListDataModel
import am.idram.library.more_screen.compose.composeUtil.toHtmlString
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.SetLoadingView
import am.idram.library.util.CustomCheckbox
import am.idram.library.util.onClick

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun BlockBankCardView(bankingViewModel: BankingViewModel, onClose: () -> Unit = {},
                      onBlockClick: (id: Int?, description: String) -> Unit) {
    // This is null until the LiveData emits, and then no reasons are listed and the button stays
    // disabled.
    val reasonList by bankingViewModel.reasonChooserListLiveData.observeAsState()
    val state = bankingViewModel.loaderState.observeAsState()
    // Keyed on reasonList, so each new list resets the selection to its first item already marked
    // checked, or to null if none is; a list whose second item arrives checked starts with that
    // item selected and the button enabled.
    var selected by remember(reasonList) { mutableStateOf<ChooserListDataModel?>(reasonList?.firstOrNull { it.isChecked }) }

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.static_2))
            .height(56.dp)
            .padding(16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            SetCloseIcon { onClose() }
            Spacer(modifier = Modifier.width(11.dp))
            Text(text = stringResource(id = R.string.block_card_title_key), style = textStyleWithColor(CustomTextStyles.text16Static1Weight500))
        }
        Box(modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(20.dp, 20.dp))
            .background(colorResource(R.color.main_background))
            .padding(start = 16.dp, top = 24.dp, end = 16.dp), contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxHeight(), verticalArrangement = Arrangement.Top
                , horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(text = stringResource(id = R.string.please_select_reason_title_key),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight700))
                Spacer(modifier = Modifier.height(12.dp))
                // Each item's click runs the toggle below, which clears every other item's flag
                // before flipping the tapped one.
                reasonList?.forEach {
                    BlockReasonItemView(it) {
                        // Only one reason can be checked at a time
                        reasonList?.forEach { item ->
                            if (item.id != it.id){
                                item.isChecked = false
                            }
                        }
                        // With A checked, tapping B clears A and sets B, and selected becomes B.
                        // Tapping B again clears it, and selected becomes null, which disables the
                        // button.
                        it.isChecked = !it.isChecked
                        selected = if (it.isChecked) it else null
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
                Spacer(modifier = Modifier.height(22.dp))
                OrangeButton(onClick = {
                    selected?.let {
                        // A null description is sent as an empty string, and the id is passed on
                        // even when it is null.
                        onBlockClick(it.id, it.description ?: "")
                    }
                }, text = stringResource(id = R.string.block_card_button_title_key), enabled = selected != null)
                Spacer(modifier = Modifier.height(60.dp))
            }
            // Only an explicit true shows the loader; a null or false value hides it.
            if (state.value == true){
                SetLoadingView(state.value)
            }
        }
    }
}

/**
 * Draws one reason as a bordered card with its title, a checkbox and an optional description;
 * tapping the card or the checkbox calls the same onClick.
 */
@Composable
fun BlockReasonItemView(item: ChooserListDataModel, onClick: () -> Unit = {}) {
    // The border turns to the success color only while the item is checked.
    val color = if (item.isChecked) R.color.success else R.color.neutral_10
    Column(modifier = Modifier
        .background(color = colorResource(id = R.color.table_bg), shape = RoundedCornerShape(8.dp))
        .border(width = 2.dp, color = colorResource(id = color), shape = RoundedCornerShape(8.dp))
        .padding(12.dp)
        .onClick(onClick), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween
            , verticalAlignment = Alignment.CenterVertically) {
            Text(text = item.title ?: "", style = textStyleWithColor(CustomTextStyles.text13Neutral3Weight500))
            // The checkbox forwards to the card's callback, so a tap on either runs the selection
            // logic once.
            CustomCheckbox(iconId = R.drawable.ic_checkmark_tiny, checked = item.isChecked) {
                onClick()
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // The description is converted with toHtmlString before display and is skipped when null,
        // though the spacer above is still added.
        item.description?.let {
            Text(text = it.toHtmlString(), style = textStyleWithColor(CustomTextStyles.text11Neutral7Weight400))
        }
    }
}
