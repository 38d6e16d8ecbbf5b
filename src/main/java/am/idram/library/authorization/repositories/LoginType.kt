/*
 * Gson type token for a bare LoginResponseModel, not wrapped in IdramResponseModel.
 */
package am.idram.library.authorization.repositories

import am.idram.library.authorization.data.response_model.LoginResponseModel

import com.google.gson.reflect.TypeToken

class LoginType : TypeToken<LoginResponseModel>()
