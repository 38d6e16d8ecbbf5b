/*
 * Builds a payment form from separately bound sections: an amount field with suggestion chips,
 * notes with a counter and note chips, commission and maximum-amount info, debt and total rows,
 * the source balance and a pay button. The host configures it through the set and show methods and
 * reads the input back through debtAmountDouble, notes and isEmptyDebtAmount. Taps on the pay
 * button and the commission link go to the registered PaymentActionListener. setCommission or
 * setDefaultCommission must run before initStepCommissionInfo, because that method parses the
 * commission label's current text.
 */
package am.idram.library.payment_screen

import am.idram.library.R
import am.idram.library.databinding.PaymentAmountBinding
import am.idram.library.databinding.PaymentDebtAmountBinding
import am.idram.library.databinding.PaymentInfoBinding
import am.idram.library.databinding.PaymentNotesBinding
import am.idram.library.databinding.PaymentOutgoingAccountBinding
import am.idram.library.databinding.PaymentTotalAmountBinding
import am.idram.library.databinding.PaymentViewBinding
import am.idram.library.payment_screen.adapter.PaymentSuggestionAmountAdapter
import am.idram.library.payment_screen.adapter.PaymentSuggestionNotesAdapter
import am.idram.library.payment_screen.data.SuggestionAmountModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.imwallet.android.util.MinMaxFilter
import am.idram.library.util.formatMoney
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getFormattedValue
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("ViewConstructor")
class PaymentView(activity: Context, attrs: AttributeSet) : ConstraintLayout(activity, attrs) {

    private val binding: PaymentViewBinding
    private val outgoingAccountBinding: PaymentOutgoingAccountBinding
    private val paymentNotesBinding: PaymentNotesBinding
    private val paymentAmountBinding: PaymentAmountBinding
    private val paymentInfoBinding: PaymentInfoBinding
    private val paymentTotalAmountBinding: PaymentTotalAmountBinding
    private val paymentDebtAmountBinding: PaymentDebtAmountBinding
    /**
     * Stays null until setPaymentClickListener runs. The click handlers call it through ?., so
     * taps made before then do nothing.
     */
    private var paymentActionListener: PaymentActionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.payment_view, this)

        binding = PaymentViewBinding.bind(this)
        // Each included section is found by its id under the inflated root and then bound on its
        // own, so these ids must exist in payment_view.
        outgoingAccountBinding = PaymentOutgoingAccountBinding.bind(binding.root.findViewById(R.id.outgoing_account_layout))
        paymentNotesBinding = PaymentNotesBinding.bind(binding.root.findViewById(R.id.lay_notes))
        paymentAmountBinding = PaymentAmountBinding.bind(binding.root.findViewById(R.id.lay_amount))
        paymentInfoBinding = PaymentInfoBinding.bind(binding.root.findViewById(R.id.lay_payment_info))
        paymentTotalAmountBinding = PaymentTotalAmountBinding.bind(binding.root.findViewById(R.id.lay_total_pay))
        paymentDebtAmountBinding = PaymentDebtAmountBinding.bind(binding.root.findViewById(R.id.lay_debt_amount))

        binding.payBtn.setOnClickListener { paymentActionListener?.onPaymentActionButtonClick() }
        paymentInfoBinding.maxAmountTitle.text = context.getString(R.string.maximum_amount_key) + ":"
        paymentInfoBinding.commissionTitle.text = context.getString(R.string.commission_key) + ":"
    }

    /**
     * Grouping commas are removed before parsing, so "1,250.50" gives 1250.5 and an empty field
     * gives 0.0. The text is not trimmed here.
     */
    val debtAmountDouble: Double get() = paymentAmountBinding.amountEdt.text.toString().let { if (TextUtils.isEmpty(it)) 0.0 else it.replace(",", "").toDouble() }
    val notes: String get() = paymentNotesBinding.notesEdt.text.toString().trim()
    /**
     * The text is trimmed, so a field holding only spaces counts as empty.
     */
    val isEmptyDebtAmount: Boolean get() = (TextUtils.isEmpty(paymentAmountBinding.amountEdt.text.toString().trim()))


    fun initAmountSuggestionNotes(list: List<SuggestionAmountModel>) {
        // Set when the amount text comes from a suggestion, so the watcher skips that change once
        var suppressAmountWatcher = false
        // The "..." chip clears the field. Any other chip's amount is parsed as a Double and
        // written back in money format.
        val suggestionNotersAdapter = PaymentSuggestionAmountAdapter { amount ->
            val newVal = if ("..." == amount) "" else formatMoney(amount.toDouble())
            // Set before setText so that the watcher added below keeps the chip selection for this
            // one change and then clears the flag.
            suppressAmountWatcher = true
            paymentAmountBinding.amountEdt.setText(newVal)
            paymentAmountBinding.amountEdt.setSelection(paymentAmountBinding.amountEdt.length())
        }

        suggestionNotersAdapter.submitList(list)
        paymentAmountBinding.suggestionAmountRecycler.run {
            visibility = VISIBLE
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = suggestionNotersAdapter
        }
        // This runs before the watcher is registered, so these setText calls do not reset the
        // chips. If several models are selected, the last one's amount stays in the field.
        for (model in list) {
            if (model.isSelected) {
                val amount = if (model.amount == "...") "" else formatToDecimal(model.amount).getFormattedValue()
                paymentAmountBinding.amountEdt.setText(amount)
            }
        }
        setDebtAmountChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Any edit not made by a chip deselects every model except the "..." one. The same
            // list object with changed flags is then resubmitted, and notifyDataSetChanged makes
            // the chips redraw.
            override fun afterTextChanged(s: Editable) {
                if (!suppressAmountWatcher) {
                    for (model in list) {
                        model.isSelected = false
                        model.isSelected = model.amount == "..."
                    }
                    suggestionNotersAdapter.submitList(list)
                    suggestionNotersAdapter.notifyDataSetChanged()
                } else suppressAmountWatcher = false
            }
        })
    }

    /**
     * The amount is captured when this runs and passed unchanged to openStepRatingUrl. If the link
     * is not shown, the whole layCommissionInfo container is hidden, not just the link.
     */
    fun initStepCommissionInfo(show: Boolean, amount: String) {
        if (show && isCommissionBiggerZero) {
            paymentInfoBinding.stepCommissionInfo.run {
                visibility = VISIBLE
                // This assignment replaces all existing paint flags with the underline flag alone.
                paintFlags = Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener { paymentActionListener?.openStepRatingUrl(amount) }
            }
        } else paymentInfoBinding.layCommissionInfo.visibility = GONE
    }

    /**
     * The label is split on the currency string and the first piece is parsed. For example, "1,500
     * " becomes "1500 ", which parses as 1500.0 and so counts as above zero.
     */
    private val isCommissionBiggerZero: Boolean
        get() {
            val commission = paymentInfoBinding.commissionValue.text.toString()
            val splitCommissionValue = commission.split(*arrayOf(context.getString(R.string.amd_key)))
            // Text containing "%" is a percentage and is not treated as above zero. Other
            // non-numeric first pieces throw when parsed.
            return if (commission.contains("%")) false
            else splitCommissionValue[0].replace(",", "").toDouble() > 0
        }

    /**
     * A tapped note is appended directly to the existing text with no separator, or used alone if
     * the field is empty. The LengthFilter from showHideNotes still applies, so text past the
     * limit is cut off.
     */
    fun initSuggestionNotes(list: List<String>) {
        paymentNotesBinding.noteSuggestionRecycler.run {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            val suggestionNotersAdapter = PaymentSuggestionNotesAdapter(context) { note ->
                paymentNotesBinding.notesEdt.setText(
                    if (!TextUtils.isEmpty(paymentNotesBinding.notesEdt.text)) paymentNotesBinding.notesEdt.text.toString() + note else note
                )
                paymentNotesBinding.notesEdt.setSelection(paymentNotesBinding.notesEdt.length())
            }
            suggestionNotersAdapter.submitList(list)
            adapter = suggestionNotersAdapter
        }
    }

    /**
     * setText also fires the chip watcher if one is registered, so an amount set here deselects
     * every chip except "...".
     */
    fun setAmount(amount: String) {
        paymentAmountBinding.amountEdt.setText(amount)
    }

    fun setCommission(commission: String) {
        paymentInfoBinding.commissionValue.text = commission
        paymentInfoBinding.commissionTitle.visibility = VISIBLE
        paymentInfoBinding.commissionValue.visibility = VISIBLE
    }

    /**
     * Replaces the field's whole filter array with a single MinMaxFilter bounded by 0.0 and
     * maxValue.
     */
    fun setDebMaxAmount(maxValue: Double) {
        paymentAmountBinding.amountEdt.filters = arrayOf(MinMaxFilter(0.0, maxValue))
    }

    fun setDebtAmount(amount: String) {
        paymentDebtAmountBinding.debtValue.text = amount
    }

    fun setDebtAmountChangeListener(textWatcher: TextWatcher) {
        paymentAmountBinding.amountEdt.addTextChangedListener(textWatcher)
    }

    fun setDebtKey(text: String) {
        paymentDebtAmountBinding.debtTitle.text = text
    }

    /**
     * Writes a zero commission with the currency string, which isCommissionBiggerZero parses as
     * 0.0. It also hides the commission-info link container.
     */
    fun setDefaultCommission() {
        paymentInfoBinding.commissionValue.text = "0.0 ${context.getString(R.string.amd_key)}"
        paymentInfoBinding.commissionTitle.visibility = VISIBLE
        paymentInfoBinding.commissionValue.visibility = VISIBLE
        paymentInfoBinding.layCommissionInfo.visibility = GONE
    }

    /**
     * With the default empty currency, the label ends with a trailing space.
     */
    fun setMaximumAmountInfo(maximumAmount: Double, currency: String = "") {
        paymentInfoBinding.maxAmountValue.text = "${maximumAmount.getFormattedValue()} $currency"
        paymentInfoBinding.maxAmountTitle.visibility = VISIBLE
        paymentInfoBinding.maxAmountValue.visibility = VISIBLE
    }

    fun setNotes(notes: String) {
        paymentNotesBinding.notesEdt.setText(notes)
    }

    fun setPayActionButtonName(btnName: String) {
        binding.payBtn.text = btnName
        binding.payBtn.visibility = VISIBLE
    }

    fun setPaymentClickListener(paymentActionListener: PaymentActionListener) {
        this.paymentActionListener = paymentActionListener
    }

    fun setTotalAmount(totalAmount: String) {
        paymentTotalAmountBinding.totalValue.text = totalAmount
    }

    fun showAmountLayout(show: Boolean) {
        paymentAmountBinding.root.visibility = if (show) VISIBLE else GONE
    }

    fun showDebtAmount(show: Boolean) {
        paymentDebtAmountBinding.root.visibility = if (show) VISIBLE else GONE
    }

    fun showHideCommissionInfo(show: Boolean) {
        paymentInfoBinding.root.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Replaces any earlier filters on notesEdt with a single LengthFilter. Hiding the section only
     * hides the root and leaves the field's own visibility as it was.
     */
    fun showHideNotes(show: Boolean, maxLength: Int = 100) {
        if (show) {
            paymentNotesBinding.root.visibility = VISIBLE
            paymentNotesBinding.notesEdt.visibility = VISIBLE
            paymentNotesBinding.notesEdt.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(maxLength)
            )
            // Reset to zero here regardless of any text already in the field. The count is correct
            // again only after the next edit.
            paymentNotesBinding.notesCounterTv.text = "0/$maxLength"
            paymentNotesBinding.notesEdt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    // Shows the current character count against the limit, for example "12/100"
                    // for twelve characters under the default limit.
                    paymentNotesBinding.notesCounterTv.text = paymentNotesBinding.notesEdt.length().toString() + "/" + maxLength
                }

            })
        } else {
            paymentNotesBinding.root.visibility = GONE
        }
    }

    fun showTotalAmount(show: Boolean) {
        paymentTotalAmountBinding.root.visibility = if (show) VISIBLE else GONE
    }

    fun updatePaymentSource(paymentSource: PaymentSource) {
        // A null balance is shown as the formatted value of "0.0", followed by the currency.
        outgoingAccountBinding.outgoingAccountAmount.text =
            "${formatToDecimal(paymentSource.balance ?: "0.0").getFormattedValue()} ${paymentSource.currency}"
    }

    /**
     * Implemented by the host screen. openStepRatingUrl receives the amount string given to
     * initStepCommissionInfo.
     */
    interface PaymentActionListener {
        fun onPaymentActionButtonClick()
        fun openStepRatingUrl(amount: String)
    }
}
