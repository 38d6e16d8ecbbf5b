/*
 * Gson type token for an IdramResponseModel whose payload deserializes into
 * GetGroupByTypeRequestModel, a single object rather than a list.
 */
package am.idram.library.groups_new.repository

import am.idram.library.group.data.GetGroupByTypeRequestModel
import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

internal class GetGroupTypeByIdTypeToken : TypeToken<IdramResponseModel<GetGroupByTypeRequestModel>>()
