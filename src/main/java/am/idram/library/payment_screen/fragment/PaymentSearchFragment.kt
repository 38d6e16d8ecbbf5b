/*
 * Hosts the input form of one service in a ComposeView. newInstance writes the arguments, and
 * onCreate reads them back and seeds the activity-shared PayAndTransferViewModel before the view
 * is built. The view's actions mostly post to LiveData in the shared view models, where the form
 * and the opening screen observe them. Contact picking runs through two launchers that are
 * registered when the fragment is constructed: the permission request leads to the contact picker,
 * and the picked number is posted to selectedTextFieldValue. onDestroy resets the shared view
 * model, so the next service starts with empty selections.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.R
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.bookmark_manager.Memo
import am.idram.library.group.data.response_model.CheckSubscribeResponseModel
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.payment_screen.compose.view.PaymentSearchFragmentView
import am.idram.library.payment_screen.data.CardTypeEnum
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceFieldDataModel
import am.idram.library.payment_screen.data.ServiceIconActionType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.BANK_CARD_TRANSFER_SERVICE_ID
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.WEVIEW_ACTION
import am.idram.library.util.checkAndRequestPermission
import am.idram.library.util.getFullUrl
import am.idram.library.util.getIdramString
import am.idram.library.util.getLocalNumber
import am.idram.library.util.openPageFromCommonIntent
import am.idram.library.util.removeSpaces

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows the input form of one service (PaymentSearchFragmentView). The view models are shared
 * with the activity, so the screen that opened this one sees the check result.
 */
class PaymentSearchFragment : BaseFragment() {

    /**
     * The argument keys are private, so newInstance is the only way to write them and onCreate
     * reads them back with the same strings.
     */
    companion object {
        const val FRAGMENT_PAYMENT_SEARCH_TAG = "fragmentPaymentSearchTag"
        private const val EXTRA_SERVICE = "extraService"
        private const val EXTRA_MAIN_SERVICE = "extraMainService"
        private const val EXTRA_TITLE = "extraTitle"
        private const val EXTRA_REDIRECTION_TYPE = "extraRedirectionType"
        private const val EXTRA_CMTPL_INFO = "extraCmtplInfo"

        /**
         * JvmOverloads generates Java overloads for the defaulted parameters, so Java callers can
         * leave out title, redirectionType and cmtplInfo.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            service: ServiceDataModel?,
            mainService: MainServiceDataModel?,
            title: String? = "",
            redirectionType: RedirectionType = RedirectionType.MAIN,
            cmtplInfo: CheckSubscribeResponseModel? = null
        ): PaymentSearchFragment {
            val fragment = PaymentSearchFragment()
            // Services and CMTPL info go in as Parcelables and the enum as a Serializable;
            // onCreate must read each key back with the matching getter.
            fragment.arguments = Bundle().apply {
                putParcelable(EXTRA_SERVICE, service)
                putParcelable(EXTRA_MAIN_SERVICE, mainService)
                putString(EXTRA_TITLE, title)
                putSerializable(EXTRA_REDIRECTION_TYPE, redirectionType)
                putParcelable(EXTRA_CMTPL_INFO, cmtplInfo)
            }
            return fragment
        }
    }

    /**
     * sharedViewModel scopes these to the activity, so the screen that opened this fragment holds
     * the same instances and sees what this screen posts.
     */
    val payAndTransferViewModel: PayAndTransferViewModel by sharedViewModel()
    private val searchPaymentViewModel: SearchPaymentViewModel by sharedViewModel()
    private val groupsViewModel: GroupsViewModel by sharedViewModel()
    private val userViewModel: UserViewModel by sharedViewModel()

    private var service: ServiceDataModel? = null
    private var mainService: MainServiceDataModel? = null
    private var title: String? = ""
    /**
     * Only onCreate writes this, and it falls back to MAIN when the argument is missing or has
     * another type.
     */
    var redirectionType: RedirectionType = RedirectionType.MAIN
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the fields keep their defaults: no service, an empty title and MAIN.
        arguments?.let {
            service = it.getParcelable(EXTRA_SERVICE)
            mainService = it.getParcelable(EXTRA_MAIN_SERVICE)
            title = it.getString(EXTRA_TITLE)
            redirectionType = it.getSerializable(EXTRA_REDIRECTION_TYPE) as? RedirectionType ?: RedirectionType.MAIN
        }
        // Both are assigned directly rather than through updateSelectedServiceModel, so
        // selectedService in the view model keeps whatever value it had before. onCreate runs
        // before onCreateView, so the form reads these already set.
        payAndTransferViewModel.selectedServiceModel = service
        payAndTransferViewModel.selectedMainService = mainService
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ComposeView is created with the fragment's context, and the whole screen is its
        // content.
        return ComposeView(requireContext()).apply {
            setContent {
                // openFragmentListener comes from BaseFragment. The favorite lambda ignores
                // everything except the memo and runs the same two steps as onFavoriteItemClick
                // below. verificationSeeBranchClick hides the dialog before opening the branch
                // page.
                PaymentSearchFragmentView(
                    openFragmentListener = openFragmentListener,
                    selectedServiceBox = service,
                    openServiceChooser = { searchPaymentViewModel.selectedService.postValue(it) },
                    onServiceIconClick = { _, _ -> },
                    mainTitleBox = mainService,
                    openWebViewActivity = { _, _ -> },
                    checkCardType = { },
                    showDialog = { message, serviceId, params -> openInfoDialog(message, serviceId, params as Map<String, Any>) },
                    onBottomSheetButtonClick = { payAndTransferViewModel.openAddToGroupBottomSheet.postValue(false) },
                    onFavoriteItemClick = { memo, _, _, _, _, _ ->
                        payAndTransferViewModel.parseMemoToServiceModel(memo, requireContext())
                        groupsViewModel.openBookmark(memo, payAndTransferViewModel, requireContext(), openFragmentListener)
                    },
                    searchPaymentViewModel = searchPaymentViewModel,
                    payAndTransferViewModel = payAndTransferViewModel,
                    userViewModel = userViewModel,
                    groupsViewModel = groupsViewModel,
                    title = title,
                    verificationSeeBranchClick = {
                        payAndTransferViewModel.showVerificationView.postValue(false)
                        onVerificationSeeBranchClick()
                    }
                )
            }
        }
    }

    // The fragment's own forms of the view's actions; the function references
    // (ApplicationSettingsReference ... ShowContactChooserReference) call them by these names.
    private val preferencesManager: PreferencesManager by inject()
    private val networkSystemManager: NetworkSystemManager by inject()
    // Prefix of the field whose contact icon was tapped; the picked number is made local with it.
    private var prefix: String? = null

    /**
     * registerForActivityResult must run before the fragment reaches STARTED, so both launchers
     * are created as property initializers. A granted permission opens the picker; a denied one
     * offers the app settings.
     */
    private val contactPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) showContactChooser() else openApplicationSettingsDialog()
    }

    // A cancelled pick leaves the number empty; the text field still receives it.
    private val contactResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val number = result.data?.data?.let { uri ->
            requireActivity().contentResolver.query(uri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)?.use { c ->
                if (c.moveToFirst()) c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)) else null
            }
        } ?: ""
        // The number is made local only when it starts with "+" or "0" and the stored prefix is
        // neither null, empty nor just "+". For example, "+37491..." with prefix "+374" goes to
        // getLocalNumber, while any number with prefix "+" only goes through removeSpaces.
        val phoneNumber = if ((number.startsWith("+") || number.startsWith("0")) && !prefix.isNullOrEmpty() && prefix != "+") {
            getLocalNumber(number, prefix.orEmpty())
        } else {
            number.removeSpaces()
        }
        // postValue delivers the number on the main thread to whichever field observes
        // selectedTextFieldValue.
        searchPaymentViewModel.selectedTextFieldValue.postValue(phoneNumber)
    }

    /**
     * This does the same as the view's openServiceChooser lambda: the observer of selectedService
     * opens the chooser for this service.
     */
    internal fun openChooser(service: ServiceDataModel?) {
        searchPaymentViewModel.selectedService.postValue(service)
    }

    /**
     * This does the same as the view's bottom-sheet lambda: it posts false so the add-to-group
     * sheet closes.
     */
    internal fun onBottomSheetButtonClick() {
        payAndTransferViewModel.openAddToGroupBottomSheet.postValue(false)
    }

    // Opens the branches page held by userViewModel in whatever app views it.
    internal fun onVerificationSeeBranchClick() {
        // The URL comes from userViewModel and is opened with ACTION_VIEW.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(userViewModel.getBranchUrl())))
    }

    // The card field reports the first digit of the number; its card icon replaces the default one.
    internal fun checkCardType(cardType: Int?) {
        // A null card type is treated as 0. When getCardType gives UNDEFINED, the default
        // bank-card drawable is posted instead of the type's icon.
        val type = CardTypeEnum.getCardType(cardType ?: 0)
        searchPaymentViewModel.cardTypeImage.postValue(if (type == CardTypeEnum.UNDEFINED) R.drawable.ic_to_bank_card_medium else type.iconRes)
    }

    /**
     * Only the memo is used; the other parameters match the view's callback shape.
     */
    internal fun onFavoriteItemClick(
        memo: Memo,
        defaultFields: Map<String, Any>?,
        extraFields: List<ServiceFieldDataModel>?,
        userFields: Map<String, PaymentFieldModel>?,
        savePermission: Boolean,
        selectedAccount: String?
    ) {
        // The memo is parsed first so that selectedMainService and selectedServiceModel are set
        // before openBookmark receives the view model.
        payAndTransferViewModel.parseMemoToServiceModel(memo, requireContext())
        groupsViewModel.openBookmark(memo, payAndTransferViewModel, requireContext(), openFragmentListener)
    }

    // A failed field check reports its message key with service id 0; the card transfer (149) hands over the typed
    // card number, which is checked here.
    internal fun openInfoDialog(message: String?, serviceId: Int?, params: Map<String, Any>?) {
        // A missing or 0 service id means a validation message. getIdramString turns the message
        // key into text for the error dialog. Any other id besides the card transfer does nothing.
        if (serviceId == null || serviceId == 0) {
            showErrorDialog(requireContext().getIdramString(message))
        } else if (serviceId == BANK_CARD_TRANSFER_SERVICE_ID) {
            // A null map becomes an empty one. The check result comes back through
            // checkPaymentLiveData in the shared view model.
            payAndTransferViewModel.checkPayment(IdramServiceCheckRequestModel(params.orEmpty(), serviceId = serviceId))
        }
    }

    /**
     * The prefix is stored before the permission flow starts, because the result launcher reads it
     * only after the contact is picked. Any action other than the contacts request only stores the
     * prefix.
     */
    internal fun onServiceIconClick(actionType: ServiceIconActionType, prefix: String?) {
        this.prefix = prefix
        if (actionType == ServiceIconActionType.REQUEST_CONTACTS_ACTION) {
            // The launcher is passed in so that, when a request is needed, its answer goes through
            // contactPermissionLauncher's callback. The two function references handle the cases
            // the helper decides directly.
            requireActivity().checkAndRequestPermission(
                requestPermissionLauncher = contactPermissionLauncher,
                permission = Manifest.permission.READ_CONTACTS,
                permissionGranted = ::showContactChooser,
                permissionDenied = ::openApplicationSettingsDialog
            )
        }
    }

    internal fun showContactChooser() {
        // ACTION_PICK with the phone content type makes the returned URI point at a phone row,
        // which is what the result launcher queries for NUMBER.
        contactResultLauncher.launch(
            Intent(Intent.ACTION_PICK, Uri.parse("content://contacts")).apply {
                type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            }
        )
    }

    // The app's settings page opens from the dialog's negative action.
    internal fun openApplicationSettingsDialog() {
        // The message asks the user to allow contacts in the settings, and the settings intent
        // targets this app's own package.
        showInfoDialog(
            message = getString(R.string.open_contact_settings_key),
            onNegativeButtonClick = {
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", requireActivity().packageName, null))
                )
            }
        )
    }

    // The browser gets the plain URL; the in-app web view shows it through the Google Docs viewer.
    internal fun openWebViewActivity(actionUrl: String, openBrowser: Boolean) {
        // The language is stored as a JSON string under "selectedLanguage". When nothing is
        // stored, Gson returns null and English is used.
        val language = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        ) ?: AppLanguage.ENGLISH
        // getFullUrl builds the address from the API base URL, the action path and the chosen
        // language.
        val fullUrl = getFullUrl(networkSystemManager.getAppBaseUrlWithApi(), actionUrl, language)
        if (openBrowser) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl)))
        } else {
            // The in-app page is opened through the WEVIEW_ACTION intent and receives the address
            // in its "url" extra.
            startActivity(
                openPageFromCommonIntent(requireActivity(), WEVIEW_ACTION)
                    .putExtra("url", "https://docs.google.com/viewer?embedded=true&url=$fullUrl")
            )
        }
    }

    /**
     * The reset runs before super.onDestroy. It clears the shared selections, typed values, fields
     * and check result, so the next service screen does not inherit them.
     */
    override fun onDestroy() {
        payAndTransferViewModel.reset()
        super.onDestroy()
    }
}
