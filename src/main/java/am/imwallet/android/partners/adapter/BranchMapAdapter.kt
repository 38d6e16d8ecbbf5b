/*
 * Binds branches into map-style cards. Each row takes its name and distance from its own
 * BranchesModel. Category, image, rating and cashback all come from the single shared
 * BranchAdditionalInfo, so every card shows the same values for those. onCreateViewHolder inflates
 * item_partner_map into BranchVH, and onBindViewHolder fills it and loads the image through Glide.
 */
package am.imwallet.android.partners.adapter

import am.imwallet.android.R
import am.imwallet.android.partners.data.BranchAdditionalInfo
import am.imwallet.android.partners.data.BranchesModel
import am.imwallet.android.partners.data.PartnerModel

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class BranchMapAdapter(
    private var branchModelList: List<BranchesModel>,
    private var branchAdditionalInfo: BranchAdditionalInfo?,
    private val context: Context,
    private var clickAction: (branchModel: PartnerModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position ranges from 0 until getItemCount(), which is the list size.
        val branch: BranchesModel = branchModelList[position]
        // The cast holds because onCreateViewHolder only ever returns BranchVH.
        val branchVH = holder as BranchVH
        branchVH.partnerName.text = branch.name
        branchVH.partnerCategory.text = branchAdditionalInfo?.partnerType
        loadImage(branchAdditionalInfo?.imageUrl, branchVH.imgPartner)
        // A null info object gives a zero rating, which the text below then shows as 0.0.
        branchVH.partnerRating.rating = branchAdditionalInfo?.rating ?: 0f
        // Formats to one decimal place in the default locale, so a rating of 3.5 becomes 3.5 and a
        // null info becomes 0.0.
        branchVH.txtPartnerRating.text = String.format("%.1f", branchAdditionalInfo?.rating ?: 0f)
        // When the info object or its cashback is null, this shows 0 % Cashback.
        branchVH.txtCashBackInfo.text = "${branchAdditionalInfo?.cashback ?: 0} % Cashback"
        // TextUtils.isEmpty treats null and an empty string alike and hides the field. Visibility
        // is set in both branches because a recycled holder keeps the state of its previous row.
        if (TextUtils.isEmpty(branch.distance)) {
            branchVH.txtDistanceInfo.visibility = View.GONE
        } else {
            branchVH.txtDistanceInfo.visibility = View.VISIBLE
            branchVH.txtDistanceInfo.text = branch.distance
        }

    }


    /**
     * Does nothing when the view is null. The RESOURCE disk strategy caches the decoded,
     * transformed image rather than the raw download.
     */
    private fun loadImage(imageUrl: String?, imgPartner: ImageView?) {
        imgPartner?.let {
            Glide.with(context).load(imageUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(it)
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val branchItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_partner_map, parent, false)
        return BranchVH(branchItem)
    }

    override fun getItemCount(): Int {
        return this.branchModelList.size
    }

    private inner class BranchVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgPartner: ImageView = itemView.findViewById(R.id.img_partner)
        val partnerRating: RatingBar = itemView.findViewById(R.id.partner_rating)
        val txtPartnerRating: TextView = itemView.findViewById(R.id.txt_partner_rating)
        val partnerName: TextView = itemView.findViewById(R.id.txt_partner_name)
        val partnerCategory: TextView = itemView.findViewById(R.id.txt_partner_category)
        val txtCashBackInfo: TextView = itemView.findViewById(R.id.txt_cashback_info)
        val txtDistanceInfo: TextView = itemView.findViewById(R.id.txt_distance_info)

        val layItem: RelativeLayout = itemView.findViewById(R.id.lay_item)

        init {
            layItem.setOnClickListener {

            }
        }
    }

}
