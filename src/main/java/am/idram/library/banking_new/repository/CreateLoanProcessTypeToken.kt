/*
 * Anonymous-subclass token that keeps the type argument CreateLoanProcessResponseModel inside the
 * envelope, so Gson can rebuild the nested model.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.response_model.CreateLoanProcessResponseModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class CreateLoanProcessTypeToken: TypeToken<IdramResponseModel<CreateLoanProcessResponseModel>>()
