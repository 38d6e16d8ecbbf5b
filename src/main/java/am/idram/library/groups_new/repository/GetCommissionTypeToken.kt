/*
 * Gson type token for an IdramResponseModel whose single payload object is a CashRegisterModel.
 */
package am.idram.library.groups_new.repository

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.service_new.data.CashRegisterModel

import com.google.gson.reflect.TypeToken

internal class GetCommissionTypeToken : TypeToken<IdramResponseModel<CashRegisterModel>>()
