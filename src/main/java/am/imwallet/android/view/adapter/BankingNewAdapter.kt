/*
 * Shows a list of banking groups, each a tappable header over a nested list of its child items
 * that can be collapsed and expanded. Every bind builds a new BankingItemNewAdapter whose
 * callbacks pass through to the outer ItemClickListener with the group's adapter position added,
 * so the listener learns both the child and its group. The expanded flag is saved per title in
 * expandedState and copied back onto the group on each bind, so it outlives rebinding and any
 * newly submitted list whose groups keep the same titles. One ViewBinderHelper is handed to every
 * nested adapter, so its open-only-one setting works across all groups.
 */
package am.imwallet.android.view.adapter

import am.idram.library.util.AppLanguage
import am.imwallet.android.R
import am.imwallet.android.data.banking.AttachCardBankingModel
import am.imwallet.android.data.banking.BankingGroup
import am.imwallet.android.data.banking.BaseBankingType
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.ViewBinderHelper

class BankingNewAdapter(
    val context: Context,
    val itemClickListener: ItemClickListener,
    val selectedLanguage: AppLanguage? = null
) : ListAdapter<BankingGroup, BankingNewAdapter.BankingGroupNewViewHolder>(DiffCallback()) {

    /**
     * Shared by the nested adapters of all rows, so swipe state is tracked in one place rather
     * than per group.
     */
    private val viewBinderHelper = ViewBinderHelper()

    /**
     * Keyed by group title, the same key DiffCallback uses for identity, so two groups with the
     * same title share one expanded flag.
     */
    var expandedState = HashMap<String, Boolean>()

    override fun onBindViewHolder(holder: BankingGroupNewViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankingGroupNewViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_banking, parent, false)
        return BankingGroupNewViewHolder(itemView)
    }

    inner class BankingGroupNewViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val item = getItem(position)
            // Restore expanded state if exists
            expandedState[item.title]?.let { item.expanded = it }
            var isShowArrow = true
            // The arrow is hidden only when the group has at most one child and that child's type
            // is 5; an empty or null child list gives a null first type, so the arrow stays shown.
            if ((item.childList?.size ?: 0) <= 1 && item.childList?.firstOrNull()?.type == 5) {
                isShowArrow = false
            }
            // Runs on every bind, but it sets the same flag on the one shared helper each time.
            viewBinderHelper.setOpenOnlyOne(true)
            val adapter = BankingItemNewAdapter(
                object : BankingItemNewAdapter.ItemClickListener {
                    override fun addAliasOrChange(
                        itemType: Int,
                        changeAlias: Boolean,
                        baseBankingType: BaseBankingType?,
                        itemPosition: Int
                    ) {
                        // adapterPosition is read when the click happens, not when the row is
                        // bound, so it follows the group if rows have moved since.
                        itemClickListener.addAliasOrChange(
                            itemType,
                            changeAlias,
                            baseBankingType,
                            itemPosition,
                            adapterPosition
                        )
                    }

                    override fun deleteItem(
                        itemType: Int,
                        baseBankingType: BaseBankingType?,
                        itemPosition: Int
                    ) {
                        itemClickListener.deleteItem(itemType, baseBankingType, itemPosition, adapterPosition)
                    }

                    override fun displayBalanceClick(attachCardBankingModel: AttachCardBankingModel, itemPosition: Int) {
                        itemClickListener.displayBalanceClick(attachCardBankingModel, itemPosition, adapterPosition)
                    }

                    override fun itemClick(
                        isAddItem: Boolean,
                        itemType: Int,
                        baseBankingType: BaseBankingType?,
                        itemPosition: Int
                    ) {
                        itemClickListener.itemClick(isAddItem, itemType, baseBankingType, itemPosition, adapterPosition)
                    }

                    // Unlike the other callbacks, this one is forwarded without any child or group
                    // position.
                    override fun leanMoreClick(attachCardBankingModel: AttachCardBankingModel) {
                        itemClickListener.leanMoreClick(attachCardBankingModel)
                    }
                },
                viewBinderHelper,
                itemView.context
            )

            adapter.language = selectedLanguage

            val recyclerView = itemView.findViewById<RecyclerView>(R.id.item_recycler_view)
            val imgArrow = itemView.findViewById<ImageView>(R.id.img_arrow)
            val title = itemView.findViewById<TextView>(R.id.txt_title)
            title.text = item.title
            imgArrow.isVisible = isShowArrow
            // 0 degrees means expanded and 180 means collapsed; the click handler below uses the
            // same mapping.
            imgArrow.rotation = if (item.expanded) 0f else 180f
            val context = itemView.context
            recyclerView.isVisible = item.expanded
            // With no item animator, changes to the nested list appear at once without animation.
            recyclerView.itemAnimator = null

            // Vertical scrolling is turned off so the nested list does not scroll inside the outer
            // one.
            recyclerView.layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically() = false
            }
            adapter.submitList(item.childList)
            recyclerView.adapter = adapter

            val layGroup = itemView.findViewById<FrameLayout>(R.id.lay_group)
            layGroup.setOnClickListener {
                // When the arrow is hidden, taps on the header do nothing and the group keeps its
                // current state.
                if (isShowArrow) {
                    item.expanded = !item.expanded
                    imgArrow.rotation = if (item.expanded) 0f else 180f
                    recyclerView.isVisible = item.expanded
                    expandedState[item.title] = item.expanded
                    this@BankingNewAdapter.submitList(currentList)
                }
            }
        }

        fun getItemView() = itemView
    }

    class DiffCallback : DiffUtil.ItemCallback<BankingGroup>() {
        override fun areItemsTheSame(oldItem: BankingGroup, newItem: BankingGroup): Boolean {
            // An old and new group count as the same item only when their titles match.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: BankingGroup, newItem: BankingGroup): Boolean {
            // Compares the groups with equals, so what counts as changed content depends on how
            // BankingGroup defines equality.
            return oldItem == newItem
        }
    }
}
