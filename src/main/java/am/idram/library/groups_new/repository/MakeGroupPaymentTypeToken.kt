/*
 * Gson type token that reads JSON directly into GroupPaymentResponseModel, with no generic
 * wrapper.
 */
package am.idram.library.groups_new.repository

import am.idram.library.group.data.response_model.GroupPaymentResponseModel

import com.google.gson.reflect.TypeToken

internal class MakeGroupPaymentTypeToken : TypeToken<GroupPaymentResponseModel>()
