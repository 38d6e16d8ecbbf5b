/*
 * Shows education services as rows with a title and a logo and marks one row as selected. The
 * logoMobile image is preferred, and logo is used when logoMobile is empty. selectedPosition is
 * the only state shared between binding and clicks. A tap on a row stores its index, passes that
 * row's item to clickAction, and then rebinds every row so that only the new row is styled as
 * selected.
 */
package am.imwallet.android.view.adapter

import am.imwallet.android.R
import am.imwallet.android.data.EducationService
import am.imwallet.android.util.Gallery
import am.imwallet.android.util.Helper
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.apache.commons.lang3.StringUtils

class TuitionFeeAdapter(
    private var educationServiceList: List<EducationService>,
    private var clickAction: (EducationService) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted row. Because it starts at 0, the first row is styled as selected
     * before any tap. It is not reset when the list is replaced, so the same index stays
     * highlighted in the new list.
     */
    private var selectedPosition = 0

    override fun getItemCount() = educationServiceList.size

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = educationServiceList[position]
        val vh = holder as TuitionFeeVH
        vh.txtTuitionName.text = item.title
        // StringUtils.isEmpty is true for null or "", so logoMobile is loaded only when it has
        // text and logo is used otherwise.
        if (StringUtils.isEmpty(item.logoMobile)) {
            Gallery.loadImage(vh.imgTuition, item.logo, 50)
        } else {
            Gallery.loadImage(vh.imgTuition, item.logoMobile, 50)
        }
        // Both branches set the background and the typeface because holders are recycled. A view
        // that last showed the bold, gray selected style must be put back to white and regular
        // here.
        if (position == selectedPosition) {
            vh.layItem.setBackgroundResource(R.drawable.selected_gray_round_bg)
            vh.txtTuitionName.typeface = Helper.getDefaultBoldTypeface()
        } else {
            vh.layItem.setBackgroundResource(R.drawable.white_round_bg)
            vh.txtTuitionName.typeface = Helper.getDefaultTypeface()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.utility_payment_item, parent, false)
        return TuitionFeeVH(view)
    }

    fun setEducationServiceList(educationServiceList: List<EducationService>) {
        this.educationServiceList = educationServiceList
    }

    private inner class TuitionFeeVH(view: View) : RecyclerView.ViewHolder(view) {
        val imgTuition: ImageView
        val txtTuitionName: TextView
        val layItem: RelativeLayout

        init {
            imgTuition = view.findViewById(R.id.img_item)
            txtTuitionName = view.findViewById(R.id.txt_item)
            layItem = view.findViewById(R.id.lay_item)
            layItem.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View?) {
                    // For example, tapping row 3 sets selectedPosition to 3. The full rebind that
                    // follows repaints the old row plain and row 3 highlighted. layoutPosition is
                    // the row's place in the current layout.
                    selectedPosition = layoutPosition
                    clickAction(educationServiceList[layoutPosition])
                    notifyDataSetChanged()
                }

            })
        }
    }
}
