/*
 * Shows one onboarding page. It reads an OnBoardingDataModel from the fragment arguments and fills
 * its texts by resource name. When the model has a background, it places that image above the
 * title. It also wires the language, skip and main-button clicks. The main button calls a callback
 * given to newInstance, and onResume reloads the language label each time the page returns.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.adapters.OnBoardingAdapter
import am.idram.library.authorization.data.OnBoardingDataModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentWelcomeBinding
import am.idram.library.util.LayoutSettings
import am.idram.library.util.getLayoutSettings
import am.idram.library.util.getStringResourceByName
import am.idram.library.util.getWindowSize
import am.idram.library.util.setBackgroundResourceByName

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2

class WelcomeFragment : BaseFragment() {
    companion object {
        @JvmStatic
        val WELCOME_FRAGMENT_TAG = "fragmentWelcome"
        @JvmStatic
        val EXTRA_ON_BOARDING_DATA = "extraOnBoardingData"

        @JvmStatic
        fun newInstance(
            onBoardingDataModel: OnBoardingDataModel,
            openNextPage: () -> Unit
        ): WelcomeFragment {
            val fragment = WelcomeFragment()
            // openPage lives only in this field, not in the arguments, so it is lost when the
            // system recreates the fragment; the login click listener covers that case.
            fragment.openPage = openNextPage
            // The model goes into the arguments so it survives recreation, which means
            // OnBoardingDataModel must be storable in a Bundle.
            fragment.arguments = bundleOf(EXTRA_ON_BOARDING_DATA to onBoardingDataModel)
            return fragment
        }
    }

    private lateinit var binding: FragmentWelcomeBinding
    private lateinit var layoutSettings: LayoutSettings
    private lateinit var onBoardingDataModel: OnBoardingDataModel
    private lateinit var openPage: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // layoutSettings must be set here, before onCreateView hands it to the binding and reads
        // its visibility fields.
        layoutSettings = getLayoutSettings()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater rather than the inflater parameter, and
        // not attached to container.
        binding = FragmentWelcomeBinding.inflate(layoutInflater)
        binding.layoutSettings = layoutSettings
        // Missing arguments fall back to a default OnBoardingDataModel instead of failing.
        onBoardingDataModel =
            arguments?.getParcelable(EXTRA_ON_BOARDING_DATA) ?: OnBoardingDataModel()

        val context = binding.root.context
        binding.apply {
            loginButton.text = context.getStringResourceByName(onBoardingDataModel.mainButtonText)
            emojiTitleTv.text = context.getStringResourceByName(onBoardingDataModel.titleRes)
            descriptionTv.text = context.getStringResourceByName(onBoardingDataModel.descriptionRes)

            // Only a non-empty backgroundRes changes the layout: the title is constrained below
            // backgroundImg, and the image is set using the screen width, which is the first value
            // of getWindowSize.
            if (!TextUtils.isEmpty(onBoardingDataModel.backgroundRes)) {
                val screenWidth = requireActivity().getWindowSize().first
                val params = emojiTitleTv.layoutParams as ConstraintLayout.LayoutParams
                params.topToBottom = backgroundImg.id
                emojiTitleTv.layoutParams = params

                backgroundImg.setBackgroundResourceByName(
                    onBoardingDataModel.backgroundRes,
                    screenWidth
                )
            }
        }

        // These settings are assigned straight to visibility, so they must hold View visibility
        // constants.
        binding.emojiImg.visibility = layoutSettings.showOnBoardingEmoji
        binding.appLogo.visibility = layoutSettings.showLogo
        binding.skipTv.visibility =
            if (onBoardingDataModel.showSkipButton) View.VISIBLE else View.GONE

        binding.languageTitle.text = getString(loadSelectedLanguage().shortName)
        binding.languageTitle.setOnClickListener {
            openFragmentListener.openFragment(
                fragment = ChangeLanguageFragment.newInstance(),
                tag = ChangeLanguageFragment.CHANGE_LANGUAGE_TAG
            )
        }

        binding.skipTv.setOnClickListener {
            openFragmentListener.openFragment(
                fragment = LoginSignUpFragment.newInstance(),
                tag = LoginSignUpFragment.LOGIN_SIGNUP_FRAGMENT_TAG
            )
        }
        binding.loginButton.setOnClickListener {
            // A page the system recreated has no openPage; it takes the pager adapter's callback,
            // which every page shares.
            if (!::openPage.isInitialized) {
                val pager = parentFragment?.view?.findViewById<ViewPager2>(R.id.view_pager)
                (pager?.adapter as? OnBoardingAdapter)?.let { openPage = it.openPage }
            }
            // The adapter lookup fails if there is no parent view, no pager or no
            // OnBoardingAdapter, so this check is needed; in that case the click does nothing.
            if (::openPage.isInitialized) openPage()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so a language chosen on the screen that languageTitle opens
        // shows on return.
        binding.languageTitle.text = getString(loadSelectedLanguage().shortName)
    }

}
