/*
 * Same generic shape as the extension-details token: an envelope holding a LoanGroupDetailsModel
 * list.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.LoanGroupDetailsModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class GetGroupTermsDetailsTypeToken: TypeToken<IdramResponseModel<List<LoanGroupDetailsModel>>>()
