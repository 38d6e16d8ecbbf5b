/*
 * Shows the settings screen, with the current app mode, language, accent color and pattern, opens
 * a sub-screen for each, and lets the user switch the launcher icon. onCreate registers an
 * observer on user data and builds the icon list, marking an entry selected when its
 * activity-alias component is enabled. onCreateView inflates the layout, requests user data so the
 * observer can fill in color and pattern, and hands the icon list to the adapter. Picking an icon
 * opens a dialog whose button saves the choice and sets component states so only that alias is
 * enabled.
 */
package am.idram.library.settings.fragments

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.fragments.ChangeLanguageFragment
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.FragmentSettingsBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramSuccess
import am.idram.library.settings.adapters.AppIconAdapter
import am.idram.library.settings.data.AppIconModel
import am.idram.library.settings.data.AppMode
import am.idram.library.settings.viewmodel.SettingsViewModel
import am.idram.library.util.ApplicationTye
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.changeColorOfBgWithGradient
import android.content.ComponentName
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFragment() {

    private lateinit var binding: FragmentSettingsBinding
    /**
     * Filled in onCreate, so it is ready before onCreateView and changeAppIconConfirm read it;
     * each entry's className is appended to the activity package to form a component name.
     */
    private lateinit var list: List<AppIconModel>
    private val userViewModel by viewModel<UserViewModel>()
    private val settViewModel by viewModel<SettingsViewModel>()
    private lateinit var toolbar: ToolbarBinding


    companion object {
        @JvmStatic
        val SETTINGS_FRAGMENT_TAG = "settingsFragmentTag"

        @JvmStatic
        fun newInstance(): SettingsFragment {
            return SettingsFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Invoked from the adapter's click callback; it only opens a dialog, and nothing is saved or
     * switched until the positive button runs changeAppIconConfirm.
     */
    fun changeAppIcon(selectedIcon: AppIconModel) {
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(
                getString(R.string.change_app_icon_description_key)
            )
            .setImage(Pair(selectedIcon.appIconId, R.drawable.ic_launcher_foreground))
            .setTransparent(true)
            .setTitle(getString(R.string.change_app_icon_title_key))
            .setPositiveButtonText(getString(R.string.close_key))
            .setCancelable(true)
            .setPositiveButtonClick {
                changeAppIconConfirm(selectedIcon)
            }
            .build()
    }


    /**
     * Saves the chosen icon in user settings first, then changes package manager state, so the
     * stored choice and the enabled alias match.
     */
    private fun changeAppIconConfirm(selectedIcon: AppIconModel) {
        val settings = userViewModel.getUserSettings()
        settings.userAppIcon = selectedIcon
        userViewModel.updateUserSettings(settings)
        // Disable every icon alias, then enable only the selected one
        list.forEach {
            requireActivity().packageManager.setComponentEnabledSetting(
                ComponentName(
                    requireContext().applicationContext,
                    "am.idram.library.authorization.activity.${it.className}"
                ),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
        // Must run after the loop, because the selected alias is also in list and the loop
        // disables it; DONT_KILL_APP keeps the process alive while the launcher entry changes.
        requireActivity().packageManager.setComponentEnabledSetting(
            ComponentName(
                requireContext().applicationContext,
                "am.idram.library.authorization.activity.${selectedIcon.className}"
            ),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(layoutInflater)
        toolbar = ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar))
        toolbar.titleTv.text = getString(R.string.settings_key)

        // Starts the load whose result the userLiveData observer from onCreate uses to show the
        // accent color and pattern.
        userViewModel.getUserData()
        /*Back button click*/
        toolbar.backImg.setOnClickListener {
            openFragmentListener.closeFragment()
        }

        val settings = userViewModel.getUserSettings()
        // Checks every mode and sets the label where the id matches, e.g. a stored appModeId of 2
        // picks the mode whose id converts to 2; with no match the label keeps its layout text.
        AppMode.values().forEach {
            if (it.value.id.toInt() == settings.appModeId)
                binding.appModeSelectedTv.text = getString(it.value.imageNameRes)
        }
        binding.appLanguageSelectedTv.text =
            getString(userViewModel.getAppLanguage().resource)
        binding.appAccentColorLayout.setOnClickListener {
            openFragmentListener.openFragment(
                SettingsAppAccentFragment.newInstance(),
                SettingsAppAccentFragment.SETTINGS_APP_ACCENT_FRAGMENT_TAG
            )
        }
        binding.appPatternLayout.setOnClickListener {
            openFragmentListener.openFragment(
                SettingsAppPatternFragment.newInstance(),
                SettingsAppPatternFragment.SETTINGS_APP_PATTERN_FRAGMENT_TAG
            )
        }
        binding.appModeLayout.setOnClickListener {
            openFragmentListener.openFragment(
                SettingsAppModeFragment.newInstance(),
                SettingsAppModeFragment.SETTINGS_APP_MODE_FRAGMENT_TAG
            )
        }

        binding.appLanguageLayout.setOnClickListener {
            openFragmentListener.openFragment(
                ChangeLanguageFragment.newInstance(),
                ChangeLanguageFragment.CHANGE_LANGUAGE_TAG
            )
        }

        // The icon picker is hidden only for the IDRAM application type, but the adapter below is
        // still attached.
        if (CommonLibrary.getApplicationTye() == ApplicationTye.IDRAM) {
            binding.appIconTitleTv.visibility = View.GONE
            binding.appIconRecycler.visibility = View.GONE
        } else {
            binding.appIconTitleTv.visibility = View.VISIBLE
            binding.appIconRecycler.visibility = View.VISIBLE
        }

        // The adapter gets the list built in onCreate, whose isSelected flags reflect the
        // component states read there.
        binding.appIconRecycler.adapter =
            AppIconAdapter {
                changeAppIcon(it)
            }.apply {
                submitList(list)
            }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only success results update the views, and other results are ignored; deliveries arrive
        // once the fragment is started, after onCreateView has set binding, and null accent colors
        // are passed on to parseGradientColor as nulls.
        userViewModel.userLiveData.observe(this) { result ->
            when (result) {
                is IdramSuccess<*> -> {
                    binding.selectedAccentColorImg.changeColorOfBgWithGradient(
                        userViewModel.parseGradientColor(
                            (result.data as UserAccount).accentColor?.startColor,
                            (result.data as UserAccount).accentColor?.centerColor,
                            (result.data as UserAccount).accentColor?.endColor
                        ), cornerRadius = 100F,
                        orientation = GradientDrawable.Orientation.RIGHT_LEFT
                    )
                    binding.appPatternSelectedTv.text =
                        (result.data as UserAccount).appPattern?.patternName
                }
            }
        }

        list = settViewModel.getAppIconList()

        // An alias never set at runtime reports COMPONENT_ENABLED_STATE_DEFAULT, which is not
        // ENABLED, so it counts as unselected even if the manifest enables it.
        list.forEach {
            it.isSelected =
                requireActivity().packageManager.getComponentEnabledSetting(
                    ComponentName(
                        requireContext().applicationContext,
                        "am.idram.library.authorization.activity.${it.className}"
                    )
                ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }

        // When no alias has been enabled at runtime, the first entry is marked selected; with an
        // empty list, firstOrNull returns null and nothing is marked.
        if (!list.any {
                it.isSelected
            })
            list.firstOrNull()?.isSelected = true
    }

}
