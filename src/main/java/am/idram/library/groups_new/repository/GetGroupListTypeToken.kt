/*
 * Gson type token for an IdramResponseModel whose payload is a list of Group objects.
 */
package am.idram.library.groups_new.repository

import am.idram.library.group.data.response_model.Group
import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

internal class GetGroupListTypeToken : TypeToken<IdramResponseModel<List<Group>>>()
