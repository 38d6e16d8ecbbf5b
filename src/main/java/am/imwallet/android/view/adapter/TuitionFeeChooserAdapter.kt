/*
 * Shows one row per tuition category, with the item's parentName as its label and a built-in
 * drawable chosen from its parentId. Clicks pass the tapped row's EducationService to clickAction.
 * The adapter keeps no selection state, so binding and clicks only read the current list.
 * setEducationServiceList swaps that list, and both later binds and later clicks read from the new
 * one.
 */
package am.imwallet.android.view.adapter

import am.imwallet.android.R
import am.imwallet.android.activity.payment.tuitionpayments.TuitionFeeParentType
import am.imwallet.android.data.EducationService
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TuitionFeeChooserAdapter(
    private var context: Context,
    private var educationServiceList: List<EducationService>,
    private var clickAction: (EducationService) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = educationServiceList.size

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = educationServiceList[position]
        val vh = holder as TuitionFeeVH
        // The label is the parent category name, not the service title.
        vh.txtTuitionName.text = item.parentName
        val parentId = item.parentId;
        // parentId is checked against each TuitionFeeParentType value in turn, and a match sets
        // that category's drawable. If none match, setImageDrawable is not called, so a recycled
        // holder keeps the icon from its previous binding.
        if (parentId == TuitionFeeParentType.KINDERGARTEN.value) {
            vh.imgTuition.setImageDrawable(context.getDrawable(R.drawable.kindergartens))
        } else if (parentId == TuitionFeeParentType.PRE_SCHOOLS.value) {
            vh.imgTuition.setImageDrawable(context.getDrawable(R.drawable.preschools))
        } else if (parentId == TuitionFeeParentType.SCHOOLS.value) {
            vh.imgTuition.setImageDrawable(context.getDrawable(R.drawable.schools))
        } else if (parentId == TuitionFeeParentType.UNIVERSITIES.value) {
            vh.imgTuition.setImageDrawable(context.getDrawable(R.drawable.universities))
        } else if (parentId == TuitionFeeParentType.MUSIC_SCHOOLS.value) {
            vh.imgTuition.setImageDrawable(context.getDrawable(R.drawable.art_schools))
        } else if (parentId == TuitionFeeParentType.SPORT_SCHOOLS.value) {
            vh.imgTuition.setImageDrawable(context.getDrawable(R.drawable.sport_schools))
        } else if (parentId == TuitionFeeParentType.LESSONS.value) {
            vh.imgTuition.setImageDrawable(context.getDrawable(R.drawable.lessons))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.service_choose_item, parent, false)
        return TuitionFeeVH(view)
    }

    /**
     * Only the list reference is swapped. This method calls no notify method, so rows already on
     * screen are redrawn only when something else triggers a rebind.
     */
    fun setEducationServiceList(educationServiceList: List<EducationService>) {
        this.educationServiceList = educationServiceList
    }

    private inner class TuitionFeeVH(view: View) : RecyclerView.ViewHolder(view) {
        val imgTuition: ImageView = view.findViewById(R.id.img_tuition)
        val txtTuitionName: TextView = view.findViewById(R.id.txt_tuition_name)

        init {
            // The whole row is clickable. A tap reads the item at the row's current layoutPosition
            // from whichever list is set at that moment and hands it to clickAction. Nothing is
            // highlighted and nothing is rebound.
            itemView.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View?) {
                    clickAction(educationServiceList[layoutPosition])
                }

            })
        }
    }
}
