/*
 * Adds one banking section to a lazy list as a run of keyed items: a header row, then either one
 * state item or one item per product, then a bottom spacer when the section is last. What follows
 * the header is chosen first by the section's mainData result (Loading, IdramError by its action,
 * IdramSuccess) and then, for loaded data, by needToOpenSection. The expand state, the excluded
 * item pair and the balance visibility all come from the caller and bankingViewModel. Each user
 * action goes back out through a callback, so the function reads state but changes none itself.
 * Item keys are built from sectionType.name, so the sections in one list need distinct types to
 * keep their keys unique.
 */
package am.idram.library.banking_new.compose

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.banking_new.data.BankingExpandStateEnum
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.getIdramString
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * One section of the banking list: a header (title and expand chevron) and, below it, the state of
 * the section's data. Loading shows the loader, an empty section the add button, a closed or
 * not-eligible one its own view, other errors a reload row; loaded products are drawn with
 * BankingSectionContent in the section's expand state (needToOpenSection), nothing while CLOSED.
 */
fun LazyListScope.bankingSection(
    bankingViewModel: BankingViewModel,
    bankingMainModel: BankingMainModel,
    needToOpenSection: BankingExpandStateEnum?,
    isLastSection: Boolean,
    onItemClick: (BankingSectionModel, Any?, Int, BankingItemModel) -> Unit,
    currentExcludedBankingDataId: Pair<Int, BankingSectionType>?,
    isCompact: Boolean,
    isRefreshEnabled: Boolean,
    context: Context,
    idBankWebsiteClick: () -> Unit,
    onStatusClick: (Any, BankingSectionType, String) -> Unit,
    onChangeAlias: (BankingSectionType, Any?) -> Unit,
    onMainClick: ((BankingMainModel) -> Unit)?,
    onUnblockOrActivateClick: (Any?) -> Unit,
    onSetExcludedBankingDataId: (Pair<Int, BankingSectionType>?) -> Unit,
    retrieveDataBySection: (BankingSectionType) -> Unit,
    onSectionClick: ((BankingSectionModel) -> Unit)?,
    onSectionNameClick: ((String) -> Unit)?,
    onCollapseExpandClick: (BankingExpandStateEnum?) -> Unit,
) {
    // sectionData supplies the type, the title resource name and the canAddToSection flag that the
    // branches below read.
    val sectionData = bankingMainModel.sectionData
    val sectionType = sectionData.sectionType

    // The "header_" prefix keeps this key apart from the loader, state and product keys of the
    // same section, since keys must be unique across the whole lazy list.
    item(key = "header_${sectionType.name}") {
        // A tap on the row calls onMainClick, but the title inside has its own clickable, and as
        // the inner handler that takes the tap instead.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onMainClick?.invoke(bankingMainModel) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is looked up by resource name at run time, and this resolved string is
            // also what onSectionNameClick receives.
            val title = getIdramString(context, sectionData.titleResName)
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .clickable { onSectionNameClick?.invoke(title) },
                style = textStyleWithColor(CustomTextStyles.text18Neutral2Weight700)
            )
            // Only a loaded section can change its expand state; the view model picks the next one.
            if (bankingMainModel.mainData is IdramSuccess) {
                // The chevron is rotated 90 degrees only when the state is CLOSED, and 270 degrees
                // otherwise, so a null state also points it the open way.
                Icon(
                    painter = painterResource(R.drawable.ic_chevron),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(if (needToOpenSection == BankingExpandStateEnum.CLOSED) 90f else 270f)
                        .clickable { onCollapseExpandClick(null) },
                    tint = colorResource(R.color.neutral_5)
                )
            }
        }
    }

    // Binding mainData here lets each branch smart-cast it and read errorModel or data directly.
    when (val mainData = bankingMainModel.mainData) {
        is Loading -> item(key = "loader_${sectionType.name}") {
            // The placeholder depends on the type: one card-sized block for cards, item rows for
            // the rest.
            BankingLoader(sectionType)
        }

        is IdramError -> item(key = "state_${sectionType.name}") {
            // Every error adds exactly one item, and the action on the error model picks what it
            // draws.
            when (mainData.errorModel.action) {
                IdramErrorEnum.BANKING_EMPTY_ERROR -> {
                    // When canAddToSection is false the item is still added, but it draws nothing.
                    if (sectionData.canAddToSection) {
                        AddToBankingSectionView(
                            onAddToSectionClicked = { onSectionClick?.invoke(sectionData) },
                            sectionType = sectionType,
                            btnTextId = bankingMainModel.addItemToSectionTitleRes
                        )
                    }
                }

                // A closed section shows only its header.
                IdramErrorEnum.BANKING_CLOSE_SECTION -> {}

                // The not-eligible view hands its tap to idBankWebsiteClick, not to a reload.
                IdramErrorEnum.ROCKET_NOT_ELIGIBLE -> NotEligibleRocketView(onClick = idBankWebsiteClick)

                else -> ItemReloadState(onClick = { retrieveDataBySection(sectionType) })
            }
        }

        is IdramSuccess -> if (needToOpenSection != BankingExpandStateEnum.CLOSED) {
            // wholeList is used as it is when non-null, even if empty. Only a null wholeList falls
            // back to firstItem: for example firstItem X gives [X], and a null firstItem as well
            // gives no rows under the header.
            val products = mainData.data.wholeList ?: listOfNotNull(mainData.data.firstItem)
            // Keys come from the position, so a product that moves to another index gets a
            // different key. The same index is also passed to BankingSectionContent and to the
            // callbacks.
            itemsIndexed(products, key = { index, _ -> "${sectionType.name}_$index" }) { index, product ->
                BankingSectionContent(
                    expandState = needToOpenSection,
                    index = index,
                    model = bankingMainModel,
                    pair = currentExcludedBankingDataId,
                    onAttachedCardSelect = { onItemClick(sectionData, product, index, mainData.data) },
                    section = product,
                    showBalance = bankingViewModel.isBalanceVisible(),
                    showIcon = !isCompact,
                    onStateChange = { onCollapseExpandClick(it) },
                    onNextSection = { section, item, _, _ ->
                        // The tapped row is remembered so the list leaves it out of the stack
                        // while its page opens.
                        onSetExcludedBankingDataId(Pair(index, sectionType))
                        onItemClick(section ?: sectionData, item, index, mainData.data)
                    },
                    onTap = { onSectionClick?.invoke(it) },
                    onSectionAction = { type, item -> onChangeAlias(type, item) },
                    onChangeSection = { item, type, balance ->
                        item?.let { onStatusClick(it, type, balance) }
                    },
                    onModel = { onMainClick?.invoke(bankingMainModel) },
                    viewModel = bankingViewModel
                )
            }
        }

        else -> {}
    }

    // The key is fixed, so only one section per list may pass isLastSection as true.
    if (isLastSection) {
        item(key = "bottom_space") {
            Spacer(modifier = Modifier.height(140.dp))
        }
    }
}
