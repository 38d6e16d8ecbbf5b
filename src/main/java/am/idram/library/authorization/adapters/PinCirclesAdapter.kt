/*
 * Draws a row of PIN dots from a list of Booleans submitted to the adapter: each true becomes an
 * accent circle and each false a gray one. onCreateViewHolder inflates one dot view,
 * onBindViewHolder passes the position to the holder, and the holder reads the value back with
 * getItem.
 */
package am.idram.library.authorization.adapters

import am.idram.library.R
import am.idram.library.databinding.ItemPinDotBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class PinCirclesAdapter : ListAdapter<Boolean, PinCirclesAdapter.PinCircleViwHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: PinCircleViwHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PinCircleViwHolder =
        PinCircleViwHolder(
            ItemPinDotBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class PinCircleViwHolder(val binding: ItemPinDotBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // The position must lie within the list last given to submitList.
            val item = getItem(position)
            if (item) {
                binding.pinCircleImage.setImageDrawable(
                    binding.root.resources.getDrawable(
                        R.drawable.background_circle_main_accent
                    )
                )
            } else if (!item) {
                binding.pinCircleImage.setImageDrawable(
                    binding.root.resources.getDrawable(
                        R.drawable.background_circle_pin_gray
                    )
                )
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Boolean>() {

        /**
         * Every pair counts as the same item, so dots are matched by position and only a flipped
         * value is reported as a change by areContentsTheSame.
         */
        override fun areItemsTheSame(oldItem: Boolean, newItem: Boolean): Boolean = true

        override fun areContentsTheSame(oldItem: Boolean, newItem: Boolean): Boolean =
            oldItem == newItem
    }
}
