/*
 * Lets layouts set an image resource and an optional placeholder on an ImageView through data
 * binding, loading both with Glide.
 */
package am.idram.library.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

@BindingAdapter(value = ["src", "placeholderImage"], requireAll = false)
fun loadImage(imageView: ImageView, src: Int?, placeholderImage: Drawable?) {
    if (placeholderImage != null) {
        Glide.with(imageView.context).load(src).placeholder(placeholderImage).into(imageView)
    } else {
        Glide.with(imageView.context).load(src).into(imageView)
    }
}
