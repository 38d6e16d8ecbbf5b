/*
 * Shows a suggestion screen in Compose from the SuggestionData passed in the fragment arguments,
 * and stores the current time under the data's remember key. newInstance puts the data into the
 * arguments, onCreate reads it back, and onCreateView passes it and the host's callback to
 * SuggestionView. The callback is a plain field read during composition, so it should be set
 * before the view is composed.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.compose.view.SuggestionView
import am.idram.library.base.BaseFragment
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SuggestionData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.koin.android.ext.android.inject

class SuggestionFragmentNew: BaseFragment() {

    /**
     * Not saved with instance state, so it is null after the fragment is recreated until the host
     * sets it again.
     */
    private var closeFragmentSuggestion: CloseFragmentSuggestion? = null
    private var data: SuggestionData? = null
    private val preferencesManager: PreferencesManager by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null without arguments, and SuggestionView then receives null.
        data = arguments?.getParcelable(EXTRA_SUGGESTION_DATA)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        return view.apply {
            setContent {
                // Remember when this suggestion was last shown
                if (!data?.rememberSuggestionKey.isNullOrEmpty()){
                    preferencesManager.insert(data?.rememberSuggestionKey ?: "", System.currentTimeMillis())
                }
                SuggestionView(data = data, suggestion = closeFragmentSuggestion)
            }
        }
    }

    fun setCloseFragmentSuggestion(closeFragmentSuggestion: CloseFragmentSuggestion?) {
        this.closeFragmentSuggestion = closeFragmentSuggestion
    }

    interface CloseFragmentSuggestion{
        fun closeSuggestionPage()
        fun confirmButtonAction()
        fun moreButtonAction()
    }
    companion object {
        @JvmStatic
        val SUGGESTION_FRAGMENT_TAG = "fragmentSuggestion"
        @JvmStatic
        val EXTRA_SUGGESTION_DATA = "extraSuggestionData"
        @JvmStatic
        fun newInstance(data: SuggestionData): SuggestionFragmentNew {
            val fragment = SuggestionFragmentNew()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_SUGGESTION_DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
