package am.idram.library.banking_new.adapter

import am.idram.library.banking_new.data.response_model.AccountRequisitesResponseModel
import am.idram.library.databinding.ItemRequisitesNestedBinding
import am.idram.library.util.copyTextToClipboard
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class RequisitesNestedAdapter : ListAdapter<AccountRequisitesResponseModel, RequisitesNestedAdapter.RequisitesNestedViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: RequisitesNestedViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequisitesNestedViewHolder {
        return RequisitesNestedViewHolder(
            ItemRequisitesNestedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class RequisitesNestedViewHolder(val binding: ItemRequisitesNestedBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The divider check compares the adapter position, so only the last row hides its
         * divider.
         */
        fun bind(position: Int) {
            val item = getItem(position)
            // Only the &quot; entity becomes a double quote; other entities stay as received, and
            // null text leaves the view empty.
            binding.descriptionTv.text = item.requisiteText?.replace("&quot;", "\"")
            binding.titleTv.text = item.requisiteTitle?.replace("&quot;", "\"")
            binding.copyImg.setOnClickListener {
                // Copies what the views show after the replacement: title, a newline, then the
                // description.
                binding.root.context.copyTextToClipboard("${binding.titleTv.text}\n${binding.descriptionTv.text}")
            }
            // The divider keeps its space but is hidden under the last requisite
            binding.divider.visibility =
                if (position == currentList.lastIndex) View.INVISIBLE else View.VISIBLE
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<AccountRequisitesResponseModel>() {
        override fun areItemsTheSame(oldItem: AccountRequisitesResponseModel, newItem: AccountRequisitesResponseModel): Boolean {
            // No old item ever matches a new one, so each submitted list rebinds every row.
            return false
        }

        override fun areContentsTheSame(oldItem: AccountRequisitesResponseModel, newItem: AccountRequisitesResponseModel): Boolean {
            return oldItem == newItem
        }

    }
}
