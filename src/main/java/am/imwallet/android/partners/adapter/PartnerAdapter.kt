/*
 * Renders partners either as full list rows or as compact map cards, and passes the tapped
 * PartnerModel to clickAction. partnerViewType makes that choice once, for every row.
 * onCreateViewHolder picks the layout, PartnerVH looks up views that may be absent from it, and
 * onBindViewHolder fills them; payment badges and the logo are filled only in LIST mode.
 * setPartnerList swaps in a copy of a new list, and addPartnerItem appends to the current one.
 * Neither calls a notify method, so the change appears only after the caller notifies the adapter.
 */
package am.imwallet.android.partners.adapter

import am.imwallet.android.R
import am.imwallet.android.partners.data.PartnerModel
import am.imwallet.android.partners.utils.PartnerViewType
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

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import de.hdodenhof.circleimageview.CircleImageView

class PartnerAdapter(
    private var partnerModelList: MutableList<PartnerModel>,
    private var partnerViewType: PartnerViewType, private val context: Context,
    private var clickAction: ((PartnerModel) -> Unit)
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return partnerModelList.size

    }

    /**
     * Copying into a new ArrayList means later addPartnerItem calls append to the adapter's own
     * list and leave the caller's list untouched.
     */
    fun setPartnerList(partnerModelList: List<PartnerModel>) {
        this.partnerModelList = ArrayList(partnerModelList)
    }

    fun addPartnerItem(partnerModelList: List<PartnerModel>) {
        this.partnerModelList.addAll(partnerModelList)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val partnerItem = partnerModelList[position]
        (holder as PartnerVH).apply {
            // Badges and the logo are bound only in LIST mode; their fields are nullable, so safe
            // calls skip any that the layout lacks.
            if (partnerViewType == PartnerViewType.LIST) {
                loadImage(partnerItem.logoUrl, logoPartner)
                if (partnerItem.qrPayment) {
                    imgQr?.visibility = View.VISIBLE
                } else imgQr?.visibility = View.GONE
                if (partnerItem.nfcPayement) {
                    imgNfc?.visibility = View.VISIBLE
                } else imgNfc?.visibility = View.GONE
                if (partnerItem.hasRocketLine) {
                    imgRocketLine?.visibility = View.VISIBLE
                } else imgRocketLine?.visibility = View.GONE
            }
            partnerName.text = partnerItem.name
            partnerCategory.text = partnerItem.partnerType
            loadImage(partnerItem.imageUrl, imgPartner)
            // Only the exact string "0" hides the label. A null cashback is not equal to "0", so
            // it shows as "0 % Cashback", while "5" shows as "5 % Cashback".
            if ("0" == partnerItem.cashback) {
                txtCashBackInfo.visibility = View.GONE
            } else {
                txtCashBackInfo.visibility = View.VISIBLE
                txtCashBackInfo.text = "${partnerItem.cashback ?: 0} % Cashback"
            }

            if (TextUtils.isEmpty(partnerItem.distance)) txtDistanceInfo.visibility = View.GONE
            else {
                txtDistanceInfo.visibility = View.VISIBLE
                val distance = partnerItem.distance?.toDouble() ?: 0.00
                if (distance < 1.0) {
                    txtDistanceInfo.text =
                        "${(distance * 1000)} ${context.getString(R.string.m_key)}"
                } else txtDistanceInfo.text =
                    "${Formatter.formatMoneyOneDigitAfterDot(distance)} ${context.getString(R.string.km_key)}"
            }
        }
    }

    /**
     * A null view is skipped, which lets the LIST-only logo load pass when the inflated layout has
     * no partner_logo view.
     */
    private fun loadImage(url: String?, imgView: ImageView?) {
        if (imgView == null) return
        Glide.with(context).load(url).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .into(imgView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every holder in one adapter uses the same layout, picked by
        // partnerViewType.
        if (partnerViewType == PartnerViewType.LIST) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_partner, parent, false)
            return PartnerVH(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_partner_map, parent, false)
            return PartnerVH(view)

        }
    }

    private inner class PartnerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgPartner: ImageView = itemView.findViewById(R.id.img_partner)
        /**
         * These fields are nullable because findViewById returns null when the inflated layout
         * lacks the id. This lets one holder class serve both the list and map layouts.
         */
        val logoPartner: CircleImageView? = itemView.findViewById(R.id.partner_logo)
        val partnerName: TextView = itemView.findViewById(R.id.txt_partner_name)
        val partnerCategory: TextView = itemView.findViewById(R.id.txt_partner_category)
        val txtCashBackInfo: TextView = itemView.findViewById(R.id.txt_cashback_info)
        val txtDistanceInfo: TextView = itemView.findViewById(R.id.txt_distance_info)
        val imgQr: ImageView? = itemView.findViewById(R.id.img_qr)
        val imgNfc: ImageView? = itemView.findViewById(R.id.img_nfc)
        val imgRocketLine: ImageView? = itemView.findViewById(R.id.img_rocket_line)
        val layItem: RelativeLayout = itemView.findViewById(R.id.lay_item)

        init {
            layItem.setOnClickListener {
                // The model is looked up by layout position only when the row is tapped, and taps
                // are skipped while the position is -1 (NO_POSITION) during removal or layout.
                if (layoutPosition != -1) clickAction(partnerModelList[layoutPosition])
            }
        }
    }
}
