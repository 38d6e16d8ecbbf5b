/*
 * Builds a card order screen with a header, a scrolling list of card types filtered to the
 * requested kind, a currency row for the chosen type and a Next button, with an optional loader on
 * top. Two pieces of local state drive it: the selected card type and, keyed to it, the selected
 * currency. Choosing a type resets the currency. Next reads both to look up the concrete card in
 * the type's mapByCurrency.
 */
package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.banking_new.data.orerNewCard.OrderBankCardTypeModelNew
import am.idram.library.banking_new.data.orerNewCard.OrderCardCurrencyModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.service_new.data.OrderBankCardModelNew
import am.idram.library.util.OrangeButton
import am.idram.library.util.SetLoadingView
import am.idram.library.util.onClick
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Step of the card order where the user picks a card of the chosen kind (digital or plastic) and
 * its currency. Next passes the card of the selected currency (cards are keyed by profile) and
 * its type to onNavigateNextPage. The loader covers the screen while loading.
 */
@Composable
fun SetCardChooserView(
    cardList: List<OrderBankCardTypeModelNew>?,
    isDigital: Boolean,
    loading: Boolean,
    onBack: () -> Unit,
    onNavigateNextPage: (OrderBankCardModelNew?, OrderBankCardTypeModelNew?) -> Unit,
    onLoginClick: () -> Unit
) {
    // A null list behaves as empty, and only cards whose isVirtual equals isDigital are kept. For
    // example, isDigital false leaves just the non-virtual ones.
    val cards = cardList.orEmpty().filter { it.isVirtual == isDigital }
    // Keyed on cardList and isDigital, so a new list or a switch of kind drops the old choice. The
    // first matching card is then selected, or null when none match.
    var selectedType by remember(cardList, isDigital) { mutableStateOf(cards.firstOrNull()) }
    // Keyed on selectedType, so every type change recomputes the currency. It takes the first
    // entry flagged isSelected, else the first entry, else null for a missing or empty list.
    var selectedCurrency by remember(selectedType) {
        mutableStateOf(selectedType?.currencyList?.firstOrNull { it.isSelected }
            ?: selectedType?.currencyList?.firstOrNull())
    }
    // The Box centres its children and stacks them, so the loader, drawn last, covers the whole
    // column.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .background(color = colorResource(id = R.color.static_2))
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(26.dp)
            ) {
                SetCloseIcon { onBack() }
                Text(
                    text = stringResource(id = R.string.order_card_title_key),
                    style = textStyleWithColor(CustomTextStyles.text17Static1Weight600)
                )
            }
            // The content clips to rounded top corners before painting its background. It sits on
            // the static_2 colour of the outer column, so that colour shows around the curve.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(colorResource(id = R.color.main_background))
                    .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 140.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.cart_type_key),
                    style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Each type is compared with the selection using equals. Tapping a row makes it
                // the selection, which in turn resets the currency through the remember key.
                cards.forEach { cardType ->
                    CardTypeItem(
                        cardType = cardType,
                        selected = cardType == selectedType,
                        onClick = { selectedType = cardType }
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // The currency block is skipped when the selected type has no currency list or an
                // empty one.
                selectedType?.currencyList?.takeIf { it.isNotEmpty() }?.let { currencies ->
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(id = R.string.card_currency_key),
                        style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Chips whose currency is not clickable still receive taps, but the
                        // handler leaves the selection unchanged.
                        currencies.forEach { currency ->
                            CurrencyChip(
                                currency = currency,
                                selected = currency == selectedCurrency,
                                onClick = { if (currency.isClickable) selectedCurrency = currency }
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(30.dp))
                // Next is enabled only while a type is selected, so an empty filtered list keeps
                // it disabled. The card is looked up in mapByCurrency by the selected currency's
                // profile. When the map has no entry for that key, the card argument is null while
                // the type is still passed.
                OrangeButton(
                    onClick = {
                        onNavigateNextPage(
                            selectedType?.mapByCurrency?.get(selectedCurrency?.profile ?: ""),
                            selectedType
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.next_key),
                    enabled = selectedType != null
                )
            }
        }
        if (loading) SetLoadingView(true)
    }
}

/**
 * Draws one selectable card type: a picture and a name inside a rounded box. When selected, the
 * border is thicker and accent coloured.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun CardTypeItem(cardType: OrderBankCardTypeModelNew, selected: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = colorResource(if (selected) R.color.primary_accent_1 else R.color.table_stroke),
                shape = RoundedCornerShape(12.dp)
            )
            .background(colorResource(R.color.table_bg), RoundedCornerShape(12.dp))
            .onClick(onClick)
            .padding(16.dp)
    ) {
        // The image fills the row width, and its height follows from aspectRatio(1.586f). For
        // example, a row 317.2dp wide gives an image 200dp tall.
        GlideImage(
            model = cardType.imageUrl,
            contentDescription = cardType.bankCardTypeName,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.586f)
        )
        Spacer(modifier = Modifier.height(10.dp))
        // A null type name shows as empty text. The same name serves as the image's content
        // description.
        Text(
            text = cardType.bankCardTypeName.orEmpty(),
            style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight600)
        )
    }
}

/**
 * Draws one currency pill. The accent border marks the selection, and the text style depends on
 * whether the currency can be picked.
 */
@Composable
private fun CurrencyChip(currency: OrderCardCurrencyModel, selected: Boolean, onClick: () -> Unit) {
    Text(
        text = currency.currency.orEmpty(),
        modifier = Modifier
            .border(
                width = 1.dp,
                color = colorResource(if (selected) R.color.primary_accent_1 else R.color.table_stroke),
                shape = RoundedCornerShape(20.dp)
            )
            .onClick(onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        style = textStyleWithColor(
            if (currency.isClickable) CustomTextStyles.text15Neutral3Weight600 else CustomTextStyles.text15Neutral5Weight500
        )
    )
}
