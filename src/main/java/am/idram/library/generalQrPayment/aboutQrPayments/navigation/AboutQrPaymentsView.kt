/*
 * Shows the about-QR-payments flow in a bottom dialog. AboutQrPaymentsDialog wraps BottomDialog
 * around a NavHost that opens on the main page and links to the tutorials and rocket-line screens.
 * Each screen gets the shared nav controller to move between routes. Each screen also gets the
 * same dismiss function, which calls the caller's onClose and then unwinds the back stack to the
 * main page.
 */
package am.idram.library.generalQrPayment.aboutQrPayments.navigation

import am.idram.library.generalQrPayment.aboutQrPayments.view.MainPage
import am.idram.library.generalQrPayment.aboutQrPayments.view.QrPaymentTutorials
import am.idram.library.generalQrPayment.aboutQrPayments.view.RocketLineInfo
import am.idram.library.util.BottomDialog

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

@Composable
fun AboutQrPaymentNavigation(
    modifier: Modifier = Modifier,
    onClose: () -> Unit
) {
    // Remembered, so the back stack survives recompositions while this composable stays in
    // composition.
    val navController = rememberNavController()

    // Closes the dialog and returns the navigation to the main page
    fun onDismiss() {
        onClose()
        // With inclusive false the main page itself stays, and with saveState false the popped
        // screens' state is discarded. For example, a stack of main page then tutorials is left as
        // just the main page.
        navController.popBackStack(AboutQrPaymentNavGraph.MAIN_PAGE.route, false, false)
    }

    // All four transitions are None, so screens switch instantly with no animation.
    NavHost(
        navController = navController,
        startDestination = AboutQrPaymentNavGraph.MAIN_PAGE.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }
    ) {
        composable(AboutQrPaymentNavGraph.MAIN_PAGE.route) {
            MainPage(
                controller = navController,
                onBackPressed = ::onDismiss
            )
        }

        composable(AboutQrPaymentNavGraph.TUTORIALS.route) {
            QrPaymentTutorials(
                controller = navController,
                onClose = ::onDismiss
            )
        }

        composable(AboutQrPaymentNavGraph.PAY_WITH_ROCKET.route) {
            RocketLineInfo(
                onClose = ::onDismiss,
                navController = navController
            )
        }
    }
}

@Composable
fun AboutQrPaymentsDialog(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    expandedHeight: Boolean
) {
    // expandedHeight goes positionally to BottomDialog's first parameter. The same onClose is
    // passed to both the dialog and the navigation's dismiss function.
    BottomDialog(
        expandedHeight,
        modifier = modifier,
        onClose = onClose,
        content = {
            AboutQrPaymentNavigation(onClose = onClose)
        }
    )
}
