/*
 * Gson type token that reads JSON directly into GetGroupByIdResponseModel, with no generic
 * wrapper.
 */
package am.idram.library.groups_new.repository

import am.idram.library.group.data.response_model.GetGroupByIdResponseModel

import com.google.gson.reflect.TypeToken

internal class GetGroupByIdTypeToken : TypeToken<GetGroupByIdResponseModel>()
