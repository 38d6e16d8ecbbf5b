/*
 * Renders one date group's transactions as rows, picking the title, subtitle and icons from each
 * row's transaction type and payment type, and showing any sub-transactions in a frozen nested
 * list. The parent adapter creates each instance and must assign listener and transactionViewModel
 * before any row binds, because bind reads both. Submitted lists are diffed by DiffCallback: rows
 * match by id and are redrawn when their models are unequal. A click on the row or on its
 * sub-transaction list sends that row's model to the same listener.
 */
package am.idram.library.transactions.adapter

import am.idram.library.R
import am.idram.library.databinding.ItemTransactionChildBinding
import am.idram.library.transactions.data.CardTransactionTypeEnum
import am.idram.library.transactions.data.PaymentType
import am.idram.library.transactions.data.TransactionStatus
import am.idram.library.transactions.data.TransactionTypeEnum
import am.idram.library.transactions.data.responsemodel.TransactionHistoryResponseModel
import am.idram.library.transactions.viewmodel.TransactionViewModel
import am.idram.library.util.changeColorOfBgWithGradient
import am.idram.library.util.dpToPx
import am.idram.library.util.hide
import am.idram.library.util.show

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class TransactionHistoryChildAdapter() : ListAdapter<TransactionHistoryResponseModel, TransactionHistoryChildAdapter.TransactionViwHolder>(
    DiffCallback()
) {

    class DiffCallback : DiffUtil.ItemCallback<TransactionHistoryResponseModel>() {
        override fun areItemsTheSame(
            oldItem: TransactionHistoryResponseModel,
            newItem: TransactionHistoryResponseModel
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: TransactionHistoryResponseModel,
            newItem: TransactionHistoryResponseModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    interface OnTransactionClickListener {
        fun ontransactionItemClick(item: TransactionHistoryResponseModel)
    }

    /**
     * Both lateinit properties are read during bind and on click, so using the adapter before they
     * are assigned throws UninitializedPropertyAccessException.
     */
    lateinit var listener: OnTransactionClickListener
    lateinit var transactionViewModel: TransactionViewModel

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransactionViwHolder {
        val binding = ItemTransactionChildBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TransactionViwHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViwHolder, position: Int) {
        holder.bind(position)
    }

    inner class TransactionViwHolder(
        val binding: ItemTransactionChildBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val model = getItem(position)
            // The click handlers are set again on every bind, so a recycled holder reports the
            // model it shows now, not the one it showed earlier.
            binding.root.setOnClickListener {
                listener.ontransactionItemClick(model)
            }
            binding.subTransactionsRecycler.setOnClickListener {
                listener.ontransactionItemClick(model)
            }
            // A null type is looked up as an empty string. When the lookup gives TYPE_NONE, the
            // type icon is hidden and the paymentType branches are skipped.
            if (TransactionTypeEnum.fromType(model.type ?: "") == TransactionTypeEnum.TYPE_NONE) {
                binding.transactionTypeImg.hide()
                binding.operationNameTv.text = model.operationName ?: ""
                binding.recipientIdTv.text = model.accountName ?: ""
            } else {
                when (model.paymentType) {
                    PaymentType.TYPE_BETWEEN -> {
                        // Credit and debit accounts are shown on two lines
                        binding.recipientIdTv.maxLines = 2
                        binding.transactionTypeImg.hide()
                        binding.operationNameTv.text =
                            binding.root.resources.getString(R.string.between_my_accounts_key)
                        binding.recipientIdTv.text =
                            (model.creditAccount ?: "") + "\n" + (model.debtAccount ?: "")
                    }
                    PaymentType.TYPE_IN_ID_BANK,
                    PaymentType.TYPE_OUT_ID_BANK -> {
                        // maxLines is set back to 1 because holders are recycled, and a holder
                        // last used for a TYPE_BETWEEN row would otherwise keep two lines.
                        binding.recipientIdTv.maxLines = 1
                        binding.transactionTypeImg.show()
                        binding.operationNameTv.text =
                            model.operationName ?: ""
                        binding.recipientIdTv.text = model.accountName ?: ""
                    }
                    else -> {
                        // Any other payment type shows accountName as the title and leaves the
                        // subtitle blank.
                        binding.recipientIdTv.maxLines = 1
                        binding.transactionTypeImg.show()
                        binding.operationNameTv.text = model.accountName ?: ""
                        binding.recipientIdTv.text = ""
                    }
                }
            }
            // The nested list is hidden when subTransactions is null or empty. Its adapter is
            // replaced only when there are entries.
            binding.subTransactionsRecycler.isGone = model.subTransactions.isNullOrEmpty()
            if (!model.subTransactions.isNullOrEmpty()) {
                val subTransactionAdapter = SubTransactionAdapter(model.transactionTypeImg)
                subTransactionAdapter.submitList(model.subTransactions)
                binding.subTransactionsRecycler.adapter = subTransactionAdapter
                // Freezing the nested list makes it ignore scrolling and hold back layout
                // requests, so it stays a static part of the row.
                binding.subTransactionsRecycler.setLayoutFrozen(true)
            }
            binding.paymentAmountTv.text = model.transactionAmount
            // When transactionTime is empty, the time text falls back to the string resource
            // stored in TransactionStatus.IN_PROCESS.value.
            binding.transactionTime.text =
                model.transactionTime
                    .ifEmpty { binding.root.resources.getString(TransactionStatus.IN_PROCESS.value) }
            // A null transactionTypeImg passes null to setImageDrawable, which clears any icon
            // left on a recycled holder.
            binding.transactionTypeImg.setImageDrawable(
                model.transactionTypeImg?.toInt()?.let {
                    binding.root.resources.getDrawable(it)
                }
            )

            binding.transactionStatusImg.setImageDrawable(
                binding.root.resources.getDrawable(model.transactionStatusImg)
            )
            // Without a paymentType, paymentTypeImg is not touched. In LAST_7_DAYS mode every such
            // row gets the bank-card icon, and passing static_5 as both gradient colors gives a
            // flat background.
            model.paymentType?.let { type ->
                if (transactionViewModel.cardTransactionType == CardTransactionTypeEnum.LAST_7_DAYS
                ) {
                    binding.paymentTypeImg.setImageDrawable(
                        binding.root.resources.getDrawable(R.drawable.ic_mn_bank_card)
                    )
                    binding.paymentTypeImg.changeColorOfBgWithGradient(
                        listOf(
                            binding.root.resources.getColor(R.color.static_5),
                            binding.root.resources.getColor(R.color.static_5)
                        ),
                        dpToPx(3).toFloat(),
                        GradientDrawable.Orientation.TOP_BOTTOM
                    )
                } else {
                    binding.paymentTypeImg.setImageDrawable(
                        binding.root.resources.getDrawable(type.iconRes)
                    )
                    // Colors are resolved from iconColorRes in order. A null iconColorRes passes
                    // an empty list to the gradient call.
                    val colorList = mutableListOf<Int>()
                    model.iconColorRes?.forEach { color ->
                        colorList.add(binding.root.resources.getColor(color))
                    }
                    binding.paymentTypeImg.changeColorOfBgWithGradient(
                        colorList,
                        dpToPx(3).toFloat(),
                        GradientDrawable.Orientation.TOP_BOTTOM
                    )
                }
            }
            // Only the last row of this group hides its divider. INVISIBLE keeps the divider's
            // space, so row heights stay the same.
            binding.divider.visibility =
                if (absoluteAdapterPosition == currentList.size - 1) View.INVISIBLE else View.VISIBLE
        }
    }
}
