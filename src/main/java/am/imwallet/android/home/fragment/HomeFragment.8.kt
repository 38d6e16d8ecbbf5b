package am.imwallet.android.home.fragment

import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.compose.view.AddNewRocketLoanFlow
import am.idram.library.banking_new.compose.view.OrderNewCardFlow
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.base.BaseFragment
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.idram.library.payment_screen.fragment.TopUpFragment
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.USER_DETAIL_ACTION
import am.idram.library.util.gone
import am.idram.library.util.openPageFromCommonIntent
import am.idram.library.util.userStatusAction
import am.imwallet.android.activity.banking.RocketLineActivity
import am.imwallet.android.activity.notification.NotificationActivity
import am.imwallet.android.databinding.FragmentHomeBinding
import am.imwallet.android.partners.activity.PartnerCategoryActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.faltenreich.skeletonlayout.Skeleton
import kotlin.jvm.JvmStatic

// This file shows part 8 of 14 of the HomeFragment class. It holds the Compose content
// of the home screen, the click and change listeners for the pay, card and story views,
// and the fields they use. The listed members are declared in the other parts:
//   private val biometricAuthenticator: BiometricAuthenticator
//   private val calendarViewModel: CalendarViewModel
//   private val checkedId: Int
//   private val groupsViewModel: GroupsViewModel
//   private val loanViewModel: LoanViewModel
//   private val orderCardViewModel: OrderCardViewModel
//   private val payAndTransferViewModel: PayAndTransferViewModel
//   private val paymentViewModel: PaymentViewModel
//   private val rocketLoanHelper: RocketLoanHelper
//   private val searchPaymentViewModel: SearchPaymentViewModel
//   private val storiesViewModel: StoriesViewModel
//   private val userViewModel: UserViewModel
//   private fun onCardTypeClick(checkedId: Int)
//   private fun onPayTransferGroupClick(checkedId: Int)
//   private fun openWebPage(url: String)
//   private fun showPinConfirmation()
//   the callbacks passed to the loan and card flows
//   openFragmentListener (from BaseFragment)
class HomeFragment : BaseFragment(), BookmarkHelperInterface, BiometricAuthenticator.BiometricCallback {
    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment().apply {
            // An empty Bundle means arguments is never null for instances made here.
            arguments = Bundle()
        }
    }

    private var userAccount: UserAccount? = null
    /**
     * Decides whether the car button retries loading or opens the garage screen.
     */
    private var isCarResponseError: Boolean = false

    private lateinit var binding: FragmentHomeBinding

    private lateinit var payTransferSkeleton: Skeleton
    private lateinit var storiesSkeleton: Skeleton
    private lateinit var rocketLoanNavController: NavHostController
    private lateinit var orderCardNavController: NavHostController

    @Composable
    private fun onCreateViewContent(fragment: HomeFragment) {
        // Both controllers are created during composition, so these lateinit fields stay unset
        // until this composable first runs. Reading them earlier throws
        // UninitializedPropertyAccessException.
        fragment.rocketLoanNavController = rememberNavController()
        fragment.orderCardNavController = rememberNavController()

        AddNewRocketLoanFlow(
            fragment.loanViewModel,
            fragment.rocketLoanNavController,
            remember(fragment) { fragment::rocketLoanCallback },
            fragment.rocketLoanHelper,
            remember(fragment) {
                {
                    // idBankBranches is read when the lambda runs, not when it is remembered, so
                    // the latest value is opened.
                    fragment.openWebPage(fragment.loanViewModel.idBankBranches)
                }
            })

        OrderNewCardFlow(
            fragment.orderCardViewModel,
            fragment.orderCardNavController,
            fragment.userViewModel,
            remember(fragment) { fragment::userCallback },
            fragment.requireContext(),
            remember(fragment) { fragment::cardCallback },
            false,
            fragment.calendarViewModel.singleSelectedDate,
            remember(fragment) {
                {
                    // requestType is set before the PIN prompt is shown, so anything that reads it
                    // while the prompt is up sees this value.
                    fragment.biometricAuthenticator.requestType = 110
                    fragment.showPinConfirmation()
                }
            },
            BankingNavigationEnum.CARD_OPTIONS.graph,
            remember(fragment.paymentViewModel) { fragment.paymentViewModel::paymentCallback },
            fragment.paymentViewModel.getSelectedPaymentSourceLiveData(),
            fragment.paymentViewModel,
            fragment.searchPaymentViewModel,
            remember(fragment) {
                fragment::searchCallback
            },
            remember(fragment) {
                fragment::searchResultCallback
            },
            remember(fragment) {
                fragment::storyCallback
            },
            remember(fragment) {
                fragment::dateCallback
            },
            remember(fragment) {
                fragment::onCardTypeClick
            }
        )
    }

    private fun onPayTransferGroupChanged(fragment: HomeFragment, group: RadioGroup, checkedId: Int) {
        // The info text is hidden before the group switch, so text from the previous group is not
        // left on screen.
        fragment.binding.infoFieldTv.gone()
        fragment.onPayTransferGroupClick(checkedId)
    }

    private fun onCardTypeGroupChanged(fragment: HomeFragment, group: RadioGroup, checkedId: Int) {
        // Skips the call when the checked id equals the stored checkedId, so selecting the current
        // card type again does nothing.
        if (checkedId != fragment.checkedId) {
            fragment.onCardTypeClick(checkedId)
        }
    }

    private fun onUserStatusClick(fragment: HomeFragment, view: View) {
        userStatusAction(fragment.requireActivity(), userViewModel = fragment.userViewModel)
    }

    private fun onUserDetailClick(fragment: HomeFragment, view: View) {
        // When the fragment has no context, nothing is started. This keeps requireActivity from
        // throwing.
        fragment.context?.let {
            it.startActivity(
                openPageFromCommonIntent(
                    fragment.requireActivity(), USER_DETAIL_ACTION
                )
            )
        }
    }

    private fun onPayAndTransferTabClick(fragment: HomeFragment, view: View) {
        fragment.openFragmentListener.switchTab(1)
    }

    private fun onStoriesRetryClick(fragment: HomeFragment, view: View) {
        // When no account is loaded yet, stories are requested as for a non-premium user.
        fragment.storiesViewModel.getStories(fragment.userAccount?.userStatusEnum ?: UserStatusEnum.STATUS_NON_PREMIUM_USER)
        // The error view is hidden and the skeleton is shown after the request starts, so a retry
        // shows loading state instead of the old error.
        fragment.binding.storyErrorView.gone()
        fragment.storiesSkeleton.showSkeleton()
    }

    private fun onPayTransferButtonClick(fragment: HomeFragment, view: View) {
        val checkedId = fragment.binding.payTransferRadioGroup.checkedRadioButtonId

        // Ids with no branch, including -1 when no button is checked, fall through without opening
        // anything.
        when (checkedId) {
            fragment.binding.payTransferBtn.id -> {
                fragment.openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.SERVICES,
                        CategoriesEnum.UTILITY,
                        null
                    ),
                    "fragmentPayAndTransferTag"
                )
            }

            fragment.binding.payFavoritesBtn.id -> {
                fragment.openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.FAVORITE,
                        CategoriesEnum.UTILITY,
                        null
                    ), "fragmentPayAndTransferTag"
                )
            }

            fragment.binding.payGroupsBtn.id -> {
                fragment.openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.GROUPS,
                        CategoriesEnum.UTILITY,
                        null
                    ), "fragmentPayAndTransferTag"
                )
            }

            fragment.binding.payCarBtn.id -> {
                fragment.openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.GARAGE,
                        CategoriesEnum.UTILITY,
                        null
                    ), "fragmentPayAndTransferTag"
                )
            }

            fragment.binding.payPartnersBtn.id -> {
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        PartnerCategoryActivity::class.java
                    )
                )
            }
        }
    }

    private fun onTopUpClick(fragment: HomeFragment, view: View) {
        fragment.openFragmentListener.openFragment(TopUpFragment.newInstance(), TopUpFragment.TOP_UP_TAG)
    }

    private fun onRocketLineClick(fragment: HomeFragment, view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), RocketLineActivity::class.java))
    }

    private fun onRocketCardRefreshClick(fragment: HomeFragment, view: View) {
        fragment.payAndTransferViewModel.getRocketCard(true)
    }

    private fun onNotificationClick(fragment: HomeFragment, view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), NotificationActivity::class.java))
    }

    private fun onCarButtonClick(fragment: HomeFragment, view: View) {
        val checkedId = fragment.binding.payTransferRadioGroup.checkedRadioButtonId

        // The car button acts only while the car tab is checked. With any other tab it does
        // nothing.
        if (checkedId == fragment.binding.payCarBtn.id) {
            // After a failed cars request, pressing the button retries the load behind the
            // skeleton instead of opening the garage screen.
            if (fragment.isCarResponseError) {
                fragment.binding.infoFieldTv.visibility = View.GONE
                fragment.payTransferSkeleton.showSkeleton()
                fragment.groupsViewModel.getCars()

            } else {
                fragment.openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(NewGroupTypeEnum.GARAGE, addScanner = true),
                    "fragmentPayAndTransferTag"
                )
            }
        }
    }

}
