/*
 * Captures the full List<GroupPaymentItemResponseModel> type, element type included, through a
 * Guava TypeToken subclass.
 */
package am.idram.library.groups_new.viewmodel

import am.idram.library.payment_screen.data.GroupPaymentItemResponseModel

import com.google.common.reflect.TypeToken

class GroupPaymentListToken : TypeToken<List<GroupPaymentItemResponseModel>>()
