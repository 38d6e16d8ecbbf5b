/*
 * Lists the parts of a transaction, each row showing the part's name and its formatted amount with
 * currency. A single image resource given at construction is shown in every row. Lists are diffed
 * by name and then by equality, and bind fills a row from the item at its position.
 */
package am.idram.library.transactions.adapter

import am.idram.library.databinding.ItemSubTransactionBinding
import am.idram.library.transactions.data.responsemodel.SubTransactionResponseModel
import am.idram.library.util.getFormattedMoney

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * transactionTypeImg is fixed for the adapter's lifetime; when it is null, rows show no image.
 */
class SubTransactionAdapter(val transactionTypeImg : Int?) : ListAdapter<SubTransactionResponseModel, SubTransactionAdapter.SubTransactionViwHolder>(DiffCallback()){

    class DiffCallback : DiffUtil.ItemCallback<SubTransactionResponseModel>() {

        override fun areItemsTheSame(
            oldItem: SubTransactionResponseModel,
            newItem: SubTransactionResponseModel
        ): Boolean {
            // Parts with identical names are treated as the same item, so duplicates are matched
            // to each other when the list changes.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: SubTransactionResponseModel,
            newItem: SubTransactionResponseModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class SubTransactionViwHolder(val binding: ItemSubTransactionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val model = getItem(position)
            // A null resource id passes null to setImageDrawable, leaving the image view empty.
            binding.transactionTypeImg.setImageDrawable(transactionTypeImg?.let { binding.root.resources.getDrawable(it) })
            binding.recipientIdTv.text = model.name
            // A null currency leaves a trailing space after the formatted amount.
            binding.paymentAmountTv.text = "${model.amount.getFormattedMoney()} ${model.currency ?: ""}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SubTransactionViwHolder(
            ItemSubTransactionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: SubTransactionViwHolder, position: Int) {
        holder.bind(position)
    }
}
