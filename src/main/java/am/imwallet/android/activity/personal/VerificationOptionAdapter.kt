/*
 * Shows verification options in a RecyclerView and reports taps through onItemClick. ListAdapter
 * diffs each submitted list with VerificationOptionDiffCallback on a background thread. Rows are
 * matched by verificationOptionType and rebound only when some field changed.
 */
package am.imwallet.android.activity.personal

import am.imwallet.android.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class VerificationOptionAdapter(
    val onItemClick: (VerificationOptionModel) -> Unit
) : ListAdapter<VerificationOptionModel, VerificationOptionAdapter.VerificationOptionVH>(VerificationOptionDiffCallback()) {

    inner class VerificationOptionVH(val view: View) : RecyclerView.ViewHolder(view) {
        private val logo: AppCompatImageView = view.findViewById(R.id.logo_img)
        private val icon: AppCompatImageView = view.findViewById(R.id.icon_img)
        private val title: AppCompatTextView = view.findViewById(R.id.title_tv)
        private val description : AppCompatTextView = view.findViewById(R.id.description_tv)

        /**
         * Reads the item from the adapter's current list at bind time. The click listener is
         * replaced on every bind, so it reports the item this row now shows.
         */
        fun bind(position: Int) {
            val item = getItem(position)
            logo.setImageResource(item.logoResourceId)
            icon.setImageResource(item.imgResourceId)
            title.text = item.title
            description.text = item.description
            view.setOnClickListener {
                onItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerificationOptionVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_verification_option, parent, false)
        return VerificationOptionVH(view)
    }

    override fun onBindViewHolder(holder: VerificationOptionVH, position: Int) {
        holder.bind(position)
    }

    class VerificationOptionDiffCallback : DiffUtil.ItemCallback<VerificationOptionModel>() {
        /**
         * Identity rests on the option type alone, so two entries with the same type count as one
         * row.
         */
        override fun areItemsTheSame(oldItem: VerificationOptionModel, newItem: VerificationOptionModel): Boolean {
            return oldItem.verificationOptionType == newItem.verificationOptionType
        }

        /**
         * Data class equality compares all five fields, so a change to any of them rebinds the
         * row.
         */
        override fun areContentsTheSame(oldItem: VerificationOptionModel, newItem: VerificationOptionModel): Boolean {
            return oldItem == newItem
        }
    }
}
