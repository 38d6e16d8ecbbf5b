/*
 * Gson type token for a bare AuthToken, not wrapped in IdramResponseModel.
 */
package am.idram.library.authorization.repositories

import am.idram.library.authorization.data.response_model.AuthToken

import com.google.gson.reflect.TypeToken

class SignUpType : TypeToken<AuthToken>()
