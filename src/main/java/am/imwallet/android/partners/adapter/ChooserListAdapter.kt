/*
 * Lists plain strings, one per row, and reports a tap as the tapped row's index rather than the
 * string itself, so the caller maps the index back into its own list.
 */
package am.imwallet.android.partners.adapter

import am.imwallet.android.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class ChooserListAdapter(private var chooserList: MutableList<String>,
    private var clickAction: ((Int) -> Unit)
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return chooserList.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chooserItem = chooserList[position]
        (holder as ChooserVH).txtInfo.text = chooserItem

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_chooser, parent, false)
        return ChooserVH(view)
    }

    /**
     * The click listener is set once per holder in init, so rebinding a recycled holder does not
     * add a second listener.
     */
    private inner class ChooserVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtInfo: TextView = itemView.findViewById(R.id.txt_info)
        val layItem: RelativeLayout = itemView.findViewById(R.id.list_item)

        init {
            layItem.setOnClickListener {
            // The index is the current layout position; -1 (NO_POSITION), which occurs during
            // removal or layout, is ignored.
            if (layoutPosition != -1) clickAction(layoutPosition)

            }
        }
    }
}
