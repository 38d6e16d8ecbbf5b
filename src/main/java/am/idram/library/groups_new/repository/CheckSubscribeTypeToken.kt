/*
 * Gson type token for an IdramResponseModel whose payload deserializes as
 * CheckSubscribeResponseModel, with the generic argument kept at runtime.
 */
package am.idram.library.groups_new.repository

import am.idram.library.group.data.response_model.CheckSubscribeResponseModel
import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

internal class CheckSubscribeTypeToken : TypeToken<IdramResponseModel<CheckSubscribeResponseModel>>()
