/*
 * Shows parent groups in a RecyclerView, each with its own nested list of services shown by a
 * CondominiumAdapter. Which groups are open is kept in one set of ids for the whole adapter, not
 * in the holders. A recycled holder therefore opens or closes to match the group it is bound to.
 */
package am.imwallet.android.activity.payment.tuitionpayments

import am.idram.library.service_new.data.EducationService
import am.imwallet.android.activity.payment.CondominiumAdapter
import am.imwallet.android.data.ParentEducationService
import am.imwallet.android.databinding.ItemTuitionParentBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Education services grouped by parent. A group shows its title and opens or closes its services
 * on tap; a tapped service goes to onItemClick.
 */
class AdapterTuitionFees(val onItemClick: (EducationService) -> Unit) :
    ListAdapter<ParentEducationService, AdapterTuitionFees.ParentViewHolder>(ParentDiffCallback()) {

    /**
     * Ids of open groups; groups that share an id also share one open state.
     */
    private val expandedIds = HashSet<Int>()

    /**
     * With expandAll (used for search results) every group starts open; otherwise all start closed.
     */
    fun setData(list: List<ParentEducationService>?, expandAll: Boolean = false) {
        // Clearing first keeps open groups from an earlier list from staying open, even when their
        // id comes back.
        expandedIds.clear()
        if (expandAll) {
            list?.forEach { expandedIds.add(it.id) }
        }
        // A copy is submitted so that ListAdapter sees a new list even when the caller passes the
        // same one again; null empties the adapter.
        submitList(list?.let { ArrayList(it) })
        // The diff would skip unchanged groups and leave their open state out of date, so every
        // row is bound again with the new set.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        return ParentViewHolder(
            ItemTuitionParentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ParentViewHolder(val binding: ItemTuitionParentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder keeps one child adapter for its whole life; bind only swaps the list it
         * shows.
         */
        private val childAdapter = CondominiumAdapter { onItemClick(it) }

        init {
            binding.recycler.layoutManager = LinearLayoutManager(binding.root.context)
            binding.recycler.adapter = childAdapter
        }

        fun bind(item: ParentEducationService) {
            binding.title.text = item.title
            childAdapter.submitList(item.serviceList)
            // The open state is read from the shared set, because this holder may last have shown
            // another group.
            showExpanded(expandedIds.contains(item.id))
            // The listener is set again on every bind, so it always toggles the group shown now.
            binding.container.setOnClickListener {
                // remove returns false when the id was absent, so one call closes an open group or
                // marks a closed one to be added.
                if (!expandedIds.remove(item.id)) {
                    expandedIds.add(item.id)
                }
                showExpanded(expandedIds.contains(item.id))
            }
        }

        private fun showExpanded(expanded: Boolean) {
            binding.recycler.visibility = if (expanded) View.VISIBLE else View.GONE
            // The arrow turns half a circle while the group is open.
            binding.showMore.rotation = if (expanded) 180f else 0f
        }
    }

    class ParentDiffCallback : DiffUtil.ItemCallback<ParentEducationService>() {
        override fun areItemsTheSame(oldItem: ParentEducationService, newItem: ParentEducationService): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Uses equals, so whether a changed service list counts as a change depends on
         * ParentEducationService.equals.
         */
        override fun areContentsTheSame(oldItem: ParentEducationService, newItem: ParentEducationService): Boolean {
            return oldItem == newItem
        }
    }
}
