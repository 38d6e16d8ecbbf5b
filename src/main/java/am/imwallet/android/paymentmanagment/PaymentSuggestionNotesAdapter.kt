/*
 * Shows suggestion entries as RecyclerView rows and hands the raw entry string to clickAction when
 * a row is tapped. Each row's text comes from a string resource found by that entry's name, not
 * from the entry itself.
 */
package am.imwallet.android.paymentmanagment

import am.imwallet.android.R
import am.imwallet.android.util.Helper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class PaymentSuggestionNotesAdapter(private val context: Context, private var suggestionList: List<String>, private var clickAction: (String) -> Unit) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun getItemCount(): Int {
		return suggestionList.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.item_suggestion_notes, parent, false)
		return SuggestionNotesVH(view)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val vh = holder as SuggestionNotesVH
		val suggestionItem = suggestionList[position]
		// The entry string is used as a resource name passed to Helper.getStringResourceByName. It
		// is not shown directly.
		vh.txtSuggestOptionName.setText(Helper.getStringResourceByName(context, suggestionItem))
		vh.txtSuggestOptionName.visibility = View.VISIBLE
	}

	private inner class SuggestionNotesVH(view: View) : RecyclerView.ViewHolder(view) {
		val txtSuggestOptionName: TextView = view.findViewById(R.id.txt_suggest_option_name)
		val layItem: RelativeLayout = view.findViewById(R.id.lay_item)

		init {
			layItem.setOnClickListener {
				// The position is read when the row is clicked, because one holder is reused for
				// different rows as the list scrolls.
				val suggestionName = suggestionList[adapterPosition]
				clickAction.invoke(suggestionName)
				// The tapped row is rebound after clickAction runs.
				notifyItemChanged(adapterPosition)
			}
		}
	}
}
