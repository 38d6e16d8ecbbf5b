/*
 * Shows a row of story categories where one item at a time is marked as selected through the
 * activated state of its title and root view. A click records the new position, rebinds every row
 * so the old one loses its mark, and then passes the item to the callback. The diff callback
 * treats items with the same category id as the same row.
 */
package am.imwallet.android.home.adapter

import am.idram.library.stories.data.StoryData
import am.imwallet.android.databinding.ItemHomeSectionChooserBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class HomeSectionChooserAdapter constructor(
    val onItemClick: (item: StoryData) -> Unit
)
    : ListAdapter<StoryData, HomeSectionChooserAdapter.HomeBankingTypeViewHolder>(DiffCallback()) {
    /**
     * Starts at 0, so the first item is selected before any click; null leaves every row
     * unselected.
     */
    var selectedItemPosition: Int? = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBankingTypeViewHolder {
        return HomeBankingTypeViewHolder(ItemHomeSectionChooserBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: HomeBankingTypeViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class HomeBankingTypeViewHolder constructor(
        val binding: ItemHomeSectionChooserBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val data = getItem(position)

            binding.titleTv.isActivated = selectedItemPosition?.let {
                it == position
            } ?: false
            binding.root.isActivated = selectedItemPosition?.let {
                it == position
            } ?: false
            binding.titleTv.text = data.finalCategoryName
            binding.root.setOnClickListener {
                selectedItemPosition = position
                binding.titleTv.isActivated = true
                binding.root.isActivated = true
                // Rebinding all rows is what clears the activated state of the previously selected
                // row, since the two lines above only mark this row.
                notifyDataSetChanged()
                onItemClick(data)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<StoryData>() {
        override fun areItemsTheSame(oldItem: StoryData, newItem: StoryData): Boolean {
            return oldItem.categoryId == newItem.categoryId
        }

        override fun areContentsTheSame(oldItem: StoryData, newItem: StoryData): Boolean {
            return oldItem == newItem
        }
    }
}
