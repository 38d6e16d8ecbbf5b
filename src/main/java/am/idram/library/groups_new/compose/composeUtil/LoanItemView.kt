package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedMoney
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

/**
 * One loan of the loans list, drawn as a LoanItem: the capital amount with its currency, the
 * agreement number, the next payment and its date. A tap on the card or on the more icon gives
 * the loan's memoId, the loan and 1 for an overdue loan (any overdue fee, principal or interest
 * above zero), otherwise 0.
 */
@Composable
fun LoanItemView(
    selected: MyLoanDetailModel,
    onClick: (clickedId: String?, item: MyLoanDetailModel, referenceValue: Int) -> Unit
) {
    val referenceValue = if ((selected.overdueFee?.toDoubleOrNull() ?: 0.0) > 0.0 ||
        (selected.overduePrincipal?.toDoubleOrNull() ?: 0.0) > 0.0 ||
        (selected.overdueInterest?.toDoubleOrNull() ?: 0.0) > 0.0
    ) 1 else 0
    LoanItem(
        firstName = formatMoney(selected.capitalAmount?.toDoubleOrNull() ?: 0.0).getFormattedMoney(),
        currency = selected.currency ?: stringResource(id = R.string.amd_key),
        subtitle = selected.getAgreementNumber(),
        amount = selected.nextPayment,
        dueDate = selected.nextPaymentDate?.ifEmpty { "-" } ?: "-",
        // Overdue loans get the error tint, loans with dayLeft -1 no info icon, the rest the warning tint.
        infoIconTint = when {
            referenceValue == 1 -> colorResource(id = R.color.error)
            selected.dayLeft == -1 -> null
            else -> colorResource(id = R.color.warning)
        },
        isOverdue = referenceValue == 1,
        statusText = selected.title,
        imagePath = selected.imageUrl,
        onItemClick = { onClick(selected.memoId, selected, referenceValue) },
        onIconClick = { onClick(selected.memoId, selected, referenceValue) }
    )
}
