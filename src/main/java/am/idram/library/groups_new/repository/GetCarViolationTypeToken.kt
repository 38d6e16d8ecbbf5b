/*
 * Gson type token for an IdramResponseModel wrapping a ViolationResponseModel list, so elements
 * deserialize as that class rather than as maps.
 */
package am.idram.library.groups_new.repository

import am.idram.library.group.data.response_model.ViolationResponseModel
import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

internal class GetCarViolationTypeToken : TypeToken<IdramResponseModel<List<ViolationResponseModel>>>()
