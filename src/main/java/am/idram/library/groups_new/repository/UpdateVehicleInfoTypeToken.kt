/*
 * Gson type token for an IdramResponseModel whose payload is one MyCar, not a list.
 */
package am.idram.library.groups_new.repository

import am.idram.library.group.data.response_model.MyCar
import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

internal class UpdateVehicleInfoTypeToken : TypeToken<IdramResponseModel<MyCar>>()
