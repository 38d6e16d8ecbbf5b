/*
 * Sends the user to the next verification or account screen according to their status group. In
 * CORPORATE builds it only navigates to the company info graph, and only when the user is
 * synchronized and a navController is given. Other builds start an activity from
 * openPageFromCommonIntent, choosing the action and extras by status. Statuses not listed do
 * nothing.
 */
package am.idram.library.util

import am.idram.library.authorization.data.UserStatusByGroupType
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.base.CommonLibrary
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController

/**
 * These values are sent as the "extraVerificationModelType" extra, and the receiving screen must
 * read the same key.
 */
private const val VERIFY_IDENTITY_CODE = 240
private const val ATTACH_CARD_CODE = 243

fun userStatusAction(
    context: FragmentActivity,
    navController: NavHostController? = null,
    userViewModel: UserViewModel
) {
    val userStatusByGroupType = userViewModel.getUserStatusByGroup()
    if (CommonLibrary.applicationTye == ApplicationTye.CORPORATE) {
        // Because navController defaults to null, a corporate caller that leaves it out gets no
        // navigation at all.
        if (userStatusByGroupType == UserStatusByGroupType.SYNCHRONIZED && navController != null) {
            navController.navigate(BankingNavigationEnum.COMPANY_INFO_VIEW.graph)
        }
    } else {
        when (userStatusByGroupType) {
            // UNIDENTIFIED and PREMIUM share the identity code. Only this branch and the card
            // branch add FLAG_ACTIVITY_NEW_TASK.
            UserStatusByGroupType.UNIDENTIFIED, UserStatusByGroupType.PREMIUM ->    {
                openPageFromCommonIntent(context, VERIFICATION_OPTION_ACTION).apply {
                    putExtra("extraVerificationModelType", VERIFY_IDENTITY_CODE)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(this)
                }
            }
            UserStatusByGroupType.PREMIUM_PLUS_NOT_SYNCED_NO_CARD -> {
                openPageFromCommonIntent(context, VERIFICATION_OPTION_ACTION).apply {
                    putExtra("extraVerificationModelType", ATTACH_CARD_CODE)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(this)
                }
            }
            UserStatusByGroupType.PREMIUM_PLUS_NOT_SYNCED_WITH_CARD -> {
                openPageFromCommonIntent(context, SYNCHRONIZATION_CHOOSER_ACTION).apply {
                    // The enum goes through the Serializable overload of putExtra, since Kotlin
                    // enums are Serializable.
                    putExtra("syncOpenSource", SynchronizationOpenSource.BECOME_CLIENT)
                    context.startActivity(this)
                }

            }
            UserStatusByGroupType.SYNCHRONIZED -> context.startActivity(
                openPageFromCommonIntent(
                    context, USER_DETAIL_ACTION
                )
            )
            else -> {

            }
        }
    }
}
