/*
 * Builds the onboarding pager. It reads a JSON list of OnBoardingDataModel from the assets of the
 * current application type and hands it to OnBoardingAdapter together with openNextPage. That
 * callback either moves the pager one page forward or, past the last page, asks
 * openFragmentListener to show LoginSignUpFragment.
 */
package am.idram.library.authorization.fragments

import am.idram.library.authorization.adapters.OnBoardingAdapter
import am.idram.library.authorization.data.OnBoardingDataModel
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.FragmentOnborardingBinding
import am.idram.library.util.getJsonArray

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Pages through the onboarding entries of the app type's asset file, one WelcomeFragment each.
 * Each page's main button goes on to the next page; the last page's opens LoginSignUpFragment.
 */
class OnBoardingFragment : BaseFragment() {

    private lateinit var binding: FragmentOnborardingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnborardingBinding.inflate(layoutInflater)

        val itemList = requireContext().getJsonArray<OnBoardingDataModel>(ON_BOARDING_PATH)
        binding.viewPager.adapter = OnBoardingAdapter(this, itemList, ::openNextPage)

        return binding.root
    }

    private fun openNextPage() {
        // For example, with three pages and page 2 shown, next is 3, which is not below itemCount
        // 3, so login opens. With no adapter, itemCount counts as 0 and login opens at once.
        val next = binding.viewPager.currentItem + 1
        if (next < (binding.viewPager.adapter?.itemCount ?: 0)) {
            binding.viewPager.currentItem = next
        } else {
            openLoginSignUp()
        }
    }

    private fun openLoginSignUp() {
        openFragmentListener.openFragment(
            fragment = LoginSignUpFragment.newInstance(),
            tag = LoginSignUpFragment.LOGIN_SIGNUP_FRAGMENT_TAG
        )
    }

    companion object {
        /**
         * This is built once, when the companion is first initialised, so the applicationTye read
         * at that moment fixes the asset folder for the rest of the process.
         */
        private val ON_BOARDING_PATH = "OnBoarding/${CommonLibrary.applicationTye.packageName}/on_boarding.json"

        @JvmStatic
        val ON_BOARDING_FRAGMENT_TAG = "onBoardingFragment"

        @JvmStatic
        fun newInstance(): OnBoardingFragment {
            val args = Bundle()
            val fragment = OnBoardingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
