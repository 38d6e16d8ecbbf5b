/*
 * Shows a list of what's-new entries, where each model's whatsNewModelType picks both the row
 * layout and whether the row is filled in. Type 0 rows get a title and description in the user's
 * language, a gradient background and shadow built from the item's colors, and a drawable found by
 * name. Any other type inflates the picture layout, and nothing is bound to it. The language is
 * read once when the adapter is built and is then used for every bind.
 */
package am.imwallet.android.view.adapter

import am.imwallet.android.R
import am.imwallet.android.data.UserSettings
import am.imwallet.android.data.whatsNew.WhatsNewModel
import am.imwallet.android.util.Helper
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class WhatsNewAdapter(
        private val context: Context,
        private var whatsNewModelList: List<WhatsNewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compared with each title's and description's lang when binding; it is set only in init, so a
     * later change to the user's language does not reach this adapter.
     */
    private var language: String = ""


    init {
        val userSettings = UserSettings(context)
        language = userSettings.language
        // Content texts use "am" for the "hy" locale
        if (language == "hy") language = "am"
    }

    override fun getItemCount(): Int {
        return whatsNewModelList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A value of 0 means a text row with bound views; onCreateViewHolder and onBindViewHolder
        // both branch on this same value.
        return whatsNewModelList[position].whatsNewModelType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == 0) {
            val item: WhatsNewModel = whatsNewModelList[position]
            val viewHolder: WhatsNewVH = holder as WhatsNewVH


            // The first entry whose lang equals language wins; if none matches, this call leaves
            // the title text untouched.
            for (title in item.title) {
                if (language == title.lang) {
                    viewHolder.txtWhatsNewTitle.text = title.value
                    break
                }
            }


            for (description in item.description) {
                if (language == description.lang) {
                    // Html.fromHtml folds plain line breaks into spaces, so each newline becomes a
                    // br tag first; for example "a\nb" renders on two lines.
                    viewHolder.txtWhatsNewDescription.text = Html.fromHtml(description.value.replace("\n", "<br>"))
                    break;
                }
            }
            // The stored colors have no leading '#', so it is added here for parseColor; for
            // example "FF8800" becomes "#FF8800". A malformed value makes parseColor throw.
            Helper.changeColorOfBgWithGradient(viewHolder.imgWhatsNew,Color.parseColor("#"+item.gradientTop),Color.parseColor("#"+item.gradientBottom),Helper.dpToPx(4))

            // The drawable is resolved by its resource name at runtime; getIdentifier returns 0
            // when no drawable has that name.
            val icon: Int = context.resources.getIdentifier(item.icon, "drawable", context.packageName)


            // Outline shadow colors exist only from API 28 (P), so older devices keep the default
            // shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                viewHolder.imgWhatsNew.outlineAmbientShadowColor = Color.parseColor("#"+item.gradientTop)
                viewHolder.imgWhatsNew.outlineSpotShadowColor = Color.parseColor("#"+item.gradientTop)
            }

            viewHolder.imgWhatsNew.setImageResource(icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.whats_new_item, parent, false)
            return WhatsNewVH(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.whats_new_item_picture, parent, false)
            return WhatsNewImageVH(view)
        }
    }


    /**
     * Copies the bitmap and then paints a top-to-bottom gradient over it, so the shape stays and
     * its colors are replaced. These color strings go to parseColor as given, with no '#' added.
     */
    private fun addGradient(originalBitmap: Bitmap, gradientTop: String, gradientBottom: String): Bitmap {
        val width = originalBitmap.width
        val height = originalBitmap.height
        val updatedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(updatedBitmap)
        canvas.drawBitmap(originalBitmap, 0F, 0F, null)
        val paint: Paint = Paint()
        paint.setShader(  LinearGradient(
                0F , 0F ,
                0F , height.toFloat() ,
                Color.parseColor(gradientTop),
                Color.parseColor(gradientBottom),
                Shader.TileMode.CLAMP
        ) ) ;
        // SRC_IN keeps the destination's alpha but takes the source's color, so the gradient
        // appears only where the original bitmap has pixels.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawRect(0F, 0F, width.toFloat() , height.toFloat() , paint)
        return updatedBitmap;
    }

    /**
     * Looks up the three views once per holder, so binding a recycled row needs no findViewById.
     */
    private inner class WhatsNewVH(view: View) : RecyclerView.ViewHolder(view) {

        val imgWhatsNew: ImageView = view.findViewById(R.id.image_whats_new)
        val txtWhatsNewTitle: TextView = view.findViewById(R.id.txt_whats_new_title)
        val txtWhatsNewDescription: TextView = view.findViewById(R.id.txt_whats_new_description)
    }

    /**
     * Needs no view references, because onBindViewHolder binds nothing for non-zero types.
     */
    private inner class WhatsNewImageVH(view: View) : RecyclerView.ViewHolder(view)
}
