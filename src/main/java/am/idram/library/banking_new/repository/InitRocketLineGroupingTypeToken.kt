/*
 * Identical in type to the extension-init token but declared for the grouping flow.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.LoanGroupInitResponce
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class InitRocketLineGroupingTypeToken: TypeToken<IdramResponseModel<LoanGroupInitResponce>>()
