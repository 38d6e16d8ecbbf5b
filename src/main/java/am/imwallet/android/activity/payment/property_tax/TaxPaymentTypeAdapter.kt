/*
 * Shows TaxIconModel items in a RecyclerView. Each row is inflated from item_tax_icon and shows
 * the item's icon drawable and its title string resource. The list is set through ListAdapter and
 * diffed by TaxPaymentTypeDiffCallback. Tapping a row's layout hands that row's item to
 * itemClickListener.
 */
package am.imwallet.android.activity.payment.property_tax

import am.imwallet.android.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * itemClickListener is a var and rows read it at click time, so a replaced handler also applies to
 * rows already bound.
 */
class TaxPaymentTypeAdapter(var itemClickListener : (itemModel: TaxIconModel) -> Unit):
    ListAdapter<TaxIconModel, TaxPaymentTypeAdapter.TaxPaymentTypeViewHolder>(TaxPaymentTypeDiffCallback())
{
    override fun onBindViewHolder(holder: TaxPaymentTypeViewHolder, position: Int) {
        // The position argument is ignored; bind reads adapterPosition itself.
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxPaymentTypeViewHolder {
        return TaxPaymentTypeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tax_icon,parent,false))
    }


    inner class TaxPaymentTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bind(){
            itemView.findViewById<ImageView>(R.id.tax_icon_img).setImageResource(getItem(adapterPosition).icon)
            itemView.findViewById<TextView>(R.id.icon_title_tv).text = itemView.resources.getString(getItem(adapterPosition).iconTitle)

            itemView.findViewById<ConstraintLayout>(R.id.tax_item_layout).setOnClickListener {
                // The item is looked up when the tap happens, so it follows the row's current
                // position rather than its position at bind time.
                itemClickListener.invoke(getItem(adapterPosition))
            }
        }
    }


    /**
     * Items match only when equal by ==, so an edited item is diffed as a removal plus an
     * insertion. Matched items are therefore identical, and their contents never count as changed.
     */
    class TaxPaymentTypeDiffCallback : DiffUtil.ItemCallback<TaxIconModel>(){
        override fun areItemsTheSame(oldItem: TaxIconModel, newItem: TaxIconModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: TaxIconModel, newItem: TaxIconModel): Boolean {
            return true
        }

    }
}
