/*
 * Shows transaction history grouped by date, each group being a date heading above a nested child
 * list. Each holder gets its own TransactionHistoryChildAdapter when it is created, wired with
 * this adapter's listener and transactionViewModel. For that reason transactionViewModel must be
 * set before the first onCreateViewHolder. Binding sets the group's margins, writes its date and
 * resubmits its transactions to the holder's child adapter.
 */
package am.idram.library.transactions.adapter

import am.idram.library.databinding.ItemTransactionParentBinding
import am.idram.library.transactions.data.TransactionHistoryParentModel
import am.idram.library.transactions.viewmodel.TransactionViewModel
import am.idram.library.util.dpToPx

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class TransactionHistoryParentAdapter(val listener: TransactionHistoryChildAdapter.OnTransactionClickListener) : ListAdapter<TransactionHistoryParentModel, TransactionHistoryParentAdapter.TransactionViwHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<TransactionHistoryParentModel>() {
        override fun areItemsTheSame(oldItem: TransactionHistoryParentModel, newItem: TransactionHistoryParentModel): Boolean {
            // Groups count as the same item only when their transaction lists are equal. A changed
            // list is therefore diffed as a removal plus an insertion, not an in-place update.
            return oldItem.transactionList == newItem.transactionList
        }

        override fun areContentsTheSame(oldItem: TransactionHistoryParentModel, newItem: TransactionHistoryParentModel): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * This is read in onCreateViewHolder and handed to every child adapter.
     */
    lateinit var transactionViewModel: TransactionViewModel

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransactionViwHolder {
        val binding = ItemTransactionParentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val childAdapter = TransactionHistoryChildAdapter()
        childAdapter.listener = listener
        childAdapter.transactionViewModel = transactionViewModel
        return TransactionViwHolder(binding, childAdapter)
    }

    override fun onBindViewHolder(holder: TransactionViwHolder, position: Int) {
        holder.bind(position)
    }

    inner class TransactionViwHolder(
        val binding: ItemTransactionParentBinding,
        val adapter: TransactionHistoryChildAdapter
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val model = getItem(position)
            val marginParams = binding.layMain.layoutParams as ViewGroup.MarginLayoutParams
            // The last date group gets a larger bottom margin
            if (currentList.last().date == model.date) {
                // The check compares dates, not positions. Any group whose date equals the last
                // group's date gets a 100dp bottom margin, and the others get 30dp. Side margins
                // are 16dp in both cases.
                marginParams.setMargins(
                    dpToPx(16),
                    dpToPx(0),
                    dpToPx(16),
                    dpToPx(100)
                )
            } else {
                marginParams.setMargins(
                    dpToPx(16),
                    dpToPx(0),
                    dpToPx(16),
                    dpToPx(30)
                )
            }
            binding.layMain.apply {
                // Assigning the changed params back makes the view request a new layout with the
                // new margins.
                layoutParams = marginParams
            }
            binding.dateTv.text = model.date
            binding.transactionParentRecycler.adapter = adapter.apply {
                // Clearing first stops the child list from being diffed against the previous
                // group's rows when this holder is reused. The new group's rows are then inserted
                // fresh.
                submitList(null)
                submitList(model.transactionList)
            }
        }
    }
}
