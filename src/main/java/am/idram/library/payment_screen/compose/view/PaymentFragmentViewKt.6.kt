package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.ParkingTariffs
import am.idram.library.payment_screen.data.SetSelectedValueEnum
import am.idram.library.payment_screen.data.TariffsModel
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.fragment.OpenChooserFragment
import am.idram.library.payment_screen.fragment.OwnersFragment
import am.idram.library.payment_screen.fragment.ParkingZoneChooserFragment
import am.idram.library.payment_screen.fragment.SeeMoreDetailsFragment
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.idram.library.service_new.data.ScavengingItem
import am.idram.library.service_new.data.TaxResult
import am.idram.library.service_new.data.TaxesModel2020Prior
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue
import am.idram.library.util.getIdramString
import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

/**
 * Index 0 marks the first preset amount; the text gets Double.toString, so 1500.0 shows as
 * "1500.0".
 */
fun selectZeroAmount(amount: Double, indexState: MutableState<Int>, textState: MutableState<String>) {
    setSelectedIndex(indexState, 0)
    setTextState(textState, amount.toString())
}

/**
 * Same as selectZeroAmount but with index 1 for the second preset.
 */
fun selectOneAmount(amount: Double, indexState: MutableState<Int>, textState: MutableState<String>) {
    setSelectedIndex(indexState, 1)
    setTextState(textState, amount.toString())
}

private fun getSelectedIndex(state: MutableState<Int>): Int {
    return state.value
}

private fun setSelectedIndex(state: MutableState<Int>, index: Int) {
    state.value = index
}

fun openTermChooser(listener: OpenFragmentListener, context: Context, list: List<ChooserDataClass>) {
    listener.openFragment(
        OpenChooserFragment.newInstance(
            list,
            SetSelectedValueEnum.TO_DURATION,
            context.getIdramString(R.string.choose_term_key)
        ), "fragmentOpenChooserTag"
    )
}

fun onFirstTextChanged(state: MutableState<String>, s: String) {
    setTextState(state, s)
}

fun onSecondTextChanged(state: MutableState<String>, s: String) {
    setSecondaryTextState(state, s)
}

fun onSecondaryTextChanged(state: MutableState<String>, s: String) {
    setTextState(state, s)
}

fun onSecondaryTextChangedAlt(state: MutableState<String>, s: String) {
    setSecondaryTextState(state, s)
}

fun onGasPaymentTextChanged(
    holder: Ref.ObjectRef<BasePaymentItem?>,
    state: MutableState<String>, s: String,
) {
    // A null holder or a non-gas payment leaves the gas state unchanged.
    if (holder.element?.isGasPayment == true) setGasState(state, s)
}

fun onEmailEntered(holder: Ref.ObjectRef<BasePaymentItem>, s: String) {
    // Writing the "Email" key replaces any earlier value in paymentParam.
    holder.element.paymentParam["Email"] = s
}

fun onAmountEntered(holder: Ref.ObjectRef<BasePaymentItem>, textState: MutableState<String>, s: String) {
    setTextState(textState, s)
    holder.element.totalDept = TotalDeptModel(s.toDoubleOrNull().formatMoney().getFormattedValue())
}

fun onTaxResultSelected(
    viewModel: TaxesPaymentViewModel,
    listener: OpenFragmentListener,
    taxModel: TaxResult,
) {
    // Mirrors onScavengingItemSelected: the scavenging item's persons are emptied before taxResult
    // is replaced and the owners screen opens.
    viewModel.scavengingItem.persons = ArrayList()
    viewModel.taxResult = taxModel
    listener.openFragment(OwnersFragment.newInstance(), "fragmentOwnersTag")
}

fun onTaxResultsLoaded(
    viewModel: TaxesPaymentViewModel,
    holder: Ref.ObjectRef<BasePaymentItem>,
    textState: MutableState<String>,
    value: List<TaxResult>,
) {
    // The list is assigned before calculateTaxes runs, so both the text and the total debt below
    // are computed after the new list is in place.
    viewModel.taxList = value.toMutableList()
    setTextState(textState, viewModel.calculateTaxes().toString())
    holder.element.totalDept = TotalDeptModel(viewModel.calculateTaxes().formatMoney().getFormattedValue())
}

fun onTaxesBefore2020Loaded(
    viewModel: TaxesPaymentViewModel,
    holder: Ref.ObjectRef<BasePaymentItem>,
    textState: MutableState<String>,
    value: TaxesModel2020Prior?,
) {
    // Stored before calculateTaxesBefore2020 runs; a null value is stored as is.
    viewModel.taxisBefore2020 = value
    setTextState(textState, viewModel.calculateTaxesBefore2020().toString())
    holder.element.totalDept = TotalDeptModel(viewModel.calculateTaxesBefore2020().formatMoney().getFormattedValue())
}

fun onScavengingItemSelected(
    viewModel: TaxesPaymentViewModel,
    listener: OpenFragmentListener,
    item: ScavengingItem,
) {
    // Switching to a scavenging item empties taxResult.taxPayers, while onTaxResultSelected
    // empties scavengingItem.persons, so each selection clears the other kind's list before the
    // owners screen opens.
    viewModel.taxResult.taxPayers = ArrayList()
    viewModel.scavengingItem = item
    listener.openFragment(OwnersFragment.newInstance(), "fragmentOwnersTag")
}

fun onScavengingListLoaded(
    viewModel: TaxesPaymentViewModel,
    holder: Ref.ObjectRef<BasePaymentItem>,
    textState: MutableState<String>,
    value: List<ScavengingItem>,
) {
    viewModel.scavengingList = value.toMutableList()
    setTextState(textState, viewModel.calculateTaxes().toString())
    holder.element.totalDept = TotalDeptModel(viewModel.calculateTaxes().formatMoney().getFormattedValue())
}

fun openRepaymentChooser(listener: OpenFragmentListener, list: List<ChooserDataClass>, context: Context) {
    // Unlike openTermChooser, this uses context.getString and passes null as the target value.
    listener.openFragment(OpenChooserFragment.newInstance(list, null, context.getString(R.string.select_repayment_method_key)), "fragmentOpenChooserTag")
}

fun openChooserWithoutTitle(listener: OpenFragmentListener, list: List<ChooserDataClass>) {
    // Opens the chooser with an empty title and no target value.
    listener.openFragment(OpenChooserFragment.newInstance(list, null, ""), "fragmentOpenChooserTag")
}

fun openSeeMoreDetails(listener: OpenFragmentListener, currentService: Ref.ObjectRef<BasePaymentItem>) {
    listener.openFragment(
        SeeMoreDetailsFragment.newInstance(currentService.element), "fragmentSeeMoreDetailsTag"
    )
}

/**
 * Returns the raw Float of the Dp, without its unit.
 */
private fun getDpState(state: MutableState<Dp>): Float {
    return state.value.value
}

private fun setDpState(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

private fun getFlagA(state: State<Boolean?>): Boolean? {
    return state.value
}

private fun getFlagB(state: State<Boolean?>): Boolean? {
    return state.value
}

private fun getFlagC(state: State<Boolean?>): Boolean? {
    return state.value
}

private fun getChooserData(state: State<ChooserDataClass?>): ChooserDataClass? {
    return state.value
}

private fun getFlagD(state: State<Boolean?>): Boolean? {
    return state.value
}

private fun getFlagE(state: State<Boolean?>): Boolean? {
    return state.value
}

private fun getIndex(state: State<Int?>): Int? {
    return state.value
}

private fun getFlagF(state: State<Boolean?>): Boolean? {
    return state.value
}

private fun getNotesState(holder: Ref.ObjectRef<BasePaymentItem?>): MutableState<String> {
    // Starts from the service's default notes, or "" when there is no service.
    return mutableStateOf(holder.element?.getDefaultNotes() ?: "")
}

private fun getNotesState(state: MutableState<String>): String {
    return state.value
}

private fun setNotesState(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * A null flag becomes false; every call creates a new state object.
 */
private fun getEnabledState(state: State<Boolean?>) = mutableStateOf(getFlagD(state) ?: false)

private fun getBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getGasState(): MutableState<String> = mutableStateOf("")

private fun getGasState(state: MutableState<String>): String {
    return state.value
}

private fun setGasState(state: MutableState<String>, value: String) {
    state.value = value
}

private fun getTextState(): MutableState<String> = mutableStateOf("")

private fun getTextState(state: MutableState<String>): String {
    return state.value
}

private fun setTextState(state: MutableState<String>, value: String) {
    state.value = value
}

private fun getSecondaryTextState(): MutableState<String> = mutableStateOf("")

private fun getSecondaryTextState(state: MutableState<String>): String {
    return state.value
}

private fun setSecondaryTextState(state: MutableState<String>, value: String) {
    state.value = value
}

private fun getParkingTariffs(state: State<ParkingTariffs?>): ParkingTariffs? {
    return state.value
}

private fun getChooserDataValue(state: State<ChooserDataClass?>): ChooserDataClass? {
    return state.value
}

fun openParkingZoneChooser(
    listener: OpenFragmentListener,
    viewModel: TariffsModel,
    basePaymentItem: State<ParkingTariffs?>
) {
    // selectedZone is null when the state holds no tariffs.
    listener.openFragment(
        ParkingZoneChooserFragment.newInstance(
            viewModel,
            getParkingTariffs(basePaymentItem)?.selectedZone
        ), "fragmentSelectParkingZoneTag"
    )
}

@Composable
private fun BoxScope.paymentBottomDialogContent(
    viewModel: PaymentViewModel,
    searchViewModel: SearchPaymentViewModel,
    onTriggerPayShowDebtDialog: (PaymentSource) -> Unit,
    onPaymentSourceSelected: (PaymentSource) -> Unit,
    showCardChooser: (List<PaymentSource>) -> Unit,
) {
    ChooseOutGoingAccountView(
        hideSheet = {
            hideOutgoingAccountChooser(viewModel)
        },
        viewModel,
        searchViewModel,
        onTriggerPayShowDebtDialog,
        onPaymentSourceSelected,
        showCardChooser,
    )
}

private fun hideOutgoingAccountChooserOnDismiss(
    viewModel: PaymentViewModel,
) {
    // postValue may be called from any thread; the value reaches observers later on the main
    // thread, and only the last of several quick posts is delivered.
    viewModel.showOutComingAccountChooser.postValue(false)
}

private fun hideOutgoingAccountChooser(
    viewModel: PaymentViewModel,
) {
    viewModel.showOutComingAccountChooser.postValue(false)
}

private fun onPaymentSourceSelected(
    it: PaymentSource?,
) {

}

private fun onChooserCallback(
    it: ChooserCallBeckType,
) {

}

private fun closeEditFavorite(
    viewModel: PaymentViewModel,
    navigateBack: MutableState<Boolean>,
) {
    navigateBack.value = false
    // navigateBack is reset before openEditFavorite is cleared, and that clear goes out through
    // postValue.
    viewModel.openEditFavorite.postValue(null)
}

fun onGroupItemNameChanged(
    currentService: Ref.ObjectRef<BasePaymentItem?>,
    groupsViewModel: GroupsViewModel,
    notesState: MutableState<String>,
    item: String,
) {
    if (currentService.element != null) {
        val service = currentService.element
        if (service?.needSaveNote == true) {
            service.saveNotes(getNotesState(notesState))
        }
    }
    // Any pending notes are saved before the item is added to the group; with no current service
    // the model is null and -1 is passed as the id.
    groupsViewModel.addItemToGroup(currentService.element?.addItemModel()?.apply { name = item }, currentService.element?.localServiceId ?: -1)
}

private fun onNotesChanged(
    searchViewModel: SearchPaymentViewModel,
    notesState: MutableState<String>,
    text: String,
) {
    setNotesState(notesState, text)
    // Assigning LiveData.value directly must happen on the main thread, unlike postValue.
    searchViewModel.notesLiveData.value = text
}

fun onGasFieldFocusChanged(
    fontSize: Float,
    gasFontSize: MutableState<Dp>,
    state: FocusState,
) {
    // A focused field gets the full size and an unfocused one a third of it, so 24f becomes 8.dp;
    // the Float is applied as Dp.
    setDpState(
        gasFontSize,
        if (state.hasFocus) fontSize else fontSize / 3
    )
}

fun doNothing() {

}
