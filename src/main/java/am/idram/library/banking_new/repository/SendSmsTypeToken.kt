/*
 * Parses GetSmsResponseModel directly, with no IdramResponseModel envelope around it.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.response_model.GetSmsResponseModel
import com.google.gson.reflect.TypeToken

class SendSmsTypeToken: TypeToken<GetSmsResponseModel>()
