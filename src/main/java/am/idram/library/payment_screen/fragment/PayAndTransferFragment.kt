package am.idram.library.payment_screen.fragment

import am.idram.library.group.data.NavigationEnum
import am.idram.library.groups_new.compose.view.CreateGroupView
import am.idram.library.groups_new.compose.view.GroupIconChooserView
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.data.RedirectionType
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PayAndTransferFragment : PaymentFragment(), BookmarkHelperInterface {

    companion object {

        /**
         * These are argument keys; senders and this fragment must use the same strings.
         */
        const val EXTRA_SHOW_BACK_ARROW: String = "extraShowBackArrow"

        const val EXTRA_START_DESTINATION: String = "extraStartDestination"

        const val EXTRA_OPEN_ADD_CAR = "extraOpenAddCarView"

        internal const val EXTRA_GROUP_TYPE = "extraGroupType"

        internal const val EXTRA_PAYMENT_ITEM: String = "extraPaymentItem"

        internal const val EXTRA_CAR_INFO = "extraCarInfo"

        internal const val EXTRA_SELECTED_POSITION: String = "extraSelectedPosition"

        const val PAY_AND_TRANSFER_FRAGMENT_TAG: String = "fragmentPayAndTransferTag"

        // Content of the create-group bottom sheet: a navigation host for the group creation screens.
        @Composable
        private fun ColumnScope.initCreateGroupNavigationContent(
            fragment: PayAndTransferFragment,
            onCloseSheet: () -> Unit
        ) {
            // All transitions are None, so screens inside the sheet switch instantly. The start
            // destination comes from the view model, so the sheet can open on any of the routes
            // below.
            NavHost(
                navController = fragment.navControllerForCreateGroup,
                startDestination = fragment.groupsComposeViewModel.getGraph(),
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { ExitTransition.None }
            ) {
                composable(NavigationEnum.CREATE_GROUP.graph) {
                    CreateGroupView(
                        viewModel = fragment.groupsComposeViewModel,
                        navController = fragment.navControllerForCreateGroup,
                        groupsViewModel = fragment.groupsViewModel,
                        onPrimaryButtonAction = fragment::createGroupSubmit
                    ) {
                        onCloseSheet.invoke()
                    }
                }
                composable(NavigationEnum.GROUP_ICON_CHOOSER.graph) {
                    GroupIconChooserView(fragment.navControllerForCreateGroup, fragment.groupsComposeViewModel)
                }
                composable(NavigationEnum.GROUP_SERVICE_CHOOSER.graph) {
                    // Screen builders receive the composable scope and the back stack entry so
                    // they can read route arguments from it.
                    fragment.groupServiceChooserScreen(
                        onCloseSheet,
                        this@composable,
                        it
                    )
                }
                composable(NavigationEnum.SERVICE_CATEGORY_CHOOSER.graph) {
                    // This route gets no onCloseSheet, so it cannot close the sheet itself.
                    fragment.serviceCategoryChooserScreen(
                        this@composable,
                        it
                    )
                }
                composable(NavigationEnum.PAYMENT_SEARCH.graph) {
                    fragment.paymentSearchScreen(
                        onCloseSheet,
                        this@composable,
                        it
                    )
                }
                composable(NavigationEnum.ADD_ITEM_TO_GROUP.graph) {
                    fragment.addItemToGroupScreen(
                        onCloseSheet,
                        this@composable,
                        it
                    )
                }
                composable(NavigationEnum.RENAME_GROUP.graph) {
                    fragment.renameGroupScreen(
                        onCloseSheet,
                        this@composable,
                        it
                    )
                }
            }
        }

        private const val REDIRECTION_TYPE = "redirectionTypeSearch"
    }

    private var groupBasePaymentItem: BasePaymentItem? = null

    private var serviceBasePaymentItem: BasePaymentItem? = null

    /**
     * This instance is activity-scoped through Koin, so group creation state is shared with other
     * fragments of the same activity.
     */
    val groupsComposeViewModel by sharedViewModel<GroupsComposeViewModel>()

    private val payAndTransferViewModel by viewModel<PayAndTransferViewModel>()

    /**
     * Koin resolves these lazily on first access; they are not tied to this fragment's lifecycle.
     */
    private val userViewModel by inject<UserViewModel>()

    private val bankingViewModel by inject<BankingViewModel>()

    private val preferencesManager by inject<PreferencesManager>()

    private val groupServiceSharedLiveData by sharedViewModel<GroupServiceSharedLiveData>()

    private val orderCardViewModel by viewModel<OrderCardViewModel>()

    /**
     * This is activity-scoped, so calendar state outlives this fragment.
     */
    private val calendarViewModel by activityViewModel<CalendarViewModel>()

    private var showBackArrow = false

    private var startDestination: String? = null

    private lateinit var navController: NavHostController

    private lateinit var orderCardNavController: NavHostController

    /**
     * MAIN is used until a redirection type is supplied.
     */
    private var redirectionType: RedirectionType = RedirectionType.MAIN

    private var prefix: String? = null

    /**
     * Result launchers are registered in property initializers because AndroidX requires
     * registration before the fragment is created; registering later throws IllegalStateException.
     */
    private var contactResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onContactResult(result)
        }

    private var htmlLauncer: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onHtmlResult(result)
        }

    /**
     * This is built lazily on first use rather than when the fragment is constructed.
     */
    private val biometricAuthenticator: BiometricAuthenticator by lazy { createBiometricAuthenticator() }

    private var contactPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onContactPermission(granted)
        }

    /**
     * This must be assigned before the create-group sheet is composed, because NavHost reads it
     * immediately; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navControllerForCreateGroup: NavHostController

}
