package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BonusCardCalcualteAmount
import am.idram.library.payment_screen.data.FuelCardDataClass
import am.idram.library.payment_screen.data.PaymentAdditionalInfoModel
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.fragment.CreditLineRepaymentFragment
import am.idram.library.payment_screen.fragment.SelectBonusAndGiftCard
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.util.formatMoney
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.getIdramString
import android.content.Context
import android.text.TextUtils
import androidx.compose.ui.focus.FocusManager

// Callbacks and state accessors used by SetIdramPayment.

private fun ignoreSelectedSource(
    source: PaymentSource,
): kotlin.Unit {
}

private fun ignoreCommissionSource(
    source: PaymentSource,
): kotlin.Unit {
}

/**
 * These accessors read and write Compose MutableState; each write triggers recomposition of the
 * readers.
 */
private fun fuelCardData(state: androidx.compose.runtime.MutableState<FuelCardDataClass?>,): FuelCardDataClass? {
    return state.value
}

private fun setFuelCardData(state: androidx.compose.runtime.MutableState<FuelCardDataClass?>,
    fcdc: FuelCardDataClass?): kotlin.Unit {
    state.value = fcdc
}

private fun isFirstOptionChecked(state: androidx.compose.runtime.MutableState<Boolean>,): Boolean {
    return state.value
}

private fun setFirstOptionChecked(state: androidx.compose.runtime.MutableState<Boolean>,
    it: Boolean): kotlin.Unit {
    state.value = it
}

private fun isSecondOptionChecked(state: androidx.compose.runtime.MutableState<Boolean>,): Boolean {
    return state.value
}

private fun setSecondOptionChecked(state: androidx.compose.runtime.MutableState<Boolean>,
    it: Boolean): kotlin.Unit {
    state.value = it
}

private fun bonusCardAmount(state: androidx.compose.runtime.MutableState<BonusCardCalcualteAmount?>,): BonusCardCalcualteAmount? {
    return state.value
}

private fun setBonusCardAmount(state: androidx.compose.runtime.MutableState<BonusCardCalcualteAmount?>,
    it: BonusCardCalcualteAmount?): kotlin.Unit {
    state.value = it
}

private fun onFuelCardsToggled(item: BasePaymentItem,
    model: PaymentViewModel,
    amount: Double,
    fuelAmount: Double,
    state: androidx.compose.runtime.MutableState<BonusCardCalcualteAmount?>,
    b: Boolean): kotlin.Unit {
    // Every fuel card's flag is flipped before recalculating, so disableOrEnable sees the new
    // state.
    item.fuelCards?.forEach {
        it.active = b
    }
    setBonusCardAmount(
        state,
        model.disableOrEnable(item.bonusCardDataClass, item.fuelCards, amount = amount, fuelAmount = fuelAmount, fuelPrice = item.unitPrice, currency = item.chosedCurrency, fuelVolume = item.fuelVolume),
    )
    // Saved after the recalculation, which always uses the flags set above.
    model.saveFuelCards(b)
}

private fun openBonusCardChooser(listener: OpenFragmentListener,
    item: BasePaymentItem): kotlin.Unit {
    listener.openFragment(
        SelectBonusAndGiftCard.newInstance(
            item.bonusCardDataClass ?: emptyList(),
        ),
        "fragmentChooseBonusCardTag"
    )
}

/**
 * The bonus total is recalculated on both on and off; the chooser opens only when switched on.
 */
private fun onBonusCardsToggled(model: PaymentViewModel,
    item: BasePaymentItem,
    amount: Double,
    fuelAmount: Double,
    listener: OpenFragmentListener,
    state: androidx.compose.runtime.MutableState<BonusCardCalcualteAmount?>,
    it: Boolean): kotlin.Unit {
    setBonusCardAmount(
        state,
        model.disableOrEnable(item.bonusCardDataClass, item.fuelCards, it, amount = amount, fuelAmount = fuelAmount, currency = item.chosedCurrency),
    )
    model.saveCardList(item.bonusCardDataClass)
    if (it) {
        listener.openFragment(
            SelectBonusAndGiftCard.newInstance(
                item.bonusCardDataClass ?: emptyList(),
            ),
            CreditLineRepaymentFragment.FRAGMENT_PAYMENT_TAG
        )
    }
}

private fun onPaymentSourceClicked(callback: (ChooserCallBeckType) -> kotlin.Unit,
    source: PaymentSource,): kotlin.Unit {
    callback.invoke(ChooserCallBeckType.PAYMENT_SOURCE)
}

private fun onCommissionSourceClicked(callback: (ChooserCallBeckType) -> kotlin.Unit,
    source: PaymentSource,): kotlin.Unit {
    callback.invoke(ChooserCallBeckType.COMMISSION_SOURCE)
}

/**
 * The index is unused; only the model's action is forwarded.
 */
private fun onAdditionalInfoClicked(onAction: (Any?) -> kotlin.Unit,
    model: PaymentAdditionalInfoModel,
    i: Int): kotlin.Unit {
    onAction.invoke(model.action)
}

/**
 * Runs in two passes. While the commission is not yet updated it only sends a Visa Direct check
 * and returns; a later call with the commission updated validates the input and hands the item on.
 */
private fun onVisaDirectPayClicked(item: BasePaymentItem?,
    model: SearchPaymentViewModel,
    keyboardController: FocusManager,
    amount: Double,
    showAlert: ((String, String?, String?, String?, Function0<kotlin.Unit>?, Function0<kotlin.Unit>?) -> kotlin.Unit)?,
    context: Context,
    paymentViewModel: PaymentViewModel,
    source: PaymentSource?,
    notes: String?,
    onItemReady: (BasePaymentItem?) -> kotlin.Unit,
    refId: Int?): kotlin.Unit {
    item?.apply {
        loadingText = R.string.please_wait_key
    }
    // Cleared before any validation, so even a rejected amount resets the previous commission
    // result.
    model.commissionUpdated.postValue(null)
    keyboardController.clearFocus()

    // A zero or negative amount is rejected before either pass, so no check request is ever sent
    // for it.
    if (amount <= 0) {
        showAlert?.invoke(
            context.getString(R.string.none_zero_info_message_key),
            null,
            context.getString(R.string.ok_key),
            null,
            null,
            null
        )
        return
    }
    if (paymentViewModel.commissionUpdated) {
        item?.paymentParam?.apply {
            put("Amount", amount)
            put("RefNumber", item.refNumber ?: "")
        }
        item?.selectedPaymentSource = source
        if (item?.isTicketPayment == true) {
            // The empty check comes first so a missing email gets the fill-all-fields alert rather
            // than the invalid-email alert.
            if (item.paymentParam.get("Email")
                    ?.toString().isNullOrEmpty()
            ) {
                showAlert?.invoke(
                    context.getString(R.string.please_fill_all_fields_correctly_key),
                    null,
                    context.getString(R.string.ok_key),
                    null,
                    null,
                    null
                )
                return
            }
            // The value is trimmed before matching, so surrounding spaces do not fail an otherwise
            // valid address.
            if (!(item.paymentParam.get("Email")
                    ?.toString()?.trim()?.matches(android.util.Patterns.EMAIL_ADDRESS.toRegex())
                    ?: false)
            ) {
                showAlert?.invoke(
                    context.getString(R.string.invalid_email_alert_key),
                    null,
                    context.getString(R.string.ok_key),
                    null,
                    null,
                    null
                )
                return
            }
        }
        if (item?.hasNotes == true) {
            if (item.isNotesRequired) {
                if (!TextUtils.isEmpty(notes)) {
                    notes?.let { item.addNotes(it) }
                } else {
                    showAlert?.invoke(
                        context.getString(R.string.please_fill_all_fields_correctly_key),
                        null,
                        context.getString(R.string.ok_key),
                        null,
                        null,
                        null
                    )
                    return
                }
            } else {
                notes?.let { item.addNotes(it) }
            }
        }
        item?.collectAdditionalData()
        onItemReady.invoke(item)
    } else {
        // CVV is dropped from the shared parameter map before it is sent with the check request.
        item?.paymentParam?.apply {
            remove("CVV")
        }
        item?.paymentParam?.apply {
            put("Amount", amount)
            put("Currency", item.chosedCurrency)
        }

        paymentViewModel.checkVisaDirect(
            IdramServiceCheckRequestModel(
                paymentParams = item?.paymentParam ?: linkedMapOf(),
                localServiceId = refId,
                accountNumberSource = source?.accountNumber
            )
        )
    }
}

private fun onPayClicked(item: BasePaymentItem?,
    keyboardController: FocusManager,
    amount: Double,
    serviceAmount: String?,
    source: PaymentSource?,
    onItemReady: (BasePaymentItem?) -> kotlin.Unit,
    showAlert: ((String, String?, String?, String?, Function0<kotlin.Unit>?, Function0<kotlin.Unit>?) -> kotlin.Unit)?,
    context: Context,
    notes: String?,
    tipAmount: Double,
    commissionSource: PaymentSource?): kotlin.Unit {
    item?.apply {
        loadingText = R.string.please_wait_key
    }
    keyboardController.clearFocus()

    // Gas payments skip the zero, notes, range and ticket checks below and are handed on
    // immediately.
    if ((item?.isGasPayment == true)) {
        // The alert fires only when the amount is not positive and the service amount text is
        // empty, so either value alone lets the payment continue.
        if (!(amount > 0) && serviceAmount.toString().isNotEmpty() != true) {
            showAlert?.invoke(
                context.getString(
                    R.string.minimum_amount_key, formatMoney(item.minAmount), item.chosedCurrency
                ), null, context.getString(R.string.ok_key), null, null, null
            )
            return
        }
        item.paymentParam.apply {
            put("Amount", amount)
            put("ServiceAmount", formatToDecimal(serviceAmount.toString()))
            if (commissionSource != null) {
                commissionSource.accountNumber?.let { put("CommissionAccount", it) }
            }
        }
        item.selectedPaymentSource = source
        item.collectAdditionalData()
        onItemReady.invoke(item)
        return
    }

    // Runs before notes are added, so a non-positive amount is rejected without touching the
    // item's notes.
    if (item?.needMinMaxValidation == false && amount <= 0) {
        showAlert?.invoke(
            context.getString(R.string.none_zero_info_message_key),
            null,
            context.getString(R.string.ok_key),
            null,
            null,
            null
        )
        return
    }

    // Notes are attached before the range checks, so a later rejection leaves them on the item.
    if (item?.hasNotes == true) {
        if (item.isNotesRequired) {
            if (TextUtils.isEmpty(notes)) {
                showAlert?.invoke(
                    context.getString(R.string.please_fill_all_fields_correctly_key),
                    null,
                    context.getString(R.string.ok_key),
                    null,
                    null,
                    null
                )
                return
            } else {
                notes?.let { item.addNotes(it) }
            }
        } else {
            notes?.let { item.addNotes(it) }
        }
    }
    // Range checks apply only when validation is on and a range exists. A null minimum compares
    // against 0.0, so only negative amounts fail it.
    if (item?.needMinMaxValidation == true && item.amountRange != null) {
        if (amount < (item.amountRange?.minAmount ?: 0.0)) {
            showAlert?.invoke(
                context.getString(
                    R.string.minimum_amount_key,
                    formatMoney(item.amountRange?.minAmount),
                    item.chosedCurrency
                ),
                null,
                context.getString(R.string.ok_key),
                null,
                null,
                null
            )
            return
        }
        if (amount > (item.amountRange?.maxAmount ?: 0.0)) {
            showAlert?.invoke(
                context.getString(
                    R.string.maximum_amount_key,
                    getFormattedMoney(item.amountRange?.maxAmount),
                    item.chosedCurrency
                ),
                null,
                context.getString(R.string.ok_key),
                null,
                null,
                null
            )
            return
        }
    }

    // Ticket payments show the fill-all-fields text instead of the minimum-amount text; both
    // receive the formatted minimum and the currency as arguments.
    val minMaxAlert =
        if (item?.isTicketPayment == true) R.string.fill_all_fields_key else R.string.minimum_amount_key
    if (item?.needMinMaxValidation == true && amount < (item.minAmount ?: 0.0)) {
        showAlert?.invoke(
            context.getString(minMaxAlert, formatMoney(item.minAmount), item.chosedCurrency),
            null,
            context.getString(R.string.ok_key),
            null,
            null,
            null
        )
        return
    } else if (item?.needMinMaxValidation == false && amount <= 0) {
        showAlert?.invoke(
            context.getString(R.string.none_zero_info_message_key),
            null,
            context.getString(R.string.ok_key),
            null,
            null,
            null
        )
        return
    }
    item?.paymentParam?.apply {
        put("Amount", amount)
        if (commissionSource != null) {
            commissionSource.accountNumber?.let { put("CommissionAccount", it) }
        }
        // Only this service id gets these extra entries, under lowercase keys separate from
        // "Amount".
        if (item.localServiceId == 10007) {
            put("currency", item.chosedCurrency)
            put("transferSystem", context.getIdramString(item.serviceDataModel?.nameKey))
        }
    }
    // The email is validated after the amount and commission entries are written, so a rejected
    // email still leaves them in paymentParam.
    if (item?.isTicketPayment == true) {
        if (item.paymentParam.get("Email")
                ?.toString().isNullOrEmpty()
        ) {
            showAlert?.invoke(
                context.getString(R.string.please_fill_all_fields_correctly_key),
                null,
                context.getString(R.string.ok_key),
                null,
                null,
                null
            )
            return
        } else if (!(item.paymentParam.get("Email")
                ?.toString()?.trim()?.matches(android.util.Patterns.EMAIL_ADDRESS.toRegex())
                ?: false)
        ) {
            showAlert?.invoke(
                context.getString(R.string.invalid_email_alert_key),
                null,
                context.getString(R.string.ok_key),
                null,
                null,
                null
            )
            return
        }
    }
    // Tip and source are set only after every check has passed. With a null item none of the
    // checks fire and onItemReady still receives null.
    item?.tipAmount = tipAmount
    item?.selectedPaymentSource = source
    item?.collectAdditionalData()
    onItemReady.invoke(item)
}
