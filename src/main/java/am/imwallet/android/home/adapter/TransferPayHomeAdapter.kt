/*
 * Renders home-screen pay and transfer shortcuts as rows with a name, an icon and an optional
 * "new" badge, and forwards taps to onItemClick. The badge depends on the item's releaseDate and
 * releaseDays, which InfoViewTimeoutCalculator checks. List updates are diffed by orderId, and
 * contents are compared with equals.
 */
package am.imwallet.android.home.adapter

import am.idram.library.payment_screen.data.PayTransferItemModel
import am.idram.library.util.formattedDateToTimeStamp
import am.idram.library.util.setDrawableResourceByName
import am.imwallet.android.activity.payment.tuitionpayments.getStringByIdName
import am.imwallet.android.databinding.ItemPayTransferHomeBinding
import am.imwallet.android.util.InfoViewTimeoutCalculator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class TransferPayHomeAdapter(
    val onItemClick: (item: PayTransferItemModel) -> Unit
) : ListAdapter<PayTransferItemModel, TransferPayHomeAdapter.TransferPayHomeViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferPayHomeViewHolder {
        val binding = ItemPayTransferHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransferPayHomeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransferPayHomeViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class TransferPayHomeViewHolder(val binding: ItemPayTransferHomeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) = with(getItem(position)) {
            with(binding) {
                // The badge is shown only when releaseDate is non-empty and the calculator accepts
                // releaseDays with the date parsed as dd/MM/yyyy. Because && short-circuits, the
                // date is parsed only when it is present. GONE is set explicitly so that a
                // recycled row does not keep an earlier badge. A new calculator is created on each
                // bind.
                newItemTv.visibility = if (releaseDate.isNullOrEmpty()
                        .not() && InfoViewTimeoutCalculator().availableViewRightNow(
                        releaseDays, formattedDateToTimeStamp(releaseDate, "dd/MM/yyyy"),
                    )
                ) View.VISIBLE else View.GONE
                nameTv.text = root.context.getStringByIdName(titleResName)
                iconImg.setDrawableResourceByName(iconResName)
            }
            // this refers to the bound item here because the inner with(binding) has already
            // closed.
            binding.root.setOnClickListener { onItemClick(this) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<PayTransferItemModel>() {
        override fun areItemsTheSame(oldItem: PayTransferItemModel, newItem: PayTransferItemModel): Boolean {
            // As in the group adapter, orderId decides row identity, so reused orderIds merge rows
            // in the diff.
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(oldItem: PayTransferItemModel, newItem: PayTransferItemModel): Boolean {
            return oldItem == newItem
        }
    }
}
