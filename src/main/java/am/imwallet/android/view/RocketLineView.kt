/*
 * Shows two payment offers for a purchase amount: a list of instalment dates shown through
 * RocketDatesAdapter, and an annuity option with a months slider and a computed monthly payment.
 * Callers must call setRocketLineData and setAmount before initRocketLine. initRocketLine picks,
 * for each offer, the terms band whose min and max amounts contain the amount, then builds the
 * annuity section. Both the adapter callback and the pay button fill the chosen RocketLineDate
 * with the account id and a type code, then pass it to the PaymentActionListener.
 */
package am.imwallet.android.view

import am.idram.library.util.formatMoney
import am.idram.library.util.formatMoneyOneDigitAfterDot
import am.imwallet.android.R
import am.imwallet.android.data.RocketLineData
import am.imwallet.android.data.RocketLineDate
import am.imwallet.android.data.RocketLineTermsData
import am.imwallet.android.databinding.RocketLineViewBinding
import am.imwallet.android.util.Helper
import am.imwallet.android.view.adapter.RocketDatesAdapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

import kotlin.math.pow

class RocketLineView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * The purchase amount; every band match, limit check and payment calculation reads it, so it
     * must be set before initRocketLine.
     */
    private var amount: Double = 0.0
    private lateinit var rocketDatesAdapter: RocketDatesAdapter
    private lateinit var binding: RocketLineViewBinding
    private var rocketLineData: RocketLineData? = null
    /**
     * Terms with paymentType 1, shown as a date list in the recycler.
     */
    private var rocketLine: List<RocketLineTermsData>? = null
    private var rocketLineTerms: RocketLineTermsData? = null
    /**
     * Terms with paymentType 2, driving the annuity slider and the monthly payment.
     */
    private var rocketLineAnuitent: List<RocketLineTermsData>? = null
    private var rocketLineAnientTerms: RocketLineTermsData? = null
    private var selectedRocketLineAnuientDate: RocketLineDate? = null
    /**
     * Slider thumb index from the last drag; -1 until the user first moves the thumb.
     */
    private var selectedSeekBarPosition = -1
    private var hasRocketLineWithZero = false

    private var rocketLineListener: PaymentActionListener? = null

    init {
        binding = RocketLineViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Items picked in the date list are tagged with type 1 and payment type "1". Annuity items
        // use 2 and "2" below. With no data yet, the account id falls back to an empty string.
        rocketDatesAdapter = RocketDatesAdapter {
            it.rocketLineType = 1
            it.accountIdOrMemberCode = rocketLineData?.accountIdOrMemberCode ?: ""
            it.paymentType = "1"
            rocketLineListener?.onRocketClick(it)
        }

        binding.payMonthlyView.payButton.text = context.getString(R.string.pay_monthly_key)
        binding.payMonthlyView.payButton.setOnClickListener {
            selectedRocketLineAnuientDate?.let {
                it.rocketLineType = 2
                it.accountIdOrMemberCode = rocketLineData?.accountIdOrMemberCode ?: ""
                // Keeps only the text before the slash in the amount label, which is the formatted
                // monthly payment with its currency, without the monthly suffix.
                it.calculatedAmountInfo = binding.payMonthlyView.amountTv.text.split("/").first()
                it.paymentType = "2"
                rocketLineListener?.onRocketClick(it)
            }
        }
        binding.rocketLineRecycler.adapter = rocketDatesAdapter
    }

    private fun initRocketLineAnuitent() {
        // Stays hidden if there are no annuity terms.
        binding.anuientDisabledGroup.visibility = View.GONE

        // The first band containing the amount wins. If none matches, or the amount is above the
        // available limit, the band with the lowest minAmount is used, and an alert names that
        // minimum.
        rocketLineAnuitent?.takeIf { it.isNotEmpty() }?.let { anuitent ->
            var anuitenFound = false
            for (terms in anuitent) {
                if (amount >= terms.minAmount && amount <= terms.maxAmount) {
                    anuitenFound = true
                    rocketLineAnientTerms = terms
                    break
                }
            }

            // A missing limit counts as 0.0, so any positive amount then goes down the disabled
            // path.
            if (amount > (rocketLineData?.rocketLineLimit?.availableLimit ?: 0.0) || !anuitenFound) {
                binding.sliderDisabledGroup.visibility = View.VISIBLE
                binding.totalAmountTitleTv.visibility = View.GONE
                rocketLineAnientTerms = anuitent.sortedBy { it.minAmount }[0]
                binding.alertTv.text = context.getString(
                    R.string.rocket_line_annuity_payment_option_info_key,
                    rocketLineAnientTerms?.minAmount.toString(), context.getString(R.string.amd_key)
                )
            } else {
                binding.sliderDisabledGroup.visibility = View.GONE
                binding.totalAmountTitleTv.visibility = View.VISIBLE
            }

            rocketLineAnientTerms?.let { rocketLineTerms ->
                val sortedDates = rocketLineTerms.datesList?.sortedBy { it.month }
                binding.minimumMonthsTv.text = sortedDates?.first()?.month.toString()
                binding.maximumMonthsTv.text = sortedDates?.last()?.month.toString()

                binding.monthsSeekBar.min = sortedDates?.first()?.month?.toFloat() ?: 0F
                binding.monthsSeekBar.max = sortedDates?.last()?.month?.toFloat() ?: 0F
                // One selectable stop per term month, so the thumb can only rest on offered terms.
                binding.monthsSeekBar.setSelectionValues(
                    FloatArray(sortedDates?.size ?: 0) {
                        sortedDates?.get(it)?.month?.toFloat() ?: 0F
                    }
                )
                binding.monthsSeekBar.tickCount =
                    sortedDates?.size ?: 0

                binding.monthsSeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
                    override fun onSeeking(seekParams: SeekParams) {
                        selectedSeekBarPosition = seekParams.thumbPosition
                    }

                    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}

                    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                        // An index of -1 means the user has not dragged the thumb yet, so there is
                        // nothing to select.
                        if (selectedSeekBarPosition != -1) {
                            selectedRocketLineAnuientDate =
                                sortedDates?.get(selectedSeekBarPosition)
                            selectedRocketLineAnuientDate?.let { date ->
                                initRocketLineAnuientInfo(date)
                            }
                        }
                    }
                })

                // The default term is the longest 0% term, since filtering keeps the month order.
                // If no term is 0%, the longest term overall is used.
                selectedRocketLineAnuientDate =
                    sortedDates?.filter { it.interestRate == 0.0 }?.let {
                        if (it.isNotEmpty()) {
                            it.sortedBy { it.month }
                            it.last()
                        } else {
                            sortedDates.last()
                        }
                    } ?: sortedDates?.last()

                selectedRocketLineAnuientDate?.let {
                    // The progress is set to the month value itself, not an index, because the
                    // slider's range is in months.
                    binding.monthsSeekBar.setProgress(it.month?.toFloat() ?: 0F)
                    initRocketLineAnuientInfo(it)
                }
            }

            binding.anuientDisabledGroup.visibility = View.VISIBLE
        }
    }

    fun hasZeroRocketline(): Boolean {
        // Reads the terms chosen by initRocketLine; before that call both lists are empty and this
        // returns false.
        val anuitentZeroInterestMonths = rocketLineAnientTerms?.datesList?.filter { it.interestRate == 0.0 } ?: listOf()
        val rocketlineZeroInterestMonths = rocketLineTerms?.datesList?.filter { it.interestRate == 0.0 } ?: listOf()
        return anuitentZeroInterestMonths.isNotEmpty() || rocketlineZeroInterestMonths.isNotEmpty()
    }

    private fun initRocketLineAnuientInfo(rocketLineDate: RocketLineDate) {
        // Picks the month-count string by number: 1, 2 to 4, or anything else. A null month maps
        // to 0 and falls into the last branch.
        binding.monthsCountTv.text = when (rocketLineDate.month?.toInt() ?: 0) {
            1 -> context.getString(R.string._1_annuity_months_key, rocketLineDate.month.toString())
            in (2..4) -> context.getString(
                R.string._2_4_annuity_months_key, rocketLineDate.month.toString()
            )
            else -> context.getString(
                R.string.x_annuity_months_key, rocketLineDate.month
            )
        }

        binding.payMonthlyView.rateTv.text =
            "${rocketLineDate.interestRate} %"

        // Annuity payment: r / (1 - (1 + r)^-n) * amount, where r is the monthly rate
        val monthlyQuote = if (rocketLineDate.interestRate == 0.0) {
            // At 0% the amount is simply divided by the months, for example 120000 over 12 months
            // gives 10000.
            formatMoney(formatMoneyOneDigitAfterDot(amount / (rocketLineDate.month?.toInt() ?: 0)).toDouble())
        } else {
            // Example: a 12% yearly rate gives r = 0.01. Over 12 months, 0.01 / (1 - 1.01^-12) ×
            // 120000 ≈ 10661.8 per month, before the formatMoney helpers are applied.
            formatMoney(formatMoneyOneDigitAfterDot((rocketLineDate.interestRate / 100 / 12
                    / (1 - (1 + rocketLineDate.interestRate / 100 / 12).pow(-(rocketLineDate.month?.toInt()
                ?: 0))))
                    * amount
                    ).toDouble())
        }

        binding.payMonthlyView.amountTv.text = "${
            Helper.getFormattedValue(monthlyQuote.toDouble())
        } ${context.getString(R.string.amd_key)} / ${context.getString(R.string.monthly_key).lowercase()}"

        // At 0% the total is the amount itself. Otherwise it is the monthly payment times the
        // months, for example 10661.8 × 12 ≈ 127941.6.
        val amountinfo =  if (rocketLineDate.interestRate == 0.0) {
            amount
        } else {
            monthlyQuote.toDouble() * (rocketLineDate.month?.toDouble() ?: 0.0)
        }
        binding.totalAmountTitleTv.text = "${context.getString(R.string.total_key)}: ${
            Helper.getFormattedValue(
                formatMoney(formatMoneyOneDigitAfterDot(amountinfo).toDouble())
            )} ${context.getString(R.string.amd_key)}"
    }

    fun setRocketLineListener(paymentActionListener: PaymentActionListener) {
        this.rocketLineListener = paymentActionListener
    }

    fun setAmount(amount: Double) {
        this.amount = amount
    }

    /**
     * Splits the terms by paymentType. Terms with any other type are left out of both offers.
     */
    fun setRocketLineData(rocketLineData: RocketLineData) {
        this.rocketLineData = rocketLineData
        rocketLineAnuitent = rocketLineData.rocketLineDates.filter { it.paymentType == 2 }
        rocketLine = rocketLineData.rocketLineDates.filter { it.paymentType == 1 }
    }

    fun initRocketLine() {
        // An empty date-list offer is skipped, but the annuity section is still built below.
        if (rocketLine.isNullOrEmpty().not()) {
            rocketLine?.let {
                var rocketLineFound = false
                // The adapter gets the amount before its list is submitted.
                rocketDatesAdapter.amount = amount
                for (terms in it) {
                    if (amount >= terms.minAmount && amount <= terms.maxAmount) {
                        rocketLineFound = true
                        rocketLineTerms = terms
                        break
                    }
                }

                // The overlay hides only when a band matched and the amount is within the limit.
                // Otherwise the first band's dates are still listed under the overlay.
                binding.datesDisabledView.visibility = if (rocketLineFound && amount <= (rocketLineData?.rocketLineLimit?.availableLimit ?: 0.0)) {
                    View.GONE
                } else {
                    rocketLineTerms = it[0]
                    View.VISIBLE
                }
                rocketDatesAdapter.submitList(rocketLineTerms?.datesList)
            }
        }

        initRocketLineAnuitent()
    }

    interface PaymentActionListener {
        fun onRocketClick(rocketLineDate: RocketLineDate)
    }
}
