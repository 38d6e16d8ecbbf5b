/*
 * Lets the user pick an app accent color, applying it at once and rolling it back if the server
 * rejects the update. onCreateView requests the stored user and the color list, and the observers
 * registered in onCreate deliver both results. A click sends the update, saves the previously
 * shown color from the shared live data and posts the new one. Success closes the screen, while an
 * error restores the saved color and the list selection. The color-list observer reads
 * userAccount, so the user observer has to have set it before the list arrives.
 */
package am.idram.library.settings.fragments

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentSettingsAppAccentColorBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.settings.adapters.SettingsAdapter
import am.idram.library.settings.data.SettingsRecyclerModel
import am.idram.library.settings.data.request_model.UpdateAccentColorModel
import am.idram.library.settings.viewmodel.SettingsViewModel
import am.idram.library.settings.viewmodel.UpdateSettingViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsAppAccentFragment : BaseFragment() {

    private lateinit var binding: FragmentSettingsAppAccentColorBinding


    private val settingsViewModel: SettingsViewModel by viewModel()
    private val userViewModel: UserViewModel by viewModel()
    /**
     * Shared with the hosting activity through Koin, so a color posted here reaches whatever else
     * observes the same view model.
     */
    private val updateAccentColorModel: UpdateSettingViewModel by sharedViewModel()

    private val settingsAdapter: SettingsAdapter by lazy {
        SettingsAdapter { it -> onAccentColorClick(it) }
    }
    private lateinit var userAccount: UserAccount
    /**
     * Rollback closure for the most recent click, kept until an error response uses it and clears
     * it.
     */
    private var restoreAccentColor: (() -> Unit)? = null

    private fun onAccentColorClick(model: SettingsRecyclerModel) {
        // model.id must hold a decimal integer, for example "3" becomes 3, or parseInt throws.
        settingsViewModel.updateAccentColor(UpdateAccentColorModel(Integer.parseInt(model.id)))
        // Read before posting the new color so the closure restores what was shown before this
        // click.
        val previousColor = updateAccentColorModel.updateAppAccentColorLiveData.value
        restoreAccentColor = { updateAccentColorModel.updateAppAccentColorLiveData.postValue(previousColor) }
        updateAccentColorModel.updateAppAccentColorLiveData.postValue(model.color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        settingsViewModel.responseLiveData.observe(this, { it ->
            binding.root.isClickable = true
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    // A successful update leaves the screen through the activity's back handling.
                    requireActivity().onBackPressed()
                }
                is IdramError -> {
                    stopLoader()
                    restoreAccentColor?.invoke()
                    restoreAccentColor = null
                    // Restore the selection to the account's current accent color
                    val currentList = settingsAdapter.currentList
                    for (item in currentList) {
                        // Selection goes back to the account's stored color rather than the
                        // clicked one.
                        item.isSelected = item.id == userAccount.accentColor?.colorId
                    }
                    settingsAdapter.submitList(currentList)
                    // The same list instance was changed in place, so a full refresh is used to
                    // redraw the reset selection flags.
                    settingsAdapter.notifyDataSetChanged()
                    showErrorDialog(
                        returnItOrResourceString(it.errorModel.message)
                    )
                }
                is Loading -> startLoader()
            }
        })

        userViewModel.userLiveData.observe(this, { it ->
            when (it) {
                is IdramSuccess -> {
                    // Only a success result sets userAccount; other states are ignored.
                    userAccount = it.data as UserAccount
                }
            }
        })

        settingsViewModel.settingsRecyclerModelLiveData.observe(this, { it ->
            when (it) {
                is IdramError -> {
                    stopLoader()
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }
                is IdramSuccess -> {
                    stopLoader()
                    val accentColor = it.data as List<SettingsRecyclerModel>
                    for (accentColorModel in accentColor) {
                        // Marks only the item whose id equals the account's colorId. For example,
                        // with colorId "2", only the item with id "2" is selected.
                        accentColorModel.isSelected = accentColorModel.id == userAccount.accentColor?.colorId
                    }
                    settingsAdapter.submitList(accentColor)
                }
                is Loading -> startLoader()
            }
        })


    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent container.
        binding = FragmentSettingsAppAccentColorBinding.inflate(layoutInflater)
        // Both requests run on every view creation, and their results come back through the
        // observers set up in onCreate.
        userViewModel.getUserDataFromStore()

        setLoaderView(binding.root.findViewById(R.id.progress_bar))

        binding.accentRecycler.adapter = settingsAdapter

        with(ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar))) {
            backImg.setOnClickListener { requireActivity().onBackPressed() }
            titleTv.text = getString(R.string.app_accent_color_key)
        }

        settingsViewModel.getAccentColors()

        return binding.root
    }

    companion object {
        @JvmStatic
        val SETTINGS_APP_ACCENT_FRAGMENT_TAG = "settingsAppAccentFragment"
        @JvmStatic
        fun newInstance() =
                SettingsAppAccentFragment().apply {
                    arguments = Bundle()
                }
    }
}
