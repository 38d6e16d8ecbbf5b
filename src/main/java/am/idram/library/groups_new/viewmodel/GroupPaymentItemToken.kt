/*
 * Captures the GroupPaymentItemResponseModel type at runtime through a Guava TypeToken subclass.
 */
package am.idram.library.groups_new.viewmodel

import am.idram.library.payment_screen.data.GroupPaymentItemResponseModel

import com.google.common.reflect.TypeToken

class GroupPaymentItemToken : TypeToken<GroupPaymentItemResponseModel>()
