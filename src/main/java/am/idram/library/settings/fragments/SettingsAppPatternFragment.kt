/*
 * Shows the app patterns in a recycler and lets the user pick one, sending the choice through
 * SettingsViewModel. onCreate sets up three observers. The user account decides which pattern is
 * marked selected. The pattern list is marked and handed to the adapter. The update response
 * either reloads user data and closes the screen, or restores the old selection and shows an
 * error. onCreateView binds the views and starts both loads. Selection marking reads the lateinit
 * userAccount, which only a successful user result fills, so user data must arrive before either
 * list result is handled.
 */
package am.idram.library.settings.fragments

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentSettingsAppPatternBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.settings.adapters.SettingsAdapter
import am.idram.library.settings.data.SettingsRecyclerModel
import am.idram.library.settings.data.request_model.UpdatePatternModel
import am.idram.library.settings.viewmodel.SettingsViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsAppPatternFragment : BaseFragment() {
    private lateinit var binding: FragmentSettingsAppPatternBinding
    private val settingsViewModel: SettingsViewModel by viewModel()
    private val userViewModel: UserViewModel by sharedViewModel()
    private lateinit var userAccount: UserAccount
    private val settingsAdapter: SettingsAdapter by lazy {
        SettingsAdapter(this::onPatternClick)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SettingsAppPatternFragment = SettingsAppPatternFragment().apply {
            arguments = Bundle()
        }

        @JvmStatic
        val SETTINGS_APP_PATTERN_FRAGMENT_TAG = "settingsAppPatternFragment"
    }

    /**
     * Sends the tapped item's id, converted to Int, as the new pattern. The adapter's marks are
     * not changed here; the response observer handles success or failure.
     */
    private fun onPatternClick(settingsRecyclerModel: SettingsRecyclerModel) {
        settingsViewModel.updatePattern(UpdatePatternModel(settingsRecyclerModel.id.toInt()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        settingsViewModel.responseLiveData.observe(this) { res ->
            when (res) {
                is IdramSuccess -> {
                    stopLoader()
                    // Reloads the account so it reflects the new pattern before the screen closes.
                    userViewModel.getUserData()
                    openFragmentListener.closeFragment()
                }
                is IdramError -> {
                    stopLoader()
                    //show old list
                    val list = settingsAdapter.currentList
                    list.forEach {
                        it.isSelected = it.id == userAccount.appPattern?.patternId
                    }
                    settingsAdapter.submitList(list)
                    // Submitting the same list instance produces no diff in a ListAdapter, so this
                    // call forces the changed marks to be redrawn.
                    settingsAdapter.notifyDataSetChanged()
                    showErrorDialog(returnItOrResourceString(res.errorModel.message))
                }
                is Loading -> {
                    startLoader()
                }
            }
        }

        // Keeps the latest successful account. Error and loading states leave userAccount as it
        // was.
        userViewModel.userLiveData.observe(this){
            if (it is IdramSuccess) {
                userAccount = it.data
            }
        }
        settingsViewModel.settingsRecyclerModelLiveData.observe(this, { res ->
            when (res) {
                is IdramError -> {
                    stopLoader()
                    showErrorDialog(returnItOrResourceString(res.errorModel.message))
                }
                is IdramSuccess -> {
                    stopLoader()
                    val list = res.data
                    // Marks each fetched pattern by comparing its id with the account's patternId
                    // before the list is shown.
                    list.forEach {
                        it.isSelected = it.id == userAccount.appPattern?.patternId
                    }
                    settingsAdapter.submitList(list)
                }
                is Loading -> {
                    startLoader()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsAppPatternBinding.inflate(layoutInflater)
        binding.accentRecycler.adapter = settingsAdapter
        val progressView = binding.root.findViewById<View>(R.id.progress_bar)
        setLoaderView(progressView)
        // The stored user load is started before the pattern request because pattern marking
        // depends on userAccount. Both loads run again on every view creation.
        userViewModel.getUserDataFromStore()
        settingsViewModel.getAppPatterns()
        val bind = ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar))
        bind.backImg.setOnClickListener {
            // Back arrow takes the same path as the system back button.
            requireActivity().onBackPressed()
        }
        bind.titleTv.text = getString(R.string.app_pattern_page_title)
        return binding.root
    }
}
