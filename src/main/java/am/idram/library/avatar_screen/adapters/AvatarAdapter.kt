/*
 * Displays avatars as a single-selection RecyclerView list. Selection lives in the isSelected flag
 * of the list's own items, which the click listener changes in place before reporting the clicked
 * avatar through onClick. DiffCallback matches items by avatarId.
 */
package am.idram.library.avatar_screen.adapters

import am.idram.library.avatar_screen.data.response_model.AvatarModel
import am.idram.library.avatar_screen.data.response_model.UserAvatarModel
import am.idram.library.databinding.ItemAvatarBinding
import am.idram.library.util.dpToPx
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class AvatarAdapter(var onClick: ((AvatarModel) -> Unit))
    : ListAdapter<AvatarModel, AvatarAdapter.ViwHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<AvatarModel>() {
        override fun areItemsTheSame(oldItem: AvatarModel, newItem: AvatarModel) =
                oldItem.avatarId == newItem.avatarId
        override fun areContentsTheSame(oldItem: AvatarModel, newItem: AvatarModel) =
                oldItem == newItem
    }

    override fun onBindViewHolder(holder: ViwHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViwHolder {
        val binding = ItemAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViwHolder(binding)
    }

    inner class ViwHolder(val binding: ItemAvatarBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.avatar.isSelected = currentList[position].isSelected
            binding.avatar.setAvatarModel(UserAvatarModel(getItem(position), getItem(position).backgroundColor))
            binding.avatar.setOnClickListener {
                // Ignores clicks on a holder that is no longer bound to an adapter position.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Defaults to 0, so when nothing was selected, item 0 is also refreshed below.
                var lastSelectedPosition = 0
                currentList.forEachIndexed { index, dataModel ->
                    if (dataModel.isSelected) {
                        dataModel.isSelected = false
                        lastSelectedPosition = index
                    }
                }
                // Every flag was cleared just above, so this always ends true and clicking the
                // selected avatar keeps it selected. Example: with item 2 selected, a click on
                // item 5 clears 2 and sets 5.
                currentList[absoluteAdapterPosition].isSelected = !currentList[absoluteAdapterPosition].isSelected
                // Submitting the same list instance makes ListAdapter skip the diff, so the two
                // notifyItemChanged calls below redraw the old and new selection.
                submitList(currentList)
                onClick(getItem(absoluteAdapterPosition))
                notifyItemChanged(absoluteAdapterPosition)
                notifyItemChanged(lastSelectedPosition)
            }
            val params = binding.layMain.layoutParams as ViewGroup.MarginLayoutParams
            // The last avatar, found by matching avatarId, gets a 100 dp bottom margin instead of
            // 20 dp.
            if (currentList.last().avatarId ==
                getItem(position).avatarId) {
                params.setMargins(
                        dpToPx(7),0, dpToPx(7), dpToPx(100)
                )
            } else {
                params.setMargins(dpToPx(7),0, dpToPx(7), dpToPx(20))
            }
            binding.layMain.layoutParams = params
        }
    }
}
