/*
 * Shows the user's cars as cards with a spaced plate number, an optional violation counter, the
 * model name and a brand icon. Bind picks either a remote logo loaded by Glide or a local fallback
 * drawable. It also restores the tint and clears any pending load so recycled cards never show the
 * previous car's image. Cars are matched by violatorNumber, and a tap passes the car to
 * onItemClick.
 */
package am.imwallet.android.home.adapter

import am.idram.library.group.data.response_model.MyCar
import am.imwallet.android.R
import am.imwallet.android.databinding.ItemPayTransferCarBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class TransferPayCarAdapter(val onItemClick: (MyCar) -> Unit) :
    ListAdapter<MyCar, TransferPayCarAdapter.TransferPayCarViewHolder>(DiffCallback()) {

    // Surrounds every pair of letters with spaces
    fun formatPlateNumber(input: String?): String {
        // Each match consumes its letters, so pairs never overlap. Example: "12AB345" becomes "12
        // AB 345", "ABC" becomes " AB C", and null gives "".
        return input?.replace("([A-Za-z]{2})".toRegex()) { " ${it.value} " } ?: ""
    }

    override fun onBindViewHolder(holder: TransferPayCarViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferPayCarViewHolder {
        val binding =
            ItemPayTransferCarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransferPayCarViewHolder(binding)
    }

    class DiffCallback : DiffUtil.ItemCallback<MyCar>() {
        override fun areItemsTheSame(oldItem: MyCar, newItem: MyCar): Boolean {
            // violatorNumber serves as the car's identity, so two cars with the same number are
            // treated as one entry.
            return oldItem.violatorNumber == newItem.violatorNumber
        }

        override fun areContentsTheSame(oldItem: MyCar, newItem: MyCar): Boolean {
            return oldItem == newItem
        }
    }


    inner class TransferPayCarViewHolder(val binding: ItemPayTransferCarBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The tint is read from the inflated layout before any bind sets it to null, so the
         * fallback icon can get its original tint back.
         */
        private val defaultIconTint = binding.iconImg.imageTintList
        fun bind(position: Int) {
            val item = getItem(position)
            binding.idTv.text = formatPlateNumber(item.violatorNumber)
            // The counter is hidden for null, empty or "0". Text that is not a number still shows,
            // because toIntOrNull returns null, which is not 0: "3" shows, "0" hides, "abc" shows.
            binding.counterTv.isVisible = !item.violationCount.isNullOrEmpty() && (item.violationCount?.toIntOrNull() != 0)
            binding.counterTv.text = item.violationCount
            if (item.vehicleModel.isNullOrBlank()) {
                // An explicit empty string keeps a recycled card from keeping the previous car's
                // model.
                binding.carModelTv.text = ""
            } else {
                binding.carModelTv.text = item.vehicleModel
            }
            if (item.vehicleBrandIcon.isNullOrBlank()) {
                // Clearing first stops a slow load started for an earlier car from later replacing
                // the fallback icon.
                Glide.with(binding.iconImg.context).clear(binding.iconImg)
                binding.iconImg.imageTintList = defaultIconTint
                binding.iconImg.setImageResource(R.drawable.ic_property_tax)
            } else {
                // The tint is removed so the brand logo keeps its own colours. If the load fails,
                // the error drawable is also shown untinted.
                binding.iconImg.imageTintList = null
                Glide.with(binding.iconImg.context)
                    .load(item.vehicleBrandIcon)
                    .error(R.drawable.ic_property_tax)
                    .into(binding.iconImg)
            }
            binding.root.setOnClickListener { onItemClick(item) }
        }
    }
}
