/*
 * Decides which screen follows the splash screen, based on the outcome of the application config
 * request. onViewCreated asks the view model for the config. The result comes back through the
 * observer that onCreate registers. Each success action opens a fragment through
 * openFragmentListener with its matching tag, logs out, or shows a notification. An API error
 * opens a retry suggestion screen, any other error shows an error dialog, and Loading is ignored.
 * The observer must be registered before the request is made, which the lifecycle order of
 * onCreate before onViewCreated guarantees.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.data.ApplicationConfigAction
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.SuggestionFragmentDataModel
import am.idram.library.authorization.viewmodel.ApplicationViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentSplashScreenBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.getLayoutSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashScreenFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSplashScreenBinding

    /**
     * Koin resolves this lazily on first access and scopes it to this fragment, so login() and
     * getApplicationConfig() report to the same responseLiveData observed below.
     */
    private val applicationViewModel: ApplicationViewModel by viewModel()

    companion object {
        // Gives Java callers a static getter for the tag.
        @JvmStatic
        val CONNECTING_FRAGMENT_TAG = "fragmentConnecting"
        @JvmStatic
        fun newInstance() =
            SplashScreenFragment().apply {
                // An empty bundle means arguments is non-null even though nothing is passed in.
                arguments = Bundle()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the fragment itself as lifecycle owner, not the view's, so there is one observer
        // per fragment instance. LiveData also hands the latest stored value to this observer when
        // it becomes active.
        applicationViewModel.responseLiveData.observe(this) { idramSystem ->
            when (idramSystem) {
                is IdramSuccess -> {
                    // Every branch matches one ApplicationConfigAction constant, so the `as
                    // ApplicationConfigAction` casts inside the branches cannot fail.
                    when (idramSystem.data) {
                        ApplicationConfigAction.OPEN_APPLICATION_UPDATE_PAGE -> {
                            // Title and button text are passed as resource ids, but the
                            // description is resolved here with getString, which needs the
                            // fragment to be attached to a context.
                            openFragmentListener.openFragment(
                                fragment = SuggestionFragment.newInstance(
                                    SuggestionFragmentDataModel(
                                        title = R.string.new_update_available_key,
                                        description = getString(R.string.new_update_description_key),
                                        image = R.drawable.ic_update_logo,
                                        positiveButtonText = R.string.update_key,
                                        enableNegativeButton = true,
                                        actionType = idramSystem.data as ApplicationConfigAction
                                    )
                                ),
                                tag = SuggestionFragment.SUGGESTION_FRAGMENT_TAG,
                            )
                        }
                        // Same suggestion screen as the optional update, but enableNegativeButton
                        // is false, so only the update button is offered.
                        ApplicationConfigAction.OPEN_APPLICATION_UPDATE_FORCE_PAGE -> {
                            openFragmentListener.openFragment(
                                fragment = SuggestionFragment.newInstance(
                                    SuggestionFragmentDataModel(
                                        title = R.string.we_are_better_than_ever_key,
                                        description = getString(R.string.current_version_is_no_longer_supported_info_key),
                                        image = R.drawable.ic_force_update_logo,
                                        positiveButtonText = R.string.update_key,
                                        enableNegativeButton = false,
                                        actionType = idramSystem.data as ApplicationConfigAction
                                    )
                                ),
                                tag = SuggestionFragment.SUGGESTION_FRAGMENT_TAG
                            )
                        }
                        // actionType carries NO_INTERNET_PAGE into the suggestion screen, so its
                        // retry button can tell which case opened it.
                        ApplicationConfigAction.NO_INTERNET_PAGE -> {
                            openFragmentListener.openFragment(
                                fragment = SuggestionFragment.newInstance(
                                    SuggestionFragmentDataModel(
                                        title = R.string.no_internet_connection_view_title_message_key,
                                        description = getString(R.string.no_internet_connection_view_info_message_key),
                                        image = R.drawable.ic_no_connection_logo,
                                        positiveButtonText = R.string.retry_key,
                                        enableNegativeButton = false,
                                        actionType = idramSystem.data as ApplicationConfigAction
                                    )
                                ),
                                tag = SuggestionFragment.SUGGESTION_FRAGMENT_TAG
                            )
                        }
                        ApplicationConfigAction.LANGUAGE_CHOOSER_PAGE -> {
                            openFragmentListener.openFragment(
                                fragment = ChooseLanguageFragment.newInstance(),
                                tag = ChooseLanguageFragment.CHOOSE_LANGUAGE_TAG,
                            )
                        }
                        ApplicationConfigAction.AUTHORIZATION_PAGE -> {
                            openFragmentListener.openFragment(
                                fragment = OnBoardingFragment.newInstance(),
                                tag = OnBoardingFragment.ON_BOARDING_FRAGMENT_TAG,
                            )
                        }
                        // Only logs out here; no fragment is opened from this branch.
                        ApplicationConfigAction.LOG_OUT -> {
                            userLogOut(isFromLoginCase = false)
                        }
                        ApplicationConfigAction.CREATE_PIN_CODE -> {
                            openFragmentListener.openFragment(
                                fragment = CreatePinFragment.newInstance(),
                                tag = CreatePinFragment.CREATE_PIN_FRAGMENT_TAG,
                            )
                        }
                        // The order matters. userLogOut(true) runs before LoginSignUpFragment is
                        // opened, so the login screen starts after the session reset.
                        ApplicationConfigAction.PHONE_VERIFICATION_PAGE -> {
                            //to reset local login session in case of phone number verification
                            userLogOut(isFromLoginCase = true)
                            openFragmentListener.openFragment(
                                fragment = LoginSignUpFragment.newInstance(),
                                tag = LoginSignUpFragment.LOGIN_SIGNUP_FRAGMENT_TAG,
                            )
                        }
                        ApplicationConfigAction.AUTHORIZATION_PIN_CODE -> {
                            openFragmentListener.openFragment(
                                fragment = EnterPinFragment.newInstance(),
                                tag = EnterPinFragment.ENTER_PIN_FRAGMENT_TAG,
                            )
                        }
                        // Reuses CreatePinFragment and its tag, with isCreatePin = false instead
                        // of the default used by CREATE_PIN_CODE.
                        ApplicationConfigAction.OPEN_PIN_CODE_PAGE -> {
                            openFragmentListener.openFragment(
                                fragment = CreatePinFragment.newInstance(isCreatePin = false),
                                tag = CreatePinFragment.CREATE_PIN_FRAGMENT_TAG,
                            )
                        }
                        ApplicationConfigAction.JAIL_BRAKE_INFO -> {
                            // The callback calls login(), whose result arrives back in this same
                            // observer and is routed again by this when.
                            showNotification(getString(R.string.jailbroken_alert_text_key)) {
                                applicationViewModel.login()
                            }
                        }
                        // A success carrying API_ERROR is ignored. The API error screen is only
                        // opened from the IdramError branch below.
                        ApplicationConfigAction.API_ERROR -> {
                            //Nothing to do
                        }
                    }
                }
                is IdramError -> {
                    // The error enum is translated into ApplicationConfigAction.API_ERROR for the
                    // suggestion screen, because that screen takes a config action rather than an
                    // error enum.
                    if (idramSystem.errorModel.action == IdramErrorEnum.API_ERROR) {
                        openFragmentListener.openFragment(
                            fragment = SuggestionFragment.newInstance(
                                SuggestionFragmentDataModel(
                                    title = R.string.system_unavailable_view_title_message_key,
                                    description = getString(R.string.system_unavailable_view_info_message_key),
                                    image = R.drawable.ic_no_connection_logo,
                                    positiveButtonText = R.string.retry_key,
                                    enableNegativeButton = false,
                                    actionType = ApplicationConfigAction.API_ERROR
                                )
                            ),
                            tag = SuggestionFragment.SUGGESTION_FRAGMENT_TAG
                        )
                    } else {
                        // The message passes through returnItOrResourceString before it reaches
                        // the dialog.
                        showErrorDialog(returnItOrResourceString(idramSystem.errorModel.message))
                    }
                }
                is Loading -> {
                    //Nothing to do
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the inflater and
        // container parameters are not used.
        binding = FragmentSplashScreenBinding.inflate(layoutInflater)

        // layoutSettings must be bound before the root is returned so the layout can read it when
        // first drawn.
        binding.layoutSettings = getLayoutSettings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, including when the fragment comes back from the back
        // stack, so the config request and the navigation that follows can repeat.
        applicationViewModel.getApplicationConfig()
    }
}
