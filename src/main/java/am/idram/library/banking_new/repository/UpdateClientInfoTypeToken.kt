/*
 * The response body is read with an untyped Any payload in the envelope.
 */
package am.idram.library.banking_new.repository

import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class UpdateClientInfoTypeToken: TypeToken<IdramResponseModel<Any>>()
