/*
 * Shows order-card currencies as single-select chips in a RecyclerView and reports taps through
 * clickAction. Each row's look comes from two flags on its model: isClickable decides whether it
 * can be chosen at all, and isSelected picks the filled orange style or the white style. The view
 * holder's click handler owns the selection state: it calls clickAction, then rewrites isSelected
 * on every item so only the tapped one is true, and redraws the list. setCurrencyList swaps the
 * backing list without notifying, so the caller has to trigger the refresh.
 */
package am.imwallet.android.activity.ordercard

import am.idram.library.banking_new.data.orerNewCard.OrderCardCurrencyModel
import am.imwallet.android.R
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Resources.getColor(int) without a theme is deprecated, and the binding below uses it throughout.
 */
@Suppress("DEPRECATION")
class CurrencyListChooserAdapter(
    private var context: Context,
    private var currencyList: List<OrderCardCurrencyModel>,
    private var clickAction: ((OrderCardCurrencyModel) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return currencyList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch sets the background, text color and shadow colors, so a recycled holder does
        // not keep the previous row's styling.
        val body = currencyList[position]
        val viewHolder = (holder as CurrencyChooserVH)
        viewHolder.txtCurrencyName.text = body.currency

        if (body.isClickable) {
            // Comparing with true means any value other than true is drawn as unselected.
            if (body.isSelected == true) {
                viewHolder.layMain.background =
                    context.getDrawable(R.drawable.orange_r4_bg)
                viewHolder.txtCurrencyName.setTextColor(context.resources.getColor(R.color.white))
                viewHolder.txtCurrencyName.typeface = Typeface.DEFAULT_BOLD
                // Outline shadow colors exist only from API 28, so older devices keep the default
                // shadow.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    viewHolder.layMain.outlineAmbientShadowColor =
                        context.resources.getColor(R.color.orange_1)
                    viewHolder.layMain.outlineSpotShadowColor =
                        context.resources.getColor(R.color.orange_1)
                }
            } else {
                viewHolder.layMain.background =
                    context.getDrawable(R.drawable.white_r4_bg)
                viewHolder.txtCurrencyName.setTextColor(context.resources.getColor(R.color.orange_1))
                viewHolder.txtCurrencyName.typeface = Typeface.DEFAULT
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    viewHolder.layMain.outlineAmbientShadowColor =
                        context.resources.getColor(R.color.gray_1)
                    viewHolder.layMain.outlineSpotShadowColor =
                        context.resources.getColor(R.color.gray_1)
                }
            }
        } else {
            // Non-clickable rows get half-opacity orange text on the white background, and the
            // click handler ignores them.
            viewHolder.txtCurrencyName.setTextColor(context.resources.getColor(R.color.orange_1_op_50))
            viewHolder.layMain.background =
                context.getDrawable(R.drawable.white_r4_bg)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {

                viewHolder.layMain.outlineAmbientShadowColor =
                    context.resources.getColor(R.color.gray_1)
                viewHolder.layMain.outlineSpotShadowColor =
                    context.resources.getColor(R.color.gray_1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CurrencyChooserVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_currency_chooser, parent, false)
        )
    }


    /**
     * An inner class is needed so the click listener can read currencyList and call
     * notifyDataSetChanged on the adapter.
     */
    private inner class CurrencyChooserVH(view: View) : RecyclerView.ViewHolder(view) {
        val layMain = view.findViewById<RelativeLayout>(R.id.lay_main)
        val txtCurrencyName = view.findViewById<TextView>(R.id.txt_currency)

        init {
            layMain.setOnClickListener {
                // layoutPosition is read at tap time, so the index matches the row as it is
                // currently laid out, not as it was bound.
                if (currencyList[layoutPosition].isClickable) {
                    // The callback runs before the flags change, so it still sees the tapped
                    // model's old isSelected value.
                    clickAction(currencyList[layoutPosition])
                    // With three items and row 1 tapped, the flags become false, true, false.
                    for (i in 0 until currencyList.size) {
                        currencyList[i].isSelected = i == layoutPosition
                    }
                    // A full refresh is done because any row may have lost its selection.
                    notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * Only the reference is replaced; nothing is redrawn until the adapter is notified.
     */
    fun setCurrencyList(currencyList: List<OrderCardCurrencyModel>) {
        this.currencyList = currencyList
    }

}
