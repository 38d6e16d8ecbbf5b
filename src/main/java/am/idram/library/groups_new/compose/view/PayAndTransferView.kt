/*
 * Renders a payment and transfer screen: a header row holds a back icon, a row of tab icons and an
 * add icon, and the body below shows the groups, garage, services or favorites view for the
 * selected tab. Tapping a tab updates `selectedTab`, `groupType` and `needToUpdateGroups` on
 * `groupsComposeViewModel`, and an effect keyed on the tab then starts the matching reload and
 * clears the flag. The body branch that is composed assigns `onAddIconClick`, and the header's add
 * icon invokes that lambda, so what the add icon does depends on the current tab. The services
 * list is parsed with Gson from a bundled JSON asset, and LiveData from `payAndTransferViewModel`
 * drives the payment-check result, the verification prompts and the loading overlay.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.base.CommonLibrary
import am.idram.library.base.OpenFragmentListener
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.NavigationEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.PayTransferSectionModel
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.payment_screen.fragment.TaxesPaymentFragment
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.util.ApplicationTye
import am.idram.library.util.COMMON_PAY_AND_TRANSFER_PATH
import am.idram.library.util.SYNCHRONIZATION_CHOOSER_ACTION
import am.idram.library.util.SetLoadingView
import am.idram.library.util.VerificationDataClass
import am.idram.library.util.VerificationView
import am.idram.library.util.BottomDialog
import am.idram.library.util.borderRadius
import am.idram.library.util.openPageFromCommonIntent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Dialogs, navigation and fragment opening are passed in as callbacks, so this composable only
 * decides when to call them and with which strings and actions.
 */
@Composable
fun PayAndTransferView(
    openFragmentListener: OpenFragmentListener,
    groupsComposeViewModel: GroupsComposeViewModel,
    groupsViewModel: GroupsViewModel,
    showBack: Boolean = true,
    showInfoDialog: (message: String?, title: String?, buttonText: String?, secondButtonText: String?, action: (() -> Unit)?, secondButtonAction: (() -> Unit)?) -> Unit,
    openLoanChooser: () -> Unit,
    verificationSeeBranchClick: () -> Unit,
    openPaymentFragment: (newLoanModel: MyLoanDetailModel?) -> Unit,
    navHostController: NavHostController,
    payAndTransferViewModel: PayAndTransferViewModel,
    showErrorDialog: (message: String?) -> Unit,
    warningDialog: (
        message: String,
        buttonText: String,
        secondButtonText: String?,
        action: (() -> Unit)?,
        secondButtonAction: (() -> Unit)?,
        header: String
    ) -> Unit,
    onSuccess: (paymentInfo: BasePaymentItem?) -> Unit
) {
    // Only the initial value comes from `groupType.index`; after that, `rememberSaveable` keeps
    // the chosen tab across recomposition and saved-state restore.
    var selectedTab by rememberSaveable {
        mutableIntStateOf(groupsComposeViewModel.groupType.index)
    }
    // Remembered only as a holder; it is overwritten on every composition further down, so its
    // initial false never decides anything by itself.
    val showAddButton = remember {
        mutableStateOf(false)
    }
    val loaderState = payAndTransferViewModel.loaderState.observeAsState()
    val context = LocalContext.current

    // The effect is keyed on the result object, so each new emission is handled once, and
    // recompositions that see an equal result do not show the dialog or call `onSuccess` again.
    payAndTransferViewModel.checkPaymentLiveData.observeAsState().value?.let { result ->
        LaunchedEffect(result) {
            when (result) {
                is IdramError -> {
                    showErrorDialog(result.errorModel.message.toString())
                }

                is IdramSuccess -> {
                    // The successful payload, a `BasePaymentItem?`, is passed on to the caller
                    // unchanged.
                    onSuccess(result.data)
                }

                is Loading -> {}
            }
        }
    }

    // Read on every composition, as the asset content is not cached
    val serviceItems: MutableList<PayTransferSectionModel> = run {
        // The asset name is the fixed folder `common-json-resources/` followed by the shared
        // constant, so both must match the packaged asset.
        val assetPath =
            "common-json-resources/$COMMON_PAY_AND_TRANSFER_PATH"

        try {
            val inputStream = context.assets.open(assetPath)
            val reader = BufferedReader(InputStreamReader(inputStream))

            // Generic types are erased at runtime, so the `TypeToken` subclass gives Gson the full
            // `ArrayList<PayTransferSectionModel>` type and the elements are built as that model.
            val listType = object : TypeToken<ArrayList<PayTransferSectionModel>>() {}.type

            val gson = Gson()
            // `use` closes the reader, and with it the asset stream, both after parsing and when
            // parsing throws.
            reader.use {
                gson.fromJson<List<PayTransferSectionModel>>(it, listType)
                    .toMutableList()
            }

        } catch (e: IOException) {
            e.printStackTrace()
            // If the asset cannot be opened or read, an empty list is used, so the services tab
            // shows no sections instead of failing.
            ArrayList()
        }
    }

    // This is a nullable Boolean from LiveData, so the checks below compare it with `== true`, and
    // null counts as false.
    val showVerificationView by payAndTransferViewModel.showVerificationView.observeAsState()

    // Local state that controls the corporate bottom sheet; it is separate from the view-model
    // flag, which is reset as soon as the prompt has been shown.
    val showVerificationDialog = remember {
        mutableStateOf(false)
    }

    // Corporate builds show the bottom sheet, and other builds show an info dialog whose OK action
    // opens the synchronization chooser. In both cases the flag is posted back to false, which
    // restarts this effect with a false key, and that run does nothing.
    LaunchedEffect(showVerificationView) {
        if (CommonLibrary.applicationTye == ApplicationTye.CORPORATE) {
            // The dialog check stops a second true value from re-triggering the sheet while it is
            // already visible.
            if (showVerificationView == true && !showVerificationDialog.value) {
                showVerificationDialog.value = true
                payAndTransferViewModel.showVerificationView.postValue(false)
            }

        } else {
            if (showVerificationView == true) {
                // The OK action casts `context` to `FragmentActivity`, so this path needs the
                // composable to be hosted in a `FragmentActivity`; any other context throws a
                // `ClassCastException` when the button is tapped.
                showInfoDialog(
                    context.getString(R.string.verify_identity_info_key),
                    null,
                    context.getString(R.string.ok_key),
                    null,
                    { context.startActivity(openPageFromCommonIntent(context as FragmentActivity, SYNCHRONIZATION_CHOOSER_ACTION)) },
                    null
                )
                payAndTransferViewModel.showVerificationView.postValue(false)
            }
        }
    }

    // The scroll state is hoisted here rather than kept inside `ServicesView`, so the services
    // list keeps its position when the user leaves that tab and returns, for as long as this
    // screen stays composed.
    val scrollState = rememberScrollState()

    // This runs on the first composition and on every tab change, but it loads data only when
    // `needToUpdateGroups` is set. The flag is cleared before the requests start, so another run
    // with the same flag state does not repeat them.
    LaunchedEffect(selectedTab) {
        if (groupsComposeViewModel.needToUpdateGroups) {
            groupsComposeViewModel.needToUpdateGroups = false

            // There is no branch for SERVICES, because that tab's data comes from the local asset.
            when (selectedTab) {
                NewGroupTypeEnum.FAVORITE.index -> {
                    groupsViewModel.getBookmarks(true)
                }

                NewGroupTypeEnum.GROUPS.index -> {
                    groupsViewModel.loadAllGroups()
                }

                NewGroupTypeEnum.GARAGE.index -> {
                    groupsViewModel.getCars(false, true)
                }
            }

        }
    }

    // The value is computed on every composition from `groupType`. For example, GROUPS and GARAGE
    // show the add icon, while SERVICES and FAVORITE replace it with a spacer. The tab click sets
    // `groupType` together with `selectedTab`, so the recomposition caused by the tab change picks
    // up the new value.
    showAddButton.value = groupsComposeViewModel.groupType != NewGroupTypeEnum.SERVICES &&
            groupsComposeViewModel.groupType != NewGroupTypeEnum.FAVORITE

    // The Box stacks the content column, the verification bottom sheet and the loading view, with
    // later children drawn above earlier ones.
    Box(contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.main_background))
                .padding(horizontal = 16.dp, vertical = 13.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When the back icon is hidden, a 44dp spacer of the same size takes its place, so
                // the `SpaceBetween` row keeps the tabs in the same position.
                if (showBack) {
                    Icon(
                        painter = painterResource(R.drawable.arrow_back),
                        contentDescription = "",
                        modifier = Modifier
                            .size(44.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    openFragmentListener.closeFragment()
                                })
                            .padding(end = 20.dp),
                        tint = colorResource(id = R.color.neutral_2)
                    )
                } else {
                    Spacer(Modifier.size(44.dp))
                }

                LazyRow(
                    horizontalArrangement = Arrangement.Absolute.Center,
                ) {
                    // The list is read by position, while highlighting and the body `when` compare
                    // against each item's `index`. Each tab's position in
                    // `getPayAndTransferTabs()` therefore has to equal its enum index for the
                    // right tab to light up and the right view to show.
                    items(groupsComposeViewModel.getPayAndTransferTabs().size) { index ->
                        val item = groupsComposeViewModel.getPayAndTransferTabs()[index]
                        Icon(
                            painter = painterResource(item.image),
                            contentDescription = "",
                            modifier = Modifier
                                .clickable(interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        if (selectedTab != index) {
                                            // Tapping the tab that is already selected is ignored,
                                            // so it does not cause another reload or reassign
                                            // `groupType`.
                                            selectedTab = index
                                            groupsComposeViewModel.groupType = item
                                            // Only non-services tabs request a refresh, which the
                                            // `selectedTab` effect then carries out once and
                                            // clears.
                                            if (selectedTab != NewGroupTypeEnum.SERVICES.index) {
                                                groupsComposeViewModel.needToUpdateGroups = true
                                            }
                                        }
                                    })
                                .size(38.dp, 30.dp)
                                .borderRadius(20)
                                .background(colorResource(id = if (item.index == selectedTab) R.color.primary_accent_1 else R.color.neutral_11))
                                .padding(horizontal = 10.dp, vertical = 6.dp),
                            tint = colorResource(id = if (item.index == selectedTab) R.color.static_1 else R.color.neutral_6)
                        )

                        // A 5dp gap is placed between neighbouring tabs, with none after the last
                        // one.
                        if (index != groupsComposeViewModel.getPayAndTransferTabs().size - 1) {
                            Spacer(Modifier.width(5.dp))
                        }
                    }
                }

                // The add icon takes 14dp of start padding plus a 30dp size, which is 44dp in
                // total and matches the 44dp spacer used when it is hidden.
                if (showAddButton.value) {
                    // Before calling `onAddIconClick`, the click records in `openPaymentPage`
                    // whether the loans category is selected. It then calls whichever lambda the
                    // current body branch last assigned.
                    Icon(
                        painter = painterResource(R.drawable.ic_nb_add),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 14.dp)
                            .size(30.dp)
                            .clip(CircleShape)
                            .background(colorResource(R.color.static_5))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    val isLoan =
                                        groupsComposeViewModel.selectedCategory == CategoriesEnum.LOANS
                                    groupsComposeViewModel.openPaymentPage = isLoan
                                    groupsComposeViewModel.onAddIconClick.invoke()
                                })
                            .padding(7.dp),
                        tint = colorResource(id = R.color.static_1)
                    )
                } else {
                    Spacer(Modifier.size(44.dp))
                }
            }

            when (selectedTab) {
                NewGroupTypeEnum.GROUPS.index -> {
                    // This lambda is reassigned on every composition of the groups branch. For a
                    // non-loan category it resolves the category and loads that group type; for
                    // loans it opens the loan chooser instead.
                    groupsComposeViewModel.onAddIconClick = {
                        if (groupsComposeViewModel.selectedCategory != CategoriesEnum.LOANS) {
                            // This picks the first enum constant whose index equals the current
                            // category's index, with UTILITY used as the fallback, and stores the
                            // result back as the selected category.
                            val selectedCategory = CategoriesEnum.values().firstOrNull {
                                it.index == groupsComposeViewModel.selectedCategory.index
                            } ?: CategoriesEnum.UTILITY

                            groupsComposeViewModel.selectedCategory = selectedCategory
                            // The request takes the category index as a string, so for an index of
                            // 3 it sends "3".
                            groupsViewModel.getGroupsByType(selectedCategory.index.toString())
                        } else {
                            openLoanChooser()
                        }
                    }

                    GroupsView(
                        groupsComposeViewModel,
                        groupsViewModel,
                        openLoanChooser,
                        openPaymentFragment,
                        warningDialog
                    )
                }

                NewGroupTypeEnum.GARAGE.index -> {
                    // In the garage, the add action only posts true to `showAddCarDialog`;
                    // presenting the dialog is left to whoever observes that LiveData.
                    groupsComposeViewModel.onAddIconClick = {
                        groupsComposeViewModel.showAddCarDialog.postValue(true)
                    }

                    // This check runs during composition, so the flag is cleared immediately after
                    // the request to avoid a new request on each recomposition. The garage view's
                    // `onDismiss` also clears it.
                    if (groupsComposeViewModel.isGetCarsRequestNeeded) {
                        groupsViewModel.getCars(false, true)
                        groupsComposeViewModel.isGetCarsRequestNeeded = false
                    }

                    GarageView(
                        navHostController = navHostController,
                        groupsViewModel = groupsViewModel,
                        groupsComposeViewModel = groupsComposeViewModel,
                        showInfoDialog = showInfoDialog,
                        removeCar = { data ->
                            warningDialog(
                                context.getString(R.string.delete_car_message_key),
                                context.getString(R.string.yes_key),
                                context.getString(R.string.no_key),
                                {
                                    // Posting `Loading` before the removal request puts the garage
                                    // list into its loading state straight away. The removal
                                    // itself is sent only when both parts of the pair are
                                    // non-null.
                                    groupsViewModel.getCarsLiveData.postValue(Loading())
                                    if (data.first != null && data.second != null) {
                                        groupsViewModel.removeCar(data.first!!, data.second!!)
                                    }
                                },
                                null,
                                context.getString(R.string.warning_key)
                            )
                        },
                        onDismiss = {
                            groupsComposeViewModel.isGetCarsRequestNeeded = false
                        },
                        showErrorDialog = showErrorDialog
                    )
                }

                // Services come from the parsed asset list, and a tap is passed to
                // `checkServiceItem` together with the current context.
                NewGroupTypeEnum.SERVICES.index -> {
                    ServicesView(
                        viewModel = groupsComposeViewModel,
                        payTransferGroupModel = serviceItems,
                        openServicePage = {
                            payAndTransferViewModel.checkServiceItem(context, it)
                        },
                        scrollState = scrollState,
                        false
                    )
                }

                // Favorites have no add icon, so this branch does not assign `onAddIconClick`.
                NewGroupTypeEnum.FAVORITE.index -> {
                    FavoriteView(
                        groupsViewModel,
                        groupsComposeViewModel,
                        onReload = {
                            groupsViewModel.getBookmarks(true)
                        },
                        onFavoriteClick = { item ->
                            groupsComposeViewModel.openPaymentPage = null
                            groupsViewModel.openBookmark(
                                item, payAndTransferViewModel, context, openFragmentListener
                            )
                        },
                        onDeleteClick = {
                            warningDialog(
                                context.getString(R.string.delete_saved_payment_message_key),
                                context.getString(R.string.yes_key),
                                context.getString(R.string.no_key),
                                {
                                    // Deletion is confirmed through the warning dialog, and only
                                    // the "yes" action builds the delete request from the item's
                                    // `memoId`.
                                    groupsViewModel.deleteItemFromGroup(
                                        groupsViewModel.getDeleteMemoModel(
                                            it.memoId
                                        )
                                    )
                                },
                                null,
                                context.getString(R.string.warning_key)
                            )
                        },
                        onRenameCLick = {
                            groupsComposeViewModel.selectedFavoriteItem = it
                            navHostController.navigate(NavigationEnum.EDIT_FAVORITE.graph)
                        },
                        payAndTransferViewModel,
                        onSuccess = { payment, newLoan ->
                            openFragmentListener.openFragment(
                                if (!newLoan) PaymentFragment.newInstance(payment)
                                else TaxesPaymentFragment.newInstance(payment),
                                "fragmentPayAndTransferTag"
                            )
                        }
                    )
                }
            }
        }

        // Only the corporate branch of the verification effect sets this sheet's visibility to
        // true. Both the view's close action and the dialog's `onClose` set it back to false, and
        // the positive button forwards to `verificationSeeBranchClick`.
        BottomDialog(
            visible = showVerificationDialog.value,
            content = {
                VerificationView(
                    VerificationDataClass(
                        closeView = {
                            showVerificationDialog.value = false
                        },
                        title = stringResource(R.string.identification_required_info_title_key),
                        description = stringResource(R.string.identification_required_info_subtitle_key),
                        positiveBtnText = stringResource(R.string.view_branch_list_key),
                        negativeBtnText = stringResource(R.string.ok_got_it_key),
                        onPositiveBtnClick = verificationSeeBranchClick
                    )
                )
            },
            onClose = {
                showVerificationDialog.value = false
            }
        )

        // The loading view is drawn last inside the Box, so it sits over the content column. A
        // null loader value shows nothing.
        if (loaderState.value == true) {
            SetLoadingView(loaderState.value)
        }
    }
}
