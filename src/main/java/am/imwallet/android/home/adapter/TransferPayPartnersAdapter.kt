/*
 * Shows a list of Category items as partner tiles in a RecyclerView, each with a name and an icon
 * on a gradient background, and passes taps to onItemClick. ListAdapter compares submitted lists
 * with DiffCallback. onCreateViewHolder inflates one tile binding, and onBindViewHolder passes the
 * position to the holder, which reads the item through getItem. Categories whose
 * partnerCategoryType equals PartnerCategoryType.BACKEND.value take their text, image URL and hex
 * colours from the item. All others take string, drawable and colour-list resources.
 */
package am.imwallet.android.home.adapter

import am.idram.library.util.changeColorOfBgWithGradient
import am.idram.library.util.changeColorOfBgWithResGradient
import am.idram.library.util.dpToPx
import am.idram.library.util.loadImageWithFullPath
import am.imwallet.android.R
import am.imwallet.android.databinding.ItemPayTransferPartnerBinding
import am.imwallet.android.partners.data.Category
import am.imwallet.android.partners.data.PartnerCategoryType
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * onItemClick receives the tapped Category. The adapter does nothing else with the tap.
 */
class TransferPayPartnersAdapter(val onItemClick: (Category) -> Unit) :
    ListAdapter<Category, TransferPayPartnersAdapter.TransferPayPartnersViewHolder>(
        DiffCallback()
    ) {

    override fun onBindViewHolder(holder: TransferPayPartnersViewHolder, position: Int) {
        // The holder looks up the item itself, so each bind reads the adapter's current list at
        // this position.
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransferPayPartnersViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPayTransferPartnerBinding.inflate(inflater, parent, false)
        return TransferPayPartnersViewHolder(binding)
    }

    inner class TransferPayPartnersViewHolder(val binding: ItemPayTransferPartnerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int): Unit = with(binding) {
            val category = getItem(position)

            // The listener captures this bind's category, so rebinding a recycled holder points it
            // at the new item.
            binding.root.setOnClickListener {
                onItemClick(category)
            }

            if (category.partnerCategoryType == PartnerCategoryType.BACKEND.value) {
                nameTv.text = category.name

                // A null or empty URL cancels any Glide load held for the view and removes the
                // background, so a recycled tile does not keep an earlier item's icon.
                if (category.iconUrl.isNullOrEmpty()) {
                    Glide.with(iconImg).clear(iconImg)
                    iconImg.background = null
                }

                category.iconUrl?.let {
                    // The colour step runs only when the URL is non-empty. colorFrom and colorTo
                    // must be strings that Color.parseColor accepts, such as "#1E88E5", or it
                    // throws and the bind fails.
                    if (it.isNotEmpty()) {
                        iconImg.loadImageWithFullPath(
                            imagePath = category.iconUrl,
                            requestOptions = RequestOptions.centerInsideTransform()
                        )
                        // The 6f, 2dp and static_4 arguments match those in the resource branch,
                        // so both kinds of tile are styled alike.
                        iconImg.changeColorOfBgWithGradient(
                            listOf(
                                Color.parseColor(category.colorFrom),
                                Color.parseColor(category.colorTo)
                            ), 6f, GradientDrawable.Orientation.BOTTOM_TOP,
                            2.dpToPx(),
                            root.resources.getColor(R.color.static_4)
                        )
                    }
                }
            } else {
                // A null nameRes sets the text to null, which clears a name left by a recycled
                // bind.
                nameTv.text = category.nameRes?.let { resId ->
                    binding.root.resources.getString(resId)
                }

                // Clearing first stops a URL load started for an earlier backend item from
                // finishing into this view after the drawable is set.
                Glide.with(iconImg).clear(iconImg)
                category.iconRes?.let {
                    iconImg.setImageResource(it)
                }

                // Removes any tint so the resource drawable shows in its own colours.
                iconImg.imageTintList = null

                // Without a colorList, the background stays as an earlier bind left it.
                category.colorList?.let { colorList ->
                    iconImg.changeColorOfBgWithResGradient(
                        colorList,
                        6f,
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        2.dpToPx(),
                        root.resources.getColor(R.color.static_4)
                    )
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Category>() {
        /**
         * Identity is the id alone, so an item whose other fields change but whose id stays the
         * same is treated as the same row and only rebound.
         */
        override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
            // Uses Category's equals, and any difference it reports causes that row to be rebound.
            return oldItem == newItem
        }
    }
}
