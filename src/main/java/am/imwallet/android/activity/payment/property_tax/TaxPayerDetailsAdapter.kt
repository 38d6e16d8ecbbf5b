/*
 * Renders each TaxPayerDetailsModel as a section with an icon, a title and a nested list of its
 * tax payers. The activity submits the sections. On each bind the holder finds its section by
 * adapter position, builds a fresh TaxPayerDetailFooterAdapter for the inner RecyclerView, gives
 * it the section's footer list and fills the header views.
 */
package am.imwallet.android.activity.payment.property_tax

import am.imwallet.android.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class TaxPayerDetailsAdapter :
    ListAdapter<TaxPayerDetailsModel, TaxPayerDetailsAdapter.TaxPaterViewHolder>(
        TaxPayerDetailDiffCallback()
    ) {

    /**
     * Same rule as the footer callback: equality decides identity, and contents always count as
     * the same.
     */
    class TaxPayerDetailDiffCallback : DiffUtil.ItemCallback<TaxPayerDetailsModel>() {
        override fun areItemsTheSame(
            oldItem: TaxPayerDetailsModel,
            newItem: TaxPayerDetailsModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: TaxPayerDetailsModel,
            newItem: TaxPayerDetailsModel
        ): Boolean {
            return true
        }
    }

    inner class TaxPaterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up and a new inner adapter is created on every bind, so a recycled
         * holder never shows the previous section's payers.
         */
        fun bind() {
            val icon = itemView.findViewById<ImageView>(R.id.tax_type_icon_img)
            val title = itemView.findViewById<AppCompatTextView>(R.id.tax_title_tv)

            val taxPayersRecyclerView = itemView.findViewById<RecyclerView>(R.id.tax_payers_recycler)
            val taxPayerDetailHeaderAdapter = TaxPayerDetailFooterAdapter()
            taxPayersRecyclerView.adapter = taxPayerDetailHeaderAdapter
            // The fresh adapter has no earlier list, so every footer entry is inserted as new.
            taxPayerDetailHeaderAdapter.submitList(getItem(adapterPosition).footer)
            icon.setImageResource(getItem(adapterPosition).header.icon)
            title.text = getItem(adapterPosition).header.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxPaterViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_tax_payer, parent, false)
        return TaxPaterViewHolder(itemView = view)
    }

    override fun onBindViewHolder(holder: TaxPaterViewHolder, position: Int) {
        holder.bind()
    }
}
