/*
 * Keeps the LoanGroupInitResponce payload type so Gson deserializes the envelope's data into it.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.LoanGroupInitResponce
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class InitRocketLineExtensionTypeToken: TypeToken<IdramResponseModel<LoanGroupInitResponce>>()
