/*
 * Shows a fixed list of strings in a RecyclerView, one text row per entry. onCreateViewHolder
 * inflates the item layout into a holder that finds its text view once, and onBindViewHolder
 * writes the string at the given position into that view.
 */
package am.idram.library.util

import am.idram.library.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class SuggestionViewAdapter(private val infoList: List<String>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private inner class SuggestionVH(itemView: View): RecyclerView.ViewHolder(itemView) {
        val txtInfo: AppCompatTextView = itemView.findViewById(R.id.txt_info)
    }
    override fun getItemCount(): Int {
        return infoList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = infoList[position]
        (holder as SuggestionVH).txtInfo.apply {
            text = info
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SuggestionVH(LayoutInflater.from(parent.context).inflate(R.layout.item_suggetion, parent, false))
    }
}
