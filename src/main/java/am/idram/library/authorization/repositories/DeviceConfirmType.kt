/*
 * Keeps the full generic type so Gson can deserialize an IdramResponseModel whose data is an
 * AuthToken.
 */
package am.idram.library.authorization.repositories

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

class DeviceConfirmType : TypeToken<IdramResponseModel<AuthToken>>()
