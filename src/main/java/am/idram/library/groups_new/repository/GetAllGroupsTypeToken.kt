/*
 * Gson type token for an IdramResponseModel holding a list of GetAllGroupsResponseModel, so each
 * element deserializes as that class.
 */
package am.idram.library.groups_new.repository

import am.idram.library.group.data.response_model.GetAllGroupsResponseModel
import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

internal class GetAllGroupsTypeToken : TypeToken<IdramResponseModel<List<GetAllGroupsResponseModel>>>()
