/*
 * Preserves the generic payload type LoanGroupResponceModel so Gson deserializes the envelope's
 * data into that class.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.LoanGroupResponceModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class GetExtensionTermsTypeToken: TypeToken<IdramResponseModel<LoanGroupResponceModel>>()
