package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.data.ActionTypeEnum
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.CardNotificationItemModel
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.banking_new.data.SuggestionOpenType
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.network.base.IdramResult
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.transactions.data.TransactionOpenModel
import am.idram.library.transactions.data.TransactionOpenTypeEnum
import am.idram.library.transactions.fragments.TransactionFragment
import am.idram.library.util.copyTextToClipboard
import am.idram.library.util.getIdramString
import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

private fun getSuggestionType(state: MutableState<SuggestionOpenType>): SuggestionOpenType = state.value

private fun getCardNotificationResult(
    state: State<IdramResult<CardNotificationItemModel>>
): IdramResult<CardNotificationItemModel> = state.value

private fun readBooleanState(state: State<Boolean>): Boolean = state.value

private fun getBankingModels(state: State<SnapshotStateList<BankingMainModel>>): SnapshotStateList<BankingMainModel> =
    state.value

private fun getActionResult(state: State<IdramResult<Any>>): IdramResult<Any> = state.value

// Initial section falls back to MAIN when none was passed in
private fun createSelectedSectionState(sse: SelectedSectionEnum?): MutableState<SelectedSectionEnum> {
    return mutableStateOf(sse ?: SelectedSectionEnum.MAIN)
}

private fun createBankCardsState(): MutableState<List<BankCardModel>> {
    // Cards start empty, so the count is 0 until setBankCards stores a list.
    return mutableStateOf(emptyList())
}

private fun getBankCards(state: MutableState<List<BankCardModel>>): List<BankCardModel> = state.value

private fun setBankCards(state: MutableState<List<BankCardModel>>, list: List<BankCardModel>) {
    state.value = list
}

private fun getCardCount(state: MutableState<List<BankCardModel>>): Int = getBankCards(state).size

private fun getSelectedSection(state: MutableState<SelectedSectionEnum>): SelectedSectionEnum = state.value

private fun setSelectedSection(state: MutableState<SelectedSectionEnum>, sse: SelectedSectionEnum) {
    state.value = sse
}

private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Toggles the flag and logs the new value together with the section type
private fun toggleBalanceVisibility(
    model: BankingMainModel?,
    viewModel: BankingViewModel,
    state: MutableState<Boolean>
) {
    // The flag is flipped first and read back after, so the event logs the new visibility, not the
    // previous one.
    writeFlag(state, !readFlag(state))
    val shown = readFlag(state)
    // A null model or section data logs a null section type rather than skipping the event.
    viewModel.balanceChangeLogFirebaseEvent(
        model?.sectionData?.sectionType,
        BankingNavigationEnum.CARDS_INNER_VIEW,
        shown
    )
}

private fun invokeAction(function: () -> Unit) {
    function()
}

private fun copyIdramString(context: Context, key: String) {
    copyTextToClipboard(context, getIdramString(context, key))
}

private fun requestCardCvv(model: BankingViewModel, ref: Ref.ObjectRef<BankCardModel>, show: Boolean) {
    // The card is read from the ref when this runs, so it uses whichever card the ref holds at
    // that moment.
    model.getCardCvv(ref.element, show)
}

// Maps the tab title resource at the given index back to its section
private fun selectSectionByTitle(titles: List<Int>, state: MutableState<SelectedSectionEnum>, index: Int) {
    // Precondition: index must be within titles, and titles[index] must equal some entry's
    // titleRes; otherwise this throws instead of leaving the section unchanged.
    setSelectedSection(state, SelectedSectionEnum.entries.first { it.titleRes == titles[index] })
}

private fun dismissFlag(state: MutableState<Boolean>) = writeFlag(state, false)

private fun handleCardAction(
    listener: OpenFragmentListener,
    ref: Ref.ObjectRef<BankCardModel>,
    function: (ActionTypeEnum) -> Unit,
    action: ActionTypeEnum
) {
    // Only transaction history is handled here, by opening the transaction screen filtered to this
    // card's account and number; every other action goes to the caller's callback.
    if (action == ActionTypeEnum.TRANSACTION_HISTORY) {
        listener.openFragment(
            TransactionFragment.newInstance(
                TransactionOpenModel(
                    accountNumber = ref.element.account,
                    cardNumber = ref.element.number,
                    transactionOpenType = TransactionOpenTypeEnum.CARD
                )
            ),
            TransactionFragment.TRANSACTION_FRAGMENT_TAG
        )
    } else {
        function(action)
    }
}

private fun loadBlockCardReasons(model: BankingViewModel) {
    model.getBlockCardReasons()
}

private fun invokeWithCardSection(function: (String, String) -> Unit, ref: Ref.ObjectRef<BankCardModel>) {
    // A null section type or card id is sent as an empty string, so the callback always receives
    // non-null values.
    function(BankingSectionType.CARDS.type ?: "", ref.element.id ?: "")
}

private fun invokeWithCardFlag(
    function: ((BankCardModel, Boolean) -> Unit)?,
    ref: Ref.ObjectRef<BankCardModel>,
    value: Boolean
) {
    // With no callback this does nothing.
    function?.invoke(ref.element, value)
}

private fun loadCardNotification(model: BankingViewModel, ref: Ref.ObjectRef<BankCardModel>) {
    model.getClientCardNotification(ref.element.realNumber)
}

private fun invokeWithCard(function: (BankCardModel) -> Unit, card: BankCardModel) = function(card)

@Composable
private fun BoxScope.BlockCardDialogContent(
    model: BankingViewModel,
    function: (String, String) -> Unit,
    state: MutableState<Boolean>
) {
    // remember keeps one dismiss lambda across recompositions; it only clears the flag, which
    // closes the dialog.
    BlockBankCardView(model, remember { { dismissFlag(state) } }, function)
}

private fun setSuggestionType(state: MutableState<SuggestionOpenType>, type: SuggestionOpenType) {
    state.value = type
}

private fun getCardNotification(state: MutableState<CardNotificationItemModel?>): CardNotificationItemModel? = state.value

private fun setCardNotification(state: MutableState<CardNotificationItemModel?>, model: CardNotificationItemModel?) {
    state.value = model
}
