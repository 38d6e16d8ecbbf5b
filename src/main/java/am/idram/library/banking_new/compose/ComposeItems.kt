package am.idram.library.banking_new.compose

import am.idram.library.R
import am.idram.library.banking_new.data.BankingExpandStateEnum
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.util.getIdramString
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Steps of the card order flow: the full flow goes type, handoff, delivery, notifications, email,
 * sign; without branches the handoff and delivery steps are skipped.
 */
private const val ORDER_STEPS_COUNT = 6
private const val ORDER_STEPS_COUNT_NO_BRANCHES = 4

/**
 * 24dp close cross without ripple, as the other toolbars draw it.
 */
@Composable
fun SetCloseIcon(
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.static_1),
    onClick: () -> Unit
) {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = "",
        modifier = modifier
            .size(24.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        tint = color
    )
}

/**
 * Back arrow, title and, when showClose is set, a trailing close icon.
 */
@Composable
fun SettingsToolbar(
    title: String,
    onBack: () -> Unit,
    onClose: () -> Unit = {},
    showClose: Boolean = false,
    alignTitleToStart: Boolean = false
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(R.drawable.arrow_back),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onBack
                ),
            tint = colorResource(R.color.static_1)
        )
        Spacer(modifier = Modifier.width(26.dp))
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            textAlign = if (alignTitleToStart) TextAlign.Start else TextAlign.Center,
            style = textStyleWithColor(CustomTextStyles.text17Static1Weight600)
        )
        Spacer(modifier = Modifier.width(26.dp))
        if (showClose) {
            SetCloseIcon(onClick = onClose)
        } else {
            // Keeps the title centred between the two icon slots.
            Spacer(modifier = Modifier.width(24.dp))
        }
    }
}

/**
 * A clickable row: icon, title, optional trailing icons and a forward arrow at the end.
 */
@Composable
fun RowWithIconAndArrow(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: Int,
    titleTextColor: Color? = null,
    trailingIcons: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.neutral_3)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(title),
            modifier = Modifier.weight(1f),
            style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight600).let { style ->
                titleTextColor?.let { style.copy(color = it) } ?: style
            }
        )
        trailingIcons?.invoke()
        Icon(
            painter = painterResource(R.drawable.ic_chevron),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.neutral_5)
        )
    }
}

/**
 * Segmented bar of the card order flow: one segment per step, the first currentStep of them
 * filled. A step past the last fills the whole bar.
 */
@Composable
fun StepProgressBar(noBranches: Boolean, currentStep: Int) {
    val stepsCount = if (noBranches) ORDER_STEPS_COUNT_NO_BRANCHES else ORDER_STEPS_COUNT
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        for (step in 1..stepsCount) {
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(
                        colorResource(
                            if (step <= currentStep) R.color.primary_accent_1 else R.color.neutral_10
                        )
                    )
            )
        }
    }
}

/**
 * One item of a banking section in a lazy list's items(count) block (BankingItemsContent is that
 * block): a shimmer row while the section loads, or while a refresh has no product for this index
 * yet; a reload row (calling onRetry) after a failed load; otherwise the section's product at
 * index, drawn with BankingItem. A tap hands the product to onItemClick and a long click to
 * onItemLongClick; while the section is STACKED a tap asks onExpandToggle to open it instead.
 */
@Composable
fun bankingSectionItem(
    context: Context,
    mainModel: BankingMainModel,
    viewModel: BankingViewModel,
    isLoading: Boolean,
    isRefreshing: Boolean,
    expandState: BankingExpandStateEnum?,
    onItemClick: (Any?) -> Unit,
    onItemLongClick: (Any?) -> Unit,
    onExpandToggle: (BankingExpandStateEnum) -> Unit,
    onRetry: () -> Unit,
    itemScope: LazyItemScope,
    index: Int
) {
    val mainData = mainModel.mainData
    val product = (mainData as? IdramSuccess)?.data?.wholeList?.getOrNull(index)
    when {
        isLoading || (isRefreshing && product == null) -> ItemLoadingState()
        mainData is IdramError -> ItemReloadState(
            text = getIdramString(context, mainData.errorModel.message).ifEmpty { null },
            onClick = onRetry
        )
        product != null -> BankingItem(
            modifier = with(itemScope) { Modifier.fillParentMaxWidth() },
            item = product,
            sectionType = mainModel.sectionData.sectionType,
            showBalance = viewModel.isBalanceVisible(),
            index = index,
            isNextAction = expandState == BankingExpandStateEnum.STACKED,
            onNextSection = { onExpandToggle(BankingExpandStateEnum.OPEN) },
            onItemClick = { onItemClick(product) },
            onEditAlias = { onItemLongClick(product) },
            bankingViewModel = viewModel
        )
    }
}
