/*
 * Keeps the full generic type so Gson can deserialize an Int-wrapped response.
 */
package am.idram.library.authorization.repositories

import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

class UserLogOutType : TypeToken<IdramResponseModel<Int>>()
