/*
 * Binds a list of StorySliderData to story tiles. Each tile loads the item's mediaName image with
 * Glide, shows a title picked by selectedLanguage, and reports taps through onItemSelected as the
 * bound position. The bind method takes one of two paths based on
 * CommonLibrary.getApplicationTye(). JUNIOR shows a child count, a count label, alternating tilt
 * and margins, and a plain image load. Every other type gets a center-cropped, rounded,
 * disk-cached image. StoryDiffCallback lets ListAdapter work out list changes from ids and
 * equality.
 */
package am.idram.library.stories.adapters

import am.idram.library.R
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.ItemStoriesBinding
import am.idram.library.stories.data.StorySliderData
import am.idram.library.util.AppLanguage
import am.idram.library.util.ApplicationTye
import am.idram.library.util.dpToPx
import am.idram.library.util.getTranslationByLanguage
import am.idram.library.util.getWindowSize

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class StoriesAdapter(
    val selectedLanguage: AppLanguage,
    val onItemSelected: (Int) -> Unit,
) : ListAdapter<StorySliderData, StoriesAdapter.StoryViewHolder>(StoriesAdapter.StoryDiffCallback()) {

    var itemHeight = 0

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val itemView = ItemStoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoryViewHolder(itemView)
    }

    inner class StoryViewHolder(val binding: ItemStoriesBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The context is cast to Activity, so inflating with a non-Activity context throws
         * ClassCastException. The second value of getWindowSize(), divided by 5, sets each tile's
         * width. This one LayoutParams object is reused on every bind, and setMargins overwrites
         * its margins each time.
         */
        private val displayWidth = (binding.root.context as Activity).getWindowSize().second
        private val layoutParams = FrameLayout.LayoutParams(displayWidth / 5, FrameLayout.LayoutParams.WRAP_CONTENT)

        fun bind(position: Int) {
            val data = getItem(position)
            if (CommonLibrary.getApplicationTye() == ApplicationTye.JUNIOR) {
                // Null children show "0". The label text below is set for counts from 1 to 4 and
                // cleared for any other count.
                binding.storyCountTv.text = data?.children?.size?.toString() ?: "0"
                when {
                    data?.children?.size == 1 ->
                        binding.storyTv.text = binding.root.context.getString(R.string._1_story_key)

                    (data?.children?.size ?: 0) >= 2 && (data?.children?.size ?: 0) <= 4 ->
                        binding.storyTv.text = binding.root.context.getString(R.string._2_4_stories_key)

                    else -> binding.storyTv.text = ""
                }

                // Only the item whose id matches the first in currentList gets a 10dp left margin,
                // and only the one matching the last gets a 10dp right margin. For three items:
                // position 0 gets 10dp left and -4 right, position 1 gets 0 and 4, and position 2
                // gets 0 and 10dp. The ±4 values are raw pixels, not passed through dpToPx.
                val marginLeft = if (getItem(layoutPosition).id == currentList.first().id) 10.dpToPx() else 0
                // Even items overlap their neighbour slightly, odd items keep a small gap
                val marginRight = if (getItem(layoutPosition).id == currentList.last().id) 10.dpToPx() else if (position % 2 == 0) -4 else 4

                // Even positions tilt 2 degrees about the Y axis and odd ones -2. Odd positions
                // always get a zero left margin, so only an even position can take marginLeft.
                if (position % 2 == 0) {
                    binding.backgroundView.rotationY = 2f
                    binding.shadowView.rotationY = 2f
                    layoutParams.setMargins(marginLeft, 0, marginRight, 10)
                    binding.mainContainer.layoutParams = layoutParams
                } else {
                    binding.backgroundView.rotationY = -2f
                    binding.shadowView.rotationY = -2f
                    layoutParams.setMargins(0, 0, marginRight, 10)
                    binding.mainContainer.layoutParams = layoutParams
                }

                Glide.with(binding.storyImage.context)
                    .load(data.mediaName)
                    .apply(RequestOptions())
                    .into(binding.storyImage)

            } else {
                // RoundedCorners takes its radius in pixels, so corners are 24 px at any density.
                // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
                Glide.with(binding.storyImage.context)
                    .load(data.mediaName)
                    .transform(CenterCrop(), RoundedCorners(24))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.storyImage)
            }

            // Null translations become an empty list. When no translation is returned, the title
            // keeps whatever text it already had.
            getTranslationByLanguage(selectedLanguage, data.translations ?: listOf())?.let {
                binding.storyTitle.text = it.text
            }

            // Handle item selection
            binding.root.setOnClickListener {
                onItemSelected(position)
            }
        }
    }

    class StoryDiffCallback : DiffUtil.ItemCallback<StorySliderData>() {
        /**
         * Items are matched by id alone, and contents are compared with the class's equals. A
         * changed field on an item with the same id is reported as a content change, not as a
         * removal and insertion.
         */
        override fun areItemsTheSame(oldItem: StorySliderData, newItem: StorySliderData): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: StorySliderData, newItem: StorySliderData): Boolean {
            return oldItem == newItem
        }
    }

}
