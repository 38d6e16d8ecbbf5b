/*
 * Renders settings entries as selectable cards. Binding sets the title and colours, then picks the
 * card background from the first of a gradient colour, a remote image, a drawable resource or a
 * transparent default. A tap on the card or its checkbox clears isSelected on every listed item
 * and marks the tapped one. It then redraws the whole list and passes the item to onClick, so
 * exactly one item is selected after any tap.
 */
package am.idram.library.settings.adapters

import am.idram.library.R
import am.idram.library.databinding.ItemSettingsRecyclerBinding
import am.idram.library.settings.data.SettingsRecyclerModel
import am.idram.library.util.changeColorOfBgWithGradient
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

internal class SettingsAdapter(var onClick: (SettingsRecyclerModel) -> Unit) :
    ListAdapter<SettingsRecyclerModel, SettingsAdapter.ViwHolder>(DiffCallback()) {

    inner class ViwHolder(val binding: ItemSettingsRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // The item comes from absoluteAdapterPosition; the position argument is not used.
            val item = getItem(absoluteAdapterPosition)
            // The modes name themselves by a string resource (imageNameRes), the server's items by imageName.
            binding.titleTv.text =
                if (item.imageNameRes != 0) binding.root.resources.getString(item.imageNameRes) else item.imageName
            // textColor is a colour resource id, used both for the title and for the checkbox
            // tint.
            binding.titleTv.setTextColor(binding.root.resources.getColor(item.textColor))
            binding.settingsCheckbox.buttonTintList =
                ColorStateList.valueOf(binding.root.resources.getColor(item.textColor))
            binding.settingsDetailsLayout.isSelected = item.isSelected
            binding.settingsDetailsLayout.isChecked = item.isSelected
            with(binding.settingsCheckbox) {
                isChecked = item.isSelected
                isPressed =
                    item.isSelected
            }
            // Holders are recycled, so opacity is reset before the branches below, two of which
            // change it.
            binding.settingsDetailsImg.alpha = 1F
            // Background choice in priority order: a non-empty color wins, then imageUrl, then
            // drawableRes, else the transparent default. For example, an item with both color and
            // imageUrl set gets only the gradient.
            if (item.color.isNotEmpty())
                binding.settingsDetailsImg.changeColorOfBgWithGradient(
                    item.color,
                    0F,
                    GradientDrawable.Orientation.RIGHT_LEFT
                )
            else
                if (item.imageUrl.isNotEmpty()) {
                    // Remote patterns are drawn at the opacity in R.dimen.pattern_opacity, then
                    // loaded with Glide and centre-cropped.
                    binding.settingsDetailsImg.alpha =
                        ResourcesCompat.getFloat(
                            binding.settingsDetailsImg.resources,
                            R.dimen.pattern_opacity
                        )
                    Glide.with(binding.settingsDetailsImg)
                        .load(
                            item.imageUrl
                        )
                        .apply(
                            RequestOptions.overrideOf(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                        .centerCrop()
                        .into(binding.settingsDetailsImg)
                } else {
                    if (item.drawableRes != 0) {
                        // For drawable items the title is always taken from imageNameRes,
                        // replacing any imageName set above, so such items need a non-zero
                        // imageNameRes.
                        binding.titleTv.text = binding.root.resources.getString(
                            item.imageNameRes
                        )
                        binding.settingsDetailsImg.run {
                            background =
                                binding.root.resources.getDrawable(item.drawableRes)
                        }
                    } else {
                        binding.settingsDetailsImg.run {
                            // The fallback drawable is set but made fully transparent, so the card
                            // shows no image.
                            alpha = 0F
                            setImageDrawable(binding.root.resources.getDrawable(R.drawable.background_settings_item))
                        }
                    }
                }

            // Single selection: clear every item, select the clicked one and redraw the list
            val onClickListener: View.OnClickListener = View.OnClickListener {
                // The models are changed in place. Because the same list instance is resubmitted,
                // ListAdapter sees no new list, and notifyDataSetChanged is what makes every card
                // rebind.
                currentList.map { it.isSelected = false }
                item.isSelected = true
                submitList(currentList)
                notifyDataSetChanged()
                onClick(item)
            }
            // The card and the checkbox share one listener, so tapping either has the same effect.
            binding.settingsDetailsLayout.setOnClickListener(onClickListener)
            binding.settingsCheckbox.setOnClickListener(onClickListener)
        }
    }

    /**
     * Items are matched by id and rebound when any property differs.
     */
    class DiffCallback : DiffUtil.ItemCallback<SettingsRecyclerModel>() {
        override fun areItemsTheSame(
            oldItem: SettingsRecyclerModel,
            newItem: SettingsRecyclerModel
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: SettingsRecyclerModel,
            newItem: SettingsRecyclerModel
        ): Boolean =
            oldItem == newItem
    }

    override fun onBindViewHolder(holder: ViwHolder, position: Int) = holder.bind(position)

    /**
     * Inflates with attachToParent false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViwHolder {
        return ViwHolder(
            ItemSettingsRecyclerBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }
}
