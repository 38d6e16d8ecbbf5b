/*
 * The payload is a list, so Gson builds each element as a LoanGroupDetailsModel, not a map.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.LoanGroupDetailsModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class GetExtensionTermsDetailsTypeToken: TypeToken<IdramResponseModel<List<LoanGroupDetailsModel>>>()
