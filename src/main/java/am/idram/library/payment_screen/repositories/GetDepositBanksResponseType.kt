/*
 * Gson type token for an IdramResponseModel envelope that holds a list of BankDepositModel.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.service_new.data.BankDepositModel
import com.google.gson.reflect.TypeToken

class GetDepositBanksResponseType : TypeToken<IdramResponseModel<List<BankDepositModel>>>() {
}
