package am.idram.library.banking_new.compose.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CardSlider(
    sharedState: SharedState,
    modifier: Modifier = Modifier,
) {
    val banks = sharedState.banks.orEmpty()
    // Nothing here renders without a selected card, the card info dialog included.
    sharedState.paymentData.selectedCard?.let { selectedCard ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Pages index straight into cardList, so the pager's page count must not exceed the
            // list size.
            HorizontalPager(
                state = sharedState.pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 50.dp, end = 50.dp)
            ) { index ->
                val item = sharedState.origin.cardList[index]
                CardSliderItem(
                    item = item.copy(
                        photo = banks.find {
                            it.code.equals(
                                item.providerId
                            )
                        }?.logo ?: ""
                    ).apply {
                        // Set on the copy only. Exactly one page is marked selected, matched by
                        // equality with selectedCard; if selectedCard is not in cardList, indexOf
                        // gives -1 and no page is marked.
                        isSelected = sharedState.origin.cardList.indexOf(selectedCard) == index
                    },
                    contentDescription = if (item.isSelected) sharedState.contentDescription.getString(
                        ContentDescriptionKeys.SelectedCard(item.providerName, item.cardNumber)
                    ) else {
                        sharedState.contentDescription.getString(
                            ContentDescriptionKeys.Card(
                                item.providerName,
                                item.cardNumber
                            )
                        )
                    },
                    onClick = { itemModel ->
                        sharedState.paymentData.selectCard(item = itemModel)
                        sharedState.paymentData.paymentOptions = null
                        sharedState.paymentData.fastPaymentOptions = null
                        sharedState.updateKey3ds(null)
                        sharedState.updateTemplateTypeConfig(null)
                    },
                    itemModifier = Modifier.padding(
                        start = 12.dp,
                        end = 12.dp,
                        bottom = 6.dp,
                    )
                )
            }
            // The indicator shows only with two or more cards.
            AnimatedVisibility(visible = sharedState.origin.cardList.size > 1) {
                PagerIndicator(
                    modifier = Modifier,
                    currentPage = sharedState.pagerState.currentPage,
                    cardsList = sharedState.origin.cardList
                )
            }
        }

        if (sharedState.paymentData.showCardInfo) {
            // Dismissing re-selects the returned card and clears the 3DS key and template config,
            // as a page click does.
            CardInfoDialog(
                paymentData = sharedState.paymentData,
                contentDescription = sharedState.contentDescription,
                onDismissRequest = {
                    sharedState.paymentData.selectCard(it)
                    sharedState.paymentData.showCardInfo = false
                    sharedState.updateKey3ds(null)
                    sharedState.updateTemplateTypeConfig(null)
                }
            )
        }
    }
}
