/*
 * Shows a list of card color swatches and keeps one of them selected. Each bind paints a swatch
 * background from the model's gradient and outline colors through the changeColorBgAndStoke
 * extension. A click clears isSelected on every model, marks the clicked one, passes it to
 * onItemClick and redraws the whole list. The models are changed in place, so the selection lives
 * in the list given to the constructor. The shared OrderCardData instance picks up the selected
 * color only when that row is bound.
 */
package am.imwallet.android.view.adapter

import am.idram.library.service_new.data.OrderBankCardColorModel
import am.imwallet.android.R
import am.imwallet.android.data.orderCard.OrderCardData
import am.imwallet.android.util.Helper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class OrderBankCardColorAdapter(
    private var orderBankCardModelList: List<OrderBankCardColorModel>,
    val onItemClick: ((OrderBankCardColorModel) -> Unit)
) : RecyclerView.Adapter<OrderBankCardColorAdapter.OrderBankCardColorViewHolder>() {
    inner class OrderBankCardColorViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private var imgCard = view.findViewById<View>(R.id.color_view)

        fun bind(position: Int) {
            // isSelected picks which state of the background StateListDrawable is drawn, so the
            // stroke appears only on the selected swatch.
            imgCard.isSelected = orderBankCardModelList[position].isSelected
            // Because the color is copied during bind, a click updates OrderCardData only after
            // notifyDataSetChanged rebinds the selected row.
            if(orderBankCardModelList[position].isSelected)OrderCardData.getInstance().cardColor = orderBankCardModelList[position].color

            // A missing color falls back to "-1", which parseColor rejects; the catch then clears the swatch colors
            try {
                // All three parseColor calls run before the drawable is touched. One bad color
                // skips the whole update here.
                imgCard.changeColorBgAndStoke(
                    listOf<Int>(
                        Color.parseColor(orderBankCardModelList[position].colorFrom ?: "-1"),
                        Color.parseColor(orderBankCardModelList[position].colorTo ?: "-1")
                    ),
                    Helper.dpToPx(30).toFloat(),
                    Helper.dpToPx(2), Color.parseColor(orderBankCardModelList[position].colorOutline ?: "-1"), orientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            } catch (e: Exception) {
                // Both gradient stops and the stroke become transparent, with the same corner
                // radius and stroke width as the normal path.
                imgCard.changeColorBgAndStoke(
                    listOf(Color.TRANSPARENT, Color.TRANSPARENT),
                    Helper.dpToPx(30).toFloat(),
                    Helper.dpToPx(2), Color.TRANSPARENT, orientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            }

            // The listener captures the position from this bind. The full rebind after every click
            // keeps that position current.
            view.setOnClickListener {
                orderBankCardModelList.forEach {
                    it.isSelected = false
                }
                orderBankCardModelList[position].isSelected = true
                onItemClick.invoke(orderBankCardModelList[position])
                // Two rows change on each click, the old selection and the new one, so the whole
                // list is redrawn.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The background must be a StateListDrawable. Its state 0 must be a LayerDrawable with shape
     * and stoke_drawable layers, and its state 1 must be a LayerDrawable with a shape layer. Any
     * other structure fails the casts.
     */
    fun View.changeColorBgAndStoke(
        gradientColor: List<Int>,
        cornerRadius: Float = 0f,
        strokeWidth: Int = 0,
        colorStroke: Int = Color.WHITE,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
    ) {
        with(background as StateListDrawable) {

            // State 0 is treated as the selected state. It gets the gradient, radius, orientation,
            // padding and stroke.
            val selectedState =
                (getStateDrawable(0) as LayerDrawable).findDrawableByLayerId(R.id.shape) as GradientDrawable
            selectedState.apply {
                colors = gradientColor.toIntArray()
                this.cornerRadius = cornerRadius
                this.orientation = orientation
                // GradientDrawable.setPadding exists only from Android Q on, so older versions
                // keep the shape without the 4dp inset.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setPadding(Helper.dpToPx(4), Helper.dpToPx(4), Helper.dpToPx(4), Helper.dpToPx(4))
            }
            (getStateDrawable(0) as LayerDrawable).apply {
                (findDrawableByLayerId(R.id.stoke_drawable) as GradientDrawable).apply {
                    // Only the selected state gets the outline stroke.
                    setStroke(strokeWidth, colorStroke)
                }
            }

            // The normal state shares the gradient, radius and orientation but has no stroke and
            // no padding.
            val normalState =
                (getStateDrawable(1) as LayerDrawable).findDrawableByLayerId(R.id.shape) as GradientDrawable
            normalState.apply {
                colors = gradientColor.toIntArray()
                this.cornerRadius = cornerRadius
                this.orientation = orientation
            }




            // The same drawable, now changed, is assigned back as the background.
            background = this
        }
    }

    override fun getItemCount(): Int = orderBankCardModelList.size

    override fun onBindViewHolder(holder: OrderBankCardColorViewHolder, position: Int) {
        holder.bind(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderBankCardColorViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_card_color, parent, false)
        return OrderBankCardColorViewHolder(view)
    }
}
