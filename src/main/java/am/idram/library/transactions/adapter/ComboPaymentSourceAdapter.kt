/*
 * Shows each source of a combined payment as one row: the amount, an icon on a coloured background
 * chosen by source type, and title/value pairs for equivalent litres, product name and card number
 * that appear only when the model has them. Lists are diffed by id and then by equality, and bind
 * fills a row from the item at its position. transactionTypeImg is one image shared by every row
 * and set from outside. Only IDRAM rows react to taps, passing their model to itemClick, and the
 * last row hides its divider.
 */
package am.idram.library.transactions.adapter

import am.idram.library.R
import am.idram.library.databinding.ItemComboTransactionPaymentSourceBinding
import am.idram.library.payment_screen.data.FuelTypeEnum
import am.idram.library.transactions.data.ComboPaymentSourceEnum
import am.idram.library.transactions.data.responsemodel.ComboPaymentSource
import am.idram.library.util.changeColorOfBgWithGradient
import am.idram.library.util.dpToPx

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ComboPaymentSourceAdapter(val itemClick : (ComboPaymentSource) -> Unit) :
    ListAdapter<ComboPaymentSource, ComboPaymentSourceAdapter.ComboPaymentSourceViwHolder>(
        DiffCallback()
    ) {

    /**
     * Drawable resource id used for the transaction-type image in every row; while it is null,
     * each row falls back to R.drawable.minus.
     */
    var transactionTypeImg : Int? = null

    class DiffCallback : DiffUtil.ItemCallback<ComboPaymentSource>() {

        override fun areItemsTheSame(
            oldItem: ComboPaymentSource,
            newItem: ComboPaymentSource
        ): Boolean {
            // Rows are matched by id alone, so two items whose ids are both null count as the same
            // item.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ComboPaymentSource,
            newItem: ComboPaymentSource
        ): Boolean {
            // Relies on ComboPaymentSource's equals, so a changed field triggers a rebind only if
            // equals compares that field.
            return oldItem == newItem
        }
    }

    inner class ComboPaymentSourceViwHolder(val binding: ItemComboTransactionPaymentSourceBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val model = getItem(position)
            binding.root.setOnClickListener {
                if (model.sourceTypeEnum == ComboPaymentSourceEnum.IDRAM)
                    itemClick(model)
            }
            binding.transactionTypeImg.setImageDrawable(binding.root.resources.getDrawable(transactionTypeImg ?: R.drawable.minus))
            binding.paymentAmountTv.text = "${model.amount} ${model.currency}"
            binding.arrowImg.visibility = if (model.sourceTypeEnum == ComboPaymentSourceEnum.IDRAM) View.VISIBLE else View.GONE

            binding.equivalentLitersTitleTv.visibility = if (model.equivalentLiters.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.productNameTitleTv.visibility = if (model.productName.isNullOrEmpty() || model.sourceTypeEnum != ComboPaymentSourceEnum.FUEL) View.GONE else View.VISIBLE
            binding.cardNumberTitleTv.visibility = if (model.cardNumber.isNullOrEmpty()) View.GONE else View.VISIBLE

            binding.cardNumberTv.visibility = if (binding.cardNumberTitleTv.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding.productNameTv.visibility = if (binding.productNameTitleTv.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding.equivalentLitersTv.visibility = if (binding.equivalentLitersTitleTv.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            // The value is visible only when equivalentLiters is non-empty; a null currency still
            // leaves the separating space, e.g. "12.5 ".
            binding.equivalentLitersTv.text = "${model.equivalentLiters ?: ""} ${model.equivalentCurrency ?: ""}"
            binding.productNameTv.text = model.productName ?: ""
            binding.cardNumberTv.text = model.cardNumber
            binding.transactionIdTv.text = model.id?.toString()
            binding.recipientIdTv.text = model.sourceTypeName
            // Every branch below adds exactly one colour and yields the icon resource for that
            // source type.
            var colors = mutableListOf<Int>()

            val drawableId = when (model.sourceTypeEnum) {
                ComboPaymentSourceEnum.IDRAM  -> {
                    colors.add(binding.root.resources.getColor(R.color.primary_accent_1))
                    R.drawable.ic_idram
                }
                ComboPaymentSourceEnum.ID_COINS -> {
                    colors.add(binding.root.resources.getColor(R.color.secondary_accent_1))
                    R.drawable.ic_id_coin
                }
                ComboPaymentSourceEnum.E_CARD -> {
                    colors.add(binding.root.resources.getColor(R.color.e_card))
                    R.drawable.ic_e_card
                }
                ComboPaymentSourceEnum.FUEL -> {
                    // FuelTypeEnum's type list holds name/colour-resource pairs; the product name
                    // is matched against the names ignoring case, and the icon comes from the fuel
                    // type getByType returned.
                    val fuelTypeEnum = FuelTypeEnum.getByType(model.productName)
                    // Unknown product names fall back to the first petrol colour
                    val data = fuelTypeEnum.type.firstOrNull {
                        it.first.equals(model.productName, true)
                    } ?: FuelTypeEnum.PETROL.type[0]
                    colors.add(binding.root.resources.getColor(data.second))
                    fuelTypeEnum.icon
                }

                else ->{
                    colors.add(binding.root.resources.getColor(R.color.id_plus))
                    R.drawable.ic_id_plus
                }
            }
            binding.paymentTypeImg.setImageDrawable(binding.root.resources.getDrawable(drawableId))
            binding.paymentTypeImg.changeColorOfBgWithGradient(colors, 3.dpToPx().toFloat(), GradientDrawable.Orientation.TOP_BOTTOM)

            // Compares against the last index of the current list, so only the final row hides its
            // divider; INVISIBLE keeps the space the divider takes up.
            binding.divider.visibility = if (absoluteAdapterPosition == currentList.size - 1) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ComboPaymentSourceViwHolder(
            ItemComboTransactionPaymentSourceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ComboPaymentSourceViwHolder, position: Int) {
        holder.bind(position)
    }
}
