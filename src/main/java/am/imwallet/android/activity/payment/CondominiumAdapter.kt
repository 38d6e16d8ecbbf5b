/*
 * Shows EducationService entries as a clickable list with the item_tuition_child row layout.
 * submitList updates are diffed by id and then by equality, so only rows that changed are redrawn.
 * Each row shows the service title and a logo, hides its divider on the first row, and reports
 * taps through the onItemClick callback given to the constructor.
 */
package am.imwallet.android.activity.payment

import am.idram.library.service_new.data.EducationService
import am.imwallet.android.R
import am.imwallet.android.util.Gallery

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class CondominiumAdapter(val onItemClick: (EducationService) -> Unit) : ListAdapter<EducationService, CondominiumAdapter.CondominiumViewHolder>(TuitionChildDiffCallback()) {


    override fun onBindViewHolder(holder: CondominiumViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CondominiumViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tuition_child, parent, false)
        return CondominiumViewHolder(view)
    }

    inner class CondominiumViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val name: AppCompatTextView = view.findViewById(R.id.title)
        val icon: AppCompatImageView = view.findViewById(R.id.icon)
        val divider: View = view.findViewById(R.id.divider)

        fun bind(position: Int) {
            val service = getItem(position)
            // Only the first row hides its divider, so lines appear between rows and never above
            // the list.
            divider.visibility = if (position == 0) View.GONE else View.VISIBLE
            name.text = service.title

            // Uses the mobile logo when present. If it is null or empty, the general logo is
            // loaded instead.
            if (TextUtils.isEmpty(service.logoMobile)) {
                Gallery.loadImage(icon, service.logo)
            } else {
                Gallery.loadImage(icon, service.logoMobile)
            }

            // The listener is set again on each bind, so a recycled row reports the service it now
            // shows.
            view.setOnClickListener { onItemClick(service) }
        }
    }

    /**
     * Same id means the same row. Equal contents then decide whether it is redrawn, so an edited
     * title with an unchanged id updates in place instead of being removed and reinserted.
     */
    class TuitionChildDiffCallback : DiffUtil.ItemCallback<EducationService>() {

        override fun areContentsTheSame(oldItem: EducationService, newItem: EducationService): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: EducationService, newItem: EducationService): Boolean {
            return oldItem.id == newItem.id
        }

    }
}
