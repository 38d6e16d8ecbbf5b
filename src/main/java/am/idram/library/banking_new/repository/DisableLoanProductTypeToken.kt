/*
 * Lets Gson read the generic envelope with its payload typed as DisableLoanProductResponse instead
 * of erasing it.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.response_model.DisableLoanProductResponse
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class DisableLoanProductTypeToken : TypeToken<IdramResponseModel<DisableLoanProductResponse>>()
