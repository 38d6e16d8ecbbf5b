package am.imwallet.android.home.fragment

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.base.BaseFragment
import am.idram.library.groups_new.compose.view.DualPairMapFactory
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.data.GroupDataModel
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.PayAndTransferOpenAction
import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.fragment.GroupServiceChooserFragment
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.payment_screen.fragment.PaymentSearchFragment
import am.idram.library.payment_screen.fragment.SearchChooserFragment
import am.idram.library.service_new.data.Child
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.getIdramString
import am.idram.library.util.show
import am.imwallet.android.R
import am.imwallet.android.activity.TicketsActivity
import am.imwallet.android.activity.TicketsPaymentActivity
import am.imwallet.android.activity.TransferSearchActivity
import am.imwallet.android.activity.personal.PrizeInfoActivity
import am.imwallet.android.activity.withdraw.WithdrawIdramBranchActivity
import am.imwallet.android.data.events.Event
import am.imwallet.android.databinding.FragmentHomeBinding
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.isVisible
import com.faltenreich.skeletonlayout.Skeleton
import java.io.Serializable

// Home screen; the handlers below react to the results posted by its view models.
class HomeFragment : BaseFragment(), BookmarkHelperInterface, BiometricAuthenticator.BiometricCallback {

    private lateinit var binding: FragmentHomeBinding

    /**
     * Set when the car list fails to load.
     */
    private var isCarResponseError: Boolean = false
    private lateinit var payTransferSkeleton: Skeleton
    companion object {
        @JvmStatic
        val HOME_FRAGMENT_TAG: String = HomeFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment().apply {
                // An empty Bundle keeps arguments non-null for code that reads it later.
                arguments = Bundle()
            }
        }
    }
    /**
     * Chooses between the service chooser and the payment search, based on how many services came
     * back.
     */
    private fun handleServicesResult(it: IdramResult<MainServiceDataModel>) {
                when (it) {
                    is IdramSuccess -> {
                        stopLoader()
                        // The chooser opens only when there is more than one service and nothing
                        // is selected yet; a null service list counts as zero.
                        val fragment = if ((it.data.services?.size ?: 0) > 1 && payAndTransferViewModel.selectedService == null) {
                            SearchChooserFragment.newInstance(it.data, OpenType.OPEN_FRAGMENT, null)
                        } else {
                            // This branch replaces any earlier selection with the first service,
                            // or null if the list is null or empty.
                            payAndTransferViewModel.setSelectedServiceModel(it.data.services?.firstOrNull())
                            // If the selection is still null, the first service from the response
                            // is used directly.
                            PaymentSearchFragment.newInstance(
                                payAndTransferViewModel.selectedService ?: it.data.services?.get(0),
                                it.data
                            )
                        }
                        getOpenFragmentListener().openFragment(fragment, "openComposeViewFromHomeFragment")
                    }

                    is IdramError -> {
                        stopLoader()
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }

                    is Loading -> {}
                }
    }

    private fun handleGroupResult(it: IdramResult<GroupDataModel>) {
                when (it) {
                    is IdramSuccess -> {
                        stopLoader()
                        // The group data is stored in the shared live data before the chooser
                        // opens, so the chooser can read it.
                        groupServiceSharedLiveData.groupDataModel = it.data
                        getOpenFragmentListener().openFragment(
                            GroupServiceChooserFragment.newInstance(),
                            PayAndTransferOpenAction.OPEN_GROUP_SERVICE_VIEW.actionType
                        )
                    }

                    is IdramError -> {
                        stopLoader()
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }

                    is Loading -> {}
                }
    }

    private fun handlePaymentResult(it: IdramResult<BasePaymentItem>) {
                when (it) {
                    is IdramSuccess -> {
                        stopLoader()
                        getOpenFragmentListener().openFragment(
                            PaymentFragment.newInstance(it.data),
                            PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG
                        )
                    }

                    is IdramError -> {
                        stopLoader()
                        // An INFO_ERROR action means the user has no card, so they are offered an
                        // order instead of a plain error.
                        when (it.errorModel.action) {
                            IdramErrorEnum.INFO_ERROR -> {
                                showInfoDialog(
                                    getString(R.string.you_dont_have_id_bank_card_msg_key),
                                    getString(R.string.order_key),
                                    getString(R.string.ok_key),
                                    {
                                        // The start destination is posted before the dialog opens,
                                        // so the dialog starts on the card options graph.
                                        orderCardViewModel.updatedStartDestination.postValue(
                                            BankingNavigationEnum.CARD_OPTIONS.graph
                                        )
                                        orderCardViewModel.openOrderCardDialog.postValue(true)
                                    })
                            }

                            else -> {
                                showErrorDialog(returnItOrResourceString(it.errorModel.message))
                            }
                        }
                    }

                    is Loading -> {
                        // Only the payment and notification handlers show a loader on Loading; the
                        // others ignore it.
                        startLoader()
                    }
                }
    }

    /**
     * A successful result needs no action; only errors and loading change the screen.
     */
    private fun handleNotificationResult(it: IdramResult<*>) {
                when (it) {
                    is IdramSuccess -> {

                    }

                    is IdramError -> {
                        stopLoader()
                        when (it.errorModel.action) {
                            IdramErrorEnum.INFO_ERROR -> {
                                // INFO_ERROR messages are shown as a notification, not a blocking
                                // dialog.
                                showNotification(getIdramString(requireContext(),it.errorModel.message))
                            }


                            else -> {
                                showErrorDialog(getIdramString(requireContext(),it.errorModel.message))
                            }
                        }
                    }

                    is Loading -> {
                        startLoader()
                    }
                }

    }

    private fun handleTransferSearchResult(it: IdramResult<Parcelable>) {
                when (it) {
                    is IdramSuccess -> {
                        // The result is passed under the "service" key for the started activity.
                        startActivity(
                            Intent(requireContext(), TransferSearchActivity::class.java).putExtra(
                                "service",
                                it.data
                            )
                        )
                    }

                    is IdramError -> {
                        // The transfer, withdraw, ticket and prize handlers never start the
                        // loader, so they do not stop it either.
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }

                    is Loading -> {}
                }
    }

    private fun handleWithdrawBranchResult(it: IdramResult<Parcelable>) {
                when (it) {
                    is IdramSuccess -> {
                        startActivity(
                            Intent(
                                requireContext(),
                                WithdrawIdramBranchActivity::class.java
                            ).putExtra("service", it.data)
                        )
                    }

                    is IdramError -> {
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }

                    is Loading -> {}
                }
    }

    private fun handleTicketResult(it: IdramResult<Event>) {
            when (it) {
                is IdramSuccess -> {
                    // A single child skips the list screen: it is turned into a service model and
                    // checked right away.
                    if (it.data.data.children.size > 1) {
                        startActivity(
                            Intent(
                                requireContext(),
                                TicketsActivity::class.java
                            ).putExtra("tickets_extra", it.data.data)
                        )
                    } else {
                        val data = it.data
                            .data
                            .children
                            .first()
                        // The ticket is converted into a service model before the check request is
                        // sent.
                        payAndTransferViewModel.parseTicketToServiceModel(data)
                        payAndTransferViewModel.checkPayment(
                            IdramServiceCheckRequestModel(
                                accountData = DualPairMapFactory.of(
                                    "AccountId", data.eventIdramID,
                                    "EventChildID", data.eventChildTrnaslations[0].eventChildID
                                ),
                                serviceId = 155
                            ),
                            ticketName = "tickets_key",
                            actionType = ServiceActionType.CHECK_ITEM.actionType
                        )
                    }
                }

                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }

                is Loading -> {}
            }
    }

    private fun handleTicketPaymentResult(it: IdramResult<Pair<RocketLineData?, Child>>) {
        when (it) {
            is IdramSuccess -> {
                // When rocket line data is present, its account field is filled from the event's
                // ID; a null ID leaves it null.
                if(it.data.first != null) {
                    it.data.first?.accountIdOrMemberCode =
                        it.data.second.eventIdramID?.toString()
                }
                // The check-enabled flag is true only when rocket line dates exist and are
                // non-empty; with no rocket line data, it is null rather than false.
                startActivity(
                    Intent(
                        requireContext(),
                        TicketsPaymentActivity::class.java
                    ).putExtra(
                        "ticket_for_pay_extra",
                        it.data.second
                    ).putExtra("rocket_line_data_extra", it.data.first).putExtra("rocket_line_check_enabled_extra", it.data.first?.rocketLineDates?.isNotEmpty())
                )
            }

            is IdramError -> {
                showErrorDialog(returnItOrResourceString(it.errorModel.message))
            }

            is Loading -> {}
        }
    }

    private fun handlePrizeResult(it: IdramResult<Serializable>) {
                when (it) {
                    is IdramSuccess -> {
                        startActivity(
                            Intent(requireContext(), PrizeInfoActivity::class.java).putExtra(
                                "gift_data_extra",
                                it.data
                            )
                        )
                    }

                    is IdramError -> {
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }

                    is Loading -> {}
                }
    }

    /**
     * The element type of the car list is not known here, so the cast is needed for submitList.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleCarResult(it: IdramResult<List<*>>) {
        // Only the car tab reacts to this result
        if(binding.payTransferRadioGroup.checkedRadioButtonId != binding.payCarBtn.id) return
            when (it) {
                is IdramSuccess -> {
                    // The skeleton is replaced by the real views on both success and error, so it
                    // never stays over the car tab.
                    payTransferSkeleton.showOriginal()

                    // The info text appears only when the car list is empty.
                    binding.infoFieldTv.isVisible = it.data.isEmpty()
                    binding.payTransferRecycler.adapter = transferPayCarAdapter
                    transferPayCarAdapter.submitList(it.data as List<Nothing>)
                }

                is IdramError -> {
                    // On failure the info field shows a loading error instead of an empty-list
                    // message.
                    binding.infoFieldTv.text =
                        getString(R.string.data_loading_error_key)
                    binding.infoFieldTv.show()
                    payTransferSkeleton.showOriginal()
                    // This handler sets the flag but never clears it.
                    isCarResponseError = true
                }

                is Loading -> {}
            }
    }
}
