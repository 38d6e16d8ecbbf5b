/*
 * Shows a two-level pay-and-transfer menu: picking a category fills a second list with its group
 * items, and tapping an item passes it to PayAndTransferViewModel.checkServiceItem. onCreate
 * observes four live data streams from that view model. Each result either opens the next screen
 * through openFragmentListener or shows an error dialog, info dialog or notification, and the
 * loader is stopped first in every success and error branch. The redirection type read from the
 * arguments is passed on to the payment screens this fragment opens.
 */
package am.imwallet.android.home.fragment

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.GroupDataModel
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.PayAndTransferOpenAction
import am.idram.library.payment_screen.data.PayTransferGroupModel
import am.idram.library.payment_screen.data.PayTransferItemModel
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.fragment.GroupServiceChooserFragment
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.payment_screen.fragment.PaymentSearchFragment
import am.idram.library.payment_screen.fragment.SearchChooserFragment
import am.idram.library.payment_screen.viewmodel.GroupServiceSharedLiveData
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.imwallet.android.R
import am.imwallet.android.databinding.FragmentPayTransferBinding
import am.imwallet.android.home.adapter.PayAndTransferCategoryAdapter
import am.imwallet.android.home.adapter.PayAndTransferGroupAdapter
import am.imwallet.android.home.viewModel.StoryActionViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayTransferFragment : BaseFragment() {

    private lateinit var binding: FragmentPayTransferBinding
    /**
     * Group list now shown in the second list; it is kept across view recreation, so onCreateView
     * restores the last chosen category instead of falling back to the first.
     */
    private var selectedList: List<PayTransferGroupModel>? = null

    private val payAndTransferViewModel by viewModel<PayAndTransferViewModel>()
    private val bankingViewModel by inject<BankingViewModel>()
    private val userViewModel by viewModel<UserViewModel>()
    private val storyActionViewModel by viewModel<StoryActionViewModel>()
    private val groupServiceSharedLiveData by sharedViewModel<GroupServiceSharedLiveData>()

    /**
     * Both adapters are created once per fragment instance, so a category click can submit to the
     * group adapter whether or not mainRecycler has it attached yet.
     */
    private val transferPayAdapter by lazy { PayAndTransferCategoryAdapter(::onCategoryItemClick) }
    private val payAndTransferGroupAdapter by lazy { PayAndTransferGroupAdapter(::onItemClick) }
    /**
     * Stays MAIN unless the arguments carry REDIRECTION_TYPE.
     */
    private var redirectionType: RedirectionType = RedirectionType.MAIN

    /**
     * Saves the category's groups so a recreated view shows them again, then displays them.
     */
    private fun onCategoryItemClick(item: List<PayTransferGroupModel>) {
        selectedList = item
        payAndTransferGroupAdapter.submitList(selectedList)
    }

    /**
     * The view model decides which stream answers the tap; the observers set up in onCreate react
     * to it.
     */
    private fun onItemClick(position: PayTransferItemModel) {
        payAndTransferViewModel.checkServiceItem(requireContext(), position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(REDIRECTION_TYPE)) {
                // The cast expects the value newInstance stored under this key.
                redirectionType = it.getSerializable(REDIRECTION_TYPE) as RedirectionType
            }
        }
        // The fragment itself is the lifecycle owner, not viewLifecycleOwner, so each observer is
        // registered once per fragment instance and survives view recreation.
        payAndTransferViewModel.serviceLiveData.observe(this) {
            // Loading is ignored on this stream, while the other three streams start the loader.
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    // A chooser opens only when there are more than one service and none is
                    // selected. For example, 3 services with selectedService null gives
                    // SearchChooserFragment; 1 service, or a null list counted as 0, goes straight
                    // to PaymentSearchFragment.
                    openFragmentListener.openFragment(
                        if ((it.data as MainServiceDataModel).services?.size ?: 0 > 1 && payAndTransferViewModel.selectedService == null) SearchChooserFragment.newInstance(
                            it.data, OpenType.OPEN_FRAGMENT, null
                        ) else {
                            // On the direct path the first service is handed to
                            // setSelectedServiceModel, and the screen falls back to the first
                            // service again if selectedService is still null.
                            payAndTransferViewModel.setSelectedServiceModel(it.data.services?.firstOrNull())
                            PaymentSearchFragment.newInstance(
                                payAndTransferViewModel.selectedService ?: it.data.services?.firstOrNull(), it.data, redirectionType = redirectionType
                            )
                        }, HomeFragment.HOME_FRAGMENT_TAG
                    )
                }

                is IdramError -> {
                    stopLoader()
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }

                is Loading -> {}
            }
        }

        payAndTransferViewModel.groupServiceLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    // The data is stored in the activity-scoped shared view model because
                    // GroupServiceChooserFragment is created with no arguments and has to read it
                    // from there.
                    groupServiceSharedLiveData.groupDataModel = it.data as GroupDataModel
                    openFragmentListener.openFragment(GroupServiceChooserFragment.newInstance(), PayAndTransferOpenAction.OPEN_GROUP_SERVICE_VIEW.actionType)
                }

                is IdramError -> {
                    stopLoader()
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }

                is Loading -> {
                    startLoader()
                }
            }
        }

        // On success this stream and the next one both open PaymentFragment with the result cast
        // to BasePaymentItem; they differ only in how an INFO_ERROR action is shown.
        payAndTransferViewModel.visaRocketLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    openFragmentListener.openFragment(PaymentFragment.newInstance(it.data as BasePaymentItem, redirectionType), PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG)
                }

                is IdramError -> {
                    stopLoader()
                    when (it.errorModel.action) {
                        IdramErrorEnum.INFO_ERROR -> {
                            // The dialog's action opens BankingFragment at the card options
                            // destination.
                            showInfoDialog(getString(R.string.you_dont_have_id_bank_card_msg_key), getString(R.string.order_key), getString(R.string.ok_key), {
                                openFragmentListener.openFragment(
                                    BankingFragment.newInstance(startDestination = BankingNavigationEnum.CARD_OPTIONS), "BankingFragmentTag"
                                )
                            })
                        }

                        else -> {
                            showErrorDialog(returnItOrResourceString(it.errorModel.message))
                        }
                    }
                }

                is Loading -> {
                    startLoader()
                }
            }
        }

        payAndTransferViewModel.betWeenAccountPaymentSourcesLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    openFragmentListener.openFragment(PaymentFragment.newInstance(it.data as BasePaymentItem, redirectionType), PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG)
                }

                is IdramError -> {
                    stopLoader()
                    when (it.errorModel.action) {
                        IdramErrorEnum.INFO_ERROR -> {
                            // Here INFO_ERROR only shows a notification and opens no screen.
                            showNotification(getString(R.string.bank_account_min_info_key))
                        }

                        else -> {
                            showErrorDialog(returnItOrResourceString(it.errorModel.message))
                        }
                    }
                }

                is Loading -> {
                    startLoader()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        val PAY_TRANSFER_FRAGMENT_TAG = "fragmentPayTransferTag"
        const val REDIRECTION_TYPE = "redirectionType"

        @JvmStatic
        fun newInstance(
            redirectionType: RedirectionType = RedirectionType.MAIN
        ): PayTransferFragment {
            // The redirection type is stored in the arguments so it survives recreation and can be
            // read back in onCreate.
            return PayTransferFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(REDIRECTION_TYPE, redirectionType)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the fragment's own layoutInflater without the container, so the root is
        // not attached here.
        binding = FragmentPayTransferBinding.inflate(layoutInflater)
        // This registers the progress bar the loader calls drive; observers deliver only once the
        // fragment is started, which is after this runs.
        setLoaderView(binding.root.findViewById(R.id.progress_bar))
        binding.serviceSectionsRecycler.adapter = transferPayAdapter
        // The category list is rebuilt each time the view is created.
        val list = payAndTransferViewModel.getPayTransfer(requireContext())
        transferPayAdapter.submitList(list)

        // On first creation the first category's groups are shown, so list[0] needs getPayTransfer
        // to return at least one category.
        if (selectedList.isNullOrEmpty()) {
            selectedList = list[0].groupItems
        }
        payAndTransferGroupAdapter.submitList(selectedList)
        // The back arrow closes this screen through the shared listener instead of the back stack.
        binding.arrowBackImg.setOnClickListener {
            openFragmentListener.closeFragment()
        }
        binding.mainRecycler.adapter = payAndTransferGroupAdapter
        return binding.root
    }
}
