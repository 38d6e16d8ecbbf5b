/*
 * Shows groups of requisites, one row per pair of a key and its requisite list. Data enters
 * through submitList, onCreateViewHolder inflates a row binding, and onBindViewHolder passes the
 * position to the holder. The holder reads the pair with getItem, titles the row with the
 * requisite_key label plus the key, and fills an inner list through RequisitesNestedAdapter.
 */
package am.idram.library.banking_new.adapter

import am.idram.library.R
import am.idram.library.banking_new.data.response_model.AccountRequisitesResponseModel
import am.idram.library.databinding.ItemRequisitesBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class RequisitesAdapter : ListAdapter<Pair<String, List<AccountRequisitesResponseModel>>, RequisitesAdapter.RequisitesViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: RequisitesViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequisitesViewHolder {
        return RequisitesViewHolder(
            ItemRequisitesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class RequisitesViewHolder(val binding: ItemRequisitesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = getItem(position)
            binding.titleTv.text = binding.root.resources.getString(R.string.requisite_key) + " " + item.first
            // Each bind builds a fresh inner adapter, so a recycled row drops the previous group's
            // requisites before showing the new ones.
            binding.requisitesNestedRecycler.adapter = RequisitesNestedAdapter().apply {
                submitList(item.second)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Pair<String, List<AccountRequisitesResponseModel>>>() {
        override fun areItemsTheSame(
            oldItem: Pair<String, List<AccountRequisitesResponseModel>>,
            newItem: Pair<String, List<AccountRequisitesResponseModel>>
        ): Boolean {
            // Returning false means DiffUtil matches no old row to any new one, so each submitted
            // list replaces every row instead of updating rows in place.
            return false
        }

        override fun areContentsTheSame(
            oldItem: Pair<String, List<AccountRequisitesResponseModel>>,
            newItem: Pair<String, List<AccountRequisitesResponseModel>>
        ): Boolean {
            return oldItem == newItem
        }

    }
}
