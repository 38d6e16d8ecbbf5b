/*
 * Lets the user pick one of three app languages from a list, then closes itself after a pick.
 * onCreateView reads the stored language from preferences, flags the matching entry in
 * languageList and hands the list to LanguageAdapter. A tap comes back through onCLick, which
 * applies the language, signals the shared UpdateSettingViewModel and closes the fragment.
 */
package am.idram.library.authorization.fragments

import am.idram.library.authorization.adapters.LanguageAdapter
import am.idram.library.authorization.data.LanguageModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentChangeLanguageBinding
import am.idram.library.settings.viewmodel.UpdateSettingViewModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeLanguageFragment : BaseFragment() {

    private lateinit var binding: FragmentChangeLanguageBinding
    private val preferencesManager by inject<PreferencesManager>()
    private val updateSettingViewModel by sharedViewModel<UpdateSettingViewModel>()
    private val languageList: MutableList<LanguageModel> =
        listOf(
            LanguageModel(AppLanguage.ARMENIAN),
            LanguageModel(AppLanguage.RUSSIAN),
            LanguageModel(AppLanguage.ENGLISH)
        ).toMutableList()
    private lateinit var selectedLanguage: AppLanguage

    /**
     * Sets selected on each entry whose language equals selectedLanguage and returns the same
     * mutable list. It must run after onCreateView assigns selectedLanguage; for example, a stored
     * RUSSIAN flags only the second entry.
     */
    private fun initSelectedLanguage(): List<LanguageModel> {
        languageList.forEach { language ->
            if (language.language == selectedLanguage)
                language.selected = true
        }
        return languageList
    }

    internal fun onCLick(languageModel: LanguageModel) {
        changeLanguage(languageModel.language)
        // Signals, through the view model shared with the host activity, that the bottom
        // navigation should be updated; postValue can be called from any thread.
        updateSettingViewModel.updateBottomNavigation.postValue(true)
        openFragmentListener.closeFragment()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangeLanguageBinding.inflate(layoutInflater)
        // The stored language is kept as JSON; Armenian is used when nothing is stored
        selectedLanguage = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        ) ?: AppLanguage.ARMENIAN
        binding.closeImg.setOnClickListener { openFragmentListener.closeFragment() }
        // The bound reference lets each row tap call onCLick with that row's LanguageModel.
        binding.languagesRecycler.adapter = LanguageAdapter(this::onCLick).apply {
            submitList(initSelectedLanguage())
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        val CHANGE_LANGUAGE_TAG = "fragmentChangeLanguage"

        @JvmStatic
        fun newInstance() =
            ChangeLanguageFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
