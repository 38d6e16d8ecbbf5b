package am.idram.library.payment_screen.fragment

import am.idram.library.groups_new.compose.view.AddItemToGroupView
import am.idram.library.groups_new.compose.view.CreateGroupView
import am.idram.library.groups_new.compose.view.GroupPaymentSearchView
import am.idram.library.groups_new.compose.view.GroupServiceChooserView
import am.idram.library.groups_new.compose.view.ServiceCategoryChooserView
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class PayAndTransferFragment : PaymentFragment(), BookmarkHelperInterface {

    /**
     * Must be assigned before any route composes, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navControllerForCreateGroup: NavHostController
    private var serviceBasePaymentItem: BasePaymentItem? = null

    @Composable
    private fun groupServiceChooserRoute(
        onClose: () -> Unit,
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Start the chooser with no selected service and no payment parameters
        groupsComposeViewModel.selectedServiceDataModel.postValue(null)
        // A fresh empty map replaces any parameters left over from an earlier selection.
        groupsComposeViewModel.paymentParam = emptyMap<String, Any>().toMutableMap()
        GroupServiceChooserView(
            groupsComposeViewModel, navControllerForCreateGroup, payAndTransferViewModel, remember(onClose) { { onClose() } }
        )
    }

    @Composable
    private fun serviceCategoryRoute(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        ServiceCategoryChooserView(
            navControllerForCreateGroup, groupsComposeViewModel.selectedMainServiceDataModel, groupsComposeViewModel,
            groupsComposeViewModel.selectedOpenType
        )
    }

    @Composable
    private fun groupPaymentSearchRoute(
        onClose: () -> Unit,
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The view gets a copy of paymentParam, or null when it is unset, so its edits don't
        // change the view model's map.
        GroupPaymentSearchView(
            groupsComposeViewModel, navControllerForCreateGroup,
            userViewModel, ::searchAction, payAndTransferViewModel, ::selectAction,
            groupsComposeViewModel.paymentParam?.toMutableMap(),
            ::payAction,
            remember(onClose) { { onClose() } },
            remember { {} }
        )
    }

    @Composable
    private fun addItemToGroupRoute(
        onClose: () -> Unit,
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        AddItemToGroupView(
            serviceBasePaymentItem, groupsViewModel.loaderState,
            remember(this, onClose) {{
                // Leaving this screen pops it first, then resets the checked payment and the
                // selected item to null before handing control to the caller. postValue delivers
                // on the main thread later, so observers see null after this lambda returns.
                navControllerForCreateGroup.popBackStack()
                payAndTransferViewModel.checkPaymentLiveData.postValue(null)
                groupsComposeViewModel.basePaymentItem.postValue(null)
                onClose()
            }},
            remember(onClose) { { onClose() } },
            remember(this) {
                {
                    // With no item, the request carries service id 0, a null customer id and empty
                    // properties. The local service id then falls back to -1.
                    val serviceId = serviceBasePaymentItem?.serviceId ?: 0
                    val customerId = serviceBasePaymentItem?.paymentParam?.get("CustomerId")?.toString()
                    // Copying the parameters into a new map keeps the request from sharing the
                    // item's own map.
                    val properties = hashMapOf<String, Any?>().apply {
                        putAll(serviceBasePaymentItem?.paymentParam ?: mutableMapOf())
                    }
                    val groupId = groupsComposeViewModel.groupId?.toString()
                    val requestModel = AddItemToGroupRequestModel(serviceId, customerId, properties = properties, groupId = groupId)
                    groupsViewModel.addItemToGroup(requestModel, serviceBasePaymentItem?.localServiceId ?: -1)
                }
            }
        )
    }

    @Composable
    private fun createGroupRoute(
        onClose: () -> Unit,
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // A missing title reaches the view as an empty string.
        CreateGroupView(
            groupsComposeViewModel, navControllerForCreateGroup,
            groupsViewModel,
            groupsComposeViewModel.groupTitle ?: "",
            ::createGroupAction,
            remember(onClose) { { onClose() } }
        )
    }

}
