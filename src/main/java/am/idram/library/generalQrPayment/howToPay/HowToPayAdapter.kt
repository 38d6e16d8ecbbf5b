/*
 * Shows numbered how-to-pay steps in a RecyclerView, inflating one row per item with an index and
 * a title. Submitted lists are diffed through DiffCallback, and rows are numbered from their
 * position when bound.
 */
package am.idram.library.generalQrPayment.howToPay

import am.idram.library.R
import am.idram.library.util.setSpannableText

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class HowToPayAdapter :
    ListAdapter<HowToPayItem, HowToPayAdapter.HowToPayViewHolder>(DiffCallback) {
    override fun onBindViewHolder(holder: HowToPayViewHolder, position: Int) {
        // Numbers come from the position, not the item, so position 0 shows "1" and rows renumber
        // when the list shifts.
        holder.bind(getItem(position), position + 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HowToPayViewHolder {
        return HowToPayViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_how_to_pay,
                parent,
                false
            )
        )
    }

    class HowToPayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val indexTv: TextView = itemView.findViewById(R.id.index)
        private val titleTv: TextView = itemView.findViewById(R.id.title)

        fun bind(item: HowToPayItem, index: Int) {
            indexTv.text = index.toString()
            titleTv.text = item.title
            // The plain title is set first so a recycled row never keeps old text; a non-null
            // spannable then replaces it.
            item.spannable?.let {
                titleTv.setSpannableText(it)
            }
        }
    }

    companion object {
        private val DiffCallback = object : DiffUtil.ItemCallback<HowToPayItem>() {
            override fun areContentsTheSame(oldItem: HowToPayItem, newItem: HowToPayItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: HowToPayItem, newItem: HowToPayItem): Boolean {
                // Rows match by title alone, and areContentsTheSame then decides whether a matched
                // row is rebound.
                return oldItem.title == newItem.title
            }
        }
    }
}
