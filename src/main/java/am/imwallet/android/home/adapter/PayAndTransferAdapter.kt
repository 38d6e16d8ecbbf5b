/*
 * Shows pay-and-transfer entries as tiles in a RecyclerView list, with one tile per
 * PayTransferItemModel. Each bind reads the item by position, looks up its title string and icon
 * by resource name, and shows a "new" badge while the release window is still open. A tap passes
 * the whole item to the onItemClick callback. DiffCallback treats items with the same orderId as
 * one entry and uses equals to decide whether the tile must be rebound.
 */
package am.imwallet.android.home.adapter

import am.idram.library.payment_screen.data.PayTransferItemModel
import am.idram.library.util.dpToPx
import am.idram.library.util.formattedDateToTimeStamp
import am.idram.library.util.getWindowSize
import am.idram.library.util.setDrawableResourceByName
import am.imwallet.android.activity.payment.tuitionpayments.getStringByIdName
import am.imwallet.android.databinding.ItemPayTransferNestedBinding
import am.imwallet.android.util.InfoViewTimeoutCalculator

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class PayAndTransferAdapter(val onItemClick: (PayTransferItemModel) -> Unit) :
    ListAdapter<PayTransferItemModel, PayAndTransferAdapter.TransferPayHomeViewHolder>(DiffCallback()) {
    override fun onBindViewHolder(holder: TransferPayHomeViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferPayHomeViewHolder {
        val binding = ItemPayTransferNestedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TransferPayHomeViewHolder(binding)
    }

    class DiffCallback : DiffUtil.ItemCallback<PayTransferItemModel>() {
        /**
         * Identity is orderId alone, so an entry whose other fields change keeps its tile and is
         * rebound instead of being removed and inserted.
         */
        override fun areItemsTheSame(
            oldItem: PayTransferItemModel,
            newItem: PayTransferItemModel,
        ): Boolean {
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(
            oldItem: PayTransferItemModel,
            newItem: PayTransferItemModel,
        ): Boolean {
            return oldItem == newItem
        }
    }


    inner class TransferPayHomeViewHolder(val binding: ItemPayTransferNestedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // The item comes from the list currently held by ListAdapter, so binding always shows
            // the latest submitted data.
            val item = getItem(position)
            binding.titleTv.text = binding.root.context.getStringByIdName(item.titleResName)
            binding.iconImg.setDrawableResourceByName(item.iconResName)
            // The && short-circuits, so a null or empty releaseDate hides the badge without ever
            // parsing. A non-empty date must be in dd/MM/yyyy form to reach the calculator.
            binding.newItemTv.isVisible = !TextUtils.isEmpty(item.releaseDate) && InfoViewTimeoutCalculator().availableViewRightNow(item.releaseDays, formattedDateToTimeStamp(item.releaseDate, "dd/MM/yyyy"))
            // The listener is replaced on every bind, so a recycled tile reports its current item,
            // not the one it showed before.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
            // A zero height means the view has not been laid out yet, so sizing runs once per
            // freshly inflated tile. The context must be an Activity or the cast throws. Example:
            // a width of 1080px with 60dp at density 3 (180px) gives (1080 − 180) / 3 = 300px per
            // side.
            if (binding.mainLayout.height == 0) {
                // Square tile: a third of the window width minus 60dp
                val size = ((binding.root.context as Activity).getWindowSize().first - 60.dpToPx()) / 3
                val params: ViewGroup.LayoutParams = binding.mainLayout.layoutParams
                params.height = size
                params.width = size
                binding.mainLayout.layoutParams = params
            }
        }
    }
}
