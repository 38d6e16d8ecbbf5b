/*
 * Lists TaxPayer entries as rows showing the payer name and property tax code, and tapping the
 * code copies it. Data enters through submitList, the ListAdapter diffs it against the old list
 * with the nested callback, holders are inflated from item_tax_payer_footer, and each holder
 * fetches its own item by adapter position when bound.
 */
package am.imwallet.android.activity.payment.property_tax

import am.imwallet.android.R
import am.imwallet.android.util.copyTextToClipboard
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class TaxPayerDetailFooterAdapter :
    ListAdapter<TaxPayer, TaxPayerDetailFooterAdapter.TaxPaterFooterViewHolder>(
        TaxPayerDetailFooterDiffCallback()
    ) {

    /**
     * Items match only when they are equal, and matched items are always reported as unchanged, so
     * an edited TaxPayer shows up as a removal plus an insertion.
     */
    class TaxPayerDetailFooterDiffCallback : DiffUtil.ItemCallback<TaxPayer>() {
        override fun areItemsTheSame(oldItem: TaxPayer, newItem: TaxPayer): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: TaxPayer, newItem: TaxPayer): Boolean {
            return true
        }
    }

    inner class TaxPaterFooterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val taxPayer: AppCompatTextView = itemView.findViewById(R.id.tax_payer_tv)
        private val taxCode: AppCompatTextView = itemView.findViewById(R.id.property_password_tv)

        /**
         * Looks up the item through adapterPosition rather than taking the position that
         * onBindViewHolder receives.
         */
        fun bind() {
            taxPayer.text = getItem(adapterPosition).taxPayerName
            taxCode.text = getItem(adapterPosition).propertyTaxCode
            // The listener copies whatever text the code view shows at tap time, so it follows any
            // later rebind of this holder.
            taxCode.setOnClickListener { taxCode.copyTextToClipboard() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxPaterFooterViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_tax_payer_footer, parent, false)
        return TaxPaterFooterViewHolder(itemView = view)
    }

    override fun onBindViewHolder(holder: TaxPaterFooterViewHolder, position: Int) {
        holder.bind()
    }
}
