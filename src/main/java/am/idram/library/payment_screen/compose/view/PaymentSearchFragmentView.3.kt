package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.bookmark_manager.Memo
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceFieldDataModel
import am.idram.library.payment_screen.data.ServiceIconActionType
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.util.getIdramString

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * Payment screen for a service chosen from search, or for the default fields of the main title
 * box.
 */
@Composable
fun PaymentSearchFragmentView(
    openFragmentListener: OpenFragmentListener,
    selectedServiceBox: ServiceDataModel?,
    openServiceChooser: (serviceDataModel: ServiceDataModel) -> Unit,
    onServiceIconClick: (actionType: ServiceIconActionType?, transactionId: String?) -> Unit,
    mainTitleBox: MainServiceDataModel?,
    openWebViewActivity: (serviceUrl: String?, needAuthenticate: Boolean) -> Unit,
    checkCardType: (serviceId: Int) -> Unit,
    showDialog: (dialogType: String, serviceId: Int, accounts: Map<String, Any?>) -> Unit,
    onBottomSheetButtonClick: () -> Unit,
    onFavoriteItemClick: (
        favoriteItem: Memo, serviceDefaultFields: MutableMap<String, Any?>, serviceExtraFields: List<ServiceFieldDataModel>,
        standardUserFields: Map<String, PaymentFieldModel>, savePermission: Boolean, selectedAccount: String?,
    ) -> Unit,
    searchPaymentViewModel: SearchPaymentViewModel,
    payAndTransferViewModel: PayAndTransferViewModel,
    userViewModel: UserViewModel,
    groupsViewModel: GroupsViewModel,
    title: String? = "",
    verificationSeeBranchClick: () -> Unit,
) {
    val mContext = LocalContext.current
    // observeAsState yields null until the LiveData has a value, so the content must accept a null
    // loader state.
    val loaderState by payAndTransferViewModel.loaderState.observeAsState()
    val selectedService by searchPaymentViewModel.selectedService.observeAsState()
    val openAddToGroupBottomSheet by payAndTransferViewModel.openAddToGroupBottomSheet.observeAsState()
    val selectedServiceCompute = selectedService ?: selectedServiceBox
    val idramTitle = mContext.getIdramString(mainTitleBox?.title)
    // The info text is resolved only when present, so a missing or empty info yields an empty
    // string rather than a lookup of null.
    val idramInfo =
        if (!mainTitleBox?.info.isNullOrEmpty()) mContext.getIdramString(mainTitleBox?.info) else ""
    val mainTitle = idramTitle
    val serviceId = selectedServiceCompute?.serviceId
    // Gives 40% of the screen height, e.g. 800dp gives 320dp for the scrollable field area.
    val heightScreen = LocalConfiguration.current.screenHeightDp.dp * 0.4f

    //for hide keyboard on tap
    val focusManager = LocalFocusManager.current

    // Extract associated service IDs
    val associatedIds = selectedServiceCompute?.associatedServiceIds

    // Prepare the list of service field data
    val fields = selectedServiceCompute?.fieldDataModel

    // Processing the service field list
    val checkFieldList = if (!fields.isNullOrEmpty()) {
        // The service's own fields are used when it has any. Otherwise the main title box's
        // default fields are used, and an empty list if both are null.
        selectedServiceCompute?.fieldDataModel?.toMutableStateList() ?: arrayListOf()
    } else {
        mainTitleBox?.defaultFields?.toMutableStateList() ?: arrayListOf()
    }

    // This runs on every recomposition, but its result is stored only when the condition below
    // holds.
    val favoriteFiledList = payAndTransferViewModel.addFavoriteList(
        serviceId, associatedIds, checkFieldList
    )
    // Fields are seeded only on first entry (serviceFields still null) or when search has just
    // delivered a new selection. Clearing selectedService right after means later recompositions
    // skip this block, so field values already in serviceFields are not replaced by a fresh list.
    if (payAndTransferViewModel.serviceFields.value == null || searchPaymentViewModel.selectedService.value != null) {
        payAndTransferViewModel.serviceFields.value = favoriteFiledList
        searchPaymentViewModel.selectedService.value = null
        payAndTransferViewModel.selectedService = selectedServiceCompute
        payAndTransferViewModel.selectedServiceViewModel = selectedServiceCompute
    }

    // The Unit key keeps the same gesture handler across recompositions instead of restarting it
    // each time.
    val tapModifier = Modifier.pointerInput(Unit) {
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }
    // remember keeps the FAB offset across recompositions. It starts at 140dp and is handed to the
    // content, which can change it.
    val fabBottom = remember { mutableStateOf(140.dp) }
    Scaffold(
        containerColor = colorResource(R.color.main_background),
        modifier = tapModifier.height(80.dp),
        topBar = {
            ToolbarView(
                modifier = tapModifier,
                title = mContext.getIdramString(title ?: ""),
                onBack = { openFragmentListener.closeFragment() },
                visibleFavoriteButton = false,
                {},
                isFavorite = false
            )
        }) { paddingValues ->
        PaymentServiceFragmentContent(
            modifier = tapModifier,
            paddingValues = paddingValues,
            fieldParamsScrollHeight = heightScreen,
            state = payAndTransferViewModel.lazyListState,
            payAndTransferViewModel = payAndTransferViewModel,
            groupsViewModel = groupsViewModel,
            onFavoriteButtonClick = { userVisible, favoritePermissions ->
                onBottomSheetButtonClick()
            },
            openFragmentListener = openFragmentListener,
            userViewModel = userViewModel,
            fabBottom = fabBottom,
            context = mContext,
            serviceName = mainTitle,
            mTitleInfo = idramInfo,
            serviceID = serviceId,
            openWebViewActivity = openWebViewActivity,
            onSelectService = openServiceChooser,
            mainTitleBox = mainTitleBox,
            checkCardType = checkCardType,
            setPopUpShow = onServiceIconClick,
            onServiceIconClick = onServiceIconClick,
            showDialog = showDialog,
            mSearchPaymentViewModel = searchPaymentViewModel,
            onFavoriteItemClick = onFavoriteItemClick,
            loaderState = loaderState,
            openAddToGroupBottomSheet = openAddToGroupBottomSheet,
            verificationSeeBranchClick = verificationSeeBranchClick,
            isPaymentButtonClicked = payAndTransferViewModel.mIsPayButtonClicked.value,
            bookmarkName = payAndTransferViewModel.addBookmarkBottomSheetName.value,
            accounts = payAndTransferViewModel.openAccountsDialog.value,
            cardRef = payAndTransferViewModel.currentCard,
            updateLongValue = payAndTransferViewModel.summaAmount,
            updateInfoValue = payAndTransferViewModel.summaComment,
            summaComment = Pair(false, "")
        )
    }
}
