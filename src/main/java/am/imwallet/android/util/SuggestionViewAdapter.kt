/*
 * Shows a fixed list of strings, one row per string. onCreateViewHolder inflates the item layout
 * into a SuggestionVH, and onBindViewHolder writes the string at the row's position into that
 * holder's text view.
 */
package am.imwallet.android.util

import am.imwallet.android.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class SuggestionViewAdapter(private val infoList: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_suggetion, parent, false)
        return SuggestionVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only ever creates SuggestionVH, whatever
        // the view type.
        val serviceItem = infoList[position]
        (holder as SuggestionVH).txtInfo.text = serviceItem
    }

    override fun getItemCount(): Int = infoList.size

    private inner class SuggestionVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtInfo: AppCompatTextView = itemView.findViewById(R.id.txt_info)
    }

}
