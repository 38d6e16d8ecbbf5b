/*
 * Turns a list of Memo bookmarks into tappable rows, each showing a name, an id and an optional
 * logo, and passes the tapped Memo to the onItemClick callback. ListAdapter diffs each submitted
 * list through DiffCallback, which matches rows by memoId and redraws a row when the two Memo
 * objects are not equal. Logos load through a GalleryUtil that Koin supplies when it is first
 * used.
 */
package am.imwallet.android.home.adapter

import am.idram.library.bookmark_manager.Memo
import am.idram.library.util.GalleryUtil
import am.idram.library.util.dpToPx
import am.imwallet.android.R
import am.imwallet.android.databinding.ItemPayTransferFavoritesBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TransferPayFavoritesAdapter(
    val onItemClick: (item: Memo) -> Unit
) : ListAdapter<Memo, TransferPayFavoritesAdapter.TransferPayFavoritesViewHolder>(DiffCallback()), KoinComponent {

    /**
     * Resolved lazily by Koin's inject delegate, so a GalleryUtil definition must be registered
     * before the first row with a logo is bound.
     */
    val galleryUtil: GalleryUtil by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferPayFavoritesViewHolder {
        val binding = ItemPayTransferFavoritesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransferPayFavoritesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransferPayFavoritesViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class TransferPayFavoritesViewHolder(val binding: ItemPayTransferFavoritesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) = with(getItem(position)) {
            // Prefers memoName and falls back to finalMemoName when memoName is null or empty,
            // giving an empty string if both are null; for example, memoName "" with finalMemoName
            // "Home" shows "Home".
            binding.nameTv.text = if (memoName.isNullOrEmpty()) finalMemoName.orEmpty() else memoName.orEmpty()
            binding.idTv.text = finalMemoId

            if (logoUrl?.isNotEmpty() == true) {
                // Glide fits the logo into a 25dp square and rounds its corners with a radius of
                // 10, which RoundedCorners treats as pixels.
                galleryUtil.loadImage(
                    imageView = binding.iconImg,
                    imagePath = logoUrl.orEmpty(),
                    requestOptions = RequestOptions.centerInsideTransform()
                        .override(25.dpToPx(), 25.dpToPx())
                        .transform(RoundedCorners(10)),
                )
            } else {
                // Holders are recycled, so clearing the image here stops a row without a logo from
                // showing the previous row's logo.
                binding.iconImg.setImageDrawable(null)
            }
            binding.iconImg.setBackgroundResource(R.drawable.background_neutral9_stroke_r2)

            // The listener is set again on every bind, and this is the bound Memo, so a recycled
            // row reports its current item.
            binding.root.setOnClickListener { onItemClick(this) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Memo>() {
        override fun areItemsTheSame(oldItem: Memo, newItem: Memo): Boolean {
            // Two memos with the same memoId count as the same row, so a change of name or logo is
            // shown as an update rather than a removal and insertion.
            return oldItem.memoId == newItem.memoId
        }

        override fun areContentsTheSame(oldItem: Memo, newItem: Memo): Boolean {
            return oldItem == newItem
        }
    }
}
