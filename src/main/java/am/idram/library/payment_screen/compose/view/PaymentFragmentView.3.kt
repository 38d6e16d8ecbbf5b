package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.fragment.OpenChooserFragment
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.util.formatMoney
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.lifecycle.MutableLiveData

// Helper actions behind the amount section of the payment screen, such as
// percent selection, currency chooser opening and commission details.

private fun getStepIndex(state: MutableIntState): Int = state.intValue

private fun setStepIndex(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun getAmountPair(state: State<Pair<String, String>>): Pair<String, String> = state.value

private fun onPaymentValueChanged(
    item: BasePaymentItem,
    setPaymentValue: (String) -> Unit,
    model: PaymentViewModel,
    value: String
) {
    // Any edited amount clears the month position, so a month chosen earlier no longer applies to
    // the new value.
    item.selectedRockedLineMonthPosition = -1
    setPaymentValue(value)
    // For service 169, an amount change discards the commission already fetched. Posting null
    // clears what observers show, and resetting the flag keeps this from repeating until the
    // commission is updated again.
    if (model.commissionUpdated && item.serviceId == 169) {
        model.commssionInfoLiveData.postValue(null)
        model.commissionUpdated = false
        item.commission = null
    }
}

private fun onCurrencyChooserClick(
    item: BasePaymentItem,
    model: SearchPaymentViewModel,
    openFragmentListener: OpenFragmentListener?,
    context: Context
) {
    // With no currencies to choose from, nothing is posted and no chooser opens.
    if (item.chooserListFromCurrency.isNotEmpty()) {
        (model.selectedChooserItem["CurrencyKey"] as MutableLiveData<ChooserDataClass?>?)?.postValue(
            ChooserDataClass(
                item.chosedCurrency,
                item.chosedCurrency
            )
        )
        // The key must match the one the current currency was posted under just before, so the
        // chooser starts with it selected.
        openFragmentListener?.openFragment(
            OpenChooserFragment.newInstance(
                item.chooserListFromCurrency,
                title = context.getString(R.string.select_currency_key),
                key = "CurrencyKey"
            ),
            "fragmentOpenChooserTag"
        )
    }
}

// Index 4 marks a manually entered value rather than one of the percent options.
private fun onManualValueChanged(setValue: (String) -> Unit, state: MutableIntState, value: String) {
    setValue(value)
    setStepIndex(state, 4)
}

/**
 * Steps 0–3 are the 0, 5, 10 and 15 percent options. A null or non-numeric amount counts as 0.0;
 * for example, "2000" at 15% gives formatMoney(300.0).
 */
private fun onZeroPercentSelected(setValue: (String) -> Unit, amount: String?, state: MutableIntState) {
    setStepIndex(state, 0)
    setValue(formatMoney((amount?.toDoubleOrNull() ?: 0.0) * 0.0))
}

private fun onFivePercentSelected(setValue: (String) -> Unit, amount: String?, state: MutableIntState) {
    setStepIndex(state, 1)
    setValue(formatMoney((amount?.toDoubleOrNull() ?: 0.0) * 0.05))
}

private fun onTenPercentSelected(setValue: (String) -> Unit, amount: String?, state: MutableIntState) {
    setStepIndex(state, 2)
    setValue(formatMoney((amount?.toDoubleOrNull() ?: 0.0) * 0.1))
}

private fun onFifteenPercentSelected(setValue: (String) -> Unit, amount: String?, state: MutableIntState) {
    setStepIndex(state, 3)
    setValue(formatMoney((amount?.toDoubleOrNull() ?: 0.0) * 0.15))
}

/**
 * Uses the manual-entry index, so no percent option stays marked.
 */
private fun resetStepIndex(state: MutableIntState) {
    setStepIndex(state, 4)
}

/**
 * A null setter makes this a no-op.
 */
private fun onOptionalValueChanged(setValue: ((String) -> Unit)?, value: String) {
    setValue?.invoke(value)
}

private fun showCommissionDetails(
    item: BasePaymentItem,
    onShowWebPage: (String?) -> Unit,
    onShowMessageDialogWithCallback: (String, String?, String, String?, (() -> Unit)?, (() -> Unit)?) -> Unit,
    context: Context
) {
    // A web-page action takes precedence, and stepRating is only checked when there is none.
    if (item.showDetailsActionOpenWebPage) {
        onShowWebPage(item.webPageUrl)
    } else {
        // With a step rating, the dialog gets a second button that opens the commissions PDF. Its
        // placeholders are passed on unresolved.
        if (item.stepRating != null) {
            onShowMessageDialogWithCallback(
                item.getCommissionInfo(context) ?: "",
                context.getString(R.string.let_read_key), context.getString(
                    R.string.show_details_key
                ),
                context.getString(R.string.ok_got_it_key),
                {
                    onShowWebPage("{{base_with_api_url}}/Templates/Example_service_commissions_{{lang}}.pdf")
                },
                {
                    // No action needed
                }
            )
        } else {
            onShowMessageDialogWithCallback(
                item.getCommissionInfo(context) ?: "",
                context.getString(R.string.let_read_key), context.getString(
                    R.string.ok_got_it_key
                ),
                null, null, null
            )
        }
    }
}

/**
 * Unlike showCommissionDetails, this has no web-page shortcut, and its single-button dialog uses
 * R.string.ok.
 */
private fun showCommissionDetailsAlt(
    item: BasePaymentItem,
    onShowMessageDialogWithCallback: (String, String?, String, String?, (() -> Unit)?, (() -> Unit)?) -> Unit,
    context: Context,
    onShowWebPage: (String?) -> Unit
) {
    if (item.stepRating != null) {
        onShowMessageDialogWithCallback(
            item.getCommissionInfo(context) ?: "",
            context.getString(R.string.let_read_key), context.getString(
                R.string.show_details_key
            ),
            context.getString(R.string.ok_got_it_key),
            {
                onShowWebPage("{{base_with_api_url}}/Templates/Example_service_commissions_{{lang}}.pdf")
            },
            {
                // No action needed
            }
        )
    } else {
        onShowMessageDialogWithCallback(
            item.getCommissionInfo(context) ?: "",
            context.getString(R.string.let_read_key), context.getString(R.string.ok),
            null, null, null
        )
    }
}

private fun runCallback(callback: () -> Unit) {
    callback()
}
