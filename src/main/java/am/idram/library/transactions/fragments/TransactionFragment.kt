/*
 * Hosts a Compose navigation graph of three transaction screens (a list, a details view and a
 * combo details view), all backed by one TransactionViewModel. newInstance stores a
 * TransactionOpenModel in the arguments. onCreate reads it back and wires error and calendar-date
 * observers. onCreateView asks for user data, initialises transactions with that model and then
 * builds the Compose content, which creates the nav controller. The details screens hand back a
 * rendered Picture, which is turned into a bitmap and shared as a receipt.
 */
package am.idram.library.transactions.fragments

import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.transactions.compose.view.ComboTransactionDetailView
import am.idram.library.transactions.compose.view.TransactionDetailsView
import am.idram.library.transactions.compose.view.TransactionView
import am.idram.library.transactions.data.TransactionNavigationEnum.COMBO_TRANSACTION_DETAIL_VIEW
import am.idram.library.transactions.data.TransactionNavigationEnum.TRANSACTION_DETAILS_VIEW
import am.idram.library.transactions.data.TransactionNavigationEnum.TRANSACTION_VIEW
import am.idram.library.transactions.data.TransactionOpenModel
import am.idram.library.transactions.viewmodel.CalendarViewModel
import am.idram.library.transactions.viewmodel.TransactionViewModel
import am.idram.library.util.createAndShareScreenshot
import am.idram.library.util.createBitmapFromPicture
import am.idram.library.more_screen.compose.composeUtil.getIdramString

import android.graphics.Picture
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransactionFragment : BaseFragment() {
    /**
     * activityViewModel scopes this to the host activity, so a date picked on another screen of
     * the activity reaches this fragment; the other two are scoped to this fragment, so all three
     * destinations see the same TransactionViewModel.
     */
    private val calendarViewModel by activityViewModel<CalendarViewModel>()
    private val transactionViewModel by viewModel<TransactionViewModel>()
    private val userViewModel by viewModel<UserViewModel>()
    private lateinit var openTypeModel: TransactionOpenModel
    /**
     * Assigned only once composition runs inside setContent, so it is not set yet during onCreate
     * or right after onCreateView returns.
     */
    private lateinit var navHostController: NavHostController

    @Composable
    fun InitNavigation() {
        // All four transitions are None, so destinations switch with no animation in either
        // direction.
        NavHost(
            navHostController,
            startDestination = TRANSACTION_VIEW.graph,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) {
            composable(TRANSACTION_VIEW.graph) {
                TransactionView(
                    openFragmentListener,
                    navHostController,
                    transactionViewModel
                )
            }
            composable(TRANSACTION_DETAILS_VIEW.graph) {
                TransactionDetailsView(
                    navHostController,
                    transactionViewModel,
                    onShareClick = ::onShareClick
                )
            }
            composable(COMBO_TRANSACTION_DETAIL_VIEW.graph) {
                ComboTransactionDetailView(
                    navHostController,
                    transactionViewModel,
                    onShareClick = ::onShareClick
                )
            }
        }
    }

    private fun onShareClick(picture: Picture) {
        // The shared view model's canGetData flag is cleared before the picture is rendered and
        // shared.
        transactionViewModel.canGetData = false
        val bitmap = createBitmapFromPicture(picture)
        // createBitmapFromPicture can return null, in which case nothing is shared.
        bitmap?.let { _ ->
            createAndShareScreenshot(
                bitmap,
                "Receipt"
            )
        }
    }

    override fun navigateToHome() {
        // Guards against the lateinit access throwing if this is called before the Compose content
        // has composed.
        if (::navHostController.isInitialized) {
            // Skips navigation when the list is already showing; navigate pushes a new back-stack
            // entry rather than popping back to the existing one.
            if (navHostController.currentDestination?.route != TRANSACTION_VIEW.graph) {
                navHostController.navigate(TRANSACTION_VIEW.graph)
            }
        }
    }

    companion object {
        /**
         * Bundle key shared by newInstance (write) and onCreate (read).
         */
        private const val EXTRA_OPEN_TYPE_MODEL = "open_type_extra"

        @JvmStatic
        val TRANSACTION_FRAGMENT_TAG = "transactionFragmentTag"

        @JvmStatic
        fun newInstance(openModel: TransactionOpenModel = TransactionOpenModel()): TransactionFragment {
            val fragment = TransactionFragment()
            fragment.arguments = bundleOf(EXTRA_OPEN_TYPE_MODEL to openModel)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to a default TransactionOpenModel when there are no arguments or no parcel
        // under the key, matching the default in newInstance.
        openTypeModel =
            arguments?.getParcelable(EXTRA_OPEN_TYPE_MODEL) ?: TransactionOpenModel()
        transactionViewModel.errorLiveData.observe(this) {
            showErrorDialog(getIdramString(requireContext(), it.message))
        }
        // Each date chosen in the activity-scoped calendar is forwarded to the transaction model.
        calendarViewModel.calendarSelectedDate.observe(this) {
            transactionViewModel.setSelectedDate(it)
        }
        userViewModel.userLiveData.observe(this) { _ ->
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        userViewModel.getUserDataFromStore()
        // onCreateView can run again when the fragment returns from the back stack, and each time
        // it reruns initialisation with the same open model.
        transactionViewModel.initTransactions(openTypeModel)
        return ComposeView(requireContext()).apply {
            setContent {
                // rememberNavController keeps the same controller across recompositions, so the
                // field is not replaced on every recomposition.
                navHostController = rememberNavController()
                InitNavigation()
            }
        }
    }
}
