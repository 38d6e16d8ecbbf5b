/*
 * Shows a horizontal strip of named items whose text view is activated when the model's selected
 * flag is set, so the layout can style the chosen one. A tap clears selected on every item, sets
 * it on the item at the position the holder was bound to, resubmits the same list, redraws all
 * rows and then reports the tapped model to onItemClick.
 */
package am.idram.library.authorization.adapters

import am.idram.library.authorization.data.HorizontalRecyclerModel
import am.idram.library.databinding.ItemHorizontalRecyclerBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class HorizontalRecyclerAdapter(val onItemClick: (HorizontalRecyclerModel) -> Unit) :
    ListAdapter<HorizontalRecyclerModel, HorizontalRecyclerAdapter.ViwHolder>(DiffCallback())
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViwHolder {
        val binding = ItemHorizontalRecyclerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViwHolder(binding)
    }

    override fun onBindViewHolder(holder: ViwHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Items match when equal and matched contents are always reported unchanged, so a diff never
     * rebinds a matched row; redraws after a tap come from notifyDataSetChanged.
     */
    class DiffCallback : DiffUtil.ItemCallback<HorizontalRecyclerModel>() {
        override fun areItemsTheSame(
            oldItem: HorizontalRecyclerModel,
            newItem: HorizontalRecyclerModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: HorizontalRecyclerModel,
            newItem: HorizontalRecyclerModel
        ) = true
    }

    inner class ViwHolder(val binding: ItemHorizontalRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val model = getItem(position)
            binding.apply {
                mainItemTv.text = model.name
                mainItemTv.isActivated = model.selected
            }

            // position here is the bind-time value captured by the lambda, not layoutPosition.
            binding.root.setOnClickListener {
                currentList.forEach {
                    it.selected = false
                    // Each pass sets the tapped item back to true, so after the loop it is the
                    // only selected item.
                    currentList[position].apply {
                        selected = true
                    }
                }
                // Passing the same list instance gives ListAdapter nothing to diff, so the
                // notifyDataSetChanged that follows is what rebinds the rows.
                submitList(currentList)
                notifyDataSetChanged()
                onItemClick.invoke(model)
            }
        }
    }
}
