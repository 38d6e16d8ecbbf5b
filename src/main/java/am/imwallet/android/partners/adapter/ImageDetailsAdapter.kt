/*
 * Shows a scrolling set of images, one per ImageModel, each loaded by Glide from the model's
 * resourceFileName into img_partner_photo. Rows have no click handling, and the adapter never
 * modifies the list it was given.
 */
package am.imwallet.android.partners.adapter

import am.imwallet.android.R
import am.imwallet.android.partners.data.ImageModel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class ImageDetailsAdapter(private var imageModelList: MutableList<ImageModel>, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return imageModelList.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageItem = imageModelList[position]
        (holder as ImageDetailsVH).apply {
            // DiskCacheStrategy.RESOURCE keeps the decoded, transformed image on disk rather than
            // the original data, so a row scrolled back into view can skip decoding. Calling
            // into() on the same view also cancels that holder's previous request.
            Glide.with(context).load(imageItem.resourceFileName)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(holder.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image, parent, false)
        return ImageDetailsVH(view)
    }

    private inner class ImageDetailsVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.img_partner_photo)
        val layItem: RelativeLayout = itemView.findViewById(R.id.list_item)
    }
}
