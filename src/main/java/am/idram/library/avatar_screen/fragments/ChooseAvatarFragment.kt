/*
 * Lets the user pick an avatar and a background color from two lists loaded through shared view
 * models, then saves the pair. onCreate observes the stored selection and both lists. onCreateView
 * requests the lists, wires the adapters and buttons, and watches the save result. Row clicks only
 * record the chosen items in two lateinit fields. selectImg publishes those fields, requests the
 * update, and closes the screen on success. It reads both fields directly, so an avatar and a
 * background must have been clicked or restored first.
 */
package am.idram.library.avatar_screen.fragments

import am.idram.library.R
import am.idram.library.avatar_screen.adapters.AvatarAdapter
import am.idram.library.avatar_screen.adapters.AvatarBackgroundAdapter
import am.idram.library.avatar_screen.data.request_model.UpdateUserAvatar
import am.idram.library.avatar_screen.data.request_model.UpdateUserBackgroundColor
import am.idram.library.avatar_screen.data.response_model.AvatarModel
import am.idram.library.avatar_screen.data.response_model.BackgroundModel
import am.idram.library.avatar_screen.data.response_model.UserAvatarModel
import am.idram.library.avatar_screen.viewmodel.AvatarViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentSelectAvatarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.settings.viewmodel.UpdateSettingViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlin.jvm.JvmStatic

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChooseAvatarFragment : BaseFragment() {

    private lateinit var binding: FragmentSelectAvatarBinding
    /**
     * Set by a row click or from userSelectedAvatarLiveData; read by selectImg and used to mark
     * the matching row when avatars arrive.
     */
    private lateinit var selectedAvatar: AvatarModel
    private lateinit var selectedBackground: BackgroundModel
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the selection posted here
     * outlives the fragment and is read back on the next open.
     */
    private val avatarViewModel: AvatarViewModel by sharedViewModel()
    /**
     * Receives the chosen avatar URL when selectImg is tapped.
     */
    private val updateAccentColorModel: UpdateSettingViewModel by sharedViewModel()
    private val avatarAdapter: AvatarAdapter by lazy {
        AvatarAdapter(this::onAvatarClick) }
    private val backgroundAdapter: AvatarBackgroundAdapter by lazy { AvatarBackgroundAdapter(this::onBackgroundCLick) }

    private fun onAvatarClick(item: AvatarModel) {
        selectedAvatar = item
    }

    /**
     * Changes the background on the avatar objects already held by the adapter, so every avatar
     * row shows the newly chosen color.
     */
    private fun onBackgroundCLick(item: BackgroundModel) {
        selectedBackground = item
        // Recolor every avatar with the chosen background and force a full redraw
        val list = avatarAdapter.currentList
        list.forEach { avatarModel ->
            avatarModel.backgroundColor = item
        }
        avatarAdapter.submitList(list)
        // ListAdapter ignores submitList with the identical list instance, so this call is what
        // actually redraws the changed rows.
        avatarAdapter.notifyDataSetChanged()
    }

    /**
     * Mutates and returns the same list. With item.avatarId 3, every row gets the background and
     * only the row with id 3 has isSelected true.
     */
    private fun setSelectedAvatar(item: AvatarModel, background: BackgroundModel, list: List<AvatarModel>): List<AvatarModel> {
        list.forEach { avatarModel ->
            avatarModel.backgroundColor = background
            avatarModel.isSelected = avatarModel.avatarId == item.avatarId
        }
        return list
    }

    /**
     * Same in-place marking for backgrounds: only rows whose backgroundId equals item's are
     * selected.
     */
    private fun setSelectedBackground(item: BackgroundModel, list: List<BackgroundModel>): List<BackgroundModel> {
        list.forEach { background ->
            background.isSelected = background.backgroundId == item.backgroundId
        }
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both selections are lateinit and are only filled here, by a row click or by selectImg;
        // the list observers below mark them only once they have been set.
        avatarViewModel.userSelectedAvatarLiveData.observe(this) {
            selectedAvatar = it.avatarModel
            selectedBackground = it.backgroundModel
        }

        // Loading shows the loader and both success and error hide it. toMutableList copies only
        // the list; the models inside are marked in place.
        avatarViewModel.userAvatarLiveData.observe(this) {
            when (it) {
                is IdramError -> stopLoader()
                is IdramSuccess -> {
                    stopLoader()
                    avatarAdapter.submitList(
                        if (::selectedAvatar.isInitialized && ::selectedBackground.isInitialized)
                            setSelectedAvatar(selectedAvatar, selectedBackground, it.data.toMutableList())
                        else it.data.toMutableList()
                    )
                }
                is Loading -> startLoader()
            }
        }

        // Errors and loading are ignored here; the loader follows the avatar request only.
        avatarViewModel.userAvatarBackgroundLiveData.observe(this) {
            when (it) {
                is IdramError -> {}
                is IdramSuccess -> {
                    backgroundAdapter.submitList(
                        if (::selectedBackground.isInitialized)
                            setSelectedBackground(selectedBackground, it.data.toMutableList())
                        else it.data.toMutableList()
                    )
                }
                is Loading -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectAvatarBinding.inflate(layoutInflater)
        // Both lists are requested on each view creation; results reach the observers registered
        // in onCreate.
        avatarViewModel.getAvatars()
        avatarViewModel.getAvatarBackgrounds()
        setLoaderView(binding.root.findViewById(R.id.progress_bar))

        binding.apply {
            avatarRecycler.adapter = avatarAdapter
            avatarBackgroundRecycler.adapter = backgroundAdapter

            closeImg.setOnClickListener {
                openFragmentListener.closeFragment()
            }

            selectImg.setOnClickListener {
                // postValue delivers later on the main thread, and the onCreate observer then
                // writes the same pair back into the fields.
                avatarViewModel.userSelectedAvatarLiveData.postValue(UserAvatarModel(selectedAvatar, selectedBackground))
                avatarViewModel.updateUserAvatar(UpdateUserAvatar(selectedAvatar.avatarId), UpdateUserBackgroundColor(selectedBackground.backgroundId))
                updateAccentColorModel.updateAvatarLiveData.postValue(selectedAvatar.avatarUrl)
            }

            // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed,
            // not the fragment.
            avatarViewModel.updateAvatarLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is IdramSuccess -> {
                        stopLoader()
                        openFragmentListener.closeFragment()
                    }
                    is IdramError -> {
                        stopLoader()
                        // The message goes through returnItOrResourceString before it is shown.
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }
                    is Loading -> startLoader()
                }
            }
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        val CHOOSE_AVATAR_FRAGMENT_TAG = "fragmentChooseAvatar"

        @JvmStatic
        fun newInstance() =
            ChooseAvatarFragment().apply {
                // Starts with an empty arguments bundle; no values are passed in.
                arguments = Bundle()
            }
    }
}
