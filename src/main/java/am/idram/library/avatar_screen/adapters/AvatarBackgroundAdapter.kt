/*
 * Lists background colors as a single-selection RecyclerView list; each item is tinted from its
 * hex string, and a click selects it, reports it through onClick and redraws the whole list.
 */
package am.idram.library.avatar_screen.adapters

import am.idram.library.avatar_screen.data.response_model.BackgroundModel
import am.idram.library.databinding.ItemAvatarBackgroundBinding
import am.idram.library.util.changeColorOfBgColor
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class AvatarBackgroundAdapter(var onClick: ((BackgroundModel) -> Unit))
    : ListAdapter<BackgroundModel, AvatarBackgroundAdapter.ViwHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<BackgroundModel>() {
        /**
         * Items match by full equality and count as unchanged when isSelected is equal.
         */
        override fun areItemsTheSame(oldItem: BackgroundModel, newItem: BackgroundModel) =
                oldItem == newItem
        override fun areContentsTheSame(oldItem: BackgroundModel, newItem: BackgroundModel) =
                oldItem.isSelected == newItem.isSelected
    }

    override fun onBindViewHolder(holder: ViwHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViwHolder {
        val binding = ItemAvatarBackgroundBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViwHolder(binding)
    }

    inner class ViwHolder(val binding: ItemAvatarBackgroundBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // backgroundHex must be a string Color.parseColor accepts, such as a #RRGGBB value, or
            // it throws.
            changeColorOfBgColor(binding.avatarBackgroundImg.background, Color.parseColor(getItem(position).backgroundHex))
            binding.avatarBackgroundImg.isSelected = currentList[position].isSelected
            binding.avatarBackgroundImg.setOnClickListener {
                currentList.forEach { model: BackgroundModel ->
                    model.isSelected = false
                }
                // The loop above cleared every flag, so this always sets the clicked item to
                // selected.
                currentList[position].isSelected = !currentList[position].isSelected
                submitList(currentList)
                onClick(getItem(position))
                // The list instance is unchanged, so submitList finds no difference, and
                // notifyDataSetChanged redraws every item to show the new selection.
                notifyDataSetChanged()
            }
            if (currentList[position] == currentList.last()) {
                // Only the last item gets 60 px right padding; setPadding takes pixels, not dp.
                binding.root.setPadding(0, 0, 60, 0)
            } else binding.root.setPadding(0, 0, 0, 0)
        }
    }
}
