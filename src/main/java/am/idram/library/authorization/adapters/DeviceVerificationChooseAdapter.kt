/*
 * Lists the ways a device can be verified, each row showing a drawable logo, a title and a
 * description from its model, and passes the tapped model to onClick. Rows are built in
 * onCreateViewHolder from the item layout and filled by the holder's bind, which reads the item at
 * the adapter position from the current list.
 */
package am.idram.library.authorization.adapters

import am.idram.library.authorization.data.DeviceVerificationChooserModel
import am.idram.library.databinding.ItemDeviceVerificationChooserBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Within this adapter, context serves only to load each row's logo drawable from
 * model.logoResourceId.
 */
class DeviceVerificationChooseAdapter(
    val context: Context,
    var onClick: (DeviceVerificationChooserModel) -> Unit,
) : ListAdapter<DeviceVerificationChooserModel, DeviceVerificationChooseAdapter.DeviceVerificationChooserViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DeviceVerificationChooserViewHolder {
        return DeviceVerificationChooserViewHolder(
            ItemDeviceVerificationChooserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DeviceVerificationChooserViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class DeviceVerificationChooserViewHolder(val binding: ItemDeviceVerificationChooserBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val model = getItem(position)
            // Context.getDrawable resolves the id against the context's theme and throws
            // Resources.NotFoundException if no such resource exists.
            binding.logoImg.setImageDrawable(
                context.getDrawable(model.logoResourceId)
            )
            binding.titleTv.text = model.title
            binding.descriptionTv.text = model.description
            // The listener captures the model bound now; a reused holder gets a new listener on
            // each bind.
            binding.root.setOnClickListener {
                onClick.invoke(model)
            }
        }
    }

    /**
     * Since no old item is ever the same as a new one, every list change is shown as removals and
     * insertions rather than as moves or in-place updates.
     */
    class DiffCallback : DiffUtil.ItemCallback<DeviceVerificationChooserModel>() {
        override fun areItemsTheSame(
            oldItem: DeviceVerificationChooserModel,
            newItem: DeviceVerificationChooserModel
        ) = false

        override fun areContentsTheSame(
            oldItem: DeviceVerificationChooserModel,
            newItem: DeviceVerificationChooserModel
        ) = oldItem == newItem
    }

}
