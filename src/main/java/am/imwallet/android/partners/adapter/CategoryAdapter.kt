/*
 * Shows partner categories as rows with a name and an icon on a gradient background, and hands the
 * tapped row's Category to clickAction. onCreateViewHolder inflates item_partner_category for each
 * new holder. onBindViewHolder restyles the icon on every bind according to partnerCategoryType.
 * Server categories load a remote icon with server-supplied colours, while rocket-line and
 * cashback categories use bundled drawables and fixed colour pairs. Because holders are reused,
 * each branch sets tint, visibility and image itself rather than relying on what the previous row
 * left behind.
 */
package am.imwallet.android.partners.adapter

import am.imwallet.android.R
import am.imwallet.android.partners.data.Category
import am.imwallet.android.partners.data.PartnerCategoryType
import am.imwallet.android.util.Helper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class CategoryAdapter(
    private var categoryList: List<Category>, private val context: Context,
    private var clickAction: ((Category) -> Unit)
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return categoryList.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = categoryList[position]
        (holder as CategoryVH).txtCategoryName.text = category.name
        // The branch is chosen by comparing the raw value carried on Category with each
        // PartnerCategoryType's value, not by comparing enum instances.
        when (category.partnerCategoryType) {
            PartnerCategoryType.BACKEND.value -> {
                // A white tint is set before the load, so the remote icon draws in white over the
                // coloured gradient.
                holder.imgCategory.imageTintList = ColorStateList.valueOf(context.resources.getColor(R.color.white))
                Glide.with(context).load(category.iconUrl)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(holder.imgCategory)
                // The gradient needs both ends. If either colour is null or empty, the icon is set
                // INVISIBLE, which keeps its layout space, instead of GONE.
                if (!TextUtils.isEmpty(category.colorFrom) && !TextUtils.isEmpty(category.colorTo)) {
                    holder.imgCategory.visibility = View.VISIBLE
                    // Color.parseColor throws IllegalArgumentException for any string it does not
                    // recognise as a colour, such as one not in #RRGGBB or #AARRGGBB form, so both
                    // server colours must arrive well-formed.
                    Helper.changeColorOfBgWithGradient(
                        holder.imgCategory,
                        Color.parseColor(category.colorFrom),
                        Color.parseColor(category.colorTo),
                        Helper.dpToPx(7)
                    )
                    // The outline shadow colour setters exist only from API 28 (P); older devices
                    // keep the default shadow colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        holder.imgCategory.apply {
                            outlineAmbientShadowColor = Color.parseColor(category.colorFrom)
                            outlineSpotShadowColor = Color.parseColor(category.colorFrom)
                        }
                    }

                } else {
                    holder.imgCategory.visibility = View.INVISIBLE
                }
            }

            PartnerCategoryType.ROCKET_LINE.value -> {
                // Clearing Glide first cancels any load still pending from an earlier BACKEND bind
                // of this recycled holder, which would otherwise replace the bundled drawable when
                // it finished.
                Glide.with(context).clear(holder.imgCategory)
                // The tint is removed so the rocket-line drawable keeps its own colours, unlike
                // the white-tinted BACKEND and CASHBACK icons.
                holder.imgCategory.imageTintList = null
                // Visibility is reset because a BACKEND row without colours may have left this
                // holder INVISIBLE.
                holder.imgCategory.visibility = View.VISIBLE
                holder.imgCategory.setImageDrawable(context.resources.getDrawable(R.drawable.rocket_line_category))
                Helper.changeColorOfBgWithGradient(
                    holder.imgCategory,
                    context.resources.getColor(R.color.pink_1),
                    context.resources.getColor(R.color.orange_1),
                    Helper.dpToPx(7)
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    holder.imgCategory.apply {
                        outlineAmbientShadowColor = context.resources.getColor(R.color.pink_1)
                        outlineSpotShadowColor = context.resources.getColor(R.color.pink_1)
                    }
                }

            }

            PartnerCategoryType.CASHBACK.value -> {
                holder.imgCategory.imageTintList = ColorStateList.valueOf(context.resources.getColor(R.color.white))
                Glide.with(context).clear(holder.imgCategory)
                holder.imgCategory.visibility = View.VISIBLE
                holder.imgCategory.setImageDrawable(context.resources.getDrawable(R.drawable.cashback_category))
                Helper.changeColorOfBgWithGradient(
                    holder.imgCategory,
                    context.resources.getColor(R.color.purple),
                    context.resources.getColor(R.color.purple_1),
                    Helper.dpToPx(7)
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    holder.imgCategory.apply {
                        outlineAmbientShadowColor = context.resources.getColor(R.color.purple)
                        outlineSpotShadowColor = context.resources.getColor(R.color.purple)
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_partner_category, parent, false)
        return CategoryVH(view)
    }

    /**
     * This is an inner class so the listener can reach the adapter's categoryList and clickAction.
     * The listener is attached once per holder, not per bind, and looks up the row only when
     * tapped.
     */
    private inner class CategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgCategory: ImageView = itemView.findViewById(R.id.img_category)
        val txtCategoryName: TextView = itemView.findViewById(R.id.txt_category_name)
        val layItem: RelativeLayout = itemView.findViewById(R.id.lay_item)

        init {
            layItem.setOnClickListener {
                // layoutPosition is -1 (RecyclerView.NO_POSITION) while the row is being removed
                // or laid out. Taps in that window are dropped rather than indexing the list with
                // -1.
                if (layoutPosition != -1) clickAction(categoryList[layoutPosition])
            }
        }
    }
}
