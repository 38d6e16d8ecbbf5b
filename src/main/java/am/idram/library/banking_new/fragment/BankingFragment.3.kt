package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.compose.AttachCardTermsConditionsView
import am.idram.library.banking_new.compose.view.CardSliderView
import am.idram.library.banking_new.compose.view.OverdueLoansView
import am.idram.library.banking_new.compose.view.SliderDetailsView
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.base.BaseFragment
import am.idram.library.util.BiometricAuthenticator
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

class BankingFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    /**
     * Plain fields, not Compose state: they are read when a destination is composed, and changing
     * them does not by itself recompose anything.
     */
    private var selectedItemPosition: Int? = null
    private var selectedSection: BankingSectionType? = null
    private var selectedPosition = 0
    private var innerSelectedSection: SelectedSectionEnum? = null
    private var needToFilterCardData: Boolean? = false

    private lateinit var navController: NavHostController

    /**
     * Builds the banking NavHost. startDestination must be one of the BankingNavigationEnum graph
     * routes registered below. onCardSliderBack is only handed to the card slider destination.
     */
    @Composable
    private fun InitNavigation(startDestination: String, onCardSliderBack: () -> Unit) {

        // rememberNavController returns the same controller across recompositions. The lateinit
        // field is only set once this is composed, so reading it earlier throws.
        navController = rememberNavController()

        NavHost(
            navController = navController,
            startDestination = startDestination
        ) {

            composable(BankingNavigationEnum.CARD_SLIDER_VIEW.graph) {
                // A null needToFilterCardData is treated as false here.
                CardSliderView(
                    selectedPosition,
                    bankingViewModel,
                    ::onCardPageChanged,
                    ::onCardSectionSelected,
                    openFragmentListener,
                    ::openCardTransactions,
                    ::openCardRequisites,
                    userViewModel.getUserLocalData(),
                    ::blockCard,
                    ::unblockCard,
                    preferencesManager,
                    ::changeCardPin,
                    ::setCardLimits,
                    ::copyCardNumber,
                    ::openCardStatement,
                    ::openAttachCard,
                    { model, changeAlias ->
                        openAliasPage(model?.account, model?.phone, changeAlias)
                    },
                    ::openCardSettings,
                    { cardModel -> addToGooglePay(cardModel) },
                    onCardSliderBack,
                    ::onCardSliderClose,
                    innerSelectedSection,
                    needToFilterCardData == true
                )
            }

            composable(BankingNavigationEnum.OVERDUE_LOANS_VIEW.graph) {
                OverdueLoansView(
                    bankingViewModel,
                    {
                        // This runs before either exit below, so ROCKET_LINES is the selected
                        // section whether the fragment closes or the graph pops.
                        bankingViewModel.setSelectedSectionData(
                            bankingViewModel.getBankingSection(BankingSectionType.ROCKET_LINES)
                        )
                        // Opened directly on overdue loans: leave the fragment, otherwise step back in the graph
                        if (startDestination == BankingNavigationEnum.OVERDUE_LOANS_VIEW.graph) {
                            openFragmentListener.closeFragment()
                        } else {
                            navController.popBackStack()
                        }
                    },
                    ::payOverdueLoan
                )
            }

            composable(BankingNavigationEnum.SLIDER_DETAILS_VIEW.graph) {
                // Gets the controller itself so it can navigate within this graph.
                SliderDetailsView(
                    selectedSection,
                    navController,
                    selectedItemPosition,
                    bankingViewModel,
                    payAndTransferViewModel,
                    openFragmentListener,
                    ::openAccountTransactions,
                    ::onDetailsSectionSelected,
                    ::openAccountRequisites,
                    ::openAccountStatement,
                    { model, changeAlias ->
                        openAliasPage(model?.accountId, model?.phone, changeAlias)
                    },
                    ::closeAccount,
                    ::renameAccount,
                    ::openDepositSchedule
                )
            }

            composable(BankingNavigationEnum.ATTACH_CARD_TERMS_VIEW.graph) {
                AttachCardTermsConditionsView(
                    selectedAttachCard = bankingViewModel.selectedAttachCard,
                    language = preferencesManager.getLanguage(),
                    onBackPressed = ::closeAttachCardTerms,
                    onConfirm = {
                        bankingViewModel.fetchAttachConfirmation {
                            // The loader shows or hides according to the value
                            // fetchAttachConfirmation passes to this callback.
                            openFragmentListener.showLoader(it)
                        }
                    },
                    bankingLoading = bankingViewModel.loaderState
                )
            }
        }
    }
}
