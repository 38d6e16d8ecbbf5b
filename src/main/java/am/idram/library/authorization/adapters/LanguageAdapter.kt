/*
 * Lists languages, each row showing the language's flag and its localized name from a string
 * resource, with a checkmark when the model's selected flag is set and no divider under the final
 * row. A tap moves the selected flag to the tapped item, passes its model to onClick and redraws
 * every row so the checkmark follows the new selection.
 */
package am.idram.library.authorization.adapters

import am.idram.library.authorization.data.LanguageModel
import am.idram.library.databinding.ItemLanguageBinding
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class LanguageAdapter(var onClick: (LanguageModel) -> Unit) :
    ListAdapter<LanguageModel, LanguageAdapter.LanguageViewHolder>(LanguageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class LanguageViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("NotifyDataSetChanged")
        fun bind(position: Int) {
            val model = getItem(position)
            // Example: with 3 languages, position 2 equals size - 1, so that row hides its
            // divider.
            binding.divider.visibility =
                if (position == currentList.size - 1) View.GONE else View.VISIBLE
            // The name is resolved through the row's resources, so it follows the locale of the
            // view's context.
            binding.languageTv.text = model.language.flag + " " +
                binding.root.resources.getString(model.language.resource)

            binding.selectedImg.visibility =
                if (model.selected) View.VISIBLE else View.GONE

            binding.root.setOnClickListener {
                currentList.forEach {
                    it.selected = false
                }
                // layoutPosition is read when the tap happens, so the flag lands on the row's
                // current slot.
                currentList[layoutPosition].selected = true
                onClick.invoke(model)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Any old item counts as the same as any new one, so DiffUtil keeps rows in place and rebinds
     * those whose models differ by equals.
     */
    class LanguageDiffCallback : DiffUtil.ItemCallback<LanguageModel>() {
        override fun areItemsTheSame(
            oldItem: LanguageModel,
            newItem: LanguageModel
        ): Boolean {
            return true
        }

        override fun areContentsTheSame(
            oldItem: LanguageModel,
            newItem: LanguageModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
