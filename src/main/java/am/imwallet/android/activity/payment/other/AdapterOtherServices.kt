/*
 * Shows a list of other services as rows, each with a name and an icon looked up from resource
 * names held in the model. Taps are passed to the onItemClick callback. Divider layout depends on
 * each row's position in currentList. Items count as the same item when their nameId matches, and
 * their contents never count as equal, so every kept item is rebound on each list update.
 */
package am.imwallet.android.activity.payment.other

import am.imwallet.android.R
import am.imwallet.android.activity.payment.tuitionpayments.getStringByIdName
import am.imwallet.android.util.Gallery
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class AdapterOtherServices(
    val onItemClick: (OtherServiceModel) -> Unit
) : ListAdapter<OtherServiceModel, AdapterOtherServices.OtherServiceViewHolder>(OTHER_SERVICE_DIFF_CALLBACK) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherServiceViewHolder {
        return OtherServiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_other_service, parent, false))
    }

    override fun onBindViewHolder(holder: OtherServiceViewHolder, position: Int) {
        // bind reads the item itself through getItem, so only the position is passed.
        holder.bind(position)
    }

    inner class OtherServiceViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val name: AppCompatTextView = view.findViewById(R.id.title)
        private val icon: AppCompatImageView = view.findViewById(R.id.icon)
        private val dividerTop: View = view.findViewById(R.id.divider_top)
        private val dividerBottom: View = view.findViewById(R.id.divider_bottom)

        fun bind(position: Int) {
            // Captured by the click listener below; each bind replaces the previous listener, so a
            // recycled row reports its current item.
            val model = getItem(position)
            val context = view.context
            name.text = context.getStringByIdName(model.nameId)
            Gallery.loadImage(icon, context.getDrawableByIdName(model.iconId))

            // The first row's top divider spans the full width; later rows start at the title.
            // Both branches set the rule because recycled holders keep the layout params from
            // their last bind.
            if (position == 0) {
                val params = dividerTop.layoutParams as RelativeLayout.LayoutParams
                params.removeRule(RelativeLayout.ALIGN_START)
                dividerTop.layoutParams = params
            } else {
                val params = dividerTop.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_START, R.id.title)
                dividerTop.layoutParams = params
            }

            // Only the last row shows a bottom divider; for a list of 5 items, lastIndex is 4.
            dividerBottom.visibility = if (position == currentList.lastIndex) View.VISIBLE else View.GONE

            view.setOnClickListener {
                onItemClick.invoke(model)
            }
        }
    }

    companion object {
        val OTHER_SERVICE_DIFF_CALLBACK = object : DiffUtil.ItemCallback<OtherServiceModel>() {
            override fun areItemsTheSame(oldItem: OtherServiceModel, newItem: OtherServiceModel): Boolean {
                return oldItem.nameId == newItem.nameId
            }

            override fun areContentsTheSame(oldItem: OtherServiceModel, newItem: OtherServiceModel): Boolean {
                // Always false, so DiffUtil rebinds each matched item and its position-dependent
                // dividers are computed again.
                return false
            }
        }
    }
}
