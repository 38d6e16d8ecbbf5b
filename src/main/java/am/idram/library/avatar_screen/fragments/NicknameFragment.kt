/*
 * Lets the user pick a nickname and avatar, then saves the nickname and either closes itself or
 * relaunches the main screen. onCreate registers observers for the user account, the default
 * avatar and the save result. onCreateView builds the views, asks for the user data and wires the
 * clicks. The loaded account fills the nickname field and puts an avatar into the shared
 * AvatarViewModel. That avatar comes from the account itself or from a fetched default, and the
 * view model's selected avatar then drives the avatar view. The isFromCommon argument decides
 * whether the toolbar with a back confirmation or the log-out group is shown, and what a
 * successful save leads to.
 */
package am.idram.library.avatar_screen.fragments

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.fragments.ChangeLanguageFragment
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.avatar_screen.data.request_model.UpdateUserNickname
import am.idram.library.avatar_screen.data.response_model.UserAvatarModel
import am.idram.library.avatar_screen.viewmodel.AvatarViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentCreateNicknameBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.ACTION_MAIN
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.observeOnce

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class NicknameFragment : BaseFragment() {

    companion object {
        const val IS_FROM_COMMON = "isFromCommon"
        /**
         * SYMBOL_MIN and SYMBOL_MAX are both inclusive bounds on the nickname length: 4 characters
         * disables confirm, 5 to 20 enable it, and 21 disables it again.
         */
        const val SYMBOL_MAX = 20
        const val SYMBOL_MIN = 5

        @JvmStatic
        val CREATE_NICKNAME_FRAGMENT_TAG = "createNicknameFragment"

        @JvmStatic
        fun newInstance(isFromCommon: Boolean = false): NicknameFragment {
            return NicknameFragment().apply {
                arguments = bundleOf(IS_FROM_COMMON to isFromCommon)
            }
        }
    }

    private val userViewModel: UserViewModel by inject()
    private val avatarViewModel: AvatarViewModel by sharedViewModel()
    private lateinit var binding: FragmentCreateNicknameBinding
    private lateinit var toolbar: ToolbarBinding
    private var userAccount: UserAccount? = null
    private var isFromCommon = false

    private val avatarClickListener = View.OnClickListener {
        openFragmentListener.openFragment(
            ChooseAvatarFragment.newInstance(),
            ChooseAvatarFragment.CHOOSE_AVATAR_FRAGMENT_TAG
        )
    }

    /**
     * Returns INVISIBLE for true and VISIBLE for false. Callers pass isFromCommon for the toolbar
     * and its negation for the log-out group, so exactly one of the two is visible.
     */
    private fun initToolbar(isFromCommon: Boolean): Int = if (isFromCommon) View.INVISIBLE else View.VISIBLE

    /**
     * The "no" label sits on the positive button, which only dismisses the dialog. The "yes" label
     * is on the negative button, which closes this fragment and drops any unsaved nickname or
     * avatar choice.
     */
    private fun onBackPressed() {
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(getString(R.string.changes_will_not_saved_key))
            .setDialogType(DialogType.INFO_DIALOG)
            .setTransparent(true)
            .setTitle(getString(R.string.hey_wait_alert_title_key))
            .setPositiveButtonText(getString(R.string.no_key))
            .setNegativeButtonText(getString(R.string.yes_key))
            .setCancelable(true)
            .setNegativeButtonClick { openFragmentListener.closeFragment() }
            .setPositiveButtonClick { }
            .build()
    }

    private fun openMainPage() {
        // Above API 33 the intent is restricted to this app's own package before it is started.
        // Below that, an action-only intent is started through the fragment. Both branches finish
        // the current activity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            val intent = Intent(ACTION_MAIN).apply {
                setPackage(requireActivity().packageName)
            }
            requireActivity().startActivity(intent)
            requireActivity().finish()
        } else {
            startActivity(Intent().apply {
                action = ACTION_MAIN
            })
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle is treated as false.
        isFromCommon = arguments?.getBoolean(IS_FROM_COMMON) ?: false

        userViewModel.userLiveData.observeOnce(this) { response ->
            when (response) {
                is IdramSuccess -> {
                    // The account is kept here, and its nickname is filled into the field through
                    // the view model. The binding can be used because LiveData only delivers to a
                    // started owner, and that happens after onCreateView has set it.
                    userAccount = (response.data as UserAccount)
                    binding.txtNickname.setText(userViewModel.getDefaultNickname(response.data))
                    // An avatar from the account is used only when both the image and the
                    // background colour are present. Otherwise defaults are requested, and they
                    // arrive through the observer registered below.
                    if (response.data.avatar != null && response.data.backgroundColor != null) {
                        avatarViewModel.userSelectedAvatarLiveData.postValue(
                            UserAvatarModel(
                                response.data.avatar,
                                response.data.backgroundColor
                            )
                        )
                    } else
                        avatarViewModel.getDefaultAvatarAndBackground()
                }

                is IdramError -> null
                is Loading -> null
            }
        }

        // Observed on every emission, unlike the two observeOnce calls. A fetched default becomes
        // the selected avatar, and the loader is shown while loading and hidden on success or
        // error.
        avatarViewModel.defaultUserAvatarModelLiveData.observe(
            this
        ) { response ->
            when (response) {
                is IdramError -> {
                    stopLoader()
                    showErrorDialog(returnItOrResourceString(response.errorModel.message))
                }

                is IdramSuccess -> {
                    stopLoader()
                    avatarViewModel.userSelectedAvatarLiveData.postValue(response.data)
                }

                is Loading -> startLoader()
            }
        }

        avatarViewModel.responseLiveData.observeOnce(this
        ) { response ->
            when (response) {
                is IdramSuccess -> {
                    // A successful save returns to the previous screen in the normal flow. When
                    // opened from the common flow, it restarts at the main page instead.
                    stopLoader()
                    if (!isFromCommon)
                        openFragmentListener.closeFragment()
                    else openMainPage()
                }

                is IdramError -> {
                    stopLoader()
                    showErrorDialog(returnItOrResourceString(response.errorModel.message))
                }

                is Loading -> {
                    startLoader()
                }
            }
        }

        // Back interception is registered only outside the common flow, and its lifetime is tied
        // to this fragment. Each back press then shows the discard confirmation instead of popping
        // directly.
        if (!isFromCommon) {
            requireActivity().onBackPressedDispatcher.addCallback(this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (!isFromCommon)
                            onBackPressed()
                    }
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateNicknameBinding.inflate(layoutInflater)
        toolbar = ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar))
        val loader = binding.root.findViewById<View>(R.id.progress_bar)
        setLoaderView(loader)
        binding.languageTitle.text = getString(loadSelectedLanguage().shortName)
        toolbar.backImg.setOnClickListener { onBackPressed() }
        // The answer arrives in the userLiveData observer set up in onCreate.
        userViewModel.getUserData()
        toolbar.root.visibility = initToolbar(isFromCommon)
        binding.logOutGroup.visibility = initToolbar(!isFromCommon)
        binding.logoutTv.setOnClickListener {
            logOut()
        }
        binding.languageTitle.setOnClickListener {
            openFragmentListener.openFragment(
                ChangeLanguageFragment.newInstance(),
                ChangeLanguageFragment.CHANGE_LANGUAGE_TAG
            )
        }
        binding.avatarDescriptionTv.setOnClickListener(avatarClickListener)
        binding.avatar.setOnClickListener(avatarClickListener)

        binding.txtNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null editable counts as out of range and disables the button.
                binding.confirmButton.isEnabled = s?.length in SYMBOL_MIN until (SYMBOL_MAX + 1)
            }
        })

        // Bound to the view lifecycle, so avatar updates stop reaching a destroyed view. The value
        // is expected to be non-null whenever it is posted.
        avatarViewModel.userSelectedAvatarLiveData.observe(viewLifecycleOwner) {
            binding.avatar.setAvatarModel(it!!)
        }

        binding.confirmButton.setOnClickListener {
            val nickname = binding.txtNickname.text.toString()
            // The text is sent unchanged. The outcome is handled by the responseLiveData observer,
            // which either navigates away or shows an error.
            avatarViewModel.updateNickName(UpdateUserNickname(nickname))
        }
        return binding.root
    }
}
