/*
 * Keeps the nested generic IdramResponseModel<WithdrawBankDataModel> available to Gson at runtime
 * for parsing bank data.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.service_new.data.WithdrawBankDataModel
import com.google.gson.reflect.TypeToken

class GetBankInfoByAccountNumberResponseType :

    TypeToken<IdramResponseModel<WithdrawBankDataModel>>() {}
