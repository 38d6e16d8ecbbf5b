/*
 * Any payload: Gson yields untyped data, which the caller must cast itself.
 */
package am.idram.library.banking_new.repository

import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class SetLoanPersonalDataConsentTypeToken: TypeToken<IdramResponseModel<Any>>()
