/*
 * Nested generics are kept intact, so Gson produces typed LoanProductsAccessibilityResponseModel
 * elements within the envelope's list.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.response_model.LoanProductsAccessibilityResponseModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class GetLoanProductsAccessibilityTypeToken: TypeToken<IdramResponseModel<List<LoanProductsAccessibilityResponseModel>>>()
