/*
 * Shows a settings screen that lists every AppMode as a selectable row and applies the one the
 * user picks. onCreateView rebuilds appModeList from AppMode, marks the row whose id matches the
 * stored appModeId, and hands the list to a SettingsAdapter wired to onAppModeClick. A click saves
 * the new id with a recreate flag, signals the shared UpdateSettingViewModel to refresh bottom
 * navigation, and switches night mode using that same id.
 */
package am.idram.library.settings.fragments

import am.idram.library.R
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.FragmentSettingsAppModeBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.settings.adapters.SettingsAdapter
import am.idram.library.settings.data.AppMode
import am.idram.library.settings.data.SettingsRecyclerModel
import am.idram.library.settings.viewmodel.UpdateSettingViewModel
import am.idram.library.util.ApplicationTye

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsAppModeFragment : BaseFragment() {

    private lateinit var binding: FragmentSettingsAppModeBinding

    private val userViewModel: UserViewModel by viewModel()
    /**
     * sharedViewModel is scoped to the host activity, so a value posted here reaches other
     * fragments of that activity.
     */
    private val updateSettingViewModel: UpdateSettingViewModel by sharedViewModel()
    private val appModeList: MutableList<SettingsRecyclerModel> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentSettingsAppModeBinding.inflate(layoutInflater).apply {
        binding = this
    }.also {
        // The list is a field that outlives the view, so it is cleared before refilling; otherwise
        // rows would duplicate when the view is recreated.
        appModeList.clear()
        AppMode.values().forEach {
            appModeList.add(it.value)
        }
        val toolBarBinding = ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar))
        toolBarBinding.backImg.setOnClickListener {
            requireActivity().onBackPressed()
        }
        toolBarBinding.titleTv.text = getString(R.string.app_mode_key)
        // Only CORPORATE builds hide the description.
        if (CommonLibrary.applicationTye == ApplicationTye.CORPORATE) {
            binding.descriptionTv.visibility = View.GONE
        } else {
            binding.descriptionTv.visibility = View.VISIBLE
        }
        binding.accentRecycler.adapter =
            SettingsAdapter(::onAppModeClick).apply {
                for (item in appModeList) {
                    // Selection is by id comparison, so at most one row matches a given appModeId.
                    item.isSelected = userViewModel.getUserSettings().appModeId == item.id.toInt()
                }
                submitList(appModeList)
            }
    }.root

    private fun onAppModeClick(settingsRecyclerModel: SettingsRecyclerModel):Unit {
        userViewModel.getUserSettings().apply {
            appModeId = settingsRecyclerModel.id.toInt()
            needToRecreate = true
            // Settings are saved before setDefaultNightMode, which may recreate activities.
            userViewModel.updateUserSettings(this)
            updateSettingViewModel.updateBottomNavigation.postValue(true)
            // The row id doubles as the AppCompatDelegate night-mode constant (e.g. MODE_NIGHT_YES
            // is 2), so AppMode ids must use those values.
            AppCompatDelegate.setDefaultNightMode(settingsRecyclerModel.id.toInt())
        }
    }

    companion object {
        @JvmStatic
        val SETTINGS_APP_MODE_FRAGMENT_TAG = "settingsAppModeFragment"

        @JvmStatic
        fun newInstance(): SettingsAppModeFragment = SettingsAppModeFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
