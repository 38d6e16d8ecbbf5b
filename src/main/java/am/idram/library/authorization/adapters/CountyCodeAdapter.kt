/*
 * Shows a list of country dial codes, each row with the code, the flag and the country name, and a
 * checkmark on the row whose dial code matches selectedCountry. A tap clears the selected flag on
 * every item, sets it on the tapped one, passes the model to onClick and redraws all rows. The
 * checkmark follows selectedCountry, not that flag, so it moves only when selectedCountry is
 * changed, for instance from within onClick.
 */
package am.idram.library.authorization.adapters

import am.idram.library.authorization.data.CountryCodeModel
import am.idram.library.databinding.ItemCountryBinding
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class CountyCodeAdapter(var onClick: (CountryCodeModel) -> Unit) :
    ListAdapter<CountryCodeModel, CountyCodeAdapter.CountryViewHolder>(
        DiffCallback()
    ) {

    /**
     * Compared by dialCode alone in bind; while it is null no row shows the checkmark.
     */
    var selectedCountry: CountryCodeModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return CountryViewHolder(
            ItemCountryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class CountryViewHolder(val binding: ItemCountryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("NotifyDataSetChanged")
        fun bind(position: Int) {
            val model = getItem(position)
            binding.countryCodeTv.text = model.dialCode
            binding.countryNameTv.text = model.flag + " " + model.countryName

            // Dividers are hidden on the row whose model equals the last list item, so the final
            // row has no trailing line.
            currentList.apply {
                if (model == this.last()) {
                    binding.countryNameDivider.visibility = View.GONE
                    binding.countryCodeDivider.visibility = View.GONE
                } else {
                    binding.countryNameDivider.visibility = View.VISIBLE
                    binding.countryCodeDivider.visibility = View.VISIBLE
                }
            }
            binding.selectedImg.visibility =
                if (selectedCountry?.dialCode == getItem(layoutPosition).dialCode)
                    View.VISIBLE else View.GONE
            // layoutPosition is read when the tap happens, so the flag goes to the row's current
            // slot rather than the slot it was bound at.
            binding.root.setOnClickListener {
                currentList.forEach {
                    it.selected = false
                }
                currentList[layoutPosition].selected = true
                onClick.invoke(model)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * With areItemsTheSame false, DiffUtil matches no old row to a new one, so each submitted list
     * is shown as removals and insertions and areContentsTheSame is not consulted.
     */
    class DiffCallback : DiffUtil.ItemCallback<CountryCodeModel>() {
        override fun areItemsTheSame(
            oldItem: CountryCodeModel,
            newItem: CountryCodeModel
        ) = false

        override fun areContentsTheSame(
            oldItem: CountryCodeModel,
            newItem: CountryCodeModel
        ) = oldItem == newItem
    }
}
