/*
 * Describes IdramResponseModel<List<MyCar>> to Gson; the subclass keeps the list's element type,
 * which erasure would otherwise drop.
 */
package am.idram.library.groups_new.repository

import am.idram.library.group.data.response_model.MyCar
import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

internal class AddOrDeleteCarTypeToken : TypeToken<IdramResponseModel<List<MyCar>>>()
