/*
 * Payload is Any, so Gson maps the data into generic maps, lists or primitives.
 */
package am.idram.library.banking_new.repository

import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class DeleteLoanProcessTypeToken : TypeToken<IdramResponseModel<Any>>()
