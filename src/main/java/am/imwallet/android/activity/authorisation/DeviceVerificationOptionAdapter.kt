/*
 * Shows the device verification options in a RecyclerView and passes the tapped option to the
 * caller's onItemClick. Items come in through ListAdapter, whose diffing matches rows by
 * verificationOptionType and rebinds them when model equality fails. Each row is inflated from
 * item_device_verification. Its view holder caches the logo, title and description views once,
 * then fills them from getItem on every bind.
 */
package am.imwallet.android.activity.authorisation

import am.imwallet.android.R
import am.imwallet.android.activity.personal.DeviceVerificationChooserModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class DeviceVerificationOptionAdapter(
    val onItemClick: (DeviceVerificationChooserModel) -> Unit
) : ListAdapter<DeviceVerificationChooserModel, DeviceVerificationOptionAdapter.VerificationOptionVH>(
    VerificationOptionDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerificationOptionVH {
        return VerificationOptionVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_device_verification, parent, false)
        )
    }

    override fun onBindViewHolder(holder: VerificationOptionVH, position: Int) {
        holder.bind(position)
    }

    class VerificationOptionDiffCallback : DiffUtil.ItemCallback<DeviceVerificationChooserModel>() {

        override fun areItemsTheSame(
            oldItem: DeviceVerificationChooserModel,
            newItem: DeviceVerificationChooserModel
        ): Boolean {
            // Rows are matched by option type alone, so two items with the same type in one list
            // count as the same row.
            return oldItem.verificationOptionType == newItem.verificationOptionType
        }

        override fun areContentsTheSame(
            oldItem: DeviceVerificationChooserModel,
            newItem: DeviceVerificationChooserModel
        ): Boolean {
            // Uses equals on the model; when it returns false for a matched row, that row is
            // rebound.
            return oldItem == newItem
        }
    }

    /**
     * Inner, so bind can reach the adapter's getItem and onItemClick.
     */
    inner class VerificationOptionVH(val view: View) : RecyclerView.ViewHolder(view) {

        private val logo: AppCompatImageView = view.findViewById(R.id.logo_img)
        private val title: AppCompatTextView = view.findViewById(R.id.title_tv)
        private val description: AppCompatTextView = view.findViewById(R.id.description_tv)

        fun bind(position: Int) {

            val item = getItem(position)

            logo.setImageResource(item.logoResourceId)
            title.text = item.title
            description.text = item.description

            // The listener is replaced on every bind, so a recycled row reports the item it now
            // shows rather than an earlier one.
            view.setOnClickListener { onItemClick.invoke(item) }
        }
    }
}
