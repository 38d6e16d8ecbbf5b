/*
 * Renders one banking section row: a Column moved by an offset worked out from the expand state
 * and index, held at a fixed height unless OPEN, and holding one BankingItem. Each callback given
 * to the item is wrapped in a small action object inside remember. The remember is keyed on the
 * values the wrapper captures, so a new wrapper is built only when one of them changes. The
 * next-section and change-section wrappers turn a tap on a STACKED list into an OPEN request
 * instead of doing their own work.
 */
package am.idram.library.banking_new.compose

import am.idram.library.banking_new.compose.view.calculateOffset
import am.idram.library.banking_new.compose.view.moveLayout
import am.idram.library.banking_new.data.BankingExpandStateEnum
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.viewmodel.BankingViewModel

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun BankingSectionContent(
    expandState: BankingExpandStateEnum?,
    index: Int,
    model: BankingMainModel,
    pair: Pair<Int, BankingSectionType?>?,
    onAttachedCardSelect: ((String?) -> Unit)?,
    section: Any?,
    showBalance: Boolean,
    showIcon: Boolean,
    onStateChange: (BankingExpandStateEnum) -> Unit,
    onNextSection: (BankingSectionModel?, Any?, Int, Any?) -> Unit,
    onTap: (BankingSectionModel) -> Unit,
    onSectionAction: (
        sectionType: BankingSectionType,
        customSection: Any?
    ) -> Unit,
    onChangeSection: (
        section: Any?,
        sectionType: BankingSectionType,
        balance: String
    ) -> Unit,
    onModel: (BankingSectionModel) -> Unit,
    viewModel: BankingViewModel
) {
    // The target is constant, so animatedHeight starts and stays at 70dp; it acts as the row
    // height whenever the state is not OPEN.
    val targetHeight = 70.dp
    val animatedHeight by animateDpAsState(
        targetValue = targetHeight,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )
    // The offset is recomputed from expandState and this row's index, then applied through
    // moveLayout in the layout modifier.
    val offset by calculateOffset(expandState, index)

    // A state other than OPEN (including null) caps the row at animatedHeight. Dp.Unspecified
    // leaves an OPEN row's height to its content.
    Column(
        modifier = Modifier
            .layout(moveLayout(offset))
            .height(if (expandState != BankingExpandStateEnum.OPEN) animatedHeight
            else Dp.Unspecified),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // isNextAction is false only when pair equals (index, this section type) while OPEN. For
        // example, pair (2, ATTACHED_CARDS) on row 2 of an ATTACHED_CARDS section gives false when
        // OPEN; any other row, a null pair, or a non-OPEN state gives true.
        BankingItem(
            modifier = Modifier.padding(horizontal = 16.dp),
            showBalance = showBalance,
            sectionType = model.sectionData.sectionType,
            item = section,
            index = index,
            showIcon = showIcon,
            isNextAction = pair != Pair(
                index,
                model.sectionData.sectionType
            ) || expandState != BankingExpandStateEnum.OPEN,
            onNextSection = remember(
                expandState, onStateChange,
                onNextSection, model, section, index
            ) {
                // Keyed on expandState so the wrapper checks the current state when tapped; it
                // forwards index + 1 as the next position.
                BankingSectionNextAction(
                    expandState = expandState,
                    onStateChange = onStateChange,
                    onNextSection = onNextSection,
                    model = model,
                    section = section,
                    index = index
                )
            },
            onTap = onTap,
            onAttachedCardSelect = remember(onAttachedCardSelect, section) {
                // remember runs before takeIf, so this wrapper is built and cached even for
                // sections that then discard it.
                AttachedCardSelectAction(
                    onSelect = onAttachedCardSelect,
                    section = section
                )
            }.takeIf {
                // Only ATTACHED_CARDS sections get a card-select action; every other section type
                // passes null to the item.
                model.sectionData.sectionType ==
                BankingSectionType.ATTACHED_CARDS
            },
            onSectionAction = remember(onSectionAction, model, section) {
                // Not keyed on expandState, because this action fires the same way in every state,
                // STACKED included.
                BankingSectionSelectAction(
                    onAction = onSectionAction,
                    model = model,
                    section = section
                )
            },
            onChangeSection = remember(
                expandState, onStateChange,
                onChangeSection
            ) {
                // Keyed only on the state and callbacks, not on the section, because section, type
                // and balance arrive as call arguments.
                BankingSectionChangeAction(
                    expandState = expandState,
                    onStateChange = onStateChange,
                    onChange = onChangeSection
                )
            },
            onModel = onModel,
            bankingViewModel = viewModel
        )
    }
}
