/*
 * Shows pay-and-transfer groups as rows, each with a title and a nested horizontal list of item
 * tiles. Every bind builds a fresh PayAndTransferAdapter for the row's nested RecyclerView and
 * submits that group's items. The outer onItemClick is passed straight through, so a tap on any
 * nested tile reaches this adapter's caller directly. Groups are matched by orderId and rebound
 * when equals reports a change.
 */
package am.imwallet.android.home.adapter

import am.idram.library.payment_screen.data.PayTransferGroupModel
import am.idram.library.payment_screen.data.PayTransferItemModel
import am.imwallet.android.activity.payment.tuitionpayments.getStringByIdName
import am.imwallet.android.databinding.ItemPayTransferBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class PayAndTransferGroupAdapter(val onItemClick: (PayTransferItemModel) -> Unit) :
    ListAdapter<PayTransferGroupModel, PayAndTransferGroupAdapter.TransferPayGroupViewHolder>(
        DiffCallback()
    ) {

    override fun onBindViewHolder(holder: TransferPayGroupViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransferPayGroupViewHolder {
        val binding =
            ItemPayTransferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransferPayGroupViewHolder(binding)
    }

    class DiffCallback : DiffUtil.ItemCallback<PayTransferGroupModel>() {
        override fun areItemsTheSame(
            oldItem: PayTransferGroupModel,
            newItem: PayTransferGroupModel,
        ): Boolean {
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(
            oldItem: PayTransferGroupModel,
            newItem: PayTransferGroupModel,
        ): Boolean {
            return oldItem == newItem
        }
    }


    inner class TransferPayGroupViewHolder(val binding: ItemPayTransferBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = getItem(position)
            binding.titleTv.text = binding.root.context.getStringByIdName(item.titleResName)
            // A new nested adapter is made on every bind, including for recycled rows, so no
            // nested list state or diffing carries over between groups.
            binding.nestedItemsRecycler.adapter = PayAndTransferAdapter(onItemClick).apply {
                submitList(item.items)
            }
        }
    }
}
