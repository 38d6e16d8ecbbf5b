package am.idram.library.family_members_screen.adapter

import am.idram.library.R
import am.idram.library.avatar_screen.data.response_model.AvatarModel
import am.idram.library.avatar_screen.data.response_model.BackgroundModel
import am.idram.library.avatar_screen.data.response_model.UserAvatarModel
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.ItemFamilyBinding
import am.idram.library.family_members_screen.data.FamilyMember
import am.idram.library.util.ApplicationTye
import am.idram.library.util.copyTextToClipboard
import am.idram.library.util.dpToPx
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class FamilyMembersAdapter(
    var onItemClick: (FamilyMember) -> Unit, val isFromRecipient: Boolean = false, val onLearnMoreClick : ()->Unit = {}): ListAdapter<FamilyMember, FamilyMembersAdapter.FamilyMemberViewHolder>(DiffCallback()) {

    inner class FamilyMemberViewHolder(val binding: ItemFamilyBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(position : Int) {
            val familyMember = getItem(position)
            val avatarModel = familyMember.avatarModel
            val bgModel = familyMember.backgroundModel
            
            // A missing avatar or background falls back to a default model, so the view always
            // receives non-null models.
            binding.avatarImg.setAvatarModel(UserAvatarModel(avatarModel ?: AvatarModel(), bgModel ?: BackgroundModel()))

            // The selection highlight is shown only in recipient mode. The avatar is always reset
            // to unselected because view holders are reused.
            if(isFromRecipient)
                binding.layMain.isSelected = familyMember.isSelected
            binding.avatarImg.isSelected = false
            binding.layMain.setOnClickListener {
                // Clears every item before marking the clicked one, so at most one member is
                // selected at a time.
                currentList.forEach {
                    it.isSelected = false
                }
                familyMember.isSelected = true
                // ListAdapter ignores a list that is the same instance as the current one, and
                // selection is not part of equality. The full refresh below is what redraws the
                // highlight.
                submitList(currentList)
                notifyDataSetChanged()
                onItemClick(familyMember)
            }

            // The last item gets extra bottom space
            val param = binding.layMain.layoutParams as ViewGroup.MarginLayoutParams
            // Both margin branches are set on every bind because a recycled holder may still carry
            // the other item's margins. bind only runs for an existing item, so the list is not
            // empty here.
            if (currentList.last().accountId == getItem(layoutPosition).accountId) {
                param.setMargins(16.dpToPx() ,5.dpToPx() ,16.dpToPx(),100.dpToPx())
            } else {
                param.setMargins(16.dpToPx() ,5.dpToPx() ,16.dpToPx(),5.dpToPx())
            }
            binding.layMain.layoutParams = param

            binding.userNameSurnameTv.text = familyMember.userName

            // Falls back to the account id when there is no nickname. For example, an empty
            // nickname with accountId 42 shows "42".
            binding.nicknameTv.text = if(!TextUtils.isEmpty(familyMember.nickname)) familyMember.nickname else familyMember.accountId.toString()
            binding.nicknameTv.setOnClickListener {
                binding.nicknameTv.copyTextToClipboard()
            }

            // The Idram app shows the balance followed by the amd_key string, for example "1500"
            // plus a space and that string. Other apps show the relation type instead.
            if (CommonLibrary.applicationTye == ApplicationTye.IDRAM) {
                if (!familyMember.balance.isNullOrEmpty())
                    binding.relationTv.text = familyMember.balance + " " + binding.root.resources.getString(R.string.amd_key)
                else
                    binding.relationTv.text = ""
            }
            else{
                binding.relationTv.text = familyMember.relationTypeName

            }
        }
    }

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FamilyMemberViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ItemFamilyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FamilyMemberViewHolder(binding)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     *
     * Note that unlike [ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [ViewHolder.getBindingAdapterPosition] which
     * will have the updated adapter position.
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(
        holder: FamilyMemberViewHolder,
        position: Int,
    ) {
        holder.bind(position)
    }

    class DiffCallback : DiffUtil.ItemCallback<FamilyMember>() {
        /**
         * Called to check whether two objects represent the same item.
         *
         *
         * For example, if your items have unique ids, this method should check their id equality.
         *
         *
         * Note: `null` items in the list are assumed to be the same as another `null`
         * item and are assumed to not be the same as a non-`null` item. This callback will
         * not be invoked for either of those cases.
         *
         * @param oldItem The item in the old list.
         * @param newItem The item in the new list.
         * @return True if the two items represent the same object or false if they are different.
         */
        override fun areItemsTheSame(
            oldItem: FamilyMember,
            newItem: FamilyMember,
        ): Boolean {
            // Items are matched by accountId alone, so a member keeps its row identity when other
            // fields change.
            return oldItem.accountId == newItem.accountId
        }

        /**
         * Called to check whether two items have the same data.
         *
         *
         * This information is used to detect if the contents of an item have changed.
         *
         *
         * This method to check equality instead of [Object.equals][Object] so that you can
         * change its behavior depending on your UI.
         *
         *
         * For example, if you are using DiffUtil with a
         * [android.support.v7.widget.RecyclerView.Adapter RecyclerView.Adapter], you should
         * return whether the items' visual representations are the same.
         *
         *
         * This method is called only if [.areItemsTheSame] returns
         * `true` for these items.
         *
         *
         * Note: Two items may have some fields that may not be relevant for the UI. When
         * determining if their content are the same, you can ignore such irrelevant fields to
         * minimize UI updates caused by the [DiffUtil].
         *
         *
         * Note: `null` items in the list are assumed to be the same as another `null`
         * item and are assumed to not be the same as a non-`null` item. This callback will
         * not be invoked for either of those cases.
         *
         * @param oldItem The item in the old list.
         * @param newItem The item in the new list.
         * @return True if the contents of the items are the same or false if they are different.
         */
        override fun areContentsTheSame(
            oldItem: FamilyMember,
            newItem: FamilyMember,
        ): Boolean {
            // Uses data class equality over the constructor properties. A change to isSelected
            // alone does not count as a content change.
            return oldItem == newItem
        }

    }


}
