/*
 * Envelope with an Any payload: callers get untyped data and must cast it themselves.
 */
package am.idram.library.banking_new.repository

import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class FinalizeLoanProcessTypeToken: TypeToken<IdramResponseModel<Any>>()
