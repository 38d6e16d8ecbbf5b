/*
 * Gson type token for IdramResponseModel<List<MyCar>>, the same type AddOrDeleteCarTypeToken
 * describes.
 */
package am.idram.library.groups_new.repository

import am.idram.library.group.data.response_model.MyCar
import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

internal class GetMyCarsTypeToken : TypeToken<IdramResponseModel<List<MyCar>>>()
