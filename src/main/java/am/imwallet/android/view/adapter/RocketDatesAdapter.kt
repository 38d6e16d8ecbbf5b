/*
 * Lists date options for a single amount. Each row shows an interest rate, the amount grown by
 * simple daily interest over the item's days, and a pay button labelled with the month count.
 * Items arrive through ListAdapter submissions and are diffed by month. Pressing a row's button
 * stores the displayed amount text on the item and hands the item to onApplyClick.
 */
package am.imwallet.android.view.adapter

import am.idram.library.util.formatMoney
import am.idram.library.util.formatMoneyOneDigitAfterDot
import am.imwallet.android.R
import am.imwallet.android.data.RocketLineDate
import am.imwallet.android.databinding.ItemRocketLineAnnuityBinding
import am.imwallet.android.util.Helper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class RocketDatesAdapter(val onApplyClick: (RocketLineDate)-> Unit) : ListAdapter<RocketLineDate, RocketDatesAdapter.RocketAnnuityViewHolder>(DiffCallback()) {
    /**
     * Every row's displayed total depends on this value, so setting it rebinds all rows.
     */
    var amount = 0.0
    set(value) {
        field = value
        notifyDataSetChanged()
    }
    inner class RocketAnnuityViewHolder(val binding: ItemRocketLineAnnuityBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val currentItem = getItem(position)
            binding.rateTv.text = "${currentItem.interestRate.toString().trim()} %"
            // The yearly percentage rate is spread over 365 days and multiplied by daysCount. For
            // example, amount 100000, rate 10 and 30 days give 100000 × (1 + 0.1 / 365 × 30) ≈
            // 100821.92 before formatting. The formatted total is followed by the currency string.
            binding.amountTv.text =
                "${
                    Helper.getFormattedValue(formatMoney(
                        formatMoneyOneDigitAfterDot((amount * (1 + ((currentItem.interestRate / 100 / 365) * currentItem.daysCount)))).toDouble()
                    ))
                } ${binding.root.context.getString(R.string.amd_key)}"

            // The month phrase is substituted for the "months_value" placeholder of the template
            binding.payButton.text = binding.root.context.getString(
                R.string.rocket_line_pay_for_x_month_key
            ).replace(
                "months_value",
                when {
                    // A null month compares as null here and does not match 1.
                    currentItem.month?.toInt() == 1 -> {
                        binding.root.context.getString(R.string._1_month_key, currentItem.month)
                    }
                    // Elvis binds tighter than in, so a null month becomes 0 and falls to the else
                    // branch. For example, month 3 uses the 2–4 string, while 0, 5 or null use the
                    // general string.
                    currentItem.month?.toInt()?:0 in 2..4 -> {
                        binding.root.context.getString(R.string._2_4_month_key, currentItem.month)
                    }
                    else -> {
                        binding.root.context.getString(R.string.x_month_key, currentItem.month)
                    }
                }
            )

            binding.payButton.setOnClickListener {
                // The item keeps the exact text shown, including the currency suffix, so the
                // receiver gets the same formatted total.
                currentItem.calculatedAmountInfo = binding.amountTv.text.toString()
                onApplyClick.invoke(currentItem)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RocketAnnuityViewHolder {
        val binding =
            ItemRocketLineAnnuityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RocketAnnuityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RocketAnnuityViewHolder, position: Int) {
            holder.bind(position)
    }

    class DiffCallback : DiffUtil.ItemCallback<RocketLineDate>() {
        override fun areItemsTheSame(
            oldItem: RocketLineDate,
            newItem: RocketLineDate
        ): Boolean {
            // Rows are identified by month alone, so two items with the same month count as the
            // same row.
            return oldItem.month == newItem.month
        }

        override fun areContentsTheSame(
            oldItem: RocketLineDate,
            newItem: RocketLineDate
        ): Boolean {
            // Content equality relies on RocketLineDate's equals.
            return oldItem == newItem
        }

    }
}
