/*
 * Binds a list of branches into item_branch rows showing name, address, phone, distance and
 * working hours. Taps on the phone icon, the location icon and the navigation area go to an
 * OnItemClick listener. The holder looks up the branch by layoutPosition at click time, so the
 * listener gets the row currently shown. Distance strings under 1 are shown in metres, and larger
 * ones go through Formatter with the kilometre label.
 */
package am.imwallet.android.partners.adapter

import am.imwallet.android.R
import am.imwallet.android.partners.data.BranchesModel
import am.imwallet.android.util.Formatter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class BranchesAdapter(
    private var branchModelList: List<BranchesModel>,
    private val context: Context,
    private var clickAction: OnItemClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The host supplies these callbacks, and each one receives the BranchesModel of the tapped
     * row.
     */
    interface OnItemClick {
        fun mapItemClick(branchesModel: BranchesModel)
        fun routeItemCLick(branchesModel: BranchesModel)
        fun phoneItemClick(branchesModel: BranchesModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val branch: BranchesModel = branchModelList[position]
        val branchVH = holder as BranchVH
        branchVH.txtTitle.text = branch.name
        branchVH.txtAddress.text = branch.address
        branchVH.txtPhone.text = branch.phone
        // A null or empty distance hides the field. Both branches set visibility because holders
        // are recycled.
        if (TextUtils.isEmpty(branch.distance)) {
            branchVH.txtDistanceInfo.visibility = View.GONE
        } else {
            branchVH.txtDistanceInfo.visibility = View.VISIBLE
            val distance = branch.distance?.toDouble() ?: 0.0
            if (distance < 1.0) {
                branchVH.txtDistanceInfo.text =
                    "${(distance * 1000)} ${context.getString(R.string.m_key)}"
            } else {
                branchVH.txtDistanceInfo.text = "${
                    Formatter.formatMoneyOneDigitAfterDot(distance)
                } ${
                    context.getString(
                        R.string.km_key
                    )
                }"
            }

        }
        // alwaysOpen takes priority over any open and close times. Without it, both times must be
        // non-empty to show hours, or the field is hidden.
        if (branch.alwaysOpen) {
            branchVH.txtWorkingHours.visibility = View.VISIBLE
            // Shown as 24 followed by the localized hours label.
            branchVH.txtWorkingHours.text = "24 ${context.getString(R.string.hours_key)}"
        } else if (!TextUtils.isEmpty(branch.openTime) && !TextUtils.isEmpty(branch.closeTime)) {
            branchVH.txtWorkingHours.visibility = View.VISIBLE
            branchVH.txtWorkingHours.text = "${branch.openTime} - ${branch.closeTime}"

        } else {
            branchVH.txtWorkingHours.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val branchItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_branch, parent, false)
        return BranchVH(branchItem)
    }

    override fun getItemCount(): Int {
        return this.branchModelList.size
    }

    private inner class BranchVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTitle: TextView = itemView.findViewById(R.id.txt_title)
        val txtAddress: TextView = itemView.findViewById(R.id.txt_address_info)
        val txtDistanceInfo: TextView = itemView.findViewById(R.id.txt_distance_info)
        val txtPhone: TextView = itemView.findViewById(R.id.txt_phone)
        val txtWorkingHours: TextView = itemView.findViewById(R.id.txt_working_hours)

        val imgLocation: ImageView = itemView.findViewById(R.id.img_location)
        val imgPhone: ImageView = itemView.findViewById(R.id.img_phone)
        val layNavigation: RelativeLayout = itemView.findViewById(R.id.lay_navigation)

        init {
            imgPhone.setOnClickListener {
                // layoutPosition can be NO_POSITION while the layout is being recomputed, such as
                // just after a removal. Skipping the tap then avoids indexing the list with -1.
                if (layoutPosition != RecyclerView.NO_POSITION) {
                    clickAction.phoneItemClick(branchModelList[layoutPosition])
                }
            }
            imgLocation.setOnClickListener {
                if (layoutPosition != RecyclerView.NO_POSITION) {
                    clickAction.mapItemClick(branchModelList[layoutPosition])
                }
            }
            layNavigation.setOnClickListener {
                if (layoutPosition != RecyclerView.NO_POSITION) {
                    clickAction.routeItemCLick(branchModelList[layoutPosition])
                }
            }

        }
    }

}
