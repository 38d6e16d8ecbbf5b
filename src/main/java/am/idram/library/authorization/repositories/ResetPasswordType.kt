/*
 * Keeps the full generic type so Gson can deserialize a String-wrapped response.
 */
package am.idram.library.authorization.repositories

import am.idram.library.network.base.IdramResponseModel

import com.google.gson.reflect.TypeToken

class ResetPasswordType : TypeToken<IdramResponseModel<String>>()
