/*
 * Binds a list of partner images into rows that load each picture through Glide, centre-cropped
 * with rounded corners, and report taps back as a row position. The caller's imageCount is printed
 * as a "+ n" badge on the final row only, and only when it is positive.
 */
package am.imwallet.android.partners.adapter

import am.imwallet.android.R
import am.imwallet.android.partners.data.ImageModel
import am.imwallet.android.util.Helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * imageCount is independent of the list size and is only displayed, so a value of zero or below
 * hides the badge entirely.
 */
class PartnerImageAdapter(
   private var imageModelList: MutableList<ImageModel>,
   private val context: Context, private val imageCount: Int,
   private var clickAction :(pos :Int) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = imageModelList.size

    private inner class PartnerImageVH(itemView : View): RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.img_partner_photo)
        val layImageCount: RelativeLayout = itemView.findViewById(R.id.lay_img_count)
        val txtImageCount: TextView = itemView.findViewById(R.id.txt_image_count)
        val layItem: RelativeLayout = itemView.findViewById(R.id.list_item)

        init {
            layItem.setOnClickListener {
                // A tap can arrive while the row is being removed or not yet laid out; then
                // layoutPosition is NO_POSITION and the click is dropped.
                if(layoutPosition != RecyclerView.NO_POSITION){
                    clickAction(layoutPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageModel = imageModelList[position]

        val vh = holder as PartnerImageVH

        // RoundedCorners takes pixels, so the 8 dp radius is converted first.
        // DiskCacheStrategy.RESOURCE stores the transformed result rather than the original
        // download.
        Glide.with(context).load(imageModel.resourceFileName)
            .apply(
                RequestOptions()
                    .transforms(CenterCrop(), RoundedCorners(
                    Helper.dpToPx(8)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            )
            .into(vh.image)

        // The last visible image carries an overlay with the number of remaining images
        if(position == imageModelList.size - 1 && imageCount > 0){
            // With three images and imageCount 5, only the row at position 2 shows "+ 5".
            vh.txtImageCount.text = "+ ${imageCount.toString()}"
            vh.layImageCount.visibility = View.VISIBLE
        } else {
            // Rows are recycled, so the badge is hidden explicitly; otherwise a view reused from
            // the last row would keep showing it at another position.
            vh.layImageCount.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_partner_image, parent,
            false
        )
        return PartnerImageVH(view)
    }
}
