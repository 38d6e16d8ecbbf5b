/*
 * Shows app icons as tappable tiles. Each tile draws its model's icon drawable, passes the model
 * to onClick when tapped and shows isSelected as its checked state. The adapter never changes
 * isSelected itself.
 */
package am.idram.library.settings.adapters

import am.idram.library.databinding.ItemAppIconBinding
import am.idram.library.settings.data.AppIconModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class AppIconAdapter(var onClick: (AppIconModel) -> Unit) :
    ListAdapter<AppIconModel, AppIconAdapter.AppIconViwHolder>(DiffCallback()) {

  inner class AppIconViwHolder(val binding: ItemAppIconBinding) :
      RecyclerView.ViewHolder(binding.root) {
    /**
     * Reads the model at the given position. The click lambda captures that model, not the
     * position.
     */
    fun bind(position: Int) {
      val item = getItem(position)
      val appIcon = binding.appIcon
      appIcon.background = appIcon.context.getDrawable(item.appIconId)
      appIcon.setOnClickListener {
        onClick(item)
      }
      binding.appIconLayout.isChecked = item.isSelected
    }
  }

  override fun onBindViewHolder(holder: AppIconViwHolder, position: Int) =
      holder.bind(position)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppIconViwHolder {
    return AppIconViwHolder(
        ItemAppIconBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )
  }

  /**
   * Two icons match only when their models are equal, and a matched pair is never rebound because
   * contents always compare as unchanged.
   */
  class DiffCallback : DiffUtil.ItemCallback<AppIconModel>() {
    override fun areItemsTheSame(oldItem: AppIconModel, newItem: AppIconModel): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: AppIconModel, newItem: AppIconModel): Boolean =
        true
  }

}
