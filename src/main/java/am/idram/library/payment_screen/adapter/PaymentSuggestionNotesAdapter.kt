/*
 * Lists note suggestions whose items are resource names. Each row shows the text
 * getStringResourceByName returns for its name, and a click sends that same looked-up text, not
 * the raw name, to onClick.
 */
package am.idram.library.payment_screen.adapter

import am.idram.library.databinding.ItemSuggestionNotesBinding
import am.idram.library.util.getStringResourceByName
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class PaymentSuggestionNotesAdapter(
    private val context: Context,
    var onClick: (String) -> Unit
) : ListAdapter<String, PaymentSuggestionNotesAdapter.SuggestionNotesVH>(DiffCallback()) {

    /**
     * Items are compared as plain strings, so the differ treats two equal names as one item.
     */
    class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areContentsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class SuggestionNotesVH(
        val binding: ItemSuggestionNotesBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.mainItemTv.text = context.getStringResourceByName(getItem(position))
            binding.root.setOnClickListener {
                // The position used here is the one captured when the row was bound, and the name
                // is looked up again on each click.
                onClick(context.getStringResourceByName(getItem(position)))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionNotesVH {
        return SuggestionNotesVH(
            ItemSuggestionNotesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SuggestionNotesVH, position: Int) {
        holder.bind(position)
    }
}
