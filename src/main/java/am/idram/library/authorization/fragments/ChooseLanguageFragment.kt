/*
 * Shows the language picker: the current choice is read from shared preferences, marked in the
 * list and highlighted by the adapter. Tapping a row switches the app language and asks the host
 * to recreate this screen. The next button saves the choice and opens onboarding.
 */
package am.idram.library.authorization.fragments

import am.idram.library.authorization.adapters.LanguageAdapter
import am.idram.library.authorization.data.LanguageModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentChooseLanguageBinding
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import am.idram.library.util.layoutSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import org.koin.android.ext.android.inject

class ChooseLanguageFragment : BaseFragment() {

    private lateinit var binding: FragmentChooseLanguageBinding

    private lateinit var selectedLanguage: AppLanguage

    private val preferencesManager: PreferencesManager by inject()

    private var languageList: List<LanguageModel> = mutableListOf(
        LanguageModel(AppLanguage.ARMENIAN),
        LanguageModel(AppLanguage.RUSSIAN),
        LanguageModel(AppLanguage.ENGLISH))

    /**
     * Only marks the entry equal to selectedLanguage, so it must run after selectedLanguage is
     * assigned in onCreateView; before that the lateinit property throws.
     */
    private fun initSelectedLanguage(): List<LanguageModel> {
        languageList.forEach {
            if (it.language == selectedLanguage) {
                it.selected = true
            }
        }
        return languageList
    }

    /**
     * Bound to LanguageAdapter as a function reference, so each row tap lands here; the screen is
     * then rebuilt under CHOOSE_LANGUAGE_TAG to show the new language.
     */
    private fun onCLick(languageModel: LanguageModel) {
        selectedLanguage = languageModel.language
        changeLanguage(languageModel.language)
        openFragmentListener.recreateFragment(CHOOSE_LANGUAGE_TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseLanguageBinding.inflate(layoutInflater)

        binding.setLayoutSettings(layoutSettings)

        val json = preferencesManager.sharedPreferences.getString("selectedLanguage", "")
        // The value is stored as JSON; if it is absent or parses to null, Armenian is used.
        selectedLanguage = Gson().fromJson(json, AppLanguage::class.java) ?: AppLanguage.ARMENIAN

        binding.nextBtn.setOnClickListener {
            // The choice is written to preferences only here, before leaving for onboarding.
            preferencesManager.insert("selectedLanguage", selectedLanguage)
            openFragmentListener.openFragment(OnBoardingFragment.newInstance(), OnBoardingFragment.ON_BOARDING_FRAGMENT_TAG,
                )
        }

        binding.languagesRecycler.adapter = LanguageAdapter(::onCLick).apply { submitList(initSelectedLanguage()) }

        return binding.root
    }

    companion object {
        @JvmStatic
        val CHOOSE_LANGUAGE_TAG = "fragmentChooseLanguage"

        @JvmStatic
        fun newInstance(): ChooseLanguageFragment {
            val args = Bundle()
            val fragment = ChooseLanguageFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
