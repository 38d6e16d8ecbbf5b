/*
 * Shows suggested payment amounts as a single-choice list and reports the chosen amount string to
 * onClick. Each row shows its model's amount and is activated when isSelected is true. A click
 * clears the flag on every model, sets it on the tapped one, then forces a full rebind so the
 * highlight moves.
 */
package am.idram.library.payment_screen.adapter

import am.idram.library.databinding.ItemSuggestionAmountBinding
import am.idram.library.payment_screen.data.SuggestionAmountModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class PaymentSuggestionAmountAdapter(
    var onClick: (String) -> Unit
) : ListAdapter<SuggestionAmountModel, PaymentSuggestionAmountAdapter.SuggestionAmountVH>(DiffCallback()) {

    /**
     * Both checks use ==, so two rows count as the same item only when their models are equal.
     */
    class DiffCallback : DiffUtil.ItemCallback<SuggestionAmountModel>() {
        override fun areContentsTheSame(
            oldItem: SuggestionAmountModel,
            newItem: SuggestionAmountModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: SuggestionAmountModel,
            newItem: SuggestionAmountModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class SuggestionAmountVH(
        val binding: ItemSuggestionAmountBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.mainItemTv.text = getItem(position).amount
            binding.mainItemTv.isActivated = getItem(position).isSelected
            binding.root.setOnClickListener {
                // The position is read when the click happens, not when the row was bound.
                // NO_POSITION is skipped because the holder is then not tied to a row.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                this@PaymentSuggestionAmountAdapter.currentList.iterator().forEach {
                    it.isSelected = false
                    currentList[position].isSelected = true
                }
                // The models were changed in place, so the submitted list is the same instance and
                // the differ finds nothing new; notifyDataSetChanged is what redraws the activated
                // states.
                submitList(currentList)
                notifyDataSetChanged()

                onClick(getItem(position).amount)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionAmountVH {
        return SuggestionAmountVH(
            ItemSuggestionAmountBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SuggestionAmountVH, position: Int) {
        holder.bind(position)
    }
}
