/*
 * Shows a list of OtherServiceBranch entries as rows with the company name and logo, and reports a
 * tapped row's entry through the clickAction callback. The owner can swap the backing list with
 * setChooserModelList. The click handler reads that list when the tap happens, so taps always
 * resolve against whatever list is current.
 */
package am.imwallet.android.activity.payment.other

import am.idram.library.payment_screen.adapter.OtherServiceBranch
import am.imwallet.android.R
import am.imwallet.android.util.Gallery
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class OtherServiceSlideUpChooserAdapter(
    private var chooseModelList: List<OtherServiceBranch>,
    private val context: Context,
    private var clickAction: (OtherServiceBranch) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    override fun getItemCount(): Int = chooseModelList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.slide_up_recycler_item,
            parent,
            false
        )
        return ChooserVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = chooseModelList[position]
        // The cast cannot fail because onCreateViewHolder only ever creates ChooserVH. The logo
        // view is made visible on every bind because holders are recycled between rows.
        val chooserVH = holder as ChooserVH

        chooserVH.txtItem.text = model.company
        chooserVH.imgresource.visibility = View.VISIBLE
        Gallery.loadImage(chooserVH.imgresource, model.logoMobile, 24)
    }

    /**
     * This only replaces the reference. The caller must call notifyDataSetChanged afterwards, as
     * makeSearch does, or the rows keep showing the old data.
     */
    fun setChooserModelList(chooseModelList: List<OtherServiceBranch>) {
        this.chooseModelList = chooseModelList
    }

    private inner class ChooserVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtItem: TextView = itemView.findViewById(R.id.txt_item)
        val imgresource: ImageView = itemView.findViewById(R.id.img_resource)
        val layItem: RelativeLayout = itemView.findViewById(R.id.list_item)

        init {
            layItem.setOnClickListener {
                // A layoutPosition of -1 means the holder is not laid out at the moment, for
                // example during a data change, so there is no entry to report. Otherwise the
                // position indexes the list that is current when the tap happens.
                if (layoutPosition != -1)
                    clickAction(chooseModelList[layoutPosition])
            }
        }
    }
}
