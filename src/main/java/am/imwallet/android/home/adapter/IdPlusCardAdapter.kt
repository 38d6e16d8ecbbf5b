/*
 * Lists wallet cards with a title, a tinted icon and a balance that can be masked, deriving each
 * of these from the card type on every bind; fuel cards take their icon, tint and title from the
 * product name instead. Tapping the balance view flips the model's visibility flag, rebinds all
 * rows and then runs the balance callback. The add view only forwards the card to the item
 * callback.
 */
package am.imwallet.android.home.adapter

import am.idram.library.payment_screen.data.FuelTypeEnum
import am.imwallet.android.R
import am.imwallet.android.databinding.ItemIdPlusCardBinding
import am.imwallet.android.home.data.IdPlusCardModel
import am.imwallet.android.home.data.IdPlusCardTypeEnum

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class IdPlusCardAdapter constructor(
    val onItemClick: (item: IdPlusCardModel) -> Unit,
    val onBalanceClickL: (item: IdPlusCardModel) -> Unit
) : ListAdapter<IdPlusCardModel, IdPlusCardAdapter.IdPlusCardViewHolder>(DiffCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IdPlusCardViewHolder {
        return IdPlusCardViewHolder(
            ItemIdPlusCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: IdPlusCardViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class IdPlusCardViewHolder constructor(
        val binding: ItemIdPlusCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val data = getItem(position)

            // A card source name, when present, overrides the type-based title, and a null or
            // unlisted type gives an empty title. For fuel cards this title is replaced again
            // further down.
            binding.titleTv.text =
                data.cardSourceName ?: when (data.cardTypeEnum) {
                    IdPlusCardTypeEnum.BONUS_CARD -> {
                        binding.root.resources.getString(R.string.bonuses_key)
                    }

                    IdPlusCardTypeEnum.GIFT_CARD -> {
                        binding.root.resources.getString(R.string.gift_cards_key)
                    }

                    IdPlusCardTypeEnum.ID_COINS -> {
                        binding.root.resources.getString(R.string.id_coins_key)
                    }

                    IdPlusCardTypeEnum.E_CARDS -> {
                        binding.root.resources.getString(R.string.e_cards_key)
                    }

                    IdPlusCardTypeEnum.FUEL_CARD -> {
                        binding.root.resources.getString(R.string.fuel_card_key)
                    }

                    else -> {
                        ""
                    }
                }

            data.cardTypeEnum?.let {
                if (data.cardTypeEnum == IdPlusCardTypeEnum.FUEL_CARD) {
                    // The product name selects the fuel entry, whose type list pairs names with
                    // color resources; the pair whose name equals the product name, ignoring case,
                    // gives the tint.
                    val fuelTypeEnum = FuelTypeEnum.getByType(data.productName)
                    // Falls back to the first petrol entry when the product name has no match
                    val colorPair =
                        fuelTypeEnum.type.find { it.first.equals(data.productName, true) }
                            ?: FuelTypeEnum.PETROL.type[0]
                    binding.iconImg.setImageDrawable(binding.root.resources.getDrawable(
                        fuelTypeEnum.icon))
                    binding.iconImg.imageTintList = ColorStateList.valueOf(binding.root.resources.getColor(
                        colorPair?.second ?: -1))
                    binding.titleTv.text =
                        data.productName ?: binding.root.resources.getString(R.string.fuel_card_key)
                } else {
                    binding.iconImg.setImageDrawable(binding.root.resources.getDrawable(it.iconRes))
                    binding.iconImg.imageTintList = ColorStateList.valueOf(binding.root.resources.getColor(
                        it.iconTint))
                }
            } ?: run {
                // With no card type the icon and its tint are cleared, so a recycled row keeps no
                // icon from an earlier card.
                binding.iconImg.setImageDrawable(null)
                binding.iconImg.imageTintList = null
            }

            // A hidden balance shows the dots string instead of the amount, and the currency is
            // appended either way, so the text reads as the dots, a space and the currency.
            val balance = if (data.isBalanceVisible) {
                data.balance
            } else {
                binding.root.resources.getString(R.string.dots_key)
            }
            // Only ID coins get the accent color; every other type, including null, gets the
            // neutral one.
            val color =
                if (data.cardTypeEnum == IdPlusCardTypeEnum.ID_COINS) R.color.secondary_accent_1
                else R.color.neutral_2
            binding.amountTv.setTextColor(
                binding.root.resources.getColor(color)
            )
            binding.amountTv.text = "$balance ${data.currency}"

            binding.addView.setOnClickListener {
                onItemClick(data)
            }

            binding.balanceView.setOnClickListener {
                // The flag is changed on the list's own model object, so the rebind below reads
                // the new state and the callback receives the updated card.
                data.isBalanceVisible = data.isBalanceVisible.not()
                notifyDataSetChanged()
                onBalanceClickL(data)
            }
        }
    }

    /**
     * Both checks use the model's equals, so whatever it compares decides both whether two rows
     * match and whether their contents changed.
     */
    class DiffCallback : DiffUtil.ItemCallback<IdPlusCardModel>() {
        override fun areItemsTheSame(oldItem: IdPlusCardModel, newItem: IdPlusCardModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: IdPlusCardModel, newItem: IdPlusCardModel): Boolean {
            return oldItem == newItem
        }
    }
}
