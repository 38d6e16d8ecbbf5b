/*
 * Shows VideoInfoModel entries as RecyclerView rows, each with its title and image. Tapping a row
 * passes that entry to the onClick lambda given at construction. Submitted lists are compared
 * through DiffCallback. Each ViwHolder inflates ItemVideoInfoBinding and reads its item from the
 * adapter by position.
 */
package am.idram.library.infoHelper.adapter

import am.idram.library.databinding.ItemVideoInfoBinding
import am.idram.library.infoHelper.data.VideoInfoModel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class VideoInfoAdapter(var onClick:((videoInfoModel: VideoInfoModel) -> Unit)) : ListAdapter<VideoInfoModel, VideoInfoAdapter.ViwHolder>(DiffCallback()) {
    override fun onBindViewHolder(holder: ViwHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViwHolder {
        return ViwHolder(ItemVideoInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * An item keeps its row only when it equals an old item. Contents always count as unchanged,
     * so such rows are not rebound.
     */
    class DiffCallback : DiffUtil.ItemCallback<VideoInfoModel>() {
        override fun areItemsTheSame(oldItem: VideoInfoModel, newItem: VideoInfoModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: VideoInfoModel, newItem: VideoInfoModel): Boolean {
            return true
        }
    }
    inner class ViwHolder(val binding: ItemVideoInfoBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val model = getItem(position)
            binding.titleTv.text = model.title
            // imageId must be a drawable resource id, or the lookup throws.
            binding.videoImg.background = binding.root.resources.getDrawable(model.imageId)

            binding.root.setOnClickListener { onClick(model) }
        }

    }
}
