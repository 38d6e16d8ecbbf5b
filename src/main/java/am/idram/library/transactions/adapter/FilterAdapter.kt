/*
 * Shows a single-choice list of filters, each row with its name, a check image when its model is
 * selected, and a divider on every row but the last. Selection lives in the models' mutable
 * selected field, so it is shared with whoever holds the submitted list. A tap clears selected on
 * all models, sets it on the tapped row's model, redraws every row and then passes the model to
 * onClick.
 */
package am.idram.library.transactions.adapter

import am.idram.library.authorization.data.HorizontalRecyclerModel
import am.idram.library.databinding.ItemTransactionFilterBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class FilterAdapter(val onClick: (HorizontalRecyclerModel) -> Unit) :
    ListAdapter<HorizontalRecyclerModel, FilterAdapter.ViwHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<HorizontalRecyclerModel>() {

        override fun areItemsTheSame(
            oldItem: HorizontalRecyclerModel,
            newItem: HorizontalRecyclerModel
        ): Boolean {
            // Items are matched by their equals, so a model counts as the same item only if it
            // compares equal.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: HorizontalRecyclerModel,
            newItem: HorizontalRecyclerModel
        ): Boolean {
            // Once matched, an item is never reported as changed, so diffing alone does not rebind
            // rows whose selection changed; the click handler's notifyDataSetChanged redraws them.
            return true
        }
    }

    inner class ViwHolder(val binding: ItemTransactionFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val model = getItem(position)
            binding.itemNameTv.text = model.name
            binding.selectedImage.visibility = if (model.selected) View.VISIBLE else View.GONE
            // Hides the divider on any row whose model equals the last model in the list.
            binding.divider.visibility = if (model != currentList.last()) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
                currentList.forEach { filterModel ->
                    filterModel.selected = false
                    // position is the one captured when this row was bound.
                    currentList[position].selected = true
                }
                // Submitting the same list instance leaves ListAdapter's contents unchanged, so
                // the redraw comes from notifyDataSetChanged on the next line.
                submitList(currentList)
                notifyDataSetChanged()
                onClick(model)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViwHolder(
            ItemTransactionFilterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViwHolder, position: Int) {
        holder.bind(position)
    }
}
