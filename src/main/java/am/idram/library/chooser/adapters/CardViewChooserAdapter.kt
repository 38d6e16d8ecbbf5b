/*
 * Shows ChooserListDataModel rows as cards with a title, an HTML description and a checkmark, and
 * turns clicks into single-choice selection. A click changes the items' isChecked flags in place
 * and stores the clicked index in previousPosition. It then reports the item through onClick and
 * redraws every row. Because previousPosition lives in the adapter, it also changes how every
 * later bind decides which card is highlighted.
 */
package am.idram.library.chooser.adapters

import am.idram.library.R
import am.idram.library.chooser.data.ChooserListDataModel
import am.idram.library.databinding.ItemMoreVerificationBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class CardViewChooserAdapter(var onClick: (chooserDataModel: ChooserListDataModel) -> Unit) : ListAdapter<ChooserListDataModel, CardViewChooserAdapter.VerificationViewHolder>(MenuItemDiffCallback()) {

    /**
     * Index of the last clicked row. It stays null until the first click, and bind uses it to
     * decide which checked row gets the highlight.
     */
    var previousPosition: Int? = null

    override fun onBindViewHolder(holder: VerificationViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerificationViewHolder {
        val view = ItemMoreVerificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VerificationViewHolder(view)
    }

    inner class VerificationViewHolder(val binding: ItemMoreVerificationBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val model = getItem(position)
            // Before any click, the highlight follows isChecked from the data. After a click, only
            // the checked row at previousPosition is highlighted. For example, with
            // previousPosition 2, a checked item at index 0 keeps its checkmark but gets no
            // highlight.
            if (previousPosition == null) {
                binding.mainLayout.isSelected = model.isChecked
            } else {
                binding.mainLayout.isSelected = model.isChecked && previousPosition != null && previousPosition == position
            }
            if (model.isChecked) {
                binding.checkboxImg.setImageDrawable(binding.root.resources.getDrawable(R.drawable.ic_checkmark_tiny))
            } else {
                binding.checkboxImg.setImageDrawable(null)
            }
            binding.titleTv.text = model.title
            // The description is parsed as HTML in compact mode, so markup in it is rendered
            // instead of shown as text.
            binding.descriptionTv.text = android.text.Html.fromHtml(model.description, android.text.Html.FROM_HTML_MODE_COMPACT)

            binding.mainLayout.setOnClickListener {
                // Toggling here means a second click on the same row unchecks it and leaves the
                // other rows as they are.
                model.isChecked = !model.isChecked
                // Uncheck the previously chosen item when another one is clicked
                if (previousPosition == null || previousPosition != position) {
                    // The loop skips the clicked index, so the new state set above survives.
                    // Clicking row 1 and then row 3 leaves only row 3 checked.
                    currentList.forEachIndexed { index, item -> if (index != position) item.isChecked = false }
                }
                previousPosition = position

                onClick(model)
                // The items were changed in place rather than submitted as a new list, so a full
                // rebind is what redraws the checkmarks and highlights.
                notifyDataSetChanged()
            }
        }
    }

    class MenuItemDiffCallback : DiffUtil.ItemCallback<ChooserListDataModel>() {
        override fun areItemsTheSame(oldItem: ChooserListDataModel, newItem: ChooserListDataModel): Boolean {
            // Every pair counts as the same item, so whether a row is redrawn depends only on the
            // equality check below.
            return true
        }

        override fun areContentsTheSame(oldItem: ChooserListDataModel, newItem: ChooserListDataModel): Boolean {
            return oldItem == newItem
        }
    }
}
