/*
 * Shows payment and transfer group entries as rows with a title and an icon, and sends the tapped
 * PayTransferItemModel to onItemClick. Both the title and the icon come from resource names stored
 * on the model and are resolved when the row is bound. DiffCallback keys rows on orderId and
 * compares contents with equals.
 */
package am.imwallet.android.home.adapter

import am.idram.library.payment_screen.data.PayTransferItemModel
import am.idram.library.util.setDrawableResourceByName
import am.imwallet.android.activity.payment.tuitionpayments.getStringByIdName
import am.imwallet.android.databinding.ItemPayTransferGroupBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class TransferPayGroupAdapter(
    val onItemClick: (item: PayTransferItemModel) -> Unit
) : ListAdapter<PayTransferItemModel, TransferPayGroupAdapter.TransferPayGroupViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferPayGroupViewHolder {
        val binding = ItemPayTransferGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransferPayGroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransferPayGroupViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class TransferPayGroupViewHolder(val binding: ItemPayTransferGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) = with(getItem(position)) {
            with(binding) {
                // The title is looked up by its string resource name through the row's context
                // rather than by a resource id.
                titleTv.text = root.context.getStringByIdName(titleResName)
                iconImg.setDrawableResourceByName(iconResName)
            }
            // This line sits outside with(binding), so this is the PayTransferItemModel and not
            // the binding.
            binding.root.setOnClickListener { onItemClick(this) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<PayTransferItemModel>() {
        override fun areItemsTheSame(oldItem: PayTransferItemModel, newItem: PayTransferItemModel): Boolean {
            // orderId is the row identity, so items that share an orderId are treated as one row
            // that is updated in place.
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(oldItem: PayTransferItemModel, newItem: PayTransferItemModel): Boolean {
            return oldItem == newItem
        }
    }
}
