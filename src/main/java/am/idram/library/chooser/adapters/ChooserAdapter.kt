/*
 * Shows ChooserDataModel rows as a name with a selection mark and a divider between rows, and lets
 * a click leave exactly one row selected. The click handler clears every item's selected flag in
 * place and sets it on the clicked row. It then reports the clicked model through onClick and
 * rebinds the whole list.
 */
package am.idram.library.chooser.adapters

import am.idram.library.chooser.data.ChooserDataModel
import am.idram.library.databinding.ItemChooserCommonBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ChooserAdapter(var onClick: (chooserDataModel: ChooserDataModel) -> Unit) : ListAdapter<ChooserDataModel, ChooserAdapter.ChooserViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: ChooserViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooserViewHolder {
        val view = ItemChooserCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooserViewHolder(view)
    }

    inner class ChooserViewHolder(val binding: ItemChooserCommonBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val model = getItem(position)
            // Only the last row has no divider. With 4 items, the row at adapter position 3 hides
            // it.
            if (absoluteAdapterPosition == currentList.size - 1) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }
            binding.chooserNameTv.text = model.name
            binding.selectedImg.visibility = if (model.selected) View.VISIBLE else View.GONE

            binding.root.setOnClickListener {
                for (item in currentList)
                    item.selected = false
                // This indexes by layoutPosition at click time, while onClick below receives the
                // model captured when the row was bound.
                currentList[layoutPosition].selected = true

                onClick.invoke(model)

                // The flags were changed on the same objects, so a full rebind is needed to move
                // the selection mark.
                notifyDataSetChanged()
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ChooserDataModel>() {
        override fun areItemsTheSame(oldItem: ChooserDataModel, newItem: ChooserDataModel): Boolean {
            // Any two items count as the same item, so redraws depend on data-class equality of
            // name, selected and data.
            return true
        }

        override fun areContentsTheSame(oldItem: ChooserDataModel, newItem: ChooserDataModel): Boolean {
            return oldItem == newItem
        }
    }
}
