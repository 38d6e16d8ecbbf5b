/*
 * The data field is typed Any, so its contents arrive untyped.
 */
package am.idram.library.banking_new.repository

import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class InvokeLoanProcessTypeToken: TypeToken<IdramResponseModel<Any>>()
