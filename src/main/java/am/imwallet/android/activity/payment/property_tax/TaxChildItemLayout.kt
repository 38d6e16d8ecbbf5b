/*
 * Shows one year's property tax amounts (tax, debt, penalty, overpay, total) with a switch that
 * selects or deselects that year for payment. The four-argument constructor picks its figures by
 * parent type: under a TaxItemLayout it sums the selected entries for that year across all tax
 * payers of the parent's TaxResult; under a TaxOwnerLayout it reads them from the model. A hand
 * toggle writes the selection back into the shared TaxResult, held by the parent or by
 * PropertyOwnerActivity. It then either shifts the running totals or enables or disables the owner
 * layout. changeViewState keeps the switch, the labels and the dimming overlay in step.
 */
package am.imwallet.android.activity.payment.property_tax

import am.imwallet.android.R
import am.imwallet.android.util.format
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

class TaxChildItemLayout : FrameLayout {

    private var taxItemLayout: View? = null
    private lateinit var switchCompat: SwitchCompat
    private lateinit var taxValueTxt: AppCompatTextView
    private lateinit var taxTitleTxt: AppCompatTextView
    private lateinit var debtValueTxt: AppCompatTextView
    private lateinit var debtTitleTxt: AppCompatTextView
    private lateinit var penaltyValueTxt: AppCompatTextView
    private lateinit var penaltyTitleTxt: AppCompatTextView
    private lateinit var overpayValueTxt: AppCompatTextView
    private lateinit var overpayTitleTxt: AppCompatTextView
    private lateinit var totalValueTxt: AppCompatTextView
    private lateinit var totalTitleTxt: AppCompatTextView
    private lateinit var disableView: View
    /**
     * Signed amount of the last hand toggle under a TaxItemLayout: plus the model total when
     * switched on, minus it when switched off, then passed to changeTotal.
     */
    private var diffTotal: Double = 0.0

    constructor(context: Context) : super(context) {
        // With attachToRoot true, inflate returns the root, so taxItemLayout refers to this layout
        // itself.
        taxItemLayout = LayoutInflater.from(context).inflate(R.layout.layout_tax_child_item, this, true)
    }

    /**
     * The attr argument is ignored; views built this way leave the lateinit fields unset, so
     * changeViewState only works after the four-argument constructor.
     */
    constructor(context: Context, attr: AttributeSet?) : this(context)

    constructor(context: Context, model: TaxModel, taxItemParentLayout: ViewGroup, position: Int) : this(
        context
    ) {
        taxItemLayout?.let {
            val yearTxt = it.findViewById<TextView>(R.id.year_txt)
            switchCompat = it.findViewById(R.id.tax_switch)
            taxValueTxt = it.findViewById(R.id.tax_value)
            taxTitleTxt = it.findViewById(R.id.tax_title)
            debtValueTxt = it.findViewById(R.id.debt_value)
            debtTitleTxt = it.findViewById(R.id.debt_title)
            penaltyValueTxt = it.findViewById(R.id.penalty_value)
            penaltyTitleTxt = it.findViewById(R.id.penalty_title)
            overpayValueTxt = it.findViewById(R.id.overpay_value)
            overpayTitleTxt = it.findViewById(R.id.overpay_title)
            totalValueTxt = it.findViewById(R.id.total_value)
            totalTitleTxt = it.findViewById(R.id.total_title)
            disableView = it.findViewById(R.id.disable_bg_view)

            val isTaxItem = taxItemParentLayout is TaxItemLayout
            // A TaxResult is only reachable through a TaxItemLayout parent; other parents leave it
            // null.
            val taxResultModel: TaxResult? = if (isTaxItem) {
                (taxItemParentLayout as TaxItemLayout).taxResultModel
            } else {
                null
            }

            var tax = 0.0
            var debt = 0.0
            var penalty = 0.0
            var overpay = 0.0
            var total = 0.0

            if (isTaxItem) {
                // Sum the selected taxes of this year over all tax payers
                model.selected = false
                taxResultModel?.taxPayers?.let {
                    it.forEach { t ->
                        t.taxes?.forEach { m ->
                            if (m.selected && m.year != null && m.year == model.year) {
                                tax += m.tax ?: 0.0
                                debt += m.debt ?: 0.0
                                penalty += m.penalty ?: 0.0
                                overpay += m.overpay ?: 0.0
                                total += m.total ?: 0.0
                                model.selected = true
                            }
                        }
                    }
                }

            } else if (taxItemParentLayout is TaxOwnerLayout) {
                // Under an owner layout the figures come straight from this model; any other
                // parent type leaves all five at zero.
                tax = model.tax ?: 0.0
                debt = model.debt ?: 0.0
                penalty = model.penalty ?: 0.0
                overpay = model.overpay ?: 0.0
                total = model.total ?: 0.0
            }

            yearTxt.text = model.year
            switchCompat.isChecked = model.selected
            // Runs before the listener is attached, so this initial state never writes back into
            // the data.
            changeViewState(model.selected)
            taxValueTxt.text = context.getString(R.string.dram_sign, tax.format())
            debtValueTxt.text = context.getString(R.string.dram_sign, debt.format())
            penaltyValueTxt.text = context.getString(R.string.dram_sign, penalty.format())
            overpayValueTxt.text = context.getString(R.string.dram_sign, overpay.format())
            totalValueTxt.text = context.getString(R.string.dram_sign, total.format())

            switchCompat.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (compoundButton.isPressed) {
                    changeViewState(isChecked)
                    if (taxItemParentLayout is TaxItemLayout) {
                        // position must be a valid index into the parent's taxes list.
                        taxResultModel?.taxes?.get(position)?.selected = isChecked
                        taxResultModel?.taxPayers?.forEach { t ->
                            t.taxes?.map { m ->
                                if (m.year == model.year) {
                                    m.selected = isChecked
                                }
                                m
                            }?.let { t.taxes?.clear(); t.taxes?.addAll(it) }
                        }

                        // Example: a model total of 300 switched on adds 300 to the parent total
                        // and sets diffTotal to 300; switched off it subtracts 300 and sets -300.
                        if (isChecked) {
                            (taxItemParentLayout as TaxItemLayout).taxParentLayoutTotal +=
                                model.total ?: 0.0
                            diffTotal = model.total ?: 0.0
                        } else {
                            (taxItemParentLayout as TaxItemLayout).taxParentLayoutTotal -=
                                model.total ?: 0.0
                            diffTotal = -(model.total ?: 0.0)
                        }

                        (context as? TaxesPaymentEditor)?.changeTotal(diffTotal)

                    } else if (taxItemParentLayout is TaxOwnerLayout) {
                        // Smart cast lets the activity's shared taxResultModel be read and
                        // rewritten.
                        if (context is PropertyOwnerActivity) {
                            val taxResult = context.taxResultModel
                            val taxPayer = taxResult?.taxPayers?.get(position)
                            val payerTaxModels = taxPayer?.taxes

                            // Counts this payer's selected entries after the update, including the
                            // year just toggled.
                            var selectedCount = 0
                            val tempList =
                                if (taxResult != null && taxResult.taxPayers != null && taxPayer != null && payerTaxModels != null) {
                                    payerTaxModels.map { m ->
                                        if (m.year == model.year) {
                                            m.selected = isChecked
                                        }
                                        if (m.selected) {
                                            selectedCount += 1
                                        }
                                        m
                                    }
                                } else {
                                    null
                                }

                            // The owner layout is disabled once none of this payer's years remain
                            // selected.
                            taxItemParentLayout.changeViewEnableState(selectedCount != 0)
                            // If tempList is null, this payer's taxes path is null too, so the
                            // clear does nothing.
                            context.taxResultModel?.taxPayers?.get(position)?.taxes?.clear()

                            if (tempList != null) {
                                context.taxResultModel?.taxPayers?.get(position)?.taxes?.addAll(
                                    tempList
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the switch and enables or disables every title and value text together. Callers outside
     * the constructor must pass the current selection so the view matches the data.
     */
    fun changeViewState(enableState: Boolean) {
        switchCompat.isChecked = enableState
        taxValueTxt.isEnabled = enableState
        taxTitleTxt.isEnabled = enableState
        debtTitleTxt.isEnabled = enableState
        debtValueTxt.isEnabled = enableState
        penaltyTitleTxt.isEnabled = enableState
        penaltyValueTxt.isEnabled = enableState
        overpayTitleTxt.isEnabled = enableState
        overpayValueTxt.isEnabled = enableState
        totalTitleTxt.isEnabled = enableState
        totalValueTxt.isEnabled = enableState
        // The overlay is visible only in the disabled state, covering the dimmed row.
        disableView.visibility = if (enableState) View.GONE else View.VISIBLE
    }
}
