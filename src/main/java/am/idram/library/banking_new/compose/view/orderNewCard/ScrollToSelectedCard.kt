package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.banking_new.data.orerNewCard.OrderBankCardTypeModelNew

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

// Moves the pager to the selected card, then clears the given flag.
suspend fun scrollToSelectedCard(
    pagerState: PagerState,
    cardTypeList: List<OrderBankCardTypeModelNew>,
    selectedCardInfo: OrderBankCardTypeModelNew,
    isBottomSheetVisible: MutableState<Boolean>
) {
    val index = cardTypeList.indexOf(selectedCardInfo)
    pagerState.scrollToPage(index)
    // scrollToPage suspends, so the flag is cleared only after the scroll finishes. If the
    // coroutine is cancelled first, it stays true.
    isBottomSheetVisible.value = false
}
