package am.idram.library.send_receive__money.adapter

import am.idram.library.avatar_screen.data.response_model.AvatarModel
import am.idram.library.avatar_screen.data.response_model.BackgroundModel
import am.idram.library.avatar_screen.data.response_model.UserAvatarModel
import am.idram.library.databinding.ItemFamilyHorizontalBinding
import am.idram.library.family_members_screen.data.FamilyMember
import am.idram.library.util.dpToPx

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter class for displaying family members in a horizontal RecyclerView.
 */
class PersonHorizontalAdapter :
    ListAdapter<FamilyMember, PersonHorizontalAdapter.ViwHolder>(DiffCallback()){

    // ViewHolder class for binding view
    inner class ViwHolder(private val binding: ItemFamilyHorizontalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Width from the inflated layout, restored when the list holds more than one item.
        private val defaultWidth = binding.layMain.layoutParams.width

        /**
         * Method for binding data to view.
         *
         * This method is responsible for updating the UI with the data from the provided `FamilyMember`.
         */
        fun bind(position: Int) {
            // The cast returns the view's own params object, so the width set below changes it too
            // before it is reassigned.
            val params = binding.layMain.layoutParams as ViewGroup.MarginLayoutParams
            // Items are matched by accountId, not position. Any item sharing the first item's id
            // gets the first-item margins, and the first branch wins when first and last share an
            // id.
            when(getItem(position).accountId){
                currentList.first().accountId ->{
                    // Outer edges get 30dp and inner sides 4dp, so neighbouring items sit 8dp
                    // apart.
                    params.setMargins(30.dpToPx(),20.dpToPx(),4.dpToPx(),20.dpToPx())
                }
                currentList.last().accountId ->{
                    params.setMargins(4.dpToPx(),20.dpToPx(),30.dpToPx(),20.dpToPx())
                }
                else ->{
                    params.setMargins(4.dpToPx(),20.dpToPx(),4.dpToPx(),20.dpToPx())
                }
            }

            // A lone item overrides the margins above and fills the row width.
            if (currentList.size == 1){
                binding.layMain.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.setMargins(24.dpToPx(),20.dpToPx(),24.dpToPx(),20.dpToPx())
            } else {
                params.width = defaultWidth
            }
            // Reassigning the params makes the view apply the new margins.
            binding.layMain.layoutParams = params

            val item = getItem(position)
            binding.userNameSurnameTv.text = item.userName
            binding.nicknameTv.text =
                if (!TextUtils.isEmpty(item.nickname)) item.nickname else item.accountId.toString()
            binding.relationTv.text = item.relationTypeName

            // A missing avatar or background falls back to a default model.
            val avatarModel = item.avatarModel ?: AvatarModel()
            val backgroundModel = item.backgroundModel ?: BackgroundModel()
            binding.avatarImg.setAvatarModel(
                UserAvatarModel(
                    avatarModel,
                    backgroundModel
                )
            )
        }
    }

    /**
     * Callback for calculating the difference between two non-null items.
     */
    class DiffCallback : DiffUtil.ItemCallback<FamilyMember>() {

        override fun areItemsTheSame(oldItem: FamilyMember, newItem: FamilyMember): Boolean {
            return oldItem.accountId == newItem.accountId
        }

        override fun areContentsTheSame(
            oldItem: FamilyMember,
            newItem: FamilyMember
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent an item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViwHolder {
        val binding =
            ItemFamilyHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViwHolder(binding)
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     */
    override fun onBindViewHolder(holder: ViwHolder, position: Int) {
        holder.bind(position)
    }
}
