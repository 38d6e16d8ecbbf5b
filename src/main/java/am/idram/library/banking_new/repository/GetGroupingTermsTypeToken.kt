/*
 * Same envelope and payload as the extension-terms token, declared separately for the grouping
 * request.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.LoanGroupResponceModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class GetGroupingTermsTypeToken: TypeToken<IdramResponseModel<LoanGroupResponceModel>>()
