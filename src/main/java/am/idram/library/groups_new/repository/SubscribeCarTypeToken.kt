/*
 * Gson type token for an IdramResponseModel holding a list of MyCarModel, not the MyCar type that
 * the other car tokens use.
 */
package am.idram.library.groups_new.repository

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.service_new.data.cmptl.MyCarModel

import com.google.gson.reflect.TypeToken

internal class SubscribeCarTypeToken : TypeToken<IdramResponseModel<List<MyCarModel>>>()
