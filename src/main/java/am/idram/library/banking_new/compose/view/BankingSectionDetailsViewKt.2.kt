package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.compose.BankingLoader
import am.idram.library.banking_new.compose.BankingSliderView
import am.idram.library.banking_new.data.ActionTypeEnum
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.RocketActionEnum
import am.idram.library.banking_new.viewmodel.BankingViewModel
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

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
	val sectionData = bankingViewModel.getSelectedSectionData()
	val bankingMainData by bankingViewModel.bankingMainLiveData.observeAsState()
	val bankingLoan by bankingViewModel.attachLoanLiveData.observeAsState()
	val userLiveData by bankingViewModel.userLiveData.observeAsState()
	val storySliderLiveData by bankingViewModel.getBankingSliderLiveData(sectionData?.sliderId).observeAsState()
	val scrollState = rememberScrollState()
	// The attached-loans section reads its own loan data; every other section uses the first
	// main-list entry of the same type, or null when none matches.
	val detailsData = if (sectionData?.sectionType == BankingSectionType.ATTACHED_LOANS)
		bankingLoan
	else
		bankingMainData?.firstOrNull { it.sectionData.sectionType == sectionData?.sectionType }
	
	// Holds the last long-pressed item and its section type, in that order; the alias callbacks
	// take them in reverse order, as (type, item).
	val currentLongClickItem = remember { mutableStateOf<Pair<Any, BankingSectionType>?>(null) }
	val showActionAliasSheet = remember { mutableStateOf(false) }
	// Reruns when the selected section changes; the Unit key adds no extra trigger.
	LaunchedEffect(sectionData, Unit) {
		// Reload when there is no data yet or the section was closed by an error
		if (detailsData?.mainData == null ||
			detailsData.errorAction == IdramErrorEnum.BANKING_CLOSE_SECTION
		) {
			bankingViewModel.getBankingDataBySection(sectionData?.sectionType, context)
		} else {
			// Wallet and rocket lines fetch again even when data is already held; other sections
			// reuse what is there.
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
		
		// The slider is requested whether or not the section data was reloaded.
		sectionData?.sliderId?.let { sliderId ->
			bankingViewModel.getBankingSliders(sliderId.toInt())
		}
	}
	// Seeded once from the view model; later toggles go through onInnerViewBalanceClick, which
	// gets this state.
	val isBetaTestNumber = remember { mutableStateOf(bankingViewModel.innerViewBalanceState) }
	val expandExclainer = remember { mutableStateOf(false) }
	var clickedPosition by remember {
		mutableStateOf<Int?>(null)
	}
	val isLoading by bankingViewModel.loaderState.observeAsState()
	// The Box lets the alias sheet and the loading overlay draw over the scrolling column.
	Box(contentAlignment = Alignment.TopStart) {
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
			BankingDetailsToolbar(
				title,
				isBetaTestNumber.value,
				if (sectionData?.sectionType == BankingSectionType.ROCKET_LINES) remember(userViewModel) {
					{
						onRocketLineTitleClick(userViewModel, expandExclainer)
					}
				} else null,
				remember(bankingViewModel, sectionData) {
					{
						onInnerViewBalanceClick(bankingViewModel, sectionData, isBetaTestNumber)
					}
				},
				remember(bankingViewModel, openFragmentListener, navHostController) {
					{
						onToolbarBackClick(
							bankingViewModel,
							openFragmentListener,
							navHostController
						)
					}
				})
			// Drawn whenever line info is present, whatever state the main data is in, so it sits
			// above the loader, error or content below.
			if (detailsData?.rocketLineInfo != null) {
				RocketLineView(
					lineData = detailsData.rocketLineInfo,
					userStatusEnum = userLiveData?.userStatusEnum != UserStatusEnum.STATUS_NON_PREMIUM_USER,
					isInnerViewBalanceOpened = isBetaTestNumber.value,
					isDetailsScrollInProgress = scrollState.isScrollInProgress,
					bankingViewModel = bankingViewModel,
					onRocketLineActionClick,
					idBankWebsiteClick,
					remember(bankingViewModel, navHostController) {
						{
							onRocketLineNavigationClick(bankingViewModel, navHostController)
						}
					},
					openRocketMeaningView = remember(bankingViewModel) {
						{
							onRocketMeaningClick(bankingViewModel)
						}
					},
					attachLoanData = storySliderLiveData,
					isExplainerOpened = expandExclainer.value,
					clickOnAttachedLoan = remember(loanViewModel) {
						{
							onAttachedLoanClick(loanViewModel)
						}
					},
					clickOnProfileImage = remember {
						{
							onRocketLineExplainerClick(expandExclainer)
						}
					},
					editLoanViewModel = loanViewModel,
					idBankBranchesClick
				)
			}
			
			
			if (detailsData != null) {
				when (detailsData.mainData) {
					is Loading -> {
						if (sectionData?.sectionType != null) {
							BankingLoader(sectionData.sectionType)
						}
					}
					
					
					is IdramError -> {
						// Rocket lines whose line info is not a success draw nothing for a
						// main-data error.
						if (sectionData?.sectionType == BankingSectionType.ROCKET_LINES &&
							detailsData.rocketLineInfo !is IdramSuccess
						) {
						} else {
							
							when (detailsData.mainData.errorModel.action) {
								IdramErrorEnum.BANKING_EMPTY_ERROR -> {
									// Rocket lines show the empty view without the slider.
									if (sectionData?.sectionType != BankingSectionType.ROCKET_LINES) {
										val bankingSliderData = storySliderLiveData
										BankingSliderView(
											bankingSliderData = bankingSliderData,
											onSliderItemClick = remember(bankingViewModel) {
												{
													onBankingSliderItemClick(
														bankingViewModel,
														it
													)
												}
											}
										)
									}
									EmptySectionView(
										bankingViewModel.getBankingSectionEmptyInfo(detailsData.sectionData.sectionType),
										detailsData.sectionData,
										onAddToSectionClick
									)
								}
								
								else -> {
									// Any error action other than the empty one offers a reload.
									ReloadErrorView(
										modifier = Modifier.padding(horizontal = 16.dp),
										onReloadClick = remember(sectionData, bankingViewModel, context) {
											{
												onSectionReloadClick(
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
						// Wallet has its own layout; every other section goes through the list
						// view.
						if (sectionData?.sectionType == BankingSectionType.WALLET) {
							WalletDetailsView(
								walletDetails = detailsData.mainData.data,
								isBetaTestNumber = isBetaTestNumber.value,
								userAccountId = userViewModel.getUserAccountId(),
								onActionItemClick,
								userViewModel.getUserWalletLimit(),
								userViewModel.getUserWalletLimitDescription()
							)
						} else {
							BankingDetailsListView(
								scrollState.isScrollInProgress,
								detailsData.sectionData,
								detailsData.mainData.data,
								bankingViewModel.getBankingSectionEmptyInfo(detailsData.sectionData.sectionType),
								isBetaTestNumber.value,
								onItemClick,
								onAddToSectionClick,
								clickedPosition,
								remember {
									{
										clickedPosition = it
									}
								},
								clickOnProfileImage,
								onStatusClick,
								remember {
									{
										sectionType,sourceId->
										onSectionItemLongClick(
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
			
			BackHandler(false, remember(navHostController) {
				{
					onDetailsBackPressed(navHostController)
				}
			})
		}
		if (showActionAliasSheet.value) {
			// Whether the sheet opens depends on the alias already applied to the long-pressed
			// item.
			val currentAliasNumber =
				getAppliedAliasNumber(currentLongClickItem.value?.second, currentLongClickItem.value?.first)
			// A null or empty alias counts as none applied.
			if (!currentAliasNumber.isNullOrEmpty()) {
				OpenBottomSheet(
					onDismiss = remember { { showActionAliasSheet.value = false } },
					removeCard = remember(deleteAlias, bankingViewModel) {
						{
							onRemoveAliasClick(currentLongClickItem, bankingViewModel, deleteAlias)
						}
					},
					editCard = remember(editAlias) {
						{
							// Swaps the pair back to (type, item) for editAlias.
							currentLongClickItem.value?.let { item ->
								editAlias(item.second, item.first)
							}
						}
					},
					editButtonText = stringResource(id = R.string.change_alias_key),
					removeButtonText = stringResource(id = R.string.remove_alias_key)
				)
			} else {
				// No alias applied yet: skip the sheet and go straight to editing
				showActionAliasSheet.value = false
				currentLongClickItem.value?.let { item ->
					editAlias(item.second, item.first)
				}
			}
		}
		// Drawn last so it covers everything else; a null loader state counts as not loading.
		if (isLoading == true) {
			SetLoadingView(isLoading)
		}
	}
}
