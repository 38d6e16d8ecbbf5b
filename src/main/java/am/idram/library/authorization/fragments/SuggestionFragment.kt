/*
 * Shows a full-screen suggestion page for a missing connection, an optional or forced app update,
 * or an API error, and routes the user onward from it. newInstance stores a parcelable model in
 * the arguments, and onCreateView reads it back to fill the texts, image, buttons and decorative
 * circles. The positive button either closes the page or opens the store listing. "Not now" either
 * closes the page or asks ApplicationViewModel to log in, and the observer registered in onCreate
 * turns that response into the next fragment, clearing the back stack.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.data.ApplicationConfigAction
import am.idram.library.authorization.data.SuggestionFragmentDataModel
import am.idram.library.authorization.viewmodel.ApplicationViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentConnectionSuggestionBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SpannableText
import am.idram.library.util.layoutSettings
import am.idram.library.util.observeOnce
import am.idram.library.util.setSpannableText

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SuggestionFragment : BaseFragment() {
    /**
     * These three are first assigned in onCreateView, and initDrawables, initSpannableText and
     * both click handlers read them, so none of those may run earlier.
     */
    private lateinit var binding: FragmentConnectionSuggestionBinding
    private lateinit var action: ApplicationConfigAction
    private lateinit var layoutModel: SuggestionFragmentDataModel
    private val preferencesManager: PreferencesManager by inject()
    private val applicationViewModel: ApplicationViewModel by viewModel()

    //Fragment initialization
    companion object {
        @JvmStatic
        fun newInstance(suggestionFragmentDataModel: SuggestionFragmentDataModel): SuggestionFragment {
            // The model goes into the arguments under SUGGESTION_MODEL and is read back in
            // onCreateView.
            return SuggestionFragment().apply {
                arguments = bundleOf(
                    SUGGESTION_MODEL to suggestionFragmentDataModel
                )
            }
        }

        @JvmStatic
        val SUGGESTION_FRAGMENT_TAG = "fragmentSuggestion"
        @JvmStatic
        val SUGGESTION_MODEL = "suggestionModel"
        // Each key is paired with its matching string in initSpannableText and handed to
        // SpannableText with that text.
        private const val NO_SUPPORTED_VERSION_SPANNABLE_KEY = "no_longer_supported_key"
        private const val NO_CONNECTION_SPANNABLE_KEY = "no_network_connection"
    }

    /**
     * Applies layoutSettings.showCircles to the two circle views of the current page type. Other
     * actions, such as API_ERROR, leave the views as inflated.
     */
    private fun initDrawables() {
        when (action) {
            ApplicationConfigAction.NO_INTERNET_PAGE -> {
                binding.noConnectionDrawable1.visibility = layoutSettings.showCircles
                binding.noConnectionDrawable2.visibility = layoutSettings.showCircles
            }
            ApplicationConfigAction.OPEN_APPLICATION_UPDATE_PAGE -> {
                binding.updateDrawable1.visibility = layoutSettings.showCircles
                binding.updateDrawable2.visibility = layoutSettings.showCircles
            }
            ApplicationConfigAction.OPEN_APPLICATION_UPDATE_FORCE_PAGE -> {
                binding.forceUpdateDrawable1.visibility = layoutSettings.showCircles
                binding.forceUpdateDrawable2.visibility = layoutSettings.showCircles
            }
            else -> {}
        }
    }

    /**
     * Reads layoutModel, so it must run after layoutModel is assigned. Only NO_INTERNET_PAGE and
     * OPEN_APPLICATION_UPDATE_FORCE_PAGE get a string and key. Every other action, including
     * OPEN_APPLICATION_UPDATE_PAGE, gets neither, but still gets the error span colour.
     */
    private fun initSpannableText(): SpannableText {
        val data = layoutModel.actionType.run {
            when (this) {
                ApplicationConfigAction.NO_INTERNET_PAGE ->
                    Pair(getString(R.string.no_network_connection), NO_CONNECTION_SPANNABLE_KEY)

                ApplicationConfigAction.OPEN_APPLICATION_UPDATE_FORCE_PAGE ->
                    Pair(getString(R.string.no_longer_supported_key), NO_SUPPORTED_VERSION_SPANNABLE_KEY)

                else -> Pair("", "")

            }
        }
        return SpannableText(
            spannableText = data.first,
            spannableKey = data.second,
            spanColor = resources.getColor(R.color.error)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to the fragment's lifecycle, not the view's, and is registered
        // before any click can call login(). A success payload that is not an
        // ApplicationConfigAction makes the cast throw.
        applicationViewModel.responseLiveData.observeOnce(this) {
            when (it) {
                is IdramSuccess<*> -> when (it.data as ApplicationConfigAction) {
                    ApplicationConfigAction.LANGUAGE_CHOOSER_PAGE -> {
                        openFragmentListener.openFragment(
                            fragment = ChooseLanguageFragment.newInstance(),
                            tag = ChooseLanguageFragment.CHOOSE_LANGUAGE_TAG,
                            clearStack = true
                        )
                    }
                    ApplicationConfigAction.AUTHORIZATION_PIN_CODE -> {
                        openFragmentListener.openFragment(
                            fragment = EnterPinFragment.newInstance(),
                            tag = EnterPinFragment.ENTER_PIN_FRAGMENT_TAG,
                            clearStack = true
                        )
                    }
                    ApplicationConfigAction.AUTHORIZATION_PAGE -> {
                        openFragmentListener.openFragment(
                            fragment = OnBoardingFragment.newInstance(),
                            tag = OnBoardingFragment.ON_BOARDING_FRAGMENT_TAG,
                            clearStack = true
                        )
                    }
                    ApplicationConfigAction.LOG_OUT -> {
                        userLogOut()
                    }
                    ApplicationConfigAction.CREATE_PIN_CODE -> {
                        openFragmentListener.openFragment(
                            fragment = CreatePinFragment.newInstance(),
                            tag = CreatePinFragment.CREATE_PIN_FRAGMENT_TAG,
                            clearStack = true
                        )
                    }
                    // Calls userLogOut(true) before LoginSignUpFragment replaces the stack.
                    ApplicationConfigAction.PHONE_VERIFICATION_PAGE -> {
                        userLogOut(true)
                        openFragmentListener.openFragment(
                            fragment = LoginSignUpFragment.newInstance(),
                            tag = LoginSignUpFragment.LOGIN_SIGNUP_FRAGMENT_TAG,
                            clearStack = true
                        )
                    }
                    else -> {}
                }
                is IdramError -> {}
                is Loading -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentConnectionSuggestionBinding.inflate(layoutInflater)

        // If there are no arguments, or no model under the key, a default
        // SuggestionFragmentDataModel is used instead.
        layoutModel =
            arguments?.getParcelable(SUGGESTION_MODEL)
                ?: SuggestionFragmentDataModel()

        // The cached action drives initDrawables, the positive button and the back-press handling
        // below.
        action = layoutModel.actionType

        binding.descriptionTv.text = layoutModel.description
        // Runs after layoutModel is set, because initSpannableText reads its actionType.
        binding.descriptionTv.setSpannableText(initSpannableText())
        binding.emojiTitleTv.text = getString(layoutModel.title)
        binding.emojiImg.setImageDrawable(resources.getDrawable(layoutModel.image))
        binding.positiveButton.text = getString(layoutModel.positiveButtonText)
        binding.notNowButton.visibility = if (layoutModel.enableNegativeButton) View.VISIBLE else View.GONE

        // Each time the view is created with a "not now" option, the current epoch milliseconds
        // are stored under "userUpdateAppSuggestion".
        if(layoutModel.enableNegativeButton)
            preferencesManager.insert("userUpdateAppSuggestion", System.currentTimeMillis())

        initDrawables()

        // NO_INTERNET_PAGE and API_ERROR just close the page. Any other action, including both
        // update pages, opens the store listing.
        binding.positiveButton.setOnClickListener {
            when (action) {
                ApplicationConfigAction.NO_INTERNET_PAGE -> openFragmentListener.closeFragment()

                ApplicationConfigAction.API_ERROR -> openFragmentListener.closeFragment()

                else -> openPlayStoreApplicationPage()

            }
        }

        // From background, the page simply closes. Otherwise login() is called, and its result is
        // handled by the observer set up in onCreate.
        binding.notNowButton.setOnClickListener {
            if (layoutModel.isFromBackground) openFragmentListener.closeFragment()
            else applicationViewModel.login()
        }

        // On both update pages, back presses are consumed by an empty handler. The callback is
        // bound to viewLifecycleOwner, so it is removed when the view is destroyed.
        when (action) {
            ApplicationConfigAction.OPEN_APPLICATION_UPDATE_PAGE, ApplicationConfigAction.OPEN_APPLICATION_UPDATE_FORCE_PAGE -> {
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            // Back navigation is blocked on update pages
                        }
                    })
            }
            else -> {}
        }

        return binding.root
    }

    /**
     * First tries the market: scheme for this app's package. If no activity handles it, the catch
     * retries with the web listing URL, and that second startActivity is not wrapped.
     */
    private fun openPlayStoreApplicationPage() {
        val appPackageName: String = requireActivity().packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }
}
