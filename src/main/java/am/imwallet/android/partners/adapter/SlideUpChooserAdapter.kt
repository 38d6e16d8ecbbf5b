/*
 * Lists selectable options as rows, each showing its text and an optional icon. Selected rows get
 * orange text and a visible check mark, while unselected rows get gray text and no check. Taps are
 * reported as the row position. Selection state lives in the ChooserModel items, so the caller
 * must update those items to change what is marked. The caller swaps the list with
 * setChooserModelList.
 */
package am.imwallet.android.partners.adapter

import am.imwallet.android.R
import am.imwallet.android.partners.data.ChooserModel
import am.imwallet.android.util.Gallery

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class SlideUpChooserAdapter(
    private var chooseModelList : List<ChooserModel>,
    private val context: Context,
    private var clickAction :(pos :Int) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = chooseModelList.size

    private inner class ChooserVH(itemView: View): RecyclerView.ViewHolder(itemView) {
        val txtItem: TextView = itemView.findViewById(R.id.txt_item)
        val imgCheck: ImageView = itemView.findViewById(R.id.img_check)
        val imgresource: ImageView = itemView.findViewById(R.id.img_resource)
        val layItem: RelativeLayout = itemView.findViewById(R.id.list_item)

        init {
            layItem.setOnClickListener {
                // Same NO_POSITION guard as the click handler above: taps on rows without a valid
                // layout position are ignored.
                if(layoutPosition != RecyclerView.NO_POSITION){
                    clickAction(layoutPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = chooseModelList[position]

        val vh = holder as ChooserVH
        vh.txtItem.text = item.value

        // Both colour and check visibility are set in each branch because recycled views keep the
        // last row's state.
        if(item.isSelected) {
            vh.txtItem.setTextColor( context.resources.getColor( R.color.orange_1 ) )
            vh.imgCheck.visibility = View.VISIBLE
        } else {
            vh.txtItem.setTextColor( context.resources.getColor( R.color.gray_1 ) )
            vh.imgCheck.visibility = View.GONE
        }

        // -1 means no drawable resource; fall back to the image path, if any
        if(item.resourceId == -1) {
            // TextUtils.isEmpty is true for both null and "", so either value hides the icon.
            if(TextUtils.isEmpty(item.resourcePath)) {
               vh.imgresource.visibility = View.GONE
            } else {
                Gallery.loadImage(
                    vh.imgresource, item.resourcePath,
                    24
                )
                vh.imgresource.visibility = View.VISIBLE
            }
        } else {
            // A resourceId other than -1 takes precedence even when resourcePath is also set.
            vh.imgresource.setImageDrawable(context.getDrawable(item.resourceId))
            vh.imgresource.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.slide_up_recycler_item, parent,
            false
        )
        return ChooserVH(view)
    }

    /**
     * This only replaces the reference and does not notify the RecyclerView, so a notify call must
     * follow before rows redraw with the new items.
     */
    fun setChooserModelList(chooseModelList: List<ChooserModel>) {
        this.chooseModelList = chooseModelList
    }
}
