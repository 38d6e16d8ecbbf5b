/*
 * Keeps the nested type IdramResponseModel<List<BankLoanRepaymentModel>> available to Gson despite
 * generic erasure.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.service_new.data.BankLoanRepaymentModel
import com.google.gson.reflect.TypeToken

class GetLoanRepaymentBanksResponseType :

    TypeToken<IdramResponseModel<List<BankLoanRepaymentModel>>>() {}
