package am.idram.library.payment_screen.fragment

import am.idram.library.R
import am.idram.library.banking_new.compose.view.OrderNewCardFlow
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.group.data.NavigationEnum
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.WEVIEW_ACTION
import am.idram.library.util.getFullUrl
import am.idram.library.util.getLocalNumber
import am.idram.library.util.openPageFromCommonIntent
import am.idram.library.util.removeSpaces

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.fragment.app.viewModels
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.compose.runtime.livedata.observeAsState

import com.google.gson.Gson

class PayAndTransferFragment : PaymentFragment(), BookmarkHelperInterface {

    private lateinit var navController: NavHostController
    private lateinit var navControllerForCreateGroup: NavHostController
    private lateinit var orderCardNavController: NavHostController

    private var prefix: String? = null
    private var startDestination: String? = null

    override val payAndTransferViewModel: PayAndTransferViewModel by viewModels()

    /**
     * Registered as a property initializer because AndroidX requires launchers to be registered
     * before the fragment reaches STARTED; registering later throws IllegalStateException.
     */
    private var htmlLauncer: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private fun openHtmlPageForOrderingCard(htmlText: String) {
        // Each backslash becomes two double quotes, so a\b turns into a""b before the text is
        // handed over.
        val html = htmlText.replace(Regex("\\\\"), "\"\"")
        // An empty result opens nothing and leaves refillCardLiveData unchanged; it is reset to
        // null only after a page has been launched.
        if (!TextUtils.isEmpty(html)) {
            htmlLauncer.launch(
                openPageFromCommonIntent(
                    requireActivity(),
                    WEVIEW_ACTION
                ).putExtra("url", html).putExtra("type", "html")
            )
            orderCardViewModel.refillCardLiveData.postValue(null)
        }
    }

    internal fun openWebViewActivity(actionUrl: String, openBrowser: Boolean) {
        // A missing preference yields an empty string, which Gson parses to null, so the language
        // falls back to English.
        val language = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        ) ?: AppLanguage.ENGLISH
        val fullUrl = getFullUrl(networkSystemManager.appBaseUrlWithApi, actionUrl, language)
        // The browser gets the plain URL, while the in-app web view loads it through the embedded
        // Google Docs viewer.
        if (openBrowser) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl)))
        } else {
            startActivity(
                openPageFromCommonIntent(
                    requireActivity(),
                    WEVIEW_ACTION
                ).putExtra(
                    "url", "https://docs.google.com/viewer?embedded=true&url=" + fullUrl
                )
            )
        }
    }

    /**
     * A cancelled pick or a missing URI leaves the number empty, and an empty string is still
     * posted to the text field.
     */
    private fun parseResult(data: Intent?) {
        var phoneNumber = ""
        val contactData: Uri? = data?.data
        var c: Cursor? = null
        contactData?.let {
            c = requireActivity().contentResolver.query(it, arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER),null,null,null)
        }
        c?.moveToFirst()
        val number = c?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)?.let {
            c?.getString(it)
        } ?: ""
        // A number starting with + or 0 is made local only when a prefix other than a bare "+" is
        // set; every other number just has its spaces removed.
        phoneNumber = if (number.startsWith("+") || number.startsWith("0")) {
            if (!prefix.isNullOrEmpty() && prefix != "+") {
                number.getLocalNumber("")
            } else {
                number.removeSpaces()
            }
        } else {
            number.removeSpaces()
        }

        groupsComposeViewModel.selectedTextFieldValue.postValue(phoneNumber)
    }

    internal fun showContactChooser() {
        contactResultLauncher.launch(
            Intent(
                Intent.ACTION_PICK,
                Uri.parse("content://contacts")
            ).apply {
                // Limiting the picker to phone entries makes the returned URI carry the NUMBER
                // column that parseResult reads.
                type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            }
        )
    }

    /**
     * Registered at construction for the same reason as htmlLauncer.
     */
    private var contactResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            parseResult(result.data)
        }

    @Composable
    fun InitCreateGroupNavigation() {
        val scope = rememberCoroutineScope()
        val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Keyed on scope, state and the fragment so the same lambda is reused across
        // recompositions.
        val onDismiss = remember(scope, state, this) {
            {
                scope.createGroupSheetOpen(state, this)
            }
        }
        val closeSheet = remember(onDismiss) { { createGroupSheetDismiss(onDismiss) } }

        // Back press does not close the sheet; tapping outside does, through closeSheet.
        ModalBottomSheet(
            onDismissRequest = closeSheet,
            modifier = Modifier.fillMaxSize(),
            sheetState = state,
            shape = RoundedCornerShape(
                topStart = 20.dp,
                topEnd = 20.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            ),
            containerColor = colorResource(id = R.color.static_2),
            properties = ModalBottomSheetProperties(
                securePolicy = SecureFlagPolicy.Inherit,
                shouldDismissOnBackPress = false,
                shouldDismissOnClickOutside = true
            )
        ) {
            createGroupSheetContent(onDismiss)
        }
    }

    @Composable
    fun InitNavigation() {
        val isShowDialog by groupsComposeViewModel.showDialog.observeAsState()
        // A null startDestination falls back to the pay-and-transfer graph.
        NavHost(
            navController = navController,
            startDestination = startDestination ?: NavigationEnum.PAY_AND_TRANSFER.graph,
            enterTransition = { navEnterTransition() },
            exitTransition = { navExitTransition() },
            popEnterTransition = { navPopEnterTransition() },
            popExitTransition = { navPopExitTransition() },
            builder = { navGraphBuilder(isShowDialog) }
        )

        // The controller is remembered only while the dialog is shown, so each new showing starts
        // with a fresh back stack.
        if (isShowDialog == true) {
            navControllerForCreateGroup = rememberNavController()
            InitCreateGroupNavigation()
        }

        // The order-card flow is composed on every pass and always starts at the card options
        // screen.
        OrderNewCardFlow(
            orderCardViewModel = orderCardViewModel,
            orderCardNavController = orderCardNavController,
            userViewModel = userViewModel,
            openHtmlPageForOrderingCard = { openHtmlPageForOrderingCard(it) },
            context = requireContext(),
            showContactChooser = ::showContactChooser,
            singleSelectDate = calendarViewModel.singleSelectedDate,
            cardOptionsDismissed = { cardOptionsDismissed(this) },
            startDestination = BankingNavigationEnum.CARD_OPTIONS.graph,
            selectPaymentSource = paymentViewModel::selectPaymentSource,
            selectedPaymentSource = paymentViewModel.selectedPaymentSourceLiveData,
            paymentViewModel = paymentViewModel,
            searchPaymentViewModel = searchPaymentViewModel,
            onExternalPayment = ::openExternalPayment,
            submitRequest = ::submitOrderCardRequest,
            requestPin = ::openPinPage,
            selectService = ::selectMerchantAction,
            selectNewService = ::selectNewMerchant
        )
    }

    override fun submitPayment(pin: String, isVerifiedFromDs: Boolean?) {
        // 110 is the request type used while ordering a card
        if (biometricAuthenticator.getRequestType() == 110) {
            orderCardViewModel.collectParam(
                paymentViewModel.selectedPaymentSourceLiveData.value,
                pin,
                requireContext()
            )
        } else {
            // All other request types, and the isVerifiedFromDs flag, are handled by the base
            // payment flow.
            super.submitPayment(pin, isVerifiedFromDs)
        }
    }

}
