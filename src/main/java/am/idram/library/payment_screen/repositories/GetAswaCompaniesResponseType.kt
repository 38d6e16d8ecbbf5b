/*
 * Gson type token that parses a response directly into GetAswaResponseModel, with no envelope.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.payment_screen.data.responce_model.GetAswaResponseModel
import com.google.gson.reflect.TypeToken

class GetAswaCompaniesResponseType : TypeToken<GetAswaResponseModel>() {}
