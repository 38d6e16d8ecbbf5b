/*
 * Composables for the payment screens: selection cards for taxes and garbage-collection fees, an
 * animated connection-error banner, and widgets such as dividers, a slider, selectable cards, info
 * cards and text fields. Selection lives on the model objects themselves, such as
 * TaxModel.selected or an item's isActive. The remembered Compose states only mirror those flags
 * and are overwritten from the model on every composition. A switch click writes the model flag,
 * then either hands the whole list to a callback or flips the view model's updateList boolean.
 * That flip restarts a LaunchedEffect, which reloads the remembered list and redraws it.
 */
@file:JvmName("ComposeItemsKt")
@file:JvmMultifileClass

package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.OwnershipTypeEnum
import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.idram.library.util.CustomDivider
import am.idram.library.util.columnWithBorder
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import am.idram.library.service_new.data.ScavengingPayer
import am.idram.library.service_new.data.TaxModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import am.idram.library.service_new.data.ScavengingItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import am.idram.library.payment_screen.data.TaxTypeEnum
import am.idram.library.service_new.data.TaxPayer
import am.idram.library.service_new.data.TaxResult
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.delay
import am.idram.library.service_new.data.TaxesModel2020Prior
import androidx.compose.foundation.clickable
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.res.colorResource
import am.idram.library.payment_screen.data.RocketLineTermsData
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.ui.graphics.Color
import kotlin.math.roundToInt
import am.idram.library.payment_screen.data.BonusCardEnum
import am.idram.library.util.borderRadius
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import androidx.compose.material3.HorizontalDivider as MaterialHorizontalDivider
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.mutableIntStateOf
import am.idram.library.util.getIdramString
import am.idram.library.util.imageBaseUrl
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Surface
import java.util.Locale
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.RocketLineDate
import am.idram.library.util.formatMoney
import am.idram.library.util.formatMoneyOneDigitAfterDot
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.getFormattedValue
import androidx.compose.foundation.shape.CircleShape
import kotlin.text.toDoubleOrNull
import am.idram.library.more_screen.compose.textStyle.CustomTextStyle
import am.idram.library.payment_screen.data.SelectorButtonType
import androidx.annotation.ColorRes
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import am.idram.library.payment_screen.data.DebtDetailModel
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import am.idram.library.payment_screen.data.TotalDeptModel
import androidx.core.text.isDigitsOnly

/**
 * Shows the owners of a garbage-collection or tax item. For shared ownership every payer gets
 * its own bordered block with a switch for the payer and one for each of its payments.
 */
@Composable
fun ColumnForGarbageInOwnersFragment(
    modifier: Modifier = Modifier,
    taxesPaymentViewModel: TaxesPaymentViewModel
) {
    // Read on every composition. The non-shared branch lists its persons directly, while the
    // shared branch draws from the remembered copy below.
    val scavengingItem = taxesPaymentViewModel.scavengingItem

    // Seeded only on the first composition. After that only the effect below replaces it, so a
    // changed person list reaches the shared branch once updateList changes.
    val garbageOwnersPersons = remember { mutableStateOf(taxesPaymentViewModel.scavengingItem?.persons) }

    val successMutableLiveData = taxesPaymentViewModel.updateList
    // Starts from the LiveData's current value and recomposes on each new one. The same State is
    // handed to the click handlers, which post its negation to trigger the next reload.
    val observedSuccessMutableLiveData = successMutableLiveData.observeAsState()

    // Reload the payers whenever the view model reports an updated list
    LaunchedEffect(observedSuccessMutableLiveData.value) {
        // The key is the observed flag, so the body runs on the first composition and again each
        // time a handler flips updateList between true and false. A post of the same value leaves
        // the key unchanged and does not restart it.
        garbageOwnersPersons.value = taxesPaymentViewModel.scavengingItem?.persons
    }

    // Every ownership type other than shared gets one card with each person's name and token and
    // no switches. This includes an id that matches no enum entry.
    if (scavengingItem.ownershipTypeId != OwnershipTypeEnum.SHARED.type) {
        Column(
            modifier = modifier.columnWithBorder(16.dp, 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                val persons = scavengingItem.persons ?: return@Column

                persons.forEach { model ->
                    if (model != scavengingItem.persons?.first())
                        // Persons are compared with equals rather than by position. A spacer
                        // therefore goes before every entry except those equal to the first one.
                        Spacer(modifier = Modifier.height(10.dp))
                    SetTaxInfoRow(
                        stringResource(id = R.string.taxpayer_key),
                        model.name.toString(),
                        highlighted = false)
                    SetTaxInfoRow(
                        stringResource(id = R.string.property_password_key),
                        model.personToken.toString(),
                        highlighted = false)
                    // Likewise, each entry that differs from the last gets a spacer and a thin
                    // divider below it, so separators appear only between entries.
                    if (model != scavengingItem.persons?.last()) {
                        Spacer(modifier = Modifier.height(10.dp))
                        CustomDivider()
                    }
                }
            }
        )
    } else {
        // Shared ownership gets one bordered card per payer. The cards are read from the
        // remembered list, so they follow the latest reload.
        garbageOwnersPersons.value?.forEach { payer ->
            val allPayerPaymentState = remember { mutableStateOf(false) }
            // The payer switch is on while at least one of its payments is selected
            val isAllPayerPaymentsSelected = payer.payments?.none { it.selected } ?: false
            // Overwritten on every composition, so the remembered value never survives on its own.
            // Example: payments with selected false and true give none = false, so the switch is
            // on. All false give none = true, so it is off. A null payment list takes the elvis
            // default false, so it is on.
            allPayerPaymentState.value = !isAllPayerPaymentsSelected

            Spacer(modifier = Modifier.height(20.dp))

            Column(
                modifier = modifier.columnWithBorder(16.dp, 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The caller's modifier is chained into this row, the name text and the inner rows
                // as well as the card. Anything it carries is therefore applied at each of those
                // levels.
                Row(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = payer.name ?: "",
                        style = CustomTextStyles.text14Neutral2Weight500.textStyleWithColor(),
                        modifier = modifier.weight(1f)
                    )
                    // The switch reports its new value, and onOwnerChecked copies it to every
                    // payment of this payer and flips updateList. The effect then reloads, and
                    // each year switch reads its new flag.
                    CustomSwitchButton(
                        width = 36.dp,
                        height = 22.dp,
                        checked = allPayerPaymentState.value,
                        onClick = {
                        onOwnerChecked(payer, taxesPaymentViewModel, observedSuccessMutableLiveData, it)
                    })
                }

                Spacer(modifier = Modifier.height(12.dp))
                CustomDivider()

                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The code label depends on the view model's isScavengingPayment flag. The
                    // value shown next to it is personToken in both cases.
                    Text(
                        text = if (taxesPaymentViewModel.isScavengingPayment) stringResource(id = R.string.garbage_collection_code_key) else stringResource(
                            id = R.string.taxpayer_code_key
                        ),
                        style = CustomTextStyles.text13Neutral5.textStyleWithColor()
                    )
                    Text(
                        text = payer.personToken ?: "",
                        style = CustomTextStyles.text13Neutral3Weight500.textStyleWithColor()
                    )
                }
                payer.payments?.forEach { model ->
                    val paymentState = remember { mutableStateOf(false) }
                    // Same pattern as the payer switch: the remembered state is reset to
                    // model.selected on each composition, so the model decides what the switch
                    // shows.
                    paymentState.value = model.selected

                    CustomDivider2()

                    Row(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = model.year.toString(),
                            style = CustomTextStyles.text14Neutral2Weight500.textStyleWithColor()
                        )
                        // Only this payment's flag changes here. The payer switch above follows on
                        // the next composition, because it is derived from all of the payer's
                        // payments.
                        CustomSwitchButton(
                            width = 36.dp,
                            height = 22.dp,
                            checked = paymentState.value,
                            onClick = {
                            onTaxChecked(model, taxesPaymentViewModel, observedSuccessMutableLiveData, it)
                        })


                    }
                    // Missing amounts are written as 0.0. The currency is the literal text AMD
                    // rather than a localised string, and the fee label follows
                    // isScavengingPayment like the code label.
                    SetTaxInfoRow(
                        stringResource(
                            id =
                            if (taxesPaymentViewModel.isScavengingPayment)
                                R.string.garbage_collection_fee_key
                            else R.string.tax_key
                        ), "${model.tax ?: 0.0} AMD")
                    SetTaxInfoRow(
                        stringResource(id = R.string.arrears_key),
                        "${model.debt ?: 0.0} AMD")
                    SetTaxInfoRow(
                        stringResource(id = R.string.penalty_key),
                        "${model.penalty ?: 0.0} AMD")
                    SetTaxInfoRow(
                        stringResource(id = R.string.overpayment_key),
                        "${model.overpay ?: 0.0} AMD")
                    // Only the due amount is highlighted. The bottom padding is dropped for the
                    // payment equal to the payer's last one, so the card ends without extra space.
                    SetTaxInfoRow(
                        stringResource(id = R.string.due_amount_to_be_paid_key),
                        "${model.total ?: 0.0} AMD",
                        highlighted = true,
                        noBottomPadding = model == payer.payments?.last())
                }
            }
        }
    }
}

// Private helpers for the garbage-in-owners column: reading and writing its payer list and
// its checkbox states, and the handlers that apply a check to payers and taxes.
private var MutableState<List<ScavengingPayer>>.payers: List<ScavengingPayer>
    set(value) {
        this.value = value
    }
    get() {
        return this.value
    }

/**
 * Read-only view of the observed flag. The handlers use it to compute the value they post.
 */
private val State<Boolean?>.selected: Boolean?
    get() {
        return this.value
    }

private var MutableState<Boolean>.state: Boolean
    set(value) {
        this.value = value
    }
    get() {
        return this.value
    }

/**
 * Handler for a payer switch. The flags are written before subtractOwnerTaxesFromTaxes runs, and
 * the flag flip comes last. By the time the reload effect runs, both earlier steps are therefore
 * done.
 */
private fun onOwnerChecked(
    payer: ScavengingPayer,
    viewModel: TaxesPaymentViewModel,
    isSelected: State<Boolean?>,
    checked: Boolean
) {
    // A null payment list leaves nothing to change, but the rest of the handler still runs.
    payer.payments?.forEach {
        it.selected = checked
    }
    with(viewModel.taxResult) {
        // Replaces the result's payer list with a new mutable list holding the same payer objects.
        // When the result had no list, an empty one is stored.
        this.taxPayers = this.taxPayers?.toMutableList() ?: mutableListOf()
        viewModel.subtractOwnerTaxesFromTaxes()
        // postValue delivers on the main thread later, so the reload effect runs after this
        // handler returns. The posted value is the negation of the last observed one, e.g. true
        // becomes false.
        viewModel.updateList.postValue(!isSelected.selected!!)
    }
}

/**
 * Single-payment version of onOwnerChecked. It writes one flag, then does the same list copy,
 * recompute and flag flip in the same order.
 */
private fun onTaxChecked(
    tax: TaxModel,
    viewModel: TaxesPaymentViewModel,
    isSelected: State<Boolean?>,
    checked: Boolean
) {
    tax.selected = checked
    with(viewModel.taxResult) {
        this.taxPayers = this.taxPayers?.toMutableList() ?: mutableListOf()
        viewModel.subtractOwnerTaxesFromTaxes()
    }
    viewModel.updateList.postValue(!isSelected.selected!!)
}

/**
 * Lists each garbage-collection item as a card. A card has a property header, an owner section
 * chosen by ownership type, and one switch with amounts per payment. Selection is kept on each
 * TaxModel. Every switch change passes the whole item list to onSwitchClick, and the remembered
 * switch state is reset from the model on each composition.
 */
@Composable
fun ColumnForScavengingTax(
    modifier: Modifier = Modifier,
    scavengingItemList: List<ScavengingItem>? = null,
    itemOnClick1: ((ScavengingItem) -> Unit)? = null,
    onSwitchClick: (List<ScavengingItem>) -> Unit,
    getActiveTaxpayerNameList: (List<ScavengingPayer>?) -> String?
) {
    // A null list draws nothing. An empty list also draws nothing, because the loop has no
    // entries.
    if (scavengingItemList == null) return
    scavengingItemList.forEach { item ->
        Spacer(Modifier.height(20.dp))
        Column(
            modifier = modifier.columnWithBorder(
                verticalPadding = 16.dp,
                horizontalPadding = 16.dp
            ),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // Two lines, type then address, each empty when missing. A property with only a
                // type yields that type followed by an empty second line.
                val title =
                    item.property?.propertyType.orEmpty() + "\n" + item.property?.address.orEmpty()
                Image(
                    painter = painterResource(id = R.drawable.ic_condominium_fees),
                    contentDescription = "",
                    modifier = modifier.size(28.dp)
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    text = title,
                    style = CustomTextStyles.text14Neutral2Weight500.textStyleWithColor(),
                    modifier = modifier.weight(1f)
                )
                Spacer(Modifier.width(10.dp))
            }
            Spacer(Modifier.height(12.dp))
            // An ownership id matching none of the three branches shows no owner section. The
            // payments below are drawn in every case.
            when (item.ownershipTypeId) {
                OwnershipTypeEnum.UNIQUE.type -> {
                    // Unique ownership shows the first person only. The elvis falls back to empty
                    // text when the list is null or the field is missing.
                    SetTaxInfoRow(
                        key = stringResource(id = R.string.customer_key),
                        value = item.persons?.get(0)?.name ?: "",
                        noBottomPadding = true,
                        highlighted = false
                    )
                    SetTaxInfoRow(
                        key = stringResource(id = R.string.garbage_collection_code_key),
                        value = item.persons?.get(0)?.personToken ?: "",
                        noBottomPadding = true,
                        highlighted = false
                    )

                }

                OwnershipTypeEnum.JOINT.type -> {
                    // Joint ownership always shows the fixed all-payers sub-label. The remembered
                    // lambda is keyed on the callback and the item, so it keeps its identity until
                    // one of them changes.
                    ItemWithIconAndRightArrow(
                        imageName = null,
                        label = stringResource(id = R.string.tax_is_calculated_for_key),
                        subLabel = stringResource(R.string.all_shared_taxpayer_key),
                        onClick = remember(itemOnClick1, item) {
                            { itemOnClick1?.invoke(item) }
                        }
                    )
                    Spacer(Modifier.height(20.dp))
                }

                OwnershipTypeEnum.SHARED.type -> {
                    // Shared ownership asks the caller for the active payer names. A null or blank
                    // result gives a null sub-label, and the row then shows its label alone.
                    val value = getActiveTaxpayerNameList(item.persons)
                    // When the first result is not blank, the callback runs a second time for the
                    // shown text. It should therefore return the same names for the same persons.
                    ItemWithIconAndRightArrow(
                        imageName = null,
                        label = stringResource(id = R.string.tax_is_calculated_for_key),
                        subLabel = value?.takeIf { it.isNotBlank() }
                            ?.let { getActiveTaxpayerNameList(item.persons) },
                        onClick = remember(itemOnClick1, item) {
                            { itemOnClick1?.invoke(item) }
                        }
                    )
                    Spacer(Modifier.height(20.dp))
                }
            }

            item.payments?.forEach { taxModel ->
                var checked by remember {
                    mutableStateOf(
                        false
                    )
                }
                // Reset from the model on each composition. Any local change made in the click
                // handler is replaced by taxModel.selected on the next pass.
                checked =
                    taxModel.selected

                CustomDivider2()
                Row(
                    modifier = modifier.fillMaxWidth().padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = taxModel.year.toString(),
                        style = CustomTextStyles.text14Neutral2Weight500.textStyleWithColor()
                    )
                    // The remembered handler is rebuilt whenever the payment, item, callback or
                    // list changes, so it always writes into the current model objects.
                    CustomSwitchButton(
                        width = 36.dp,
                        height = 22.dp,
                        checked = checked,
                        onClick = remember(taxModel, item, onSwitchClick, scavengingItemList) {
                            { isChecked ->
                                checked = !checked
                                // The model takes exactly the value the switch reports, whatever
                                // the local flag held before.
                                taxModel.selected = isChecked
                                // The callback receives the whole list, including items whose
                                // payments were not touched.
                                onSwitchClick(scavengingItemList)
                            }
                        }
                    )
                }
                // Amounts here carry the localised amd_key string instead of the literal AMD used
                // in the owners cards. Missing values still show as 0.0.
                SetTaxInfoRow(
                    key = stringResource(R.string.garbage_collection_fee_key),
                    value = "${taxModel.tax ?: 0.0} ${stringResource(R.string.amd_key)}",
                    highlighted = false
                )
                SetTaxInfoRow(
                    key = stringResource(R.string.arrears_key),
                    value = "${taxModel.debt ?: 0.0} ${stringResource(R.string.amd_key)}",
                    highlighted = false
                )
                SetTaxInfoRow(
                    key = stringResource(R.string.penalty_key),
                    value = "${taxModel.penalty ?: 0.0} ${stringResource(R.string.amd_key)}",
                    highlighted = false
                )
                SetTaxInfoRow(
                    key = stringResource(R.string.overpayment_key),
                    value = "${taxModel.overpay ?: 0.0} ${stringResource(R.string.amd_key)}",
                    highlighted = false
                )
                // The due row asks for a divider. Only the payment equal to the item's last one
                // drops its bottom padding.
                SetTaxInfoRow(
                    key = stringResource(R.string.due_amount_to_be_paid_key),
                    value = "${taxModel.total ?: 0.0} ${stringResource(R.string.amd_key)}",
                    withDivider = true,
                    noBottomPadding = taxModel == item.payments?.last(),
                    highlighted = false
                )
            }
        }
    }
}

private fun notifyItemClick(onMainContainerClickListener: ((ScavengingItem) -> Unit)?, state: ScavengingItem) {
    if (onMainContainerClickListener != null) {
        onMainContainerClickListener(state)
    }
}

private fun notifyItemChange(onMainContainerClickListener: ((ScavengingItem) -> Unit)?, state: ScavengingItem) {
    if (onMainContainerClickListener != null) {
        onMainContainerClickListener(state)
    }
}

private fun isSelected(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun updateSelected(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Applies the check state to every payment of the item that has the same year.
private fun applySelectionToTaxes(
    taxModel: TaxModel,
    item: ScavengingItem,
    itemSelectedStates: (List<TaxModel>) -> Unit,
    yearData: List<TaxModel>,
    state: MutableState<Boolean>,
    checked: Boolean
) {
    updateSelected(state, checked)
    taxModel.selected = checked
    item.persons?.forEach { person ->
        person.payments?.forEach { payment ->
            if (payment.year.equals(taxModel.year)) {
                payment.selected = checked
            }
        }
    }
    itemSelectedStates(yearData)
}

/**
 * Tax version of ColumnForScavengingTax for TaxResult entries. Each card has a header with a type
 * icon, an owner section by ownership type, and a switch row with amounts per tax year. A switch
 * writes TaxModel.selected and hands the whole list to onSwitchClick. function receives the result
 * when its owner row is tapped.
 */
@Composable
internal fun ColumnForTax(
    modifier: Modifier = Modifier,
    list: List<TaxResult>? = null,
    function: ((TaxResult) -> Unit)? = null,
    onSwitchClick: (List<TaxResult>) -> Unit,
    getActiveTaxpayerNameList: (List<TaxPayer?>?) -> String,
) {
    // A null list draws nothing.
    list?.forEach { taxResult ->
        Spacer(modifier = Modifier.height(20.dp))
        Column(
            modifier = modifier.columnWithBorder(16.dp, 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // Name and description on two lines, each empty when missing.
                val name =
                    taxResult.property?.name.orEmpty() + "\n" + taxResult.property?.description.orEmpty()
                // The icon comes from the first TaxTypeEnum entry whose typeId equals the
                // property's. A null property or an unknown type id gives no match.
                val image =
                    TaxTypeEnum.entries.find { taxTypeEnum -> taxTypeEnum.typeId == taxResult.property?.typeId }?.iconId

                // Without a match no image is drawn, but the spacer after it still leaves a 10 dp
                // gap before the name.
                image?.let { painterResource(id = it) }?.let {
                    Image(
                        painter = it,
                        contentDescription = "",
                        modifier = modifier.size(28.dp)
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = name,
                    modifier = modifier.weight(1f),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500)
                )
                Spacer(modifier = Modifier.width(10.dp))
            }
            Spacer(modifier = Modifier.height(12.dp))

            when (taxResult.ownershipTypeId) {
                // Unique ownership shows the first payer's name and code as plain text, with
                // isMoney off.
                OwnershipTypeEnum.UNIQUE.type -> {
                    SetTaxInfoRow(
                        stringResource(id = R.string.taxpayer_key),
                        taxResult.taxPayers?.get(0)?.taxPayerName.orEmpty(),
                        highlighted = false, isMoney = false
                    )
                    SetTaxInfoRow(
                        stringResource(id = R.string.taxpayer_code_key),
                        taxResult.taxPayers?.get(0)?.propertyTaxCode.orEmpty(),
                        highlighted = false, isMoney = false
                    )
                }

                OwnershipTypeEnum.JOINT.type -> {
                    ItemWithIconAndRightArrow(
                        imageName = null,
                        label = stringResource(id = R.string.tax_is_calculated_for_key),
                        subLabel = stringResource(id = R.string.all_shared_taxpayer_key),
                        onClick = { function?.invoke(taxResult) },
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }

                OwnershipTypeEnum.SHARED.type -> {
                    // The names callback decides the sub-label. Null or blank output gives none.
                    // Otherwise the callback is called again for the shown text, so it should give
                    // the same result for the same payers.
                    val taxpayerNames = getActiveTaxpayerNameList(taxResult.taxPayers)
                    val hint =
                        if (taxpayerNames.isNullOrBlank()) null
                        else getActiveTaxpayerNameList(taxResult.taxPayers)
                    ItemWithIconAndRightArrow(
                        imageName = null,
                        label = stringResource(id = R.string.tax_is_calculated_for_key),
                        subLabel = hint,
                        onClick = { function?.invoke(taxResult) },
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }

            // One row per tax year, in the order of taxResult.taxes.
            taxResult.taxes?.forEach { taxModel ->
                var isChecked by remember { mutableStateOf(false) }
                // The switch always mirrors the model's current selection
                isChecked = taxModel.selected
                CustomDivider2()
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        taxModel.year.toString(),
                        style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500)
                    )
                    // The switch hands over its new value, so tapping a switch that is on clears
                    // the year.
                    CustomSwitchButton(36.dp, 22.dp, checked = isChecked, onClick = { newIsChecked ->
                        // Marks this year as selected or cleared and reports the updated results
                        val mList = taxResult.taxes?.toMutableList()
                        if (mList != null) {
                            // taxModel comes from this same list, so indexOf finds it at the first
                            // equal element and the index is valid.
                            val index = mList.indexOf(
                                taxModel
                            )
                            // The lasting change is the flag on the shared TaxModel object. mList
                            // is a copy that lives only inside this handler.
                            taxModel.selected = newIsChecked
                            mList[index] = taxModel
                            // The callback sees the whole result list, not only this result. A
                            // null list skips the call, but the flag has already been set.
                            list?.let { taxResults -> onSwitchClick.invoke(taxResults) }
                            // Updated after the callback. The next composition sets it again from
                            // taxModel.selected anyway.
                            isChecked = newIsChecked
                        }
                    })
                }

                // isMoney is off because the value string already includes the amount and the AMD
                // suffix.
                SetTaxInfoRow(
                    key = stringResource(id = R.string.tax_key),
                    value = "${taxModel.tax ?: 0.0} AMD",
                    highlighted = false, isMoney = false
                )

                SetTaxInfoRow(
                    key = stringResource(id = R.string.arrears_key),
                    value = "${taxModel.debt ?: 0.0} AMD",
                    highlighted = false, isMoney = false
                )

                SetTaxInfoRow(
                    key = stringResource(id = R.string.penalty_key),
                    value = "${taxModel.penalty ?: 0.0} AMD",
                    highlighted = false, isMoney = false
                )

                SetTaxInfoRow(
                    key = stringResource(id = R.string.overpayment_key),
                    value = "${taxModel.overpay ?: 0.0} AMD",
                    highlighted = false, isMoney = false
                )
                // The due row is highlighted. Only the tax equal to the last one drops its bottom
                // padding.
                SetTaxInfoRow(
                    key = stringResource(id = R.string.due_amount_to_be_paid_key),
                    value = "${taxModel.total ?: 0.0} AMD",
                    highlighted = true,
                    noBottomPadding = taxModel == taxResult.taxes?.last(), isMoney = false)
            }
        }
    }

}

/**
 * Red banner at the top for a connection error, driven by three Animatables: a vertical offset and
 * two alphas. One alpha belongs to the connection content and one to the failure content. Each
 * change of visible restarts one effect that plays its steps in order. When visible turns false,
 * the bar slides in and shows the connection text with a spinner. It then switches to the failure
 * text with two buttons and stays. When visible turns true from that state, both contents fade and
 * the bar slides back up.
 */
@Composable
internal fun LoadingCustomView(
    modifier: Modifier,
    text: String?,
    visible: Boolean,
    onClickCancel: () -> Unit,
    onClickGoBack: () -> Unit
) {
    // Target of the spinner rotation: 359 degrees while visible is true, 0 while it is false.
    var rotationState by remember { mutableStateOf(true) }

    // A separate effect, so the rotation target follows visible at once without waiting for the
    // sequence below.
    LaunchedEffect(visible) {
        rotationState = visible
    }

    // Offset in pixels. At -100 the bar sits above its slot; at 0 it is shown.
    val translationY = remember { Animatable(-100f) }
    // Alpha of the connection text and spinner, from 0 (hidden) to 1 (shown).
    val connectionVisible = remember { Animatable(0f) }
    // Alpha of the failure content. Every step below tests whether it is above or below 0.5; above
    // 0.5 means the failure state is showing.
    val canceledVisible = remember { Animatable(0f) }

    // Restarted on every change of visible. The new key cancels a running sequence, leaving the
    // Animatables at whatever values they had reached.
    LaunchedEffect(visible) {

        // Slides the bar in unless the failure state is already showing, in which case the bar is
        // already in place.
        if (canceledVisible.value < 0.5f) {
            translationY.animateTo(
                targetValue = 0f, animationSpec = tween(durationMillis = 500)
            )
        }

        // Trace for visible false from a hidden bar: the target is 1 with a 500 ms delay, so the
        // text fades in after the slide. For visible true from the failure state, the target is 0,
        // also delayed 500 ms.
        connectionVisible.animateTo(
            targetValue = if (!visible && canceledVisible.value < 0.5f) 1f else 0f,
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = (if (!visible) 500 else 0) + if (canceledVisible.value > 0.5f) 500 else 0
            )
        )

        // Keeps the connection text up for one second before the failure content replaces it.
        if (!visible) {
            delay(1000)
        }

        // Fades the failure content in only when it is hidden and visible is false. In every other
        // case it fades out, with a 500 ms delay when it was showing and visible is true.
        canceledVisible.animateTo(
            targetValue = if (canceledVisible.value < 0.5f && !visible) 1f else 0f,
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = if (canceledVisible.value > 0.5f && visible) 500 else 0
            )
        )

        // Holds for another second before the last step.
        if (!visible) {
            delay(1000)
        }

        // The bar slides up only when the failure content ended hidden. After a failure the bar
        // therefore stays down, and after visible turns true it ends at -100.
        if (canceledVisible.value < 0.5f) {
            translationY.animateTo(
                targetValue = -100f, animationSpec = tween(durationMillis = 500)
            )
        }
    }

    // The box only wraps the bar. The offset is applied through graphicsLayer, so moving the bar
    // does not change the layout size.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Top)
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(ColorRedError)
                .translate(translationY)
                .heightIn(min = 44.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The connection content stays while the failure alpha is below 0.5 or the connection
            // alpha is above 0.5; otherwise the failure content replaces it. The two alphas
            // multiply on the text, e.g. failure 0.3 and connection 1 give 0.7.
            if ((canceledVisible.value < 0.5f) or (connectionVisible.value > 0.5f)) {
                Text(
                    modifier = modifier
                        .alpha(1f - canceledVisible.value)
                        .alpha(connectionVisible.value),
                    text = stringResource(R.string.connection_error_key),
                    style = textStyleWithColor(
                        CustomTextStyles.text14Neutral2Weight500
                            .copy(textColor = Neutral8White)
                    )
                )
                Row(modifier = modifier.padding(top = 8.dp, bottom = 8.dp, end = 12.dp)) {
                    Spacer(modifier = modifier.width(8.dp))
                    // The angle animates only after rotationState changes. From then on it keeps
                    // repeating the 1.5 s sweep from the old angle to the new one, restarting each
                    // cycle. The spinner's visibility follows the connection alpha.
                    Image(
                        modifier = modifier
                            .size(24.dp)
                            .rotate(
                                animateFloatAsState(
                                    if (rotationState) 359f else 0f,
                                    animationSpec = infiniteRepeatable(
                                        tween(1500, easing = CubicBezierEasing(0.8f, 0.5f, 0.6f, 1f)),
                                        repeatMode = RepeatMode.Restart
                                    ), label = ""
                                ).value
                            )
                            .alpha(connectionVisible.value),
                        painter = painterResource(id = R.drawable.icon_loading),
                        contentDescription = null
                    )
                }

            } else {
                Column {
                    Text(
                        modifier = modifier
                            .alpha(canceledVisible.value)
                            .fillMaxWidth(),
                        text = stringResource(R.string.transaction_failed_key),
                        style = textStyleWithColor(
                            CustomTextStyles.text14Neutral2Weight500
                                .copy(textColor = Neutral8White)
                        ),
                        textAlign = TextAlign.Center
                    )
                    Row(
                        modifier = modifier
                            .padding(top = 8.dp, bottom = 8.dp)
                            .alpha(canceledVisible.value)
                    ) {
                        // The first button shows the caller's text on the banner red. The second
                        // shows the fixed try_again_key text on the dark neutral.
                        Button(modifier, onClickGoBack, text = text, buttonColor = ColorRedError)
                        Spacer(modifier = modifier.width(8.dp))
                        Button(
                            modifier,
                            onClick = onClickCancel,
                            text = stringResource(R.string.try_again_key),
                            buttonColor = Neutral3
                        )
                    }
                }
            }
        }
    }
}

// Colours of the connection-error banner: its red background, the light text on it and the dark
// second button.
private val ColorRedError = Color(0xFFA9211D)
/**
 * A colour resource id, not a Color. It is passed as the textColor of the copied text styles.
 */
private val Neutral8White = R.color.white
private val Neutral3 = Color(0xFF3D4148)

// Moves the content vertically by the animated offset, in pixels.
private fun Modifier.translate(offsetY: Animatable<Float, *>): Modifier =
    graphicsLayer { translationY = offsetY.value }

// Rounded banner button with the given background and white text.
@Composable
private fun Button(modifier: Modifier, onClick: () -> Unit, text: String?, buttonColor: Color) {
    // Material 3 button with an 8 dp rounded shape and the given fill. A null text shows as empty.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = buttonColor)
    ) {
        Text(
            text = text ?: "",
            style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500.copy(textColor = Neutral8White))
        )
    }
}

/**
 * Flat list of results with their payers. Each result has a title and a sum that are clickable
 * separately, followed by switch rows for every tax of every payer. A year switch applies to every
 * tax with the same year across all payers of that result, then hands the whole list to
 * onSelectionChange. The JvmName gives this overload its own name for Java callers; Kotlin callers
 * pick it by its parameters.
 */
@Composable
@JvmName("ColumnForTaxByPayers")
fun ColumnForTax(
    modifier: Modifier = Modifier,
    taxResults: List<TaxResult>,
    onTitleClick: ((TaxResult) -> Unit)?,
    onSumClick: ((TaxResult) -> Unit)?,
    onSelectionChange: (List<TaxResult>) -> Unit
) {
    Column(modifier = modifier) {
        taxResults.forEach { result ->
            Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                        text = result.title.toString(),
                        modifier = Modifier.clickable { onTitleClick?.invoke(result) },
                        style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500)
                )
                Text(
                        text = result.taxesSum.toString(),
                        modifier = Modifier.clickable { onSumClick?.invoke(result) },
                        style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500)
                )
            }
            // Rows are drawn per payer and per tax, so a year shared by several payers appears
            // once for each of them.
            result.taxPayers?.forEach { taxPayer ->
                taxPayer.taxes?.forEach { taxModel ->
                    var isYearChecked by remember { mutableStateOf(taxModel.selected) }
                    // Re-read from the model on every composition. A click's write to isYearChecked
                    // recomposes this column, so the other payers' switches of that year follow too.
                    isYearChecked = taxModel.selected
                    CustomDivider2()
                    Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                                text = taxModel.year.toString(),
                                style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500),
                        )
                        CustomSwitchButton(
                                width = 36.dp,
                                height = 22.dp,
                                checked = isYearChecked,
                                onClick = { newIsChecked ->
                                    isYearChecked = newIsChecked
                                    taxModel.selected = newIsChecked
                                    // Apply the choice to every tax of the same year across all payers
                                    result.taxPayers?.forEach { payer ->
                                        payer.taxes?.forEach { tax ->
                                            if (tax.year.equals(taxModel.year)) {
                                                tax.selected = newIsChecked
                                            }
                                        }
                                    }
                                    onSelectionChange(taxResults)
                                }
                        )
                    }
                }
            }
            // Closing divider of a result, inset 16 dp at the start.
            CustomDivider2(16.dp)
        }
    }
}

/**
 * Card for the taxes held on the view model as taxisBefore2020. It has a header from the first
 * item's description, then each item's debt, fine and their total. Each item's switch writes
 * item.isActive and flips updateList so the remembered copy reloads. It also passes the whole
 * model to onCheckedChange.
 */
@Composable
fun ColumnForTaxBefore2020(basketVM: TaxesPaymentViewModel?, onCheckedChange: ((TaxesModel2020Prior?) -> Unit)?) {
    // Seeded once. Only the effect below replaces it.
    val taxesModel2020Prior = remember { mutableStateOf(basketVM?.taxisBefore2020) }
    // Recomposes on each new value. The flag is also read in the click handler to post its
    // negation.
    val updateFunction by basketVM?.updateList!!.observeAsState()
    // Reload the list from the view model whenever updateList is toggled
    LaunchedEffect(key1 = updateFunction) {
        taxesModel2020Prior.value = basketVM?.taxisBefore2020
    }

    Column(modifier = Modifier.columnWithBorder(16.dp, 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // Header from the first item's description. An empty or null list gives empty text.
        Text(text = taxesModel2020Prior.value?.items?.getOrNull(0)?.description?:"",
                style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500),
        )
        Spacer(modifier = Modifier.height(12.dp))
        taxesModel2020Prior.value?.items?.forEach { item ->
            val isItemChecked = remember { mutableStateOf(false) }
            // Reset from item.isActive on each composition, so the switch never keeps a state of
            // its own.
            isItemChecked.value = item.isActive
            CustomDivider2()
            Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                    verticalAlignment = Alignment.Top
            ) {
                Text(
                        text = item.year.toString(),
                        style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500),
                )
                // onCheckedChange runs right after the post, before the reload effect. It receives
                // the remembered model, whose item already carries the new isActive, because it is
                // the same object.
                CustomSwitchButton(
                        width = 36.dp,
                        height = 22.dp,
                        checked = isItemChecked.value,
                        onClick = { newIsChecked ->
                            item.isActive = newIsChecked
                            basketVM?.updateList?.postValue(!updateFunction!!)
                            onCheckedChange?.invoke(taxesModel2020Prior.value)
                        }
                )
            }
            SetTaxInfoRow(
                    stringResource(id = R.string.arrears_key),
                    item.debt,
                    withDivider = true
            )
            SetTaxInfoRow(
                    stringResource(id = R.string.penalty_key),
                    item.fine,
                    withDivider = true
            )
            // Debt and fine are each converted with toInt before they are added, and the sum is
            // passed as the row value. noBottomPadding applies only to the item equal to the last
            // one.
            SetTaxInfoRow(
                    stringResource(id = R.string.total_debt_key),
                    item.debt.toInt() + item.fine.toInt(),
                    highlighted = true,
                    withDivider = true,
                    noBottomPadding = item == taxesModel2020Prior.value?.items?.last()
            )
        }
    }
}

/**
 * Shows the tax payers of the current tax result. For shared ownership every payer gets its own
 * bordered card with a switch for the payer and one for each tax year; otherwise all payers are
 * listed in a single card.
 */
@Composable
fun ColumnForTaxInOwnersFragment(
    modifier: Modifier = Modifier,
    taxesPaymentViewModel: TaxesPaymentViewModel,
) {
    // Read on every composition. Its ownership type selects the layout, while the shared branch
    // draws from the remembered payer list.
    val taxResult = taxesPaymentViewModel.taxResult

    // Seeded once. After that it is replaced by the effect below and directly by the click
    // handlers.
    var taxPayers by remember {
        mutableStateOf(taxesPaymentViewModel.taxResult?.taxPayers)
    }

    // Observed so that any flip of updateList, from here or elsewhere, restarts the reload effect.
    val updateList by taxesPaymentViewModel.updateList.observeAsState()

    LaunchedEffect(updateList) {
        taxPayers = taxesPaymentViewModel.taxResult?.taxPayers
    }

    // Every ownership type other than shared ends up in the single-card branch.
    when (taxResult.ownershipTypeId) {
        OwnershipTypeEnum.SHARED.type -> {
            taxPayers?.forEach { taxPayer ->

                var isPayerSelected by remember { mutableStateOf(false) }

                // The payer switch is on when any of its taxes is selected, or when it has no tax list
                isPayerSelected = taxPayer.taxes?.none { taxModel -> taxModel.selected } != true

                Spacer(modifier = Modifier.height(20.dp))
                Column(
                    modifier = modifier.columnWithBorder(
                        horizontalPadding = 16.dp, verticalPadding = 16.dp
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = taxPayer.taxPayerName ?: "",
                            modifier = modifier.weight(1f),
                            style = textStyleWithColor(
                                textStyle = CustomTextStyles.text14Neutral2Weight500
                            )
                        )
                        // These handlers write updateList.value directly, so the change is
                        // delivered synchronously on the main thread. `updateList != true` turns
                        // true into false, and both false and null into true. If the view model
                        // still holds the same list, reassigning taxPayers changes nothing, so the
                        // flag flip is what triggers the reload.
                        CustomSwitchButton(
                            width = 36.dp,
                            height = 22.dp,
                            checked = isPayerSelected,
                            onClick = { checked ->
                                taxPayer.taxes?.forEach { taxModel -> taxModel.selected = checked }
                                taxPayers = taxesPaymentViewModel.taxResult?.taxPayers
                                taxesPaymentViewModel.updateList.value = updateList != true
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    CustomDivider()
                    Row(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp),
                        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(
                                id = if (taxesPaymentViewModel.isScavengingPayment) R.string.garbage_collection_code_key
                                else R.string.taxpayer_code_key,
                            ),
                            style = textStyleWithColor(
                                textStyle = CustomTextStyles.text13Neutral5
                            )
                        )
                        Text(
                            text = taxPayer.propertyTaxCode ?: "",
                            style =
                            textStyleWithColor(
                                textStyle = CustomTextStyles.text13Neutral3Weight500
                            )
                        )
                    }

                    // Per-tax rows inside the payer card. They use the same reset-from-model
                    // pattern as the payer switch.
                    taxPayer.taxes?.forEach { taxModel ->
                        var isModelSelected by remember { mutableStateOf(false) }

                        isModelSelected = taxModel.selected

                        CustomDivider2()

                        Row(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(vertical = 12.dp),
                            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = taxModel.year.toString(),
                                style = textStyleWithColor(
                                    textStyle = CustomTextStyles.text14Neutral2Weight500
                                )
                            )
                            // Same as the payer handler, but for one tax. The payer switch follows
                            // on the next composition, because it is derived from all of the
                            // payer's taxes.
                            CustomSwitchButton(
                                width = 36.dp,
                                height = 22.dp,
                                checked = isModelSelected,
                                onClick = { checked ->
                                    taxModel.selected = checked
                                    taxPayers = taxesPaymentViewModel.taxResult?.taxPayers
                                    taxesPaymentViewModel.updateList.value = updateList != true
                                }
                            )
                        }
                        SetTaxInfoRow(
                            key = stringResource(
                                id = if (taxesPaymentViewModel.isScavengingPayment) R.string.garbage_collection_fee_key
                                else R.string.tax_key
                            ),
                            value = "${taxModel.tax ?: 0.0} AMD",
                        )
                        SetTaxInfoRow(
                            key = stringResource(id = R.string.arrears_key),
                            value = "${taxModel.debt ?: 0.0} AMD",
                        )
                        SetTaxInfoRow(
                            key = stringResource(id = R.string.penalty_key),
                            value = "${taxModel.penalty ?: 0.0} AMD",
                        )
                        SetTaxInfoRow(
                            key = stringResource(id = R.string.overpayment_key),
                            value = "${taxModel.overpay ?: 0.0} AMD",
                        )
                        SetTaxInfoRow(
                            key = stringResource(id = R.string.due_amount_to_be_paid_key),
                            value = "${taxModel.total ?: 0.0} AMD",
                            highlighted = true,
                        )
                    }
                }
            }
        }
        else -> {
            // Single card listing each payer's name and code, separated as in the garbage version.
            // Spacers go before all entries but the first and dividers after all but the last,
            // both judged by equality.
            Column(
                modifier = modifier.columnWithBorder(
                    horizontalPadding = 16.dp, verticalPadding = 16.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                taxResult.taxPayers?.forEach {
                    if (it != taxResult.taxPayers?.first())
                        Spacer(modifier = Modifier.height(10.dp))

                    SetTaxInfoRow(
                        key = stringResource(id = R.string.taxpayer_key),
                        value = it.taxPayerName.toString(),
                        highlighted = false)

                    SetTaxInfoRow(
                        key = stringResource(id = R.string.property_password_key),
                        value = it.propertyTaxCode.toString(),
                        highlighted = false)

                    if (it != taxResult.taxPayers?.last()) {
                        Spacer(modifier = Modifier.height(10.dp))
                        CustomDivider()
                    }
                }
            }
        }
    }
}

private fun getTaxPayerList(list: MutableState<List<TaxPayer>?>): List<TaxPayer>? = list.value

private fun setTaxPayerList(list: MutableState<List<TaxPayer>?>, it: List<TaxPayer>?) {
    list.value = it
}

private fun getUpdatedValue(updatedValue: State<Boolean?>): Boolean? = updatedValue.value

private fun getOwnerItemState(it: MutableState<Boolean>): Boolean = it.value

private fun setOwnerItemState(it: MutableState<Boolean>, checked: Boolean) {
    it.value = checked
}

// Selects or deselects all taxes of an owner, then refreshes the list state and signals the view model.
private fun onOwnerTaxesCheckedChange(
    payer: TaxPayer,
    viewModel: TaxesPaymentViewModel,
    list: MutableState<List<TaxPayer>?>,
    updatedValue: State<Boolean?>,
    checked: Boolean
) {
    payer.taxes?.forEach { tax ->
        tax.selected = checked
    }
    viewModel.taxResult
    setTaxPayerList(list, getTaxPayerList(list)?.toMutableList() ?: ArrayList())
    viewModel.subtractOwnerTaxesFromTaxes()
    viewModel.updateList.postValue(!getUpdatedValue(updatedValue)!!)
}

private fun getTaxItemState(it: MutableState<Boolean>): Boolean = it.value

private fun setTaxItemState(it: MutableState<Boolean>, checked: Boolean) {
    it.value = checked
}

// Selects or deselects a single tax, then refreshes the list state and signals the view model.
private fun onTaxCheckedChange(
    tax: TaxModel,
    viewModel: TaxesPaymentViewModel,
    list: MutableState<List<TaxPayer>?>,
    updatedValue: State<Boolean?>,
    checked: Boolean
) {
    tax.selected = checked
    viewModel.taxResult
    setTaxPayerList(list, getTaxPayerList(list)?.toMutableList() ?: ArrayList())
    viewModel.subtractOwnerTaxesFromTaxes()
    viewModel.updateList.postValue(!getUpdatedValue(updatedValue)!!)
}

/**
 * Thin 0.5 dp divider in neutral_9, with an optional start inset and no other padding.
 */
@Composable
fun CustomDivider(paddingStart: Dp? = null, modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier.padding(
            start = paddingStart ?: 0.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = 0.dp
        ),
        thickness = 0.5.dp,
        color = colorResource(R.color.neutral_9)
    )
}

@Composable
fun CustomDivider2(paddingStart: Dp? = null, modifier: Modifier = Modifier) {
    // The thickness and colour arguments resolve this call to the imported Material 3 divider,
    // which draws a 1.5 dp line. The HorizontalDivider declared below has neither parameter.
    HorizontalDivider(
        modifier = modifier.padding(
            start = paddingStart ?: 0.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = 0.dp
        ),
        thickness = 1.5.dp,
        color = colorResource(R.color.neutral_9)
    )
}

/**
 * Slider over option positions rather than raw values. The range is 0 to steps - 1. Material's
 * steps counts the stops between the two ends, so it gets steps - 2. For steps 5, the range is
 * 0..4 with 3 inner stops, giving five positions. A steps value of 0 or 1 collapses the range to
 * the single position 0. minValue and maxValue only label the two ends.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomSlider(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    minValue: Float,
    maxValue: Float,
    steps: Int,
    termsData: RocketLineTermsData?,
    sliderPosition: Float,
    onValueChange: (Float) -> Unit
) {
    // Disabled colours match the enabled ones, so the disabled look comes only from the alpha
    // values below. Inactive ticks are transparent.
    val colors = SliderDefaults.colors(
        thumbColor = colorResource(R.color.white),
        activeTrackColor = colorResource(R.color.static_loading_start),
        activeTickColor = colorResource(R.color.static_loading_start),
        inactiveTrackColor = colorResource(R.color.neutral_10),
        inactiveTickColor = Color.Transparent,
        disabledThumbColor = colorResource(R.color.white),
        disabledActiveTrackColor = colorResource(R.color.static_loading_start),
        disabledActiveTickColor = colorResource(R.color.static_loading_start),
        disabledInactiveTrackColor = colorResource(R.color.neutral_10),
        disabledInactiveTickColor = Color.Transparent,
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When disabled, the title dims to 0.6, the other texts to 0.8 and the slider to 0.4.
            Text(
                stringResource(R.string.choose_annuity_term_key),
                modifier = Modifier.alpha(if (enabled) 1f else 0.6f),
                style = CustomTextStyles.text14Neutral5Weight700.textStyleWithColor()
            )
            // The current position is rounded to the nearest index, e.g. 2.6 becomes 3. That index
            // picks the month from termsData.datesList.
            val month = termsData?.datesList?.get(sliderPosition.roundToInt())?.month
            Text(
                modifier = Modifier.alpha(if (enabled) 1f else 0.8f),
                text = "$month ${stringResource(R.string.months_key)}",
                style = CustomTextStyles.text17Neutral3Weight500.textStyleWithColor()
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.alpha(if (enabled) 1f else 0.8f),
                text = minValue.toInt().toString(),
                style = CustomTextStyles.text12Neutral3Weight500.textStyleWithColor()
            )

            Spacer(modifier = Modifier.width(10.dp))

            // thumb = {} draws no thumb. The custom track is 6 dp high, with no stop indicator and
            // no gap at the thumb.
            Slider(
                modifier = modifier.weight(1f)
                    .alpha(if (enabled) 1f else 0.4f),
                value = sliderPosition,
                onValueChange = onValueChange,
                enabled = enabled,
                steps = (steps - 2).coerceAtLeast(0),
                valueRange = 0f..(steps - 1).coerceAtLeast(0).toFloat(),
                thumb = {},
                colors = colors,
                track = { sliderState ->
                    SliderDefaults.Track(
                        sliderState = sliderState,
                        modifier = Modifier.height(6.dp),
                        colors = colors,
                        drawStopIndicator = null,
                        thumbTrackGapSize = 0.dp
                    )
                }
            )

            Spacer(modifier = Modifier.width(10.dp))

            Text(
                modifier = Modifier.alpha(if (enabled) 1f else 0.8f),
                text = maxValue.toInt().toString(),
                style = CustomTextStyles.text12Neutral3Weight500.textStyleWithColor()
            )
        }
    }
}

/**
 * Card for a gift or bonus card. It shows an image, a title, an optional expiry, a badge and an
 * arrow, a switch, and the sum on its own row. Tapping the card calls onClick. The switch keeps
 * its own remembered state and reports each change through onCheckedChange.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GiftBonusCardItem(
    sum: String,
    isChecked: Boolean,
    type: Int,
    title: String,
    expireDate: String? = null,
    image: Any?,
    showArrow: Boolean = false,
    onClick: (() -> Unit)? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    imageBackground: Int? = null,
    badge: Pair<String?, Int?>? = null,
    isSmallImage: Boolean = true
) {
    // Seeded from isChecked on the first composition only. Later changes of isChecked from the
    // caller don't reach the switch; only its own clicks do.
    var checked by remember { mutableStateOf(isChecked) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(13.dp),
                spotColor = colorResource(id = R.color.neutral_9)
            )
            .borderRadius(13)
            .background(colorResource(id = R.color.table_bg))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick?.invoke() }
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A drawable resource id is drawn directly, any other model is loaded through Glide
                if (image is Int) {
                    // An Int is taken as a drawable resource id. isSmallImage picks a 38 or 60 dp
                    // width, and the background colour defaults to transparent.
                    Image(
                        painter = painterResource(id = image),
                        contentDescription = "",
                        modifier = Modifier
                            .width(if (isSmallImage) 38.dp else 60.dp)
                            .height(38.dp)
                            .borderRadius(8)
                            .background(colorResource(id = imageBackground ?: R.color.transparent))
                            .padding(6.dp)
                    )
                } else {
                    // For any other model the width comes from type: 60 dp for the gift-card and
                    // e-card types, 38 dp otherwise. FillBounds stretches the image to that box.
                    GlideImage(
                        model = image,
                        contentDescription = "",
                        modifier = Modifier
                            .width(
                                if (type != BonusCardEnum.GIFT_CARD.type && type != BonusCardEnum.E_CARD.type) 38.dp
                                else 60.dp
                            )
                            .height(38.dp)
                            .borderRadius(8),
                        contentScale = ContentScale.FillBounds
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f)
                ) {
                    // A blank title is skipped, but the 4 dp spacer below is always drawn.
                    if (title.isNotBlank()) {
                        Text(
                            text = title,
                            style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500)
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        expireDate?.let {
                            // With an arrow the date stands alone. Without one it is preceded by
                            // the expires_key string and a colon.
                            val prefix = if (showArrow) {
                                ""
                            } else {
                                LocalContext.current.getString(R.string.expires_key) + ": "
                            }
                            Text(
                                text = prefix + it,
                                style = textStyleWithColor(CustomTextStyles.text13Neutral4Weight500)
                            )
                        }
                        // The pair holds the badge text and a colour resource id. A null text
                        // shows as empty, and a null colour gives a transparent background.
                        badge?.let {
                            Text(
                                text = it.first ?: "",
                                modifier = Modifier
                                    .borderRadius(3)
                                    .background(colorResource(id = it.second ?: R.color.transparent))
                                    .padding(horizontal = 4.dp, vertical = 1.5.dp),
                                style = textStyleWithColor(CustomTextStyles.text12Static1Weight500)
                            )
                        }
                        if (showArrow) {
                            Spacer(modifier = Modifier.width(4.dp))
                            Icon(
                                painter = painterResource(id = R.drawable.ic_chevron),
                                contentDescription = "",
                                tint = colorResource(id = R.color.neutral_9)
                            )
                        }
                    }
                }
            }
            // Updates the local state first, then reports the new value.
            CustomSwitchButton(36.dp, 22.dp, checked, {
                checked = it
                onCheckedChange?.invoke(it)
            })
        }
        // The weighted spacer pushes the sum to the right end. The 4 dp spacer only gives the row
        // a minimum height.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = sum,
                style = textStyleWithColor(CustomTextStyles.text18Neutral2Weight700)
            )
        }
    }
}

/**
 * Wide pill button with an optional small label above the main text. The click runs only while
 * active. An inactive button still receives taps but does nothing, and it loses its shadow and
 * green fill.
 */
@Composable
fun GreenButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    label: String? = null,
    value: String,
    suffix: String? = null,
    active: Boolean = true,
    upperCase: Boolean = true,
) {
    // Value and suffix are joined with a space, so a missing suffix leaves a trailing space. For
    // example, "pay" with suffix "now" shows "PAY NOW". Kotlin's uppercase() uses the invariant
    // locale.
    val text = "$value ${suffix ?: ""}".let {
        if (upperCase) it.uppercase() else it
    }

    val interactionSource = remember { MutableInteractionSource() }

    // The clickable comes after the padding, so the 6 dp vertical band inside the pill is not part
    // of the tap area. Shadow and clip are applied before the background.
    val customModifier = modifier
        .fillMaxWidth()
        .height(54.dp)
        .shadow(
            elevation = if (active) 10.dp else 0.dp,
            shape = RoundedCornerShape(30.dp),
            ambientColor = colorResource(id = R.color.success),
            spotColor = colorResource(id = R.color.success)
        )
        .borderRadius(30)
        .background(color = colorResource(id = if (active) R.color.success else R.color.neutral_10))
        .padding(vertical = 6.dp)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { if (active) onClick() }
        )

    Column(
        modifier = customModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        if (label != null) {
            Text(
                text = label, modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = textStyleWithColor(CustomTextStyles.text12Static1Weight400)
            )
        }
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = textStyleWithColor(
                if (active) CustomTextStyles.text17static1Weight700
                else CustomTextStyles.text14Neutral10Weight500
            )
        )
    }
}

/**
 * Divider drawn over a background strip: table_bg when gradient is true, and neutral_11 when it is
 * false or null. The line is inset 16 dp from the start inside that strip. The default modifier
 * adds 16 dp on both sides, outside the strip.
 */
@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier.padding(horizontal = 16.dp),
    gradient: Boolean? = true,
) {
    MaterialHorizontalDivider(
        modifier = modifier
            .background(
                color = colorResource(
                    id = if (gradient == true) R.color.table_bg else R.color.neutral_11
                )
            )
            .padding(start = 16.dp),
        color = colorResource(id = R.color.neutral_9)
    )
}

/*
 * Labelled notes input with a character counter and an optional row of tappable notes
 * that are appended to the current value while they still fit into the limit.
 */
@Composable
fun ItemNotes(
    name: String,
    onValueChange: (String) -> Unit,
    notes: List<String>? = null,
    currentValue: String = "",
    maxCharacters: Int,
    isFinesValidation: Boolean = false,
    jumpLength: Int
) {

    // The counter counts jumpLength plus the text length against maxCharacters. It is seeded once
    // from currentValue, then kept up to date only by edits and note taps here. For example,
    // jumpLength 20, empty text and maxCharacters 140 start at 20/140.
    var itemCount by remember { mutableIntStateOf(jumpLength + currentValue.length) }

    Column(
        modifier = Modifier.columnWithBorder(16.dp, 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {

            Text(
                text = name,
                style = textStyleWithColor(CustomTextStyles.text13Neutral3Weight500)
            )

            Text(
                text = "${itemCount}/$maxCharacters",
                style = textStyleWithColor(CustomTextStyles.text13Neutral3Weight500)
            )

        }

        Spacer(
            modifier = Modifier.height(12.dp)
        )

        // The field gets maxCharacters minus jumpLength as its limit, 120 in that example. Field
        // text plus the offset therefore stays within the shown maximum.
        TextFieldWithIcon(
            modifier = Modifier
                .heightIn(50.dp)
                .padding(horizontal = 16.dp),
            null,
            value = currentValue,
            onValueChange = {

                itemCount = jumpLength + it.length
                onValueChange(it)

            },
            isSingleLine = false,
            textStyle = textStyleWithColor(CustomTextStyles.text14Neutral3Weight500),
            padding = 6.dp,
            fieldType = FieldInputType.TEXT.type,
            validationType = if (isFinesValidation) ServiceFieldValidationType.EQUALS.type else ServiceFieldValidationType.NO_RUSSIAN_CHARACTERS_EQUALS.type,
            maxLengthOverride = maxCharacters - jumpLength
        )

        if (notes != null) {
            Spacer(
                modifier = Modifier.height(12.dp)
            )

            LazyRow(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Index-based items, so each chip reads notes[it].
                items(notes.size) {
                    // Compared by value, so the leading 16 dp spacer goes before the first note
                    // and before any later note with the same text. The trailing spacer below is
                    // chosen the same way.
                    if (notes[it] == notes.first()) {
                        Spacer(
                            modifier = Modifier.width(16.dp)
                        )
                    }
                    Text(
                        text = notes[it],
                        style = textStyleWithColor(CustomTextStyles.text14Neutral5Weight600),
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = colorResource(id = R.color.neutral_10),
                                shape = RoundedCornerShape(200.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // A note is appended only if it fits. With 110 counted, a
                                // 12-character note gives 122 ≤ 140, so it is added; a
                                // 40-character note is ignored.
                                if (itemCount + notes[it].length <= maxCharacters) {
                                    // Reports currentValue as of this composition plus the note.
                                    // The caller must feed that value back through currentValue
                                    // for the field to show it. The counter is raised here
                                    // separately.
                                    onValueChange("$currentValue${notes[it]}")
                                    itemCount += notes[it].length
                                }
                            }
                    )

                    Spacer(
                        modifier = Modifier.width(
                            if (notes[it] == notes.last()) 16.dp else 10.dp
                        )
                    )
                }

            }

        }

    }

}

// A clickable row that shows an optional image, a label with an optional sub-label, and an optional arrow.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ItemWithIconAndRightArrow(
    modifier: Modifier = Modifier,
    height: Dp = 56.dp,
    imageName: String?,
    label: String,
    subLabel: String?,
    isRemoteImage: Boolean = false,
    showArrow: Boolean = true,
    ellipsize: Boolean = true,
    textStyle: TextStyle = textStyleWithColor(CustomTextStyles.text17BlackOp80Weight400),
    onClick: (() -> Unit)? = null
) {
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .borderRadius(8)
            .background(colorResource(id = R.color.table_bg))
            .padding(horizontal = 12.dp, vertical = 9.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // No image name means no image and no spacer. Local names are drawn with painterResource.
        // Remote names are appended to imageBaseUrl and loaded with Glide. Both use the same
        // bordered 30 dp frame.
        imageName?.let {
            if(!isRemoteImage) {
                Image(
                    painter = painterResource(id = imageIdByName(imageName)),
                    contentDescription = "",
                    modifier = Modifier
                        .size(30.dp)
                        .border(
                            BorderStroke(
                                1.dp,
                                color = colorResource(id = R.color.neutral_9)
                            ),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(1.dp)
                        .borderRadius(3)
                )
            } else {
                GlideImage(
                    model = imageBaseUrl + imageName,
                    contentDescription = "",
                    modifier =
                        Modifier
                            .size(30.dp)
                            .border(
                                BorderStroke(
                                    1.dp,
                                    color = colorResource(id = R.color.neutral_9)
                                ),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(1.dp)
                            .borderRadius(3)
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
        }

        Column(
            modifier = Modifier.fillMaxHeight().weight(1f).fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            val context = LocalContext.current
            // A null or empty sub-label gives a single text in the caller's textStyle, which is
            // used only in this case. A blank but non-empty sub-label, such as a space, counts as
            // present.
            if (subLabel?.isEmpty() == true || subLabel == null) {
                // With ellipsize the text is cut to one line with an ellipsis; without it, the
                // text wraps freely.
                Text(
                    text = getIdramString(context,label),
                    overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Visible,
                    maxLines = if (ellipsize) 1 else Int.MAX_VALUE,
                    style = textStyle
                )
            } else {
                // With both parts, the label is small on top and the sub-label sits below in a
                // larger style. An empty label leaves only the sub-label.
                if (label.isNotEmpty()) {
                    Text(
                        text = getIdramString(context,label),
                        style = textStyleWithColor(CustomTextStyles.text12Neutral6)
                    )
                    Text(
                        text = getIdramString(context,subLabel),
                        overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Visible,
                        maxLines = if (ellipsize) 1 else Int.MAX_VALUE,
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3)
                    )
                } else {
                    Text(
                        text = getIdramString(context,subLabel),
                        overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Visible,
                        maxLines = if (ellipsize) 1 else Int.MAX_VALUE,
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3)
                    )
                }
            }
        }

        if (showArrow) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron),
                contentDescription = "",
                tint = colorResource(id = R.color.neutral_9),
            )
        }
    }
}

@Composable
private fun RowScope.orangeButtonContent(
    subtitle: String?,
    enabled: Boolean,
    title: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (subtitle != null) {
            Text(
                text = subtitle,
                style = textStyleWithColor(
                    if (enabled) CustomTextStyles.text12Static1 else CustomTextStyles.text12Neutral10
                )
            )
        }
        Text(
            text = title.uppercase(Locale.ROOT),
            style = textStyleWithColor(
                if (enabled) CustomTextStyles.text17Static1 else CustomTextStyles.text17Neutral10
            )
        )
    }
}

// Inside of the outgoing-account card: the account entry itself. Tapping it reports the source
// when the card is interactive; the balance and card-info actions report it as selected or
// deselected.
@Composable
private fun outgoingAccountViewContent(
    modifier: Modifier?,
    ltr: Boolean,
    source: PaymentSource?,
    onClick: (PaymentSource) -> Unit,
    interactive: Boolean?,
    onSelect: ((PaymentSource) -> Unit)?,
    onDeselect: ((PaymentSource) -> Unit)?,
    needClear: Boolean
) {
    // Passes needClear as the selected-option flag and the inverse of ltr as the list-option
    // background to the other OutgoingAccountView overload. Only interactive == false blocks the
    // main tap, so null counts as interactive. A null source from any callback is dropped.
    OutgoingAccountView(
        modifier = modifier ?: Modifier,
        listOptionBackground = !ltr,
        source = source,
        isSelectedOption = needClear,
        onOutgoingAccountInfoClick = { if (interactive != false) it?.let(onClick) },
        onDisplayBalanceClick = { it?.let { selected -> onSelect?.invoke(selected) } },
        onBankCardInfoClick = { it?.let { deselected -> onDeselect?.invoke(deselected) } }
    )
}

/**
 * The modifier goes to the inner entry, not to the Surface. The select and deselect callbacks
 * default to no-ops, so only onClick is required.
 */
@Composable
fun OutgoingAccountView(
    modifier: Modifier? = Modifier,
    onClick: (PaymentSource) -> Unit,
    needClear: Boolean = false,
    interactive: Boolean? = true,
    source: PaymentSource? = null,
    onSelect: ((PaymentSource) -> Unit)? = {},
    onDeselect: ((PaymentSource) -> Unit)? = {},
    ltr: Boolean = true
) {
    // ltr turns on the shadow and the opaque background
    Surface(
        modifier = Modifier
            .shadow(
                elevation = if (ltr) 12.dp else 0.dp,
                shape = RoundedCornerShape(13.dp),
                spotColor = if (ltr) colorResource(id = R.color.shadow_color) else Color.Transparent
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.Transparent),
        color = if (ltr) colorResource(id = R.color.main_background) else Color.Transparent,
    ) {
        outgoingAccountViewContent(
            modifier = modifier,
            ltr = ltr,
            source = source,
            onClick = onClick,
            interactive = interactive,
            onSelect = onSelect,
            onDeselect = onDeselect,
            needClear = needClear
        )
    }
}

/**
 * One card per option in list, showing the amount with interest, the month count and the annual
 * rate. The remembered selection is a month. Each composition marks the option with that month as
 * chosen on item and calls onSelect. A tap while enabled changes the month. Each option also has
 * calculatedAmountInfo written during composition.
 */
@Composable
fun RocketLineChooser(
    list: List<RocketLineDate>,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    amount: Double,
    item: BasePaymentItem?,
    onSelect:() -> Unit
) {
    val context = LocalContext.current
    // Seeded once from the item's chosen date, or from its best option when none is chosen. When
    // both are missing it is null, and no option is marked.
    var selectedItem by remember {
        mutableStateOf(
            item?.selectedRocketLineDate?.month ?: item?.rocketLineBestOption?.month
        )
    }
    for (i in list) {
        val isSelected = i.month == selectedItem
        // Runs during composition, so onSelect fires on every recomposition, not only after a tap.
        // It fires once for each option whose month matches.
        if (isSelected) {
            onSelect()
            item?.selectedRocketLineDate = i
        }
        // Amount with simple daily interest over the option's period
        val simpleInterestFormula = (1 + ((i.interestRate / 100) / 365 * i.daysCount)) * amount
        // Both texts below derive from this rounded string, so they show the same rounded amount.
        val roundedSimpleInterestFormula = formatMoneyOneDigitAfterDot(simpleInterestFormula)
        i.calculatedAmountInfo =
            "${roundedSimpleInterestFormula.toDoubleOrNull().getFormattedMoney()} ${context.getString(R.string.amd_key)}"
        // Picks the month wording for the pay text. Month 1 uses _1_month_key, months 2 to 4 use
        // _2_4_month_key, and every other value, including a null month, uses x_month_key. Each
        // fills the "months_value" placeholder; month 3, for example, takes the second form.
        val item1Value =
            if (i.month?.toInt() == 1) context.getString(R.string.rocket_line_pay_for_x_month_key).replace(
                "months_value",
                context.getString(R.string._1_month_key, i.month)
            )
            else if ((i.month?.toInt() ?: 0) in 2..4) context.getString(R.string.rocket_line_pay_for_x_month_key).replace(
                "months_value",
                context.getString(R.string._2_4_month_key, i.month)
            )
            else context.getString(R.string.rocket_line_pay_for_x_month_key).replace(
                "months_value",
                context.getString(R.string.x_month_key, i.month)
            )
        val item2Value =
            "${roundedSimpleInterestFormula.toDouble().formatMoney().getFormattedValue()} ${context.getString(R.string.amd_key)}"
        val checked = if (isSelected) painterResource(R.drawable.ic_checkmark_rounded) else null
        // Any rate above zero gets the neutral chip. A rate of zero or less gets the accent chip
        // with light text.
        val bestRate = i.interestRate > 0

        // The whole card dims to 0.2 when disabled. The selected card gets the accent border and
        // the neutral_21 background.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .alpha(if (enabled) 1f else 0.2f)
                .border(
                    2.dp,
                    if (isSelected) colorResource(R.color.static_loading_start) else colorResource(R.color.neutral_10).copy(
                        alpha = 0.2f
                    ),
                    RoundedCornerShape(13.dp)
                )
                .borderRadius(13)
                .background(
                    if (isSelected) colorResource(R.color.neutral_21) else Color.Transparent
                )
                .padding(15.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // Disabled cards ignore taps. A tap stores the month and the option on item.
                    // The recomposition then reaches the isSelected branch above and calls
                    // onSelect.
                    if (enabled) {
                        selectedItem = i.month
                        item?.selectedRocketLineDate = i
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item1Value,
                    style = CustomTextStyles.text15Neutral5Weight500.textStyleWithColor()
                )
                Text(
                    text = item2Value,
                    style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor()
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "${i.interestRate} % ${context.getString(R.string.rocket_line_annual_key)}",
                    modifier = Modifier
                        .background(
                            colorResource(if (bestRate) R.color.neutral_11 else R.color.primary_accent_1),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    style = (if (bestRate) CustomTextStyles.text13Neutral5Weight500 else CustomTextStyles.text13Static1Weight500).textStyleWithColor()
                )
            }
            // The selected card shows a tinted checkmark. The others show an empty 16 dp circle
            // outline.
            if (checked != null) {
                Icon(
                    painter = checked,
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(R.color.static_loading_start)
                )
            } else {
                Column(
                    modifier = Modifier
                        .size(16.dp)
                        .border(1.dp, colorResource(R.color.neutral_3), CircleShape),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Key and value on one line, at the two ends. Null texts become empty, and null styles fall back
 * to the defaults.
 */
@Composable
fun RowKeyValue(
    modifier: Modifier = Modifier,
    key: String?,
    value: String?,
    keyStyle: TextStyle? = null,
    valueStyle: TextStyle? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = key ?: "",
            style = keyStyle
                ?: textStyleWithColor(CustomTextStyles.text14Neutral5)
        )
        Text(
            text = value ?: "",
            style = valueStyle
                ?: textStyleWithColor(CustomTextStyles.text14Neutral3Weight500)
        )
    }
}

/**
 * Two pill buttons for a two-way choice. Their look is driven by type, which the caller supplies.
 * A click only reports the tapped position, so the caller must pass the new type back for the
 * selection to move.
 */
@Composable
fun SelectorButtons(
    modifier: Modifier = Modifier,
    onClick: (type: SelectorButtonType) -> Unit,
    firstBtnText: String,
    secondBtnText: String,
    selectedBgRes: Int = R.color.neutral_6,
    unselectedBgRes: Int = R.color.transparent,
    type: SelectorButtonType? = SelectorButtonType.FIRST_POSITION,
    useSecondBorder: Boolean? = false, // If true: unselected border is secondBorderRes, selected is firstBorderRes. Otherwise: always firstBorderRes.
    @ColorRes selectedTextRes: Int = R.color.neutral_21,
    @ColorRes unselectedTextRes: Int = R.color.neutral_5,
    @ColorRes firstBorderRes: Int? = null,  // Border of the selected button, or of both buttons when useSecondBorder isn't true
    @ColorRes secondBorderRes: Int? = null, // Border of the unselected button when useSecondBorder is true
    textStyle: CustomTextStyle = CustomTextStyles.text14BlackOp60SemiBold,
    verticalPadding: Dp = 5.dp
){
    // rememberSaveable, but overwritten with type on every composition. It therefore always equals
    // type, and the text colours follow the same value as the backgrounds.
    val initialPosition = rememberSaveable { mutableStateOf(type) }
    initialPosition.value = type

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // First Option
        val firstOptionInteractionSource = remember { MutableInteractionSource() }
        // The first button uses selectedBgRes when type is FIRST_POSITION. Its border is
        // secondBorderRes when useSecondBorder is true and the second button is selected;
        // otherwise it is firstBorderRes. A null resource falls back to transparent. A null type
        // leaves both buttons unselected.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = firstOptionInteractionSource,
                    indication = null
                ) {
                    onClick(SelectorButtonType.FIRST_POSITION)
                }
                .borderRadius(20)
                .background(
                    colorResource(id =
                        if (type == SelectorButtonType.FIRST_POSITION) selectedBgRes else unselectedBgRes )
                )
                .border(
                    1.dp,
                    colorResource(
                        id = if(useSecondBorder == true && type  == SelectorButtonType.SECOND_POSITION) secondBorderRes ?: R.color.transparent
                        else firstBorderRes ?: R.color.transparent
                    ),
                    RoundedCornerShape(20.dp)
                )
                .padding( horizontal = 10.dp, vertical = verticalPadding ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = firstBtnText,
                color = getTextColor(
                    initialPosition.value == SelectorButtonType.FIRST_POSITION,
                    selectedTextRes,
                    unselectedTextRes
                ),
                style = textStyle.textStyleWithColor()
            )
        }

        Spacer(Modifier.width(15.dp))

        // Second Option
        val secondOptionInteractionSource = remember { MutableInteractionSource() }
        // Mirror of the first button: it takes secondBorderRes when useSecondBorder is true and
        // the first button is selected. Its vertical padding is fixed at 5 dp, so verticalPadding
        // affects only the first button.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = secondOptionInteractionSource,
                    indication = null
                ) {
                    onClick(SelectorButtonType.SECOND_POSITION )
                }
                .borderRadius(20)
                .background(color = colorResource(id =
                    if (type == SelectorButtonType.SECOND_POSITION) selectedBgRes else unselectedBgRes ))
                .border(
                    1.dp,
                    colorResource((
                            if(useSecondBorder == true && type == SelectorButtonType.FIRST_POSITION) secondBorderRes ?: R.color.transparent
                            else firstBorderRes ?: R.color.transparent)),
                    RoundedCornerShape(20.dp)
                )
                .padding( horizontal = 10.dp, vertical = 5.dp ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = secondBtnText,
                color = getTextColor(
                    initialPosition.value == SelectorButtonType.SECOND_POSITION,
                    selectedTextRes,
                    unselectedTextRes
                ),
                style = textStyle.textStyleWithColor()
            )
        }
    }
}

/**
 *
 * ComposeItems
 * This file contains composables of items in payments
 */


@Composable
fun SetCustomerInfoColumnInOwners(
    name: String? = "",
    id: String? = "",
    drawable: Int? = null
) {


    // Card with an optional icon and a column holding the name above the id. Each text is drawn
    // only when it has content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(12.dp)
            )
            .background(colorResource(id = R.color.table_bg))
            .borderRadius(12)
            .background(colorResource(id = R.color.table_bg))
            .border(1.dp, colorResource(id = R.color.table_stroke), shape = RoundedCornerShape(12.dp))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        drawable?.let { profileDrawable ->
            Image(
                painter = painterResource(id = profileDrawable),
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A name counts only if it still has characters after spaces are removed, so "  " is
            // hidden. The id uses isNotBlank, which treats any whitespace as blank.
            if ((name?.replace(" ", "")?.length ?: 0) >0) {
                Text(
                    text = name ?: "",
                    style = textStyleWithColor(CustomTextStyles.text13Neutral2Weight600)
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            if (id?.isNotBlank() == true) {
                Text(
                    text = id,
                    style = textStyleWithColor(CustomTextStyles.text13Neutral4Weight500)
                )
            }
        }
    }
}


/**
 * Header card of a payment. The left side shows a title and either the balance or a minimum
 * amount. The right side shows the payment status with a coloured dot.
 */
@Composable
fun SetCustomerInfoColumnInPayment(
    item: BasePaymentItem?,
    onIconClick: () -> Unit ={}
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 20.dp,
                shape = RoundedCornerShape(12.dp),
                spotColor = colorResource(R.color.neutral_9)
            )
            .background(color = Color.Transparent),
        color = colorResource(id = R.color.main_background)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.table_bg))
                .padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // Falls back to the payment_details string when the item or its title is null.
                Text(
                    text = item?.title?.let { getIdramString(LocalContext.current, it) } ?: stringResource(id = R.string.payment_details),
                    style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight600)
                )
                Spacer(modifier = Modifier.height(20.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With a balance, it is shown in a box with the amd_sign string, next to an
                    // icon that calls onIconClick. Without one, the from string is filled with the
                    // minimum amount, or with empty text when that is missing.
                    if (item?.balance != null) {
                        Box(
                            modifier = Modifier
                                .weight(18f)
                                .background(
                                    color = colorResource(id = R.color.neutral_0),
                                    shape = RoundedCornerShape(12.dp)
                                ),
                            contentAlignment = Alignment.Center // Centers text inside the box
                        ) {
                            Text(
                                text = "${item?.balance} ${stringResource(id = R.string.amd_sign)}",
                                style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight600),
                                modifier = Modifier.padding(
                                    top = 16.dp,
                                    bottom = 16.dp,
                                    start = 48.dp,
                                    end = 28.dp
                                ),
                                textAlign = TextAlign.Start,
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_balance),
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable{onIconClick()}
                        )
                    } else {
                        Text(
                            text = stringResource(
                                id = R.string.from,
                                objectToString(item?.minAmount)
                            ),
                            style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight600)
                        )
                    }

                }
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = stringResource(id = R.string.payment_status),
                    style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight600)
                )
                Spacer(modifier = Modifier.height(20.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null status shows the invoice string. The dot keeps the invoice colour
                    // whatever the status says.
                    Text(
                        text = item?.paymentStatus ?: stringResource(id = R.string.invoice),
                        style = textStyleWithColor(CustomTextStyles.text12Neutral4Weight500),

                        )
                    Spacer(modifier = Modifier.width(4.dp))
                    Spacer(
                        modifier = Modifier
                            .size(8.dp)
                            .background(colorResource(R.color.invoice), CircleShape)
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

// Lays out the service title, customer name and service info rows of a payment item.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
@JvmName("SetCustomerInfoColumnInPaymentWithServiceInfo")
fun SetCustomerInfoColumnInPayment(
    item: BasePaymentItem?,
    function: (() -> Unit)? = null
) {
    // Card with three optional blocks: the service title with its logo, the customer name, and the
    // service info rows. function is called when a clickable info value is tapped.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.table_stroke),
                shape = RoundedCornerShape(12.dp)
            )
            .background(color = colorResource(id = R.color.table_bg))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The service row appears only when serviceName is set, which is what the later !! on it
        // relies on.
        item?.serviceTitle()?.let {
            if (it.serviceName !=null){
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An Int logo is a drawable id. Any other value goes to Glide.
                    @Suppress("KotlinConstantConditions")
                    it.serviceLogo?.let { serviceLogo ->
                        if (serviceLogo is Int) {
                            Image(
                                painter = painterResource(id = serviceLogo),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(18.dp)
                                    .border(
                                        BorderStroke(1.dp, color = colorResource(id = R.color.neutral_9)),
                                        shape = RoundedCornerShape(2.dp)
                                    )
                                    .padding(1.dp)
                            )

                        } else {
                            // Relative logo paths are prefixed with the image base URL
                            GlideImage(
                                model = if (!serviceLogo.toString()
                                        .contains(imageBaseUrl)
                                ) {
                                    imageBaseUrl + serviceLogo
                                } else {
                                    serviceLogo
                                },
                                contentDescription = "",
                                modifier = Modifier.
                                size(18.dp)
                                    .border(BorderStroke(1.dp,color=colorResource(id = R.color.neutral_9)), shape = RoundedCornerShape(2.dp)).padding(1.dp)
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Text(
                        text = getIdramString(LocalContext.current, it.serviceName!!),
                        style = CustomTextStyles.text14Neutral4Weight500.textStyleWithColor()
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
        }

        // The customer name is shown only when it is not blank.
        item?.getCustomerName()?.let {
            if (it.isNotBlank()) {
                Text(
                    text = it,
                    style = CustomTextStyles.text16Neutral2Weight600.textStyleWithColor(),
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
        item?.serviceInfo()?.forEach {
            // For card input, the entry's value is rewritten in place with the text of
            // creditCardFilter's result on every composition. The info entry then keeps the
            // filtered form.
            if (item.inputType == FieldInputType.CARD) {
                it.value = creditCardFilter(AnnotatedString(it.value.toString())).text.text
            }

            // Entries with a null or blank value are skipped, together with their spacer.
            it.value?.let { instantiatedInfo ->
                if (instantiatedInfo.isNotBlank()){
                    // A plain entry is a single "key: value" text. A clickable one shows the key
                    // plainly and the value underlined, and tapping the value calls function.
                    if (!it.isClickable) {
                        Text(
                            text = "${getIdramString(LocalContext.current, it.key)}: ${it.value}",
                            style =CustomTextStyles.text13Neutral4Weight500.textStyleWithColor(),
                        )
                    } else {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "${getIdramString(LocalContext.current, it.key)}: ",
                                style =CustomTextStyles.text13Neutral4Weight500.textStyleWithColor()
                            )
                            var text : String = it.value ?: ""
                            Text(
                                text = text,
                                modifier = Modifier.clickable {
                                    function?.invoke()
                                },
                                textDecoration = TextDecoration.Underline,
                                style =CustomTextStyles.text13Neutral4Weight500.textStyleWithColor()
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }
    }
}

/**
 * Composable function to set the debt details container view.
 *
 * @param modifier Modifier to be applied to the "More details" row.
 * @param openDetailsFragment Function to handle opening of details fragment.
 * @param list List of debt details items to display.
 * @param pair Pair containing the title and subtitle to display.
 * @param showMoreDetails Flag indicating whether to show "More details" link.
 */
@Composable
fun SetDebtDetailsContainerView(
    modifier: Modifier = Modifier,
    openDetailsFragment: () -> Unit,
    list: List<DebtDetailModel>?,
    pair: Pair<Any?, String>?,
    showMoreDetails: Boolean = false,
) {
    // A heading shows when the first element's text or the second element is non-empty. The second
    // is wrapped in parentheses, so "x" becomes "(x)". With an empty second, the heading ends in a
    // trailing space.
    val isShowSubtitle = pair?.first?.toString().isNullOrEmpty().not() || pair?.second.isNullOrEmpty().not()
    val subTitle = if (pair?.second?.isNotEmpty() == true) "(${pair.second})" else ""
    Column(
        modifier = Modifier.columnWithBorder(0.dp, 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        if (isShowSubtitle) {
            Text(
                text = "${LocalContext.current.getIdramString(pair?.first)} $subTitle",
                style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500)
            )
            Spacer(modifier = Modifier.height(11.5.dp))
        }

        // Entries with null or empty values are skipped. When a heading is shown, each kept entry
        // gets a divider above it.
        list?.filter { it.value.isNullOrEmpty().not() }?.forEach {
            if (isShowSubtitle) {
                CustomDivider()
                Spacer(modifier = Modifier.height(10.dp))
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    modifier = Modifier.weight(0.5f),
                    text = LocalContext.current.getIdramString(it.key),
                    style = textStyleWithColor (
                        if (it.isBold) CustomTextStyles.text14Neutral3Weight500 else CustomTextStyles.text14Neutral5
                    )
                )
                Text(
                    modifier = Modifier.weight(0.5f),
                    text = "${it.value} ${LocalContext.current.getIdramString(it.currency)}",
                    style = textStyleWithColor (
                        if (it.isBold) CustomTextStyles.text14Neutral2Weight600 else CustomTextStyles.text14Neutral3Weight500
                    ),
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
            }
            // Compared with the last element of the unfiltered list. When that element was
            // filtered out, no closing spacer is added.
            if (it == list.last() && !showMoreDetails) {
                Spacer(modifier = Modifier.height(6.dp))
            }
        }
        // The more-details row comes after a divider and calls openDetailsFragment. The caller's
        // modifier is used only on this row.
        if (showMoreDetails) {
            CustomDivider()
            Spacer(modifier = Modifier.height(12.dp))
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier = modifier
                    .fillMaxWidth().height(32.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        openDetailsFragment()
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = stringResource(id = R.string.more_details_key),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight500)
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron),
                    contentDescription = "",
                    tint = colorResource(id = R.color.neutral_9)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

// Side padding of the pay button.
private val dp20 = 20.dp

// Text form of an amount for the "from" label; a missing amount gives an empty text.
private fun objectToString(value: Any?): String = value?.toString() ?: ""

@Composable
fun SetButton(modifier: Modifier = Modifier, amount: String, onActionClick: (() -> Unit)?) {
    // The caller's modifier is applied to both the box and the button. Any size or padding it
    // carries therefore takes effect twice.
    Box(
        modifier = modifier
            .padding(horizontal = dp20)
            .background(colorResource(id = R.color.work_area_bg_color))
    ) {
        // Flat transparent button with a neutral border and zero elevation in every state.
        Button(
            modifier = modifier
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 40.dp
                )
                .background(colorResource(id = R.color.work_area_bg_color)),
            elevation = ButtonDefaults.buttonElevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
            onClick = { onActionClick?.let { it() } },
            colors = ButtonDefaults.buttonColors(Color.Transparent),
            border = BorderStroke(1.dp, colorResource(id = R.color.neutral_9))

        ) {
            // A non-empty amount is formatted into pay_key. An empty amount shows the activate_key
            // text instead.
            Text(
                text = if(amount.isNotEmpty()) stringResource(id = R.string.pay_key,amount)
                else stringResource(id = R.string.activate_key),
                style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight600)
            )
        }
    }
}

//region Textfield
@Composable
fun TextFieldWithSelection(
    value: TextFieldValue,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    validationType: Int? = ServiceFieldValidationType.NONE.type,
    maxLength: Int = 9999,
    inputType: Int = FieldInputType.TEXT.type,
    textStyle: TextStyle = textStyleWithColor(CustomTextStyles.text17Neutral3)
) {

    // Length limit by validation type. EQUALS and NO_RUSSIAN_CHARACTERS_EQUALS use maxLength, and
    // LESS uses maxLength - 1 (9 for 10). NONE allows 99999, and any other value, including null,
    // allows 9999. Because NONE is the default, maxLength has no effect unless a type is passed.
    var maxLen: Int = when {
        validationType == ServiceFieldValidationType.EQUALS.type -> {
            maxLength
        }
        validationType == ServiceFieldValidationType.LESS.type -> {
            maxLength - 1
        }
        validationType == ServiceFieldValidationType.NO_RUSSIAN_CHARACTERS_EQUALS.type -> {
            maxLength
        }
        validationType == ServiceFieldValidationType.NONE.type -> {
            99999
        }
        else -> 9999
    }
    // Card input is capped at 16 characters, whatever the validation type.
    if (inputType == FieldInputType.CARD.type) {
        maxLen = 16
    }
    // The pattern comes from getRegex and depends on both the input type and the validation type.
    val regex = getRegex(inputType, validationType)

    val focusManager = LocalFocusManager.current
    // Without a label the slot is null, so the field has no label.
    val labelSlot: (@Composable (() -> Unit))? = if (label != null) (@Composable {
        Text(
            modifier = Modifier.fillMaxWidth(), maxLines = 1, overflow = TextOverflow.Ellipsis,
            color = colorResource(R.color.neutral_7),
            text = label
        )
    }) else null
    // UPPERCASE_TEXT only asks the keyboard for capitals; the text itself is not converted. Done
    // clears focus.
    TextField(value = value, modifier = modifier
        .fillMaxWidth()
        .heightIn(min = 56.dp),
        textStyle = textStyle,
        shape = RoundedCornerShape(8.dp),
        label = labelSlot,
        keyboardOptions = KeyboardOptions(
            capitalization = if (validationType == ServiceFieldValidationType.UPPERCASE_TEXT.type) KeyboardCapitalization.Characters else KeyboardCapitalization.None,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        onValueChange = {
            if ((it.text.length <= maxLen) && (it.text.isEmpty() || regex.matches(it.text))) {
                // An edit is reported only when it is within the limit and is either empty or
                // fully matched by the regex; Regex.matches checks the whole text. A rejected edit
                // is dropped, so the caller's value stays. Only the text is reported, so the
                // caller rebuilds the TextFieldValue, including its selection.
                onValueChange(it.text)
            }
        },
        visualTransformation = VisualTransformation.None,
        singleLine = true, colors = TextFieldDefaults.colors(
            focusedContainerColor = colorResource(id = R.color.table_bg),
            unfocusedContainerColor = colorResource(id = R.color.table_bg),
            disabledContainerColor = colorResource(id = R.color.table_bg),
            cursorColor = Color.Black,
            unfocusedIndicatorColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            focusedLabelColor = Color.Transparent,
        )
    )
}

/**
 * Ticket form with a fixed price row, a ticket-count field and an email field. Count, email and
 * price survive configuration changes through rememberSaveable.
 */
@Composable
fun TicketChooser(
    paymentSum: Float,
    onEmailChange: (String) -> Unit,
    onPriceChange: (String) -> Unit,
) {
    val numberOfTickets = rememberSaveable { mutableStateOf("1") }
    val email = rememberSaveable { mutableStateOf("") }

    // Starts as the formatted single price. onPriceChange receives a value only after the count is
    // edited.
    val price = rememberSaveable { mutableStateOf(getFormattedMoney(paymentSum.toDouble())) }

    Spacer(modifier = Modifier.height(20.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .borderRadius(8)
            .background(colorResource(id = R.color.table_bg))
            .padding(horizontal = 16.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.ticket_price_key),
            style = textStyleWithColor(CustomTextStyles.text17Neutral3)
        )
        Text(
            text = "${getFormattedMoney(paymentSum.toDouble())} ${stringResource(id = R.string.amd_key)}",
            style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight500)
        )
    }

    Spacer(modifier = Modifier.height(12.dp))
    // The total is plain Double text, unlike the formatted starting price. A price of 2500 with
    // "3" gives "7500.0". Text that is not a whole number gives "0.0".
    TextFieldWithIcon(
        placeholder = stringResource(id = R.string.number_of_tickets_key),
        value = numberOfTickets.value,
        fieldType = FieldInputType.PHONE.type,
        onValueChange = {
            numberOfTickets.value = it
            // Total price is the ticket price multiplied by the entered count (0 if not a number)
            price.value = (paymentSum.toDouble() * (numberOfTickets.value.toIntOrNull() ?: 0)).toString()
            onPriceChange.invoke(price.value)
        }
    )

    Spacer(modifier = Modifier.height(12.dp))
    TextFieldWithIcon(
        placeholder = stringResource(id = R.string.receive_tickets_on_key),
        value = email.value,
        onValueChange = {
            email.value = it
            if (it.isNotEmpty()) {
                // Only non-empty emails are reported, so clearing the field leaves the caller with
                // the last non-empty value.
                onEmailChange(it)
            }
        }
    )
}

// Total-debt block: a title row with an optional subtitle and info line, and an
// optional list of debt details separated by dividers.
@Composable
fun TotalDeptContent(
    model: TotalDeptModel?,
    list: List<DebtDetailModel>?,
    textRes: Int?, isHighlighted: Boolean
) {
    // Nothing is drawn for a null model. A null title hides only the header row; the list and the
    // closing line still show.
    model?.let {
        model.title?.let { title ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                val style = if (isHighlighted) CustomTextStyles.text17Neutral3Weight600 else CustomTextStyles.text14Neutral3Weight500
                // The left text comes from textRes, in a larger style when isHighlighted is true.
                Text(
                    getIdramString(LocalContext.current, textRes),
                    style = textStyleWithColor(style)
                )

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                    // The title is shown as the amount, followed by the amd_key string.
                    Text(
                        text = "$title ${stringResource(id = R.string.amd_key)}",
                        style = textStyleWithColor(CustomTextStyles.text17BlackOp80Bold)
                    )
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
        // A null list hides the rows. Each row has a divider above it and shows the value joined
        // with its currency.
        list?.let {
            Spacer(Modifier.height(10.dp))
            list.forEach {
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

// Money-entry text field with a clickable hint chip on its right side.
@Composable
private fun TextFieldEnterMoney(
    value: String?,
    maxValue: Double,
    onValueChange: (String) -> Unit,
    hint: String? = null,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    label: String? = "",
    maxLength: Int = 10,
) {
    // Used to clear focus when Done is pressed.
    val manager = LocalFocusManager.current
    Row(
        Modifier.Companion
            .fillMaxWidth()
            .borderRadius(6)
            .background(colorResource(if (enabled) R.color.table_bg else R.color.neutral_11))
            .border(
                0.5.dp,
                colorResource(if (enabled) R.color.table_stroke else R.color.neutral_10),
                RoundedCornerShape(6.dp)
            )
            .padding(end = 12.dp),
        Arrangement.SpaceBetween,
        Alignment.Companion.CenterVertically
    ) {
        // Trace of the filter: "01,5.3" keeps its digits and separators and becomes "01.5.3".
        // Every dot after the first is dropped, giving "01.53", and the leading zero is removed,
        // giving "1.53". "00" becomes "0", and "0.5" is kept because it starts with "0.".
        TextField(
            value = value ?: "",
            onValueChange = { it: String ->
                // Filter: allow only digits and at most one decimal separator (dot or comma)
                val filtered = it.filter { ch -> ch.isDigit() || ch == '.' || ch == ',' }
                val sanitized = filtered.replace(',', '.')
                // prevent multiple separators
                val afterSeparator = sanitized.indexOfFirst { ch -> ch == '.' }
                val cleaned = if (afterSeparator == -1) sanitized else sanitized.take(afterSeparator + 1) + sanitized.substring(
                    afterSeparator + 1
                ).replace(".", "")
                // prevent leading zeros (allow just "0" or start with decimal)
                val normalized = when {
                    cleaned.isEmpty() -> ""
                    cleaned == "0" -> "0"
                    cleaned.startsWith("0") && !cleaned.startsWith("0.") -> cleaned.trimStart('0')
                        .ifEmpty { "0" }

                    else -> cleaned
                }
                // double check isDigits (the one separator aside)
                if (normalized.replace(".", "").isDigitsOnly()) {
                    // An empty result or a lone dot is reported as empty text.
                    if (normalized.isEmpty() || normalized == ".") {
                        onValueChange("")
                        return@TextField
                    }
                    // Only digits with at most one dot, and not "" or ".", get this far, so the
                    // parse cannot fail. A very long string parses to a huge number and takes the
                    // clamp below.
                    val inputValue = normalized.toDouble()
                    // check with max amount limitation
                    if (inputValue > maxValue) {
                        // An entry above the limit is replaced by the Double's own text form, e.g.
                        // maxValue 5000.0 reports "5000.0".
                        onValueChange(maxValue.toString()) // clamp to the max amount
                        return@TextField
                    }

                    // check the max length limitation
                    val dotIndex = normalized.indexOfFirst { ch -> ch == '.' }

                    // Within maxLength (10 by default) the value passes unchanged, e.g. "1.23456";
                    // digits after the dot are not limited at this step. Longer text with more
                    // than two decimals is cut. For example, "123456789.123" has 13 characters and
                    // its dot at index 9, so it becomes "123456789.12".
                    if (dotIndex <= maxLength && normalized.length <= maxLength) {
                        onValueChange(normalized)
                        return@TextField
                    }

                    // check decimal part
                    if (dotIndex != -1 && normalized.length > dotIndex + 3) {
                        // max length considering 2 decimal digits only
                        onValueChange(if (dotIndex == 0) "0" else normalized.take(dotIndex + 3))
                        return@TextField
                    }
                    onValueChange(normalized)
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    manager.clearFocus()
                }
            ),
            enabled = enabled,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            textStyle = if (enabled) CustomTextStyles.text17Neutral3Weight500.textStyleWithColor()
            else CustomTextStyles.text17Neutral8Weight500.textStyleWithColor(),
            placeholder = {
                Text(
                    label ?: "",
                    style = CustomTextStyles.text17Neutral4.textStyleWithColor()
                )
            },
            colors = TextFieldDefaults.colors(
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                focusedLabelColor = Color.Transparent,
                cursorColor = Color.Black,
                unfocusedIndicatorColor = Color.Transparent,
            )
        )

        // Interaction source for the hint chip, so the chip's tap shows no indication.
        val source = remember {
            MutableInteractionSource()
        }

        // Hint chip on the right side. Tapping it calls onClick, and a null hint shows as empty
        // text.
        Row(
            Modifier
                .clickable(source, null) {
                    onClick?.invoke()
                }
                .height(26.dp)
                .borderRadius(5)
                .border(1.dp, Color.Transparent)
                .background(colorResource(R.color.gray_background))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            Arrangement.Start,
            Alignment.Companion.CenterVertically
        ) {
            Text(
                hint ?: "",
                Modifier,
                textAlign = TextAlign.Center,
                style = CustomTextStyles.text13Neutral7.textStyleWithColor()
            )
        }
    }
}
