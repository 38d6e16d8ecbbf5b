package am.imwallet.android.home.fragment

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.banking_new.data.response_model.CardFilteredData
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.base.BaseFragment
import am.idram.library.bookmark_manager.BookmarkManager
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.payment_screen.fragment.PaymentSearchFragment
import am.idram.library.payment_screen.fragment.TaxesPaymentFragment
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.show
import am.imwallet.android.R
import am.imwallet.android.databinding.FragmentHomeBinding
import am.imwallet.android.home.data.HomeSectionTypeEnum
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.faltenreich.skeletonlayout.Skeleton

/**
 * Home screen. It renders the bonus and banking card sections and the pay/transfer favourites, and
 * routes payment, banking and order-card results to other fragments.
 */
class HomeFragment : BaseFragment(), BookmarkHelperInterface,
    BiometricAuthenticator.BiometricCallback {

    // Data members
    private lateinit var idPlusSkeleton: Skeleton
    private lateinit var payTransferSkeleton: Skeleton
    private lateinit var binding: FragmentHomeBinding
    private lateinit var selectedSectionType: HomeSectionTypeEnum
    private var rocketCard: CardFilteredData? = null

    /**
     * Binds every observer to viewLifecycleOwner, so they are dropped when the view is destroyed.
     * Call it only after binding, both skeletons and selectedSectionType are set, or the lateinit
     * reads throw when a value is delivered.
     */
    private fun initObservers() {
        idPlusCardViewModel.apply {
            filteredRocketCardsReceived.observe(viewLifecycleOwner) {
                if (it is IdramSuccess) {
                    // Results that arrive after the user left the banking section are ignored, so
                    // a late response cannot overwrite another section's content.
                    if (selectedSectionType == HomeSectionTypeEnum.BANKING) {
                        binding.bankingScrollView.show()
                        // Kept so the last loaded rocket card is still available after the
                        // observer has fired.
                        rocketCard = it.data
                        initRocketCard(it.data)
                    }
                } else if (it is IdramError) {
                    if (selectedSectionType == HomeSectionTypeEnum.BANKING) {
                        binding.bankingScrollView.show()
                        idPlusSkeleton.showOriginal()
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }
                }
            }
            filteredBonusCardsReceived.observe(viewLifecycleOwner) {
                when (it) {
                    is Loading -> {

                    }

                    is IdramSuccess -> {
                        // Same section guard as the banking results, here for the bonus section.
                        if (selectedSectionType == HomeSectionTypeEnum.BONUS) {
                            idPlusSkeleton.showOriginal()
                            // The info text appears for both a null list and an empty list.
                            binding.idPlusInfoFieldTv.isVisible = it.data.isNullOrEmpty()
                            idPlusCardAdapter.submitList(it.data)
                        }
                    }

                    is IdramError -> {
                        if (selectedSectionType == HomeSectionTypeEnum.BONUS) {
                            idPlusSkeleton.showOriginal()
                            // Clears any earlier cards so stale data is not shown next to the
                            // error text.
                            idPlusCardAdapter.submitList(null)
                            binding.idPlusInfoFieldTv.show()
                        }
                    }
                }
            }
        }
        localUserRegistrationViewModel.apply {
            memoListReceived.observe(viewLifecycleOwner) {
                when (it) {
                    is Loading -> {

                    }

                    is IdramSuccess -> {
                        // The memos go into BookmarkManager before the list is drawn, so bookmark
                        // lookups match what is shown.
                        BookmarkManager.getInstance().setMemos(it.data)
                        binding.infoFieldTv
                            .setVisibility(if (it.data.isEmpty()) View.VISIBLE else View.GONE)
                        payTransferSkeleton.showOriginal()
                        // The favourites and partners lists share this recycler and infoFieldTv,
                        // so the adapter is set again on each result.
                        binding.payTransferRecycler.adapter = transferPayFavoritesAdapter
                        transferPayFavoritesAdapter.submitList(it.data)
                    }

                    is IdramError -> {
                        binding.apply {
                            infoFieldTv.text = getString(R.string.data_loading_error_key)
                            infoFieldTv.show()
                        }
                        payTransferSkeleton.showOriginal()
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }
                }
            }
        }
        shablonsViewModel.switchRadioButtonClicked.observe(viewLifecycleOwner) {
            // Results are applied only while the partners button is checked. A result that arrives
            // after switching tabs is dropped and does not replace the favourites list.
            when (binding.payTransferRadioGroup.checkedRadioButtonId) {
                binding.payPartnersBtn.id -> {
                    when (it) {
                        is Loading -> {

                        }

                        is IdramSuccess -> {
                            payTransferSkeleton.showOriginal()
                            binding.payTransferRecycler.adapter = transferPayPartnersAdapter
                            binding.infoFieldTv
                                .setVisibility(if (it.data.isEmpty()) View.VISIBLE else View.GONE)
                            transferPayPartnersAdapter.submitList(it.data)
                        }

                        is IdramError -> {
                            binding.apply {
                                infoFieldTv.text = getString(R.string.data_loading_error_key)
                                infoFieldTv.show()
                            }
                            payTransferSkeleton.showOriginal()
                            showErrorDialog(returnItOrResourceString(it.errorModel.message))
                        }
                    }
                }
            }
        }
        toolBarViewModel.apply {
            selectedUserImage.observe(viewLifecycleOwner) {
                // A null image keeps the current avatar. The background is cleared so it does not
                // show behind the bitmap.
                if (it != null) {
                    binding.toolbar.userImg.setImageBitmap(it)
                    binding.toolbar.userImg.background = null
                }
            }
        }
        homeViewModel.apply {
            searchByAmountResponse.observe(viewLifecycleOwner) {
                when (it) {
                    is Loading -> {
                        startLoader()
                    }

                    is IdramSuccess -> {
                        stopLoader()
                        openFragmentListener.openFragment(
                            PaymentFragment.newInstance(it.data),
                            PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG
                        )
                    }

                    is IdramError -> {
                        stopLoader()
                        // INFO_ERROR shows a notification instead of the error dialog.
                        when (it.errorModel.action) {
                            IdramErrorEnum.INFO_ERROR -> {
                                showNotification(
                                    getString(R.string.bank_account_min_info_key)
                                )
                            }

                            else -> {
                                showErrorDialog(returnItOrResourceString(it.errorModel.message))
                            }
                        }

                    }
                }
            }
            remoteOnlyLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Loading -> {

                    }

                    is IdramSuccess -> {
                        stopLoader()
                        // taxesPayment picks both the fragment and the back-stack tag.
                        if (it.data.taxesPayment) {
                            openFragmentListener.openFragment(
                                TaxesPaymentFragment.newInstance(it.data),
                                TaxesPaymentFragment.FRAGMENT_PAYMENT_TAG
                            )
                        } else {
                            openFragmentListener.openFragment(
                                PaymentFragment.newInstance(it.data),
                                PaymentFragment.FRAGMENT_PAYMENT_TAG
                            )
                        }
                    }

                    is IdramError -> {
                        stopLoader()
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }
                }
            }
            gazprombankProductsResponse.observe(viewLifecycleOwner) {
                when (it) {
                    is Loading -> {

                    }

                    is IdramSuccess -> {

                    }

                    is IdramError -> {
                        stopLoader()
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }
                }
            }
            bankingSectionAccessed.observe(viewLifecycleOwner) {
                when (it) {
                    is Loading -> {
                        startLoader()
                    }

                    is IdramSuccess -> {
                        stopLoader()
                        openFragmentListener.openFragment(
                            BankingFragment.newInstance(
                                BankingSectionType.CARDS,
                                selectedSectionEnum = SelectedSectionEnum.MORE,
                                isFromHome = true
                            ),
                            "BankingFragmentTag"
                        )
                    }

                    is IdramError -> {
                        // When no cards are found, the order-card flow starts instead of an error
                        // dialog.
                        when (it.errorModel.action) {
                            IdramErrorEnum.NO_CARDS_FOUND -> {
                                //Do navigation to order card
                                orderCardViewModel.apply {
                                    // This is posted before the open flag, so on the main thread
                                    // the start destination is already set when the dialog opens.
                                    updatedStartDestination.postValue(
                                        BankingNavigationEnum.CHOOSE_TYPE.graph
                                    )
                                    openOrderCardDialog.postValue(true)
                                }

                            }

                            else -> {
                                showErrorDialog(returnItOrResourceString(it.errorModel.message))
                            }
                        }
                        // The loader stops on both error branches.
                        stopLoader()
                    }
                }
            }
        }
        loanViewModel.apply {
            // Any emitted value opens the web view. The value itself is not read here.
            webViewDataClass.observe(viewLifecycleOwner) {
                loanViewModel.showWebView.postValue(true)
            }
        }
        orderCardViewModel.apply {
            webViewDataClass.observe(viewLifecycleOwner) {
                orderCardViewModel.showWebView.postValue(true)
            }
            biometricRequestType.observe(viewLifecycleOwner) {
                biometricAuthenticator.apply {
                    // A null request type throws here.
                    setRequestType(it!!)
                    showPinConfirmation()
                }

            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            HomeFragment().apply {
                // An empty Bundle keeps arguments non-null for later reads.
                arguments = Bundle()
            }
    }
}
