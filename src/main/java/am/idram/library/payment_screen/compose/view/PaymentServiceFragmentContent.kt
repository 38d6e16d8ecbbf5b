/*
 * Lays out the input screen of one payment service in Compose: a padded box holds a lazy list
 * (header, field form, bottom spacer) with the loader drawn over it. The add-to-group sheet and
 * the identification dialog are drawn after the box, so the padding does not apply to them. Data
 * reaches InputPaymentData from the view models and the plain parameters. User actions go back out
 * through the callback parameters, and a few of these are adapted first so that nulls never reach
 * the caller. The identification dialog is shown while a LiveData is true, and every way of
 * closing it posts false to that same LiveData.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.bookmark_manager.Memo
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceFieldDataModel
import am.idram.library.payment_screen.data.ServiceIconActionType
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.util.BottomDialog
import am.idram.library.util.SetLoadingView
import am.idram.library.util.VerificationDataClass
import am.idram.library.util.VerificationView
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Body of the payment search screen under its toolbar: the service's title and info, its fields
 * (InputPaymentData, at least fieldParamsScrollHeight tall) in a list scrolled by state, room for
 * the floating button at the bottom (fabBottom), the loader over it all while loaderState is true,
 * the add-to-group sheet while openAddToGroupBottomSheet is true, and the identification-required
 * dialog while the view model's showVerificationView is true. The service id selects the field
 * modes (149 shows the card icons, 114 and 129 keep the prefix in the value).
 */
@Composable
fun PaymentServiceFragmentContent(
    modifier: Modifier,
    paddingValues: PaddingValues,
    fieldParamsScrollHeight: Dp,
    state: LazyListState,
    payAndTransferViewModel: PayAndTransferViewModel,
    groupsViewModel: GroupsViewModel,
    onFavoriteButtonClick: (userVisible: Boolean, favoritePermissions: Boolean) -> Unit,
    openFragmentListener: OpenFragmentListener,
    userViewModel: UserViewModel,
    fabBottom: MutableState<Dp>,
    context: Context,
    serviceName: String,
    mTitleInfo: String,
    serviceID: Int?,
    openWebViewActivity: (serviceUrl: String?, needAuthenticate: Boolean) -> Unit,
    onSelectService: (serviceDataModel: ServiceDataModel) -> Unit,
    mainTitleBox: MainServiceDataModel?,
    checkCardType: (Int) -> Unit,
    setPopUpShow: (actionType: ServiceIconActionType?, transactionId: String?) -> Unit,
    onServiceIconClick: (actionType: ServiceIconActionType?, transactionId: String?) -> Unit,
    showDialog: (dialogType: String, serviceId: Int, accounts: Map<String, Any?>) -> Unit,
    mSearchPaymentViewModel: SearchPaymentViewModel,
    onFavoriteItemClick: (
        favoriteItem: Memo, serviceDefaultFields: MutableMap<String, Any?>, serviceExtraFields: List<ServiceFieldDataModel>,
        standardUserFields: Map<String, PaymentFieldModel>, savePermission: Boolean, selectedAccount: String?,
    ) -> Unit,
    loaderState: Boolean?,
    openAddToGroupBottomSheet: Boolean?,
    verificationSeeBranchClick: () -> Unit,
    isPaymentButtonClicked: Boolean,
    bookmarkName: String,
    accounts: Boolean,
    cardRef: MutableState<PaymentSource?>,
    updateLongValue: MutableState<String>,
    updateInfoValue: MutableState<String>,
    summaComment: Pair<Boolean, String>
) {
    // The box stacks its children, so the loading view composed after the list is drawn on top of
    // it. paddingValues comes from the caller, typically a scaffold, so the content clears the
    // toolbar.
    Box(modifier = modifier.fillMaxSize().padding(paddingValues)) {
        // The list state is passed in rather than remembered here, so the caller can keep the
        // scroll position and scroll the list programmatically.
        LazyColumn(state = state, modifier = Modifier.fillMaxSize()) {
            item {
                Text(
                    text = serviceName,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
                )
                // The info text and the 8dp gap above it are left out together when the info is
                // empty, so the title then sits directly above the form.
                if (mTitleInfo.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = mTitleInfo,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        style = textStyleWithColor(CustomTextStyles.text12Neutral5)
                    )
                }
            }
            item {
                // The minimum height keeps the form section at least that tall even when the
                // service has only a few fields, so the trailing spacer always starts below it.
                Column(modifier = Modifier.heightIn(min = fieldParamsScrollHeight)) {
                    // Two callbacks are adapted here. A null service from the chooser never
                    // reaches onSelectService. For favorites, the typed values are copied into a
                    // mutable map and a null field list becomes an empty list. A null serviceID
                    // gives input mode 0.
                    InputPaymentData(
                        modifier = Modifier,
                        openServiceChooser = { it?.let(onSelectService) },
                        openFragmentListener = openFragmentListener,
                        service = payAndTransferViewModel.selectedServiceViewModel,
                        mainService = mainTitleBox,
                        openWebViewActivity = openWebViewActivity,
                        checkCardType = checkCardType,
                        onServiceIconClick = onServiceIconClick,
                        // A field that fails validation gives its error key, which may be null, and no map.
                        showDialog = { type, id, map -> showDialog(type.orEmpty(), id, map.orEmpty()) },
                        payAndTransferViewModel = payAndTransferViewModel,
                        searchPaymentViewModel = mSearchPaymentViewModel,
                        userViewModel = userViewModel,
                        inputMode = serviceID ?: 0,
                        onFavoriteItemClick = { memo, values, fields, savedFields, savePermission, title ->
                            onFavoriteItemClick(memo, values.toMutableMap(), fields.orEmpty(), savedFields, savePermission, title)
                        }
                    )
                }
            }
            // The spacer's height is read from the MutableState, so any change the caller makes to
            // fabBottom recomposes it. This room lets the last field scroll clear of the floating
            // button.
            item { Spacer(modifier = Modifier.height(fabBottom.value)) }
        }
        // A null loaderState counts as false, so the loader shows only on an explicit true.
        if (loaderState == true) {
            SetLoadingView(true)
        }
    }
    // The callback gets true from the sheet's button and false from its close action. In both
    // cases the second argument is true only when mainTitleBox is present and its
    // saveServiceEnabled is true.
    if (openAddToGroupBottomSheet == true) {
        OpenBottomSheetDialog(
            item = payAndTransferViewModel.paymentItem,
            onButtonClick = { onFavoriteButtonClick(true, mainTitleBox?.saveServiceEnabled == true) },
            onCloseClick = { onFavoriteButtonClick(false, mainTitleBox?.saveServiceEnabled == true) },
            loadingState = groupsViewModel.loaderState,
            openBottomSheet = payAndTransferViewModel.openAddToGroupBottomSheet
        )
    }
    // The dialog is always composed and only its visible flag changes. A LiveData that has not
    // posted anything yet reads as null and keeps the dialog hidden. The close and negative
    // actions post false here. The positive action only calls verificationSeeBranchClick, which in
    // PaymentSearchFragment posts false itself before opening the branch page.
    BottomDialog(
        visible = payAndTransferViewModel.showVerificationView.observeAsState().value == true,
        content = {
            VerificationView(
                item = VerificationDataClass(
                    closeView = { payAndTransferViewModel.showVerificationView.postValue(false) },
                    title = stringResource(R.string.identification_required_info_title_key),
                    description = stringResource(R.string.identification_required_info_subtitle_key),
                    positiveBtnText = stringResource(R.string.view_branch_list_key),
                    negativeBtnText = stringResource(R.string.ok_got_it_key),
                    onPositiveBtnClick = verificationSeeBranchClick,
                    onNegativeBtnClick = { payAndTransferViewModel.showVerificationView.postValue(false) }
                )
            )
        },
        onClose = { payAndTransferViewModel.showVerificationView.postValue(false) }
    )
}
