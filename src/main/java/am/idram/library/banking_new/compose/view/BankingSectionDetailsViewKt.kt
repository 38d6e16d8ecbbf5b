package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.compose.AddToBankingSectionView
import am.idram.library.banking_new.compose.BankingItem
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingSectionEmptyInfo
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.RocketActionEnum
import am.idram.library.banking_new.data.RocketLineWIthUiSettingsData
import am.idram.library.banking_new.data.response_model.Accesses
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.payment_screen.data.AttachCardModel
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.compose.BankingLoader
import am.idram.library.banking_new.compose.BankingSliderView
import am.idram.library.banking_new.data.ActionTypeEnum
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.groups_new.compose.composeUtil.OpenBottomSheet
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.ReloadErrorView
import am.idram.library.util.SetLoadingView
import am.idram.library.util.getIdramString
import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import am.idram.library.banking_new.compose.RocketLineDisableAlertView
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.OrangeButton
import am.idram.library.util.borderRadius
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import java.util.Locale
import am.idram.library.banking_new.compose.ItemLoadingState
import am.idram.library.banking_new.compose.ItemReloadState
import am.idram.library.banking_new.compose.NotEligibleRocketView
import am.idram.library.banking_new.compose.RestrictionDialog
import am.idram.library.network.base.IdramResult
import am.idram.library.stories.data.StorySliderData
import android.content.Intent
import android.net.Uri
import am.idram.library.authorization.data.response_model.UserBalanceInfo
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.util.copyTextToClipboard
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue

// Helper functions for the rocket line progress view and the composable that draws
// the list of banking sections and their items.

internal fun rocketLineProgress(data: RocketLineWIthUiSettingsData) = data.rocketLineLimit?.progressPercent?.toFloat() ?: 0f

private val emptyIndicatorDraw: DrawScope.() -> Unit = {

}

/**
 * Function value that runs the given action at once and adds nothing else, so it can be passed
 * where a higher-order (() -> Unit) -> Unit is expected.
 */
internal val invokeAction: (() -> Unit) -> Unit = { action ->
    action.invoke()
}

/**
 * Forwards INCREASE_LIMIT_ACTION only while the limit is not reached, so callers need no check of
 * their own: (false, cb) calls cb(INCREASE_LIMIT_ACTION), while (true, cb) does nothing and cb is
 * never called.
 */
internal val increaseLimitUnlessReached: (isLimitReached: Boolean, onAction: (RocketActionEnum) -> Unit) -> Unit =
    { isLimitReached, onAction ->
        if (!isLimitReached) {
            onAction(RocketActionEnum.INCREASE_LIMIT_ACTION)
        }
    }

/**
 * Applies the callback to the accesses value. The callback comes first in the argument order, so
 * call it as forwardAccesses(cb, accesses).
 */
internal val forwardAccesses: ((Accesses) -> Unit, Accesses) -> Unit = { callback, accesses ->
    callback(accesses)
}

/**
 * Draws one BankingItem per entry of bankingData.wholeList, then the add-to-section entry when the
 * section allows it. When wholeList is null, only the top spacer and possibly the add view appear.
 * Each item is handed on as Any, so the callbacks and the ATTACHED_CARDS cast depend on the
 * section type matching the item's real type.
 */
@Composable
fun BankingDetailsListView(
    isEditMode: Boolean = false,
    selectedSection: BankingSectionModel,
    bankingData: BankingItemModel,
    emptyInfo: BankingSectionEmptyInfo?,
    isDragging: Boolean,
    onItemClick: (BankingSectionModel, Any, Int, BankingItemModel) -> Unit,
    onSectionSelected: ((BankingSectionModel) -> Unit)? = {},
    selectedItemIndex: Int?,
    setDraggedItem: (position: Int) -> Unit,
    onAttachedCardClick: ((bindingId: String?) -> Unit)? = null,
    onStatusClick: (Any?, BankingSectionType, String) -> Unit,
    editAlias: (BankingSectionType, Any) -> Unit,
    onUnblockOrActivateClick: (clickedItem: Any) -> Unit,
    bankingViewModel: BankingViewModel,
) {

    // The 16.dp gap before the first row is drawn even when the list is null or empty.
    Spacer(modifier = Modifier.height(16.dp))
    // Each row gets its own list index for clicks and for setDraggedItem, which ignores
    // dragStartIndex and reports that index. isSelected is true for every row when
    // selectedItemIndex is null; with selectedItemIndex = 2, only row 2 gets false. The
    // attached-card click is wired only for ATTACHED_CARDS, where the item is cast to
    // AttachCardModel? and its bindingId is passed on; every other section gets null.
    bankingData.wholeList?.forEachIndexed { index, it ->
        BankingItem(
            modifier = Modifier.padding(horizontal = 16.dp),
            isEditMode = isEditMode,
            sectionType = selectedSection.sectionType,
            item = it,
            index = index,
            isDragging = isDragging,
            isSelected = selectedItemIndex == null || selectedItemIndex != index,
            onItemClick = {
                onItemClick(selectedSection, it, index, bankingData)
            },
            setDraggedItem = { dragStartIndex ->
                setDraggedItem(index)
            },
            onAttachedCardClick = if (selectedSection.sectionType == BankingSectionType.ATTACHED_CARDS) {
                { onAttachedCardClick?.invoke((it as AttachCardModel?)?.bindingId) }
            } else null,
            onEditAlias = { editAlias(selectedSection.sectionType, it) },
            onStatusClick = onStatusClick,
            onUnblockOrActivateClick = onUnblockOrActivateClick,
            bankingViewModel = bankingViewModel
        )

        // A 10.dp gap follows every row, including the last, so the add view also sits 10.dp below
        // the list.
        Spacer(modifier = Modifier.height(10.dp))
    }

    // btnTextId is null when emptyInfo is null. onSectionSelected is nullable and is safe-called,
    // so a null callback makes the add click a no-op.
    if (selectedSection.canAddToSection) {
        AddToBankingSectionView(
            onAddToSectionClicked = {
                onSectionSelected?.invoke(selectedSection)
            },
            sectionType = selectedSection.sectionType,
            btnTextId = emptyInfo?.btnTextId
        )
    }

}

/**
 * Screen for a single banking section. It reads the selected section from the view model and draws
 * a toolbar, an optional rocket line block and a body chosen by the section's load state. Overlays
 * for the alias sheet and the loader are stacked in the outer Box.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun BankingSectionDetailsView(
	openFragmentListener: OpenFragmentListener,
	bankingViewModel: BankingViewModel,
	loanViewModel: LoanViewModel,
	navHostController: NavHostController,
	onItemClick: (BankingSectionModel, Any, Int, BankingItemModel) -> Unit,
	clickOnProfileImage: ((String) -> Unit)?,
	userViewModel: UserViewModel,
	onActionItemClick: (ActionTypeEnum) -> Unit,
	onStatusClick: (Any, BankingSectionType, String) -> Unit,
	onAddToSectionClick: (BankingSectionModel) -> Unit,
	onRocketLineActionClick: (RocketActionEnum) -> Unit,
	idBankWebsiteClick: () -> Unit,
	onUnblockOrActivateClick: (Any) -> Unit,
	editAlias: (BankingSectionType, Any) -> Unit,
	deleteAlias: (BankingSectionType, Any) -> Unit,
	idBankBranchesClick: () -> Unit,
) {
	val context = LocalContext.current
	// Read as a plain property of the view model on each recomposition, not observed, so every
	// value below is derived from whatever it holds at that moment.
	val sectionData = bankingViewModel.selectedSectionData
	// Each observeAsState value is null until its LiveData first emits, so every use below is
	// null-safe.
	val bankingMainData by bankingViewModel.bankingMainLiveData.observeAsState()
	val bankingLoan by bankingViewModel.attachLoanLiveData.observeAsState()
	val userLiveData by bankingViewModel.userLiveData.observeAsState()
	// The slider LiveData is looked up by this section's sliderId, which may be null when the
	// section has no slider.
	val storySliderLiveData by bankingViewModel.getBankingSliderLiveData(sectionData?.sliderId).observeAsState()
	val scrollState = rememberScrollState()
	// For ATTACHED_LOANS the entry comes from the loan LiveData. Every other section takes the
	// first main-list entry whose section type matches. When the list is not loaded or has no
	// match, detailsData is null, and then no rocket block, loader or body is drawn.
	val detailsData = if (sectionData?.sectionType == BankingSectionType.ATTACHED_LOANS)
		bankingLoan
	else
		bankingMainData?.firstOrNull { it.sectionData.sectionType == sectionData?.sectionType }
	
	// Holds the (item, section type) pair whose alias actions are pending. selectSectionPair
	// writes it from the list, and the sheet, rename and delete handlers below read it.
	val currentLongClickItem = remember { mutableStateOf<Pair<Any, BankingSectionType>?>(null) }
	val showActionAliasSheet = remember { mutableStateOf(false) }
	// Keyed on sectionData, so the block runs again when the selected section changes, not on
	// every recomposition. It reads detailsData as it stood at launch. With data already present,
	// only WALLET and ROCKET_LINES are refetched; for example, a cached ATTACHED_CARDS entry is
	// shown without a new request.
	LaunchedEffect(sectionData, Unit) {
		// Reload when there is no data yet or the section was closed by an error
		if (detailsData?.mainData == null ||
			detailsData.errorAction == IdramErrorEnum.BANKING_CLOSE_SECTION
		) {
			// With no selected section, the section type passed here is null.
			bankingViewModel.getBankingDataBySection(sectionData?.sectionType, context)
		} else {
			when (sectionData?.sectionType) {
				BankingSectionType.WALLET -> {
					bankingViewModel.getBankingDataBySection(sectionData?.sectionType, context)
				}
				
				BankingSectionType.ROCKET_LINES -> {
					bankingViewModel.getBankingDataBySection(sectionData?.sectionType, context)
				}
				
				else -> {}
			}
		}
		
		// The slider request runs after the section request is issued, and is skipped when the
		// section has no sliderId.
		sectionData?.sliderId?.let { sliderId ->
			bankingViewModel.getBankingSliders(sliderId.toInt())
		}
	}
	// Seeded once from the view model; later toggles go through toggleBalanceVisibility, which
	// gets this state.
	val isBalanceVisible = remember { mutableStateOf(bankingViewModel.innerViewBalanceState) }
	// Set through openSettingsAndRefreshUserData from the rocket-lines toolbar action, and cleared
	// through hideSettings from RocketLineView's onDismiss. RocketLineView shows its settings view
	// while this is true.
	val isSettingsVisible = remember { mutableStateOf(false) }
	// Row index reported by the list's setDraggedItem callback, passed back to the list as
	// selectedItemIndex. It starts at null, so every row initially counts as selected.
	var clickedPosition by remember {
		mutableStateOf<Int?>(null)
	}
	// A null value counts as not loading, because the overlay below checks for true explicitly.
	val isLoading by bankingViewModel.loaderState.observeAsState()
	Box(contentAlignment = Alignment.TopStart) {
		// The toolbar, rocket block and section body share one vertical scroll. The 140.dp bottom
		// padding extends the scrollable height past the last item.
		Column(
			modifier = Modifier
				.fillMaxSize()
				.verticalScroll(scrollState)
				.background(colorResource(id = R.color.main_background))
				.padding(bottom = 140.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			val title = getIdramString(context, sectionData?.titleResName)
			// The arguments are positional: title, balance visibility, a settings action passed
			// only for ROCKET_LINES (null elsewhere), the balance toggle and the back action. The
			// remember keys keep each lambda stable until the captured objects change.
			BankingDetailsToolbar(
				title,
				isBalanceVisible.value,
				if (sectionData?.sectionType == BankingSectionType.ROCKET_LINES) remember(userViewModel) {
					{
						openSettingsAndRefreshUserData(userViewModel, isSettingsVisible)
					}
				} else null,
				remember(bankingViewModel, sectionData) {
					{
						toggleBalanceVisibility(bankingViewModel, sectionData, isBalanceVisible)
					}
				},
				remember(bankingViewModel, openFragmentListener, navHostController) {
					{
						navigateBackOrClose(
							bankingViewModel,
							openFragmentListener,
							navHostController
						)
					}
				})
			// Drawn whenever the entry carries rocketLineInfo, whatever the section type.
			// isNotNonPremiumUser is also true while userLiveData is still null, because null !=
			// STATUS_NON_PREMIUM_USER.
			if (detailsData?.rocketLineInfo != null) {
				RocketLineView(
					value = detailsData.rocketLineInfo,
					isNotNonPremiumUser = userLiveData?.userStatusEnum != UserStatusEnum.STATUS_NON_PREMIUM_USER,
					isBalanceVisible = isBalanceVisible.value,
					isLoading = scrollState.isScrollInProgress,
					bankingViewModel = bankingViewModel,
					onRocketLineActionClick,
					idBankWebsiteClick,
					remember(bankingViewModel, navHostController) {
						{
							openOverdueLoans(bankingViewModel, navHostController)
						}
					},
					reload = remember(bankingViewModel) {
						{
							loadRocketLines(bankingViewModel)
						}
					},
					sliderResult = storySliderLiveData,
					isSettingsVisible = isSettingsVisible.value,
					onCombineClick = remember(loanViewModel) {
						{
							loadRocketLineGrouping(loanViewModel)
						}
					},
					onDismiss = remember {
						{
							hideSettings(isSettingsVisible)
						}
					},
					loanViewModel = loanViewModel,
					idBankBranchesClick
				)
			}
			
			
			// The body is chosen by the state of the entry's mainData. A result that is none of
			// Loading, IdramError or IdramSuccess draws nothing here.
			if (detailsData != null) {
				when (val mainData = detailsData.mainData) {
					is Loading -> {
						// The loader is typed by section, so nothing is drawn while the section
						// type is unknown.
						if (sectionData?.sectionType != null) {
							BankingLoader(sectionData.sectionType)
						}
					}
					
					
					is IdramError -> {
						// For ROCKET_LINES whose rocket result is not a success, this branch draws
						// nothing. The loading or error state comes only from RocketLineView
						// above.
						if (sectionData?.sectionType == BankingSectionType.ROCKET_LINES &&
							detailsData.rocketLineInfo !is IdramSuccess
						) {
						} else {
							
							// An empty-data error gets the slider and the empty view. Every other
							// error action gets a reload button.
							when (mainData.errorModel.action) {
								IdramErrorEnum.BANKING_EMPTY_ERROR -> {
									// The slider goes above the empty view for every section
									// except ROCKET_LINES, which shows its slider inside
									// RocketLineView instead.
									if (sectionData?.sectionType != BankingSectionType.ROCKET_LINES) {
										val bankingSliderData = storySliderLiveData
										BankingSliderView(
											bankingSliderData = bankingSliderData,
											onSliderItemClick = remember(bankingViewModel) {
												{
													openStorySlider(
														bankingViewModel,
														it
													)
												}
											}
										)
									}
									// Empty-state info is looked up by the entry's own section
									// type, which for ATTACHED_LOANS comes from the loan data
									// rather than the main list.
									EmptySectionView(
										bankingViewModel.getBankingSectionEmptyInfo(detailsData.sectionData.sectionType),
										detailsData.sectionData,
										onAddToSectionClick
									)
								}
								
								else -> {
									// Reload goes through loadSectionOrRocketLoans with the
									// section, view model and context captured in the remember
									// keys.
									ReloadErrorView(
										modifier = Modifier.padding(horizontal = 16.dp),
										onReLoadClick = remember(sectionData, bankingViewModel, context) {
											{
												loadSectionOrRocketLoans(
													sectionData,
													bankingViewModel,
													context
												)
											}
										}
									)
								}
							}
						}
					}
					
					is IdramSuccess -> {
						// WALLET draws a dedicated view. The account id, wallet limit and limit
						// description are read from the user view model on each recomposition.
						if (sectionData?.sectionType == BankingSectionType.WALLET) {
							WalletDetailsView(
								bankingData = mainData.data,
								isVisibleBalance = isBalanceVisible.value,
								userId = userViewModel.getUserAccountId(),
								onActionItemClick,
								userViewModel.getUserWalletLimit(),
								userViewModel.getUserWalletLimitDescription()
							)
						} else {
							// The arguments are positional in BankingDetailsListView's parameter
							// order. The profile-image callback turns a null bindingId into an
							// empty string, and the status callback drops null items, so
							// onStatusClick only ever receives a non-null item.
							BankingDetailsListView(
								scrollState.isScrollInProgress,
								detailsData.sectionData,
								mainData.data,
								bankingViewModel.getBankingSectionEmptyInfo(detailsData.sectionData.sectionType),
								isBalanceVisible.value,
								onItemClick,
								onAddToSectionClick,
								clickedPosition,
								remember {
									{
										// Stores the index reported by the list, which is then fed
										// back as selectedItemIndex on the next recomposition.
										clickedPosition = it
									}
								},
								clickOnProfileImage?.let { onImageClick -> { bindingId: String? -> onImageClick(bindingId.orEmpty()) } },
								{ item, type, balance -> item?.let { onStatusClick(it, type, balance) } },
								remember {
									{
										// Alias edits from the list do not go straight to
										// editAlias. They record the pair and sheet flag through
										// selectSectionPair, and the block after the Column
										// decides between the sheet and a direct edit.
										sectionType,sourceId->
										selectSectionPair(
											currentLongClickItem,
											showActionAliasSheet,
											sectionType,sourceId
										)
									}
								},
								onUnblockOrActivateClick,
								bankingViewModel
							)
						}
					}
				}
			}
			
			// Registered with enabled = false, so it does not take back presses; goBack runs only
			// if that flag becomes true.
			BackHandler(false, remember(navHostController) {
				{
					goBack(navHostController)
				}
			})
		}
		// Placed in the Box after the Column, so the sheet draws over the scrolling content.
		if (showActionAliasSheet.value) {
			// The applied alias, if any, is looked up from the stored section type and item. Both
			// are null when nothing is stored.
			val currentAliasNumber =
				getAppliedAliasNumber(currentLongClickItem.value?.second, currentLongClickItem.value?.first)
			if (!currentAliasNumber.isNullOrEmpty()) {
				// Delete passes the stored pair and the view model to confirmSelectedSection.
				// Rename calls editAlias with the pair's type and item, in the reverse order of
				// how the pair stores them.
				OpenBottomSheet(
					closeBottomSheet = remember { { showActionAliasSheet.value = false } },
					onDeleteClick = remember(deleteAlias, bankingViewModel) {
						{
							confirmSelectedSection(currentLongClickItem, bankingViewModel, deleteAlias)
						}
					},
					onRenameClick = remember(editAlias) {
						{
							currentLongClickItem.value?.let { item ->
								editAlias(item.second, item.first)
							}
						}
					},
					renameLabel = stringResource(id = R.string.change_alias_key),
					deleteLabel = stringResource(id = R.string.remove_alias_key)
				)
			} else {
				// No alias applied yet: skip the sheet and go straight to editing
				showActionAliasSheet.value = false
				// The flag is cleared during composition, so the next recomposition skips this
				// block and editAlias runs only once for this trigger.
				currentLongClickItem.value?.let { item ->
					editAlias(item.second, item.first)
				}
			}
		}
		// Drawn last in the Box, so the loading view covers everything above it.
		if (isLoading == true) {
			SetLoadingView(isLoading)
		}
	}
}

/**
 * Rocket line card shown when there is no usable line yet. The title, description and amount text
 * are chosen from the action type and the available amount. A restricted access replaces the
 * action button with an alert whose learn-more click hands the access back to the caller.
 */
@Composable
fun HaveNotRocketLineView(
    actionType: RocketActionEnum ,
    onButtonClick: (() -> Unit)? = {},
    textRes: Int?,
    amount: Double?,
    accesses: Accesses?,
    loanViewModel: LoanViewModel,
    onRocketLineDisableLearnMoreClick: ((Accesses) -> Unit),
) {
    // Defaults: the title from the action's nameRes, the description from textRes, and a fixed
    // amount text that is kept unless the verify case below has a positive amount.
    var title = actionType.nameRes
    var description = textRes
    var amountText = "10,000,000.00 AMD"

    // Only VERIFY_ACTION changes the defaults. With amount 0.0 the title becomes the apply title.
    // With amount 1500.0 the title and description switch to the activate strings and the amount
    // text is built from the formatted value plus " AMD". With a null amount, the -1 fallback
    // fails both checks, so the defaults stay.
    when(actionType) {
        RocketActionEnum.VERIFY_ACTION -> {
            if((amount?: -1) == 0.0) {
                title = RocketActionEnum.APPLY_ACTION.nameRes
                description = description
            }  else if ((amount ?: -1.0) > 0.0) {
                title = R.string.activate_key
                description = R.string.activate_your_key
                amountText = "${getFormattedValue(formatMoney(amount))} AMD"
            }
        }
        RocketActionEnum.APPLY_ACTION -> {
            description = description
        }
        else -> {
            description = description
        }
    }

    // Runs from transparent to the gradient end colour along the given pixel offsets, drawn over
    // the background image by the modifier below.
    val gradient = Brush.linearGradient(
        colors = listOf(
            Color.Transparent,
            colorResource(R.color.rocket_line_gradient_end)
        ),
        start = Offset(-100f, 100f),
        end = Offset(-10f, -300f)
    )

    // Modifier order matters: the corners are rounded first, then the image is painted cropped,
    // the gradient is laid over it, and only then is the inner 16.dp padding applied, so the image
    // and gradient fill the padded area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .borderRadius(8)
            .paint(
                painterResource(id = R.drawable.ic_background_rocket_line),
                contentScale = ContentScale.Crop,
            )
            .background(gradient)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = getIdramString(LocalContext.current, description),
            modifier = Modifier.fillMaxWidth(),
            style = CustomTextStyles.text14Static1Weight400.textStyleWithColor()
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = amountText,
            style = CustomTextStyles.text22Static1Weight700.textStyleWithColor()
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Uppercased with Locale.ROOT, so the casing does not change with the device language.
        Text(
            text = stringResource(id = R.string.rocket_line_limit).uppercase(Locale.ROOT),
            modifier = Modifier.background(
                color = colorResource(id = R.color.primary_accent_1)
            ),
            style = CustomTextStyles.text13Static1Weight700.textStyleWithColor()
        )
        // A restricted access shows the warning with a learn-more link. Any other case, including
        // null accesses, shows the orange action button.
        if (accesses?.restricted == true) {
            Spacer(modifier = Modifier.height(30.dp))
            // The description is resolved through the loan view model, and a null result becomes
            // an empty warning text.
            val warningMessage = loanViewModel.getFinalString(accesses.description).orEmpty()
            val onLearnMore = remember(onRocketLineDisableLearnMoreClick, accesses) {
                {
                    onRocketLineDisableLearnMoreClick(accesses)
                }
            }
            RocketLineDisableAlertView(
                warningMessage = warningMessage,
                onLearnMore = onLearnMore,
                textStyle = CustomTextStyles.text14Static1Weight400
                    .textStyleWithColor().copy(textAlign = TextAlign.Center),
                acceptTextStyle = CustomTextStyles.text14Static1Weight700
                    .textStyleWithColor().toSpanStyle()
            )
        } else {
            Spacer(modifier = Modifier.height(38.dp))
            // A null onButtonClick makes the button click a no-op.
            val onRocketLineClick: () -> Unit = remember(onButtonClick) {
                {
                    onButtonClick?.invoke()
                }
            }
            OrangeButton(
                onClick = onRocketLineClick,
                text = getIdramString(LocalContext.current, title)
            )
        }
    }
}

/**
 * Draws the rocket line block from a result value. A null value draws nothing, not even the
 * settings view or the dialog. While drawing, it also works out whether the settings switcher is
 * enabled.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun RocketLineView(
    value: IdramResult<RocketLineWIthUiSettingsData>?,
    isNotNonPremiumUser: Boolean,
    isBalanceVisible: Boolean,
    isLoading: Boolean = false,
    bankingViewModel: BankingViewModel,
    onActionClick: (RocketActionEnum) -> Unit,
    idBankWebsiteClick: () -> Unit,
    openOverdueLoansPage: () -> Unit,
    reload: () -> Unit,
    sliderResult: IdramResult<List<StorySliderData>>?,
    isSettingsVisible: Boolean,
    onCombineClick: () -> Unit,
    onDismiss: () -> Unit,
    loanViewModel: LoanViewModel,
    idBankBranchesClick: () -> Unit,
) {
    // Local to this composable, and opened only by the learn-more callbacks below, which first
    // store the access to show in activeAccess.
    var isRestrictionDialogVisible by remember {
        mutableStateOf(false)
    }
    var activeAccess: Accesses? by remember {
        mutableStateOf(null)
    }

    val context = LocalContext.current
    if (value != null) {
        // The when draws the content for each state and also yields the switcher flag. Error,
        // loading and any other state yield false.
        val isPaymentLimitSwitcherEnabled = when (value) {
            is IdramError -> {
                when (value.errorModel.action) {
                    IdramErrorEnum.BANKING_EMPTY_ERROR -> {
                        // An empty-data error shows its message without a retry action.
                        // Not-eligible shows a view wired to the website click. Any other error
                        // shows a reload that calls reload.
                        ItemReloadState(errorTextBody = context.getIdramString(value.errorModel.message))
                    }
                    IdramErrorEnum.ROCKET_NOT_ELIGIBLE -> {
                        NotEligibleRocketView(onClick = idBankWebsiteClick)
                    }
                    else -> {
                        ItemReloadState(onClick = reload)
                    }
                }
                false
            }
            is Loading -> {
                ItemLoadingState()
                false
            }
            is IdramSuccess -> {
                // The slider is shown only when the UI settings allow it. A slider item click
                // requests details by its id, with 0 used when the id is null.
                if (value.data.rocketLineUiSettings?.canShowSlider() == true) {
                    BankingSliderView(sliderResult) { onMoreClick ->
                        bankingViewModel.getBankingSliderDetails(onMoreClick.id ?: 0)
                    }
                }

                // The view model maps the three display flags to one action type, which decides
                // both the view below and the action sent on click.
                val actionType = bankingViewModel.setActionType(
                    value.data.rocketLineUiSettings?.displayApplyButton,
                    value.data.rocketLineUiSettings?.displayVerifyButton,
                    value.data.rocketLineUiSettings?.displayIncreaseButton
                )

                // AvailableRocketLineView is reached only for a user who is not non-premium and an
                // action that is neither verify nor apply. Otherwise HaveNotRocketLineView is drawn.
                if (!isNotNonPremiumUser || actionType == RocketActionEnum.VERIFY_ACTION ||
                    actionType == RocketActionEnum.APPLY_ACTION
                ) {
                    // The access used is the first one whose productKey is
                    // "ROCKET_LINE_LIMIT_REVIEW". When none matches, accesses is null and the
                    // button is shown instead of the alert.
                    HaveNotRocketLineView(
                        actionType = actionType,
                        onButtonClick = { onActionClick(actionType) },
                        textRes = value.data.rocketLineUiSettings?.titleRes,
                        amount = value.data.rocketLineLimit?.availableLimit,
                        accesses = value.data.accesses?.firstOrNull { it.productKey == "ROCKET_LINE_LIMIT_REVIEW" },
                        loanViewModel = loanViewModel,
                        onRocketLineDisableLearnMoreClick = {
                            activeAccess = it
                            isRestrictionDialogVisible = true
                        }
                    )
                } else {
                    // Receives the same learn-more handling, so either view can open the
                    // restriction dialog.
                    AvailableRocketLineView(
                        data = value.data,
                        isBalanceVisible = isBalanceVisible,
                        isLoading = isLoading,
                        openOverdueLoansPage = openOverdueLoansPage,
                        onActionClick = onActionClick,
                        onCombineClick = onCombineClick,
                        loanViewModel = loanViewModel,
                        onRocketLineDisableLearnMoreClick = {
                            activeAccess = it
                            isRestrictionDialogVisible = true
                        }
                    )
                }
                // Only an explicit true enables the switcher; a null settings object or a null
                // flag gives false.
                value.data.rocketLineUiSettings?.usePaymentLimitSwitcherEnabled == true
            }
            else -> false
        }

        // The settings view shows while isSettingsVisible is set; the switcher flag computed above
        // is passed as its enabled flag.
        if (isSettingsVisible) {
            RocketLineSettingsView(
                onDismiss = onDismiss,
                enabled = isPaymentLimitSwitcherEnabled,
                bankingViewModel = bankingViewModel
            )
        }

        // The title and info text are resolved through the loan view model, falling back to "".
        // The number field shows the access's dateFrom, also falling back to "".
        if (isRestrictionDialogVisible) {
            RestrictionDialog(
                onDismissRequest = {
                    isRestrictionDialogVisible = false
                },
                title = loanViewModel.getFinalString(activeAccess?.title) ?: "",
                number = activeAccess?.dateFrom ?: "",
                infoText = loanViewModel.getFinalString(activeAccess?.description) ?: "",
                onCallClick = {
                    // Opens the dialer with the customer service number
                    context.startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:+374 00 000000")))
                },
                onCTAClick = { idBankBranchesClick() }
            )
        }
    }
}

/**
 * Wallet card laid out top to bottom: the wallet label, the number with a copy icon, the balance,
 * and a limit row. Its tap sets the caller's state to true, so the caller decides what that state
 * opens.
 */
@Composable
internal fun ColumnScope.WalletCardContent(
    info: UserBalanceInfo?,
    isBalanceVisible: Boolean,
    walletNumber: String,
    context: Context,
    state: MutableState<Boolean>,
    limitAmount: String,
) {
    // Used only for the copy icon. Passing indication = null there means the tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    //region Wallet Card Content
    Column(
        modifier = Modifier
            .fillMaxSize()
            .borderRadius(16)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        colorResource(R.color.table_bg_static_gradient_start),
                        colorResource(R.color.table_bg_static_gradient_end),
                    )
                )
            )
            .padding(horizontal = 24.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //region Wallet number
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_idram),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = colorResource(R.color.primary_accent_1),
            )

            Text(
                text = stringResource(R.string.idram_wallet_key),
                style = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral4),
            )
        }

        Spacer(Modifier.height(6.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = walletNumber,
                style = textStyleWithColor(textStyle = CustomTextStyles.text16Neutral4Weight700),
            )

            // The remember keys on context and walletNumber, so a changed number gets a new lambda
            // that copies the current value.
            Icon(
                painter = painterResource(R.drawable.ic_mn_copy),
                contentDescription = "",
                modifier = Modifier
                    .size(20.dp)
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick =
                            remember(context, walletNumber) {
                                {
                                    copyWalletNumber(
                                        context = context,
                                        walletNumber = walletNumber,
                                    )
                                }
                            }
                    ),
                tint = colorResource(R.color.neutral_8)
            )
        }

        // This spacer and the one below the balance each take weight 1f, so they split the card's
        // free height equally between the number block, the balance and the limit row.
        Spacer(modifier = Modifier.weight(1f))
        //endregion

        Text(
            text = stringResource(R.string.balance_key),
            style = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral4),
        )

        Spacer(Modifier.height(5.dp))

        // An absent balance info gives an empty balance string. Hiding the balance is left to
        // BankingBalanceView.
        BankingBalanceView(
            style = CustomTextStyles.text20Neutral3Weight700,
            isBalanceVisible = isBalanceVisible,
            balance = info?.strBalance ?: "",
        )

        // A tap anywhere on the limit row below sets state to true through openSectionSheet, with
        // no ripple.
        Spacer(modifier = Modifier.weight(1f))

        //region Wallet limit value View
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick =
                        remember {
                            { openSectionSheet(state) }
                        }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_info_tiny),
                contentDescription = "",
                tint = colorResource(R.color.neutral_9)
            )

            Spacer(Modifier.width(5.dp))

            // Weighted, single-line and ellipsized, so a long label shrinks before the amount text
            // does.
            Text(
                text = stringResource(R.string.wallet_limit_key),
                modifier = Modifier.weight(1f),
                style = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral4Weight400),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Spacer(Modifier.width(5.dp))

            // No separator is inserted between limitAmount and "AMD", so any spacing must already
            // be part of limitAmount.
            Text(
                text = "${limitAmount}AMD",
                maxLines = 1,
                style = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral2Weight700),
            )
        }
    }
}

//region copyWalletNumber
private fun copyWalletNumber(
    context: Context,
    walletNumber: String,
) {
    context.copyTextToClipboard(walletNumber)
}
//endregion

//region Bottom Sheet Handlers
private fun openSectionSheet(state: MutableState<Boolean>) {
    setSheetVisible(state, true)
}

private fun hideSectionSheet(state: MutableState<Boolean>) {
    setSheetVisible(state, false)
}

/**
 * Sole writer of the sheet flag for the open and hide helpers above.
 */
private fun setSheetVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}
//endregion

//region pagerGraphicsLayer
private fun pagerGraphicsLayer(
    state: PagerState,
    i: Int,
    graphicsLayer: GraphicsLayerScope,
) {
    // Distance of page i from the current scroll position, in pages. For example, currentPage 2,
    // offset fraction 0.25 and i = 2 give 0.25, so the fraction is 0.75 and both scaleY and alpha
    // are 0.975. Page 3 gives 0.75, so 0.925. Any distance of 1 or more is clamped to 0.9.
    val pageOffset = (state.currentPage - i + state.currentPageOffsetFraction).absoluteValue

    graphicsLayer.scaleY = lerp(
        start = 0.90f,
        stop = 1f,
        fraction = 1f - pageOffset.coerceIn(0f, 1f)
    )

    graphicsLayer.alpha = lerp(
        start = 0.9f,
        stop = 1f,
        fraction = 1f - pageOffset.coerceIn(0f, 1f)
    )
}
//endregion

//region Section selector
private fun selectSectionByTitle(
    list: List<Int>,
    state: MutableState<SelectedSectionEnum>,
    i: Int,
) {
    // i must be a valid index into list, and list[i] must equal the titleRes of some
    // SelectedSectionEnum entry; otherwise list access or first throws.
    val section = SelectedSectionEnum.entries.first { it.titleRes == list[i] }

    selectSection(state, section)
}

/**
 * Writes the chosen entry into the caller's state, which recomposes whatever reads it.
 */
private fun selectSection(state: MutableState<SelectedSectionEnum>, section: SelectedSectionEnum) {
    state.value = section
}
//endregion

//region actionTypeHandler
private fun payAndTransferClick(onAction: ((ActionTypeEnum) -> Unit)) {
    // Sends PAY_AND_TRANSFER to the given handler.
    onAction(ActionTypeEnum.PAY_AND_TRANSFER)
}

private fun topUpClick(onAction: (ActionTypeEnum) -> Unit) {
    // Sends TOP_UP to the given handler.
    onAction(ActionTypeEnum.TOP_UP)
}
//endregion
