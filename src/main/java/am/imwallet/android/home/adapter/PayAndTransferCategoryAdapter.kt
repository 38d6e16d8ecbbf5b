/*
 * Shows section titles as a single-choice tab list and highlights the selected one through the
 * title's activated state. selectedItemPosition is shared by every holder. A tap stores the tapped
 * position, rebinds all rows so only that row stays activated, and hands the section's groupItems
 * to onItemClick for another list to show.
 */
package am.imwallet.android.home.adapter

import am.idram.library.payment_screen.data.PayTransferGroupModel
import am.idram.library.payment_screen.data.PayTransferSectionModel
import am.imwallet.android.activity.payment.tuitionpayments.getStringByIdName
import am.imwallet.android.databinding.ItemTransferSectionBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class PayAndTransferCategoryAdapter(val onItemClick: (List<PayTransferGroupModel>) -> Unit) :
    ListAdapter<PayTransferSectionModel, PayAndTransferCategoryAdapter.TransferPayGroupViewHolder>(
        DiffCallback()
    ) {

    /**
     * Starts at 0, so the first section shows as selected before any tap. A null value leaves
     * every row unactivated.
     */
    var selectedItemPosition: Int? = 0

    override fun onBindViewHolder(holder: TransferPayGroupViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransferPayGroupViewHolder {
        val binding =
            ItemTransferSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return TransferPayGroupViewHolder(binding)
    }

    class DiffCallback : DiffUtil.ItemCallback<PayTransferSectionModel>() {
        override fun areItemsTheSame(
            oldItem: PayTransferSectionModel,
            newItem: PayTransferSectionModel,
        ): Boolean {
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(
            oldItem: PayTransferSectionModel,
            newItem: PayTransferSectionModel,
        ): Boolean {
            return oldItem == newItem
        }
    }


    inner class TransferPayGroupViewHolder(val binding: ItemTransferSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = getItem(position)
            binding.titleTv.isActivated =
                selectedItemPosition != null && selectedItemPosition == position
            binding.titleTv.text = binding.root.context.getStringByIdName(item.titleResName)
            binding.root.setOnClickListener {
                // NO_POSITION is returned while the row is being removed or a layout is pending.
                // Ignoring the tap then keeps a stale index out of selectedItemPosition.
                val currentPosition = adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedItemPosition = currentPosition
                binding.titleTv.isActivated = true
                // A full rebind is what clears the old row's highlight; changing only the tapped
                // row would leave two rows activated.
                notifyDataSetChanged()
                onItemClick(item.groupItems)
            }
        }
    }
}
